package com.a5.mobile.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.a5.mobile.R;
import com.a5.mobile.data.cache.CountDownCache;

public class CountDownTextView extends TextView implements Runnable {

    private long remainingTime;
    private long cacheId;
    private String cacheKey;
    private boolean running = false;

    public CountDownTextView(final Context context) {
        super(context);
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Must be called before start; remainingTime is in seconds.
     */
    public void init(final String cacheKey, long remainingTime) {
        this.remainingTime = remainingTime;
        this.cacheKey = cacheKey;
    }

    public boolean isRunning() {
        return this.running;
    }

    public void start(long cacheId) {
        this.running = true;
        this.cacheId = cacheId;
        // The cache key is cacheId followed by cacheKey, e.g. 12 and "order" give "12order". It is
        // written first so that the first run sees a non-empty entry.
        CountDownCache.getInstance().setCountDownCache(cacheId + cacheKey, getTiemContentBtn());
        run();
    }

    public String getCacheKey() {
        return this.cacheKey;
    }

    public void stop() {
        this.running = false;
    }

    @Override
    public void run() {
        String cacheCount = CountDownCache.getInstance().getCountDownCache(cacheId + cacheKey);
        // Stops when running is false or the cache entry is empty. When the time is up or the entry
        // is gone, this branch disables the view and shows the pay-now text; a countdown stopped
        // with time left just ends.
        if (running && !TextUtils.isEmpty(cacheCount)) {
            tick();
            setText(getTiemContentBtn());
            CountDownCache.getInstance().setCountDownCache(cacheId + cacheKey, getTiemContentBtn());
            // Runs once a second on the view's own message queue. A tick still queued from before a
            // restart is dropped, so one countdown runs at a time.
            removeCallbacks(this);
            postDelayed(this, 1000);
        } else if (running || remainingTime <= 0) {
            this.removeCallbacks(this);
            setEnabled(false);
            setText(getResources().getText(R.string.order_list_item_immediately_payment).toString());
        }
    }

    /**
     * Minutes and seconds are not padded, e.g. 125 seconds gives "2:5".
     */
    public String getTiemContentBtn() {
        return new StringBuffer()
                  .append(getResources().getString(R.string.order_list_item_count_down_payment).toString())
                  .append(remainingTime/60)
                  .append(":")
                  .append(remainingTime%60)
                  .append(getResources().getString(R.string.order_list_item_count_down_payment_t).toString())
                  .toString();
    }

    private void tick() {
        if (remainingTime > 0) remainingTime--;
        // When the count reaches 0 this run still shows "0:0" and posts again; the next run takes
        // the stop branch.
        if (remainingTime <= 0) stop();
    }

    public long getRemainingTime() {
        return remainingTime;
    }
}

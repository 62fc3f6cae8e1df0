/*
 * Shows a popup with a three-row wheel listing the given strings and reports the one chosen.
 * initView inflates and binds the layout and sizes the window to the display width and 30% of its
 * height. It fills the wheel through an inner adapter that reads the same items list. Pressing
 * complete closes the window and, if items is not empty, passes the wheel's current index and its
 * string to the listener. Pressing close only dismisses.
 */
package com.a5.mobile.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.a5.mobile.R;
import com.a5.mobile.common.wheel.widget.WheelView;
import com.a5.mobile.common.wheel.widget.adapters.AbstractWheelTextAdapter;
import com.a5.mobile.lib.base.util.CollectionUtils;

import java.util.List;

public class QuetionSelectPopupWindow extends PopupWindow {

    @BindView(R.id.list)
    WheelView list;
    private View contentView;
    private Context context;
    private List<String> items;


    public interface onQuerstionSelectListener {

        void onQuestionSelected(int index, String item);

    }

    private onQuerstionSelectListener listener;

    public QuetionSelectPopupWindow(Context context, List<String> items, onQuerstionSelectListener listener) {
        this.context = context;
        this.listener = listener;
        this.items = items;
        initView();
    }


    private void initView() {
        contentView = LayoutInflater.from(this.context).inflate(R.layout.question_select_layout, null);
        ButterKnife.bind(this, contentView);
        setContentView(contentView);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int w = dm.widthPixels;
        // Example: a display 1920 pixels tall gives a window 576 pixels high. The int cast drops
        // any fraction.
        int h = (int) (dm.heightPixels * 0.3);
        setWidth(w);
        setHeight(h);
        setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
        setFocusable(true);
        setTouchable(true);
        // Touches outside the window are delivered, and the interceptor below dismisses on
        // ACTION_OUTSIDE and consumes that event.
        setOutsideTouchable(true);
        this.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });
        setupWheel();

    }

    @OnClick(R.id.btn_close)
    public void onClickClose() {
        dismiss();
    }

    @OnClick(R.id.btn_complete)
    public void onClickComplete() {
        dismiss();
        // With a null or empty list there is no item to report, so the listener is not called.
        if (CollectionUtils.isEmpty(this.items)) {
            return;
        }

        listener.onQuestionSelected(list.getCurrentItem(), this.items.get(list.getCurrentItem()));
    }


    /**
     * Reads the enclosing window's items field, so the wheel shows that list, and a null list
     * counts as zero rows.
     */
    private class ProvinceAdapter extends AbstractWheelTextAdapter {
        protected ProvinceAdapter(Context context) {
            super(context);
        }

        @Override
        protected CharSequence getItemText(int index) {
            return items.get(index);
        }

        @Override
        public int getItemsCount() {
            return CollectionUtils.isEmpty(items) ? 0 : items.size();
        }

    }


    private void setupWheel() {

        // Three rows of the wheel are visible at once.
        list.setVisibleItems(3);
        list.setViewAdapter(new ProvinceAdapter(context));

    }

}

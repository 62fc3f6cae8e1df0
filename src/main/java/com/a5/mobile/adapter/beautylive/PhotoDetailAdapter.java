/*
 * Pages through a list of image URLs or paths in a full-screen viewer, one zoomable image per
 * page, and closes the hosting activity on a tap or a downward drag. createPageView builds each
 * page view once with its holder, tap handlers and drag handler. bindView then reuses that view
 * for a position, clearing the old image and loading the new one. touchEnabled is shared by all
 * pages and is applied at bind time.
 */
package com.a5.mobile.adapter.beautylive;

import android.app.Activity;
import android.content.Context;
import android.graphics.RectF;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.a5.mobile.R;
import com.a5.mobile.common.adapter.BasePagerAdapter;
import com.a5.mobile.common.imageloader.ImageSize;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.QcsImageLoaderOption;
import com.a5.mobile.common.listener.AbstractClickListener;
import com.a5.mobile.lib.base.util.ViewCompats;
import com.a5.mobile.widget.WSZoomableImageView;

import java.util.List;

public class PhotoDetailAdapter extends BasePagerAdapter<String> {
    /**
     * Whether each page's image accepts zoom and drag touches; false until setTouchEnabled is
     * called.
     */
    private boolean touchEnabled;

    public PhotoDetailAdapter(final Context context, List<String> urls) {
        super(context, urls);
    }

    public void setTouchEnabled(boolean enable) {
        this.touchEnabled = enable;
        notifyDataSetChanged();
    }

    @Override
    protected void bindView(ViewGroup parent, View convertView, int position) {
        // The holder was attached as the view's tag in createPageView, so convertView must come
        // from there.
        PhotoDetailHolder holder = (PhotoDetailHolder) convertView.getTag();

        // Clearing first keeps the previous page's picture from showing while the new one loads.
        holder.image.setImageDrawable(null);
        holder.image.setEnableTouch(touchEnabled);

        String item = getItem(position);
        if (!TextUtils.isEmpty(item)) {
            String lower = item.toLowerCase();
            if (lower.startsWith("http://") || lower.startsWith("https://")) {
                QcsImageLoader.getInstance().displayImageWithSize(item, holder.image,
                        ImageSize.ORIGINAL,
                        QcsImageLoaderOption.buildResourceOptions(0, 0, 0));
            } else {
                QcsImageLoader.displayImage(item, holder.image,
                        QcsImageLoaderOption.buildResourceOptions(0, 0, 0));
            }
        } else {
            // A null or empty entry leaves the page blank.
            holder.image.setImageDrawable(null);
        }

        holder.clickListener.setPosition(position);
    }

    @Override
    protected View createPageView() {
        // Inflated without a parent; the pager attaches the view itself.
        final View view = LayoutInflater.from(context).inflate(R.layout.activity_photo_detail_image, null);
        PhotoDetailHolder holder = new PhotoDetailHolder();
        holder.image = (WSZoomableImageView) ButterKnife.findById(view, R.id.photo_img);
        holder.clickListener = new AbstractClickListener() {
            public void onClick(View v) {
                closeActivity(v.getContext());
            }
        };
        view.setTag(holder);
        // A click on the page outside the image and a single tap on the image both close the
        // activity.
        view.setOnClickListener(holder.clickListener);
        holder.image.setOnSingleTapListener(new WSZoomableImageView.OnSingleTapListener() {
            public boolean onSingleTap(MotionEvent event) {
                closeActivity(view.getContext());
                return true;
            }
        });
        holder.image.setOnScrollListener(new WSZoomableImageView.SimpleScrollListener() {
            public float[] computeScrollFactors(RectF displayRect, RectF containerRect, float dx, float dy) {
                // Index 1 of the factor array is the vertical factor, replaced with 0.7 under the
                // condition below.
                float[] factors = super.computeScrollFactors(displayRect, containerRect, dx, dy);
                // damp vertical movement while pulling the image down past the top edge
                if (-dy > 0 && displayRect.top > containerRect.top) {
                    factors[1] = 0.7f;
                }
                return factors;
            }

            public void onScrollFinished(RectF displayRect, RectF containerRect) {
                // close when the roughly centered image was dragged down by more than a quarter
                boolean isHCenter = Math.abs(Math.abs(displayRect.left - containerRect.left) -
                        Math.abs(displayRect.right - containerRect.right)) < containerRect.width() / 5.0f;
                // Example: in a 1000 by 2000 container, the image counts as centered when its left
                // and right gaps differ by less than 200, and it closes when its top sits more
                // than 500 below the container's top.
                if (isHCenter) {
                    if (displayRect.top - containerRect.top > containerRect.height() / 4.0f) {
                        // Closing waits 200 ms after the drag ends.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                closeActivity(view.getContext());
                            }
                        }, 200);
                    }
                }
            }
        });
        return view;
    }

    private void closeActivity(Context context) {
        // When no activity is found for the context, nothing is closed.
        Activity activity = ViewCompats.getActivity(context);
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Stored as the page view's tag so bindView can reach the image and listener without looking
     * them up again.
     */
    public static class PhotoDetailHolder {
        public WSZoomableImageView image;
        public AbstractClickListener clickListener;
    }
}

/*
 * Turns a list of BADetail entries into horizontal cards in a RecyclerView, each showing a cover
 * image, an avatar, a status label, a nickname and an aptitude text. onCreateViewHolder hands off
 * to createHolder, which builds the base holder, attaches one reusable click listener per holder
 * and stores it under tag 1, with image options under tag 2. onBindViewHolder hands off to
 * bindHolder, which fills the views through bindItem, sets the left and right margins by position
 * and passes the current position to the stored listener. Margin sizes are read from resources the
 * first time a holder is created and are shared by every later binding.
 */
package com.a5.mobile.adapter.beautylive;

import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.a5.mobile.R;
import com.a5.mobile.common.imageloader.ImageSize;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.QcsImageLoaderOption;
import com.a5.mobile.common.imageloader.internal.DisplayImageOptions;
import com.a5.mobile.common.listener.AbstractClickListener;
import com.a5.mobile.drawable.ImageLoadingDrawable;
import com.a5.mobile.lib.base.ui.adapter.BaseAdapter;
import com.a5.mobile.lib.network.datamodellib.beautylive.BADetail;
import com.a5.mobile.widget.WSImageView;

import java.util.List;

public class HorizontalBAListAdapter extends BaseAdapter<BADetail> {
    /**
     * Callback that receives the RecyclerView parent, the clicked item view and the item's
     * position.
     */
    public static interface OnItemClickListener {
        public void onItemClick(ViewGroup parent, View view, int position);
    }
    /**
     * Outer margin in pixels, applied to the left of the first item and the right of the last;
     * stays 0 until createHolder reads it from resources.
     */
    private int edgeMargin = 0;
    /**
     * Gap in pixels placed to the right of every item except the last.
     */
    private int itemMargin = 0;
    /**
     * May be null, in which case item clicks do nothing.
     */
    protected OnItemClickListener itemClickListener2;

    public HorizontalBAListAdapter(List<BADetail> items) {
        super(items, R.layout.item_horizontal_ba_item);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener2 = onItemClickListener;
    }

    /**
     * Each holder gets its own listener and image options, so a recycled view keeps them from one
     * bind to the next.
     */
    public BaseHolder createHolder(final ViewGroup parent, int viewType) {
        final BaseHolder holder = super.onCreateViewHolder(parent, viewType);

        AbstractClickListener clickListener = new AbstractClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks that happen before a listener is set are ignored.
                if (itemClickListener2 != null) {
                    itemClickListener2.onItemClick(parent, v, getPosition());
                }
            }
        };
        holder.itemView.setOnClickListener(clickListener);
        // Tag key 1 holds the click listener, which bindHolder reads back and casts; key 2 holds
        // the image options that bindItem uses for the cover.
        holder.setTag(1, clickListener);

        // Resources are read only while edgeMargin is still 0, which normally means once; a
        // zero-sized dimension would be read again on each create.
        if (edgeMargin == 0) {
            edgeMargin = parent.getContext().getResources().getDimensionPixelSize(R.dimen.common_margin);
            itemMargin = parent.getContext().getResources().getDimensionPixelSize(R.dimen.common_small_margin);
        }

        int bgColor = ResourcesCompat.getColor(parent.getResources(), R.color.common_green, null);
        final ImageLoadingDrawable loadingDrawable = new ImageLoadingDrawable(bgColor);
        // The same loading drawable is passed for all three drawable slots of the options.
        DisplayImageOptions config = QcsImageLoaderOption.buildDrawableOptions(loadingDrawable,
                loadingDrawable, loadingDrawable);
        holder.setTag(2, config);

        return holder;
    }

    public void bindHolder(BaseHolder holder, int position) {
        bindItem(holder, getItems().get(position));

        // The cast requires the item view's layout params to support margins.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
        // Example with 3 items: position 0 gets edgeMargin on the left and itemMargin on the
        // right, position 1 gets 0 and itemMargin, position 2 gets 0 and edgeMargin; a single item
        // gets edgeMargin on both sides.
        if (position == 0) {
            params.leftMargin = edgeMargin;
        } else {
            params.leftMargin = 0;
        }
        if (position == getItemCount() - 1) {
            params.rightMargin = edgeMargin;
        } else {
            params.rightMargin = itemMargin;
        }
        // Setting the params again makes a recycled view apply the recomputed margins.
        holder.itemView.setLayoutParams(params);

        ((AbstractClickListener) holder.getTag(1)).setPosition(position);
    }

    protected void bindItem(BaseHolder holder, BADetail bean) {
        WSImageView albumIv = (WSImageView) holder.findView(R.id.photo_img);
        WSImageView headerIv = (WSImageView) holder.findView(R.id.header_img);
        // The avatar is reset to the default image before the asynchronous load, so a recycled
        // card does not show the previous person while loading.
        headerIv.setImageResource(R.drawable.ic_default_header);

        QcsImageLoader.getInstance().displayImageWithSize(bean.getCover_img_url(),
                albumIv, ImageSize.MIDDLE, (DisplayImageOptions) holder.getTag(2));
        QcsImageLoader.getInstance().displayImageWithSize(bean.getAvatar(), headerIv,
                ImageSize.SMALL, QcsImageLoaderOption.getPersonHeaderOptions());

        // 根据status来确定状态内容显示和图标显示
        int statusResId;
        // Any status other than 1 or 2, including 0 or negative values, is shown as offline.
        switch (bean.getStatus()) {
            case 1: // 1:理疗中
                statusResId = R.string.beauty_live_status_busy;
                break;
            case 2: // 2:可服务
                statusResId = R.string.beauty_live_status_free;
                break;
            default: // 下线
                statusResId = R.string.beauty_live_status_offline;
                break;
        }
        // Clears any background the status label had.
        holder.findView(R.id.status_tv).setBackgroundResource(0);
        ((TextView) holder.findView(R.id.status_tv)).setText(statusResId);
        ((TextView) holder.findView(R.id.name_tv)).setText(bean.getNick_name());
        ((TextView) holder.findView(R.id.level_tv)).setText(bean.getAptitude());
    }

    @Override
    public void onBindViewHolder(BaseHolder holder, int position) {
        bindHolder((BaseHolder) holder, position);
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}

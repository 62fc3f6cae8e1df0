/*
 * Shows up to nine photo URLs as image cells built in code. A cell's click can open
 * PhotoDetailActivity and notify an OnPhotoClickListener. previewEnabled decides whether a tap
 * opens the preview; showAllPhotos decides whether the preview gets the whole list starting at the
 * tapped index or only the tapped photo. clickable, fixed at construction, decides whether cells
 * get a listener at all. When only one photo is shown, the cell's weights are set from the loaded
 * bitmap's height and width. Per-holder state lives in tags: 1 for the click listener, 2 for the
 * placeholder drawable.
 */
package com.a5.mobile.adapter.globalbuy;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.a5.mobile.R;
import com.a5.mobile.activity.beautylive.PhotoDetailActivity;
import com.a5.mobile.common.imageloader.ImageSize;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.QcsImageLoaderOption;
import com.a5.mobile.common.imageloader.internal.SimpleImageLoadingListener;
import com.a5.mobile.common.listener.AbstractClickListener;
import com.a5.mobile.drawable.ImageLoadingDrawable;
import com.a5.mobile.lib.base.ui.adapter.BaseAdapter;
import com.a5.mobile.widget.WeightImageView;

import java.util.Arrays;
import java.util.List;

/**
 * 最多显示九个
 */
public class GlobalBuyerPhotosAdapter extends BaseAdapter {

    /**
     * Tested in both onCreateViewHolder and onBindViewHolder; tag 1 exists only when it is true.
     */
    private final boolean clickable;
    private boolean previewEnabled = false;
    private boolean showAllPhotos = false;
    /**
     * -1 means the padding is not yet loaded; the first holder creation loads it.
     */
    private int photoPadding = -1;
    private OnPhotoClickListener photoClickListener = null;

    /**
     * Defaults: preview on, tapped photo only, clickable.
     */
    public GlobalBuyerPhotosAdapter(List<String> data) {
        this(data, true);
    }

    public GlobalBuyerPhotosAdapter(List<String> data, boolean previewEnabled) {
        this(data, previewEnabled, false);
    }

    public GlobalBuyerPhotosAdapter(List<String> data, boolean previewEnabled, boolean showAllPhotos) {
        this(data, previewEnabled, showAllPhotos, true);
    }

    public GlobalBuyerPhotosAdapter(List<String> data, boolean previewEnabled, boolean showAllPhotos, boolean clickable) {
        super(data, 0);
        this.previewEnabled = previewEnabled;
        this.showAllPhotos = showAllPhotos;
        this.clickable = clickable;
    }

    public void setPhotoClickListener(OnPhotoClickListener photoClickListener) {
        this.photoClickListener = photoClickListener;
    }

    public interface OnPhotoClickListener {
        void onPhotoClick(String photoUrl);
    }

    /**
     * The click listener reads this field at tap time, so a change applies to existing cells
     * without rebinding.
     */
    public void setPreviewEnabled(boolean previewEnabled) {
        this.previewEnabled = previewEnabled;
    }

    public void setShowAllPhotos(boolean showAllPhotos) {
        this.showAllPhotos = showAllPhotos;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int pos) {
        Context context = parent.getContext();
        if (photoPadding < 0) {
            //noinspection ConstantConditions
            photoPadding = context.getResources().getDimensionPixelSize(R.dimen.global_buyer_photo_positive_padding);
            // Negative padding on the parent offsets the margin on the cells' outer edges, leaving
            // 2 × photoPadding between neighbours; this runs only for the first parent seen.
            parent.setPadding(-photoPadding, -photoPadding, -photoPadding, -photoPadding);
        }
        WeightImageView iv = new WeightImageView(context);
        iv.setBackgroundColor(Color.WHITE);
        iv.setFocusable(false);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        RecyclerView.LayoutParams lps = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lps.topMargin = lps.bottomMargin = photoPadding;
        lps.leftMargin = lps.rightMargin = photoPadding;
        iv.setLayoutParams(lps);
        // Equal weights to start; bindPhoto resets them on each bind.
        iv.setHeightWeight(1);
        iv.setWidthWeight(1);
        BaseHolder holder = new BaseHolder(iv);
        if (clickable) {
            AbstractClickListener listener = new AbstractClickListener() {
                @Override
                public void onClick(View v) {
                    // Preview and listener are independent, so both can run on one tap.
                    if (previewEnabled) {
                        List<String> photos;
                        // Without showAllPhotos, the preview gets a one-element list holding the
                        // tapped URL.
                        if (showAllPhotos) {
                            photos = getItems();
                        } else {
                            //noinspection unchecked
                            photos = Arrays.asList((String) getItems().get(getPosition()));
                        }
                        // Only a multi-photo list passes the tapped index as the start; a single
                        // photo uses the overload without a position.
                        if (showAllPhotos && photos.size() > 1) {
                            PhotoDetailActivity.launch(v.getContext(), photos, getPosition(), true);
                        } else {
                            PhotoDetailActivity.launch(v.getContext(), photos, false);
                        }
                    }
                    if (null != photoClickListener) {
                        photoClickListener.onPhotoClick((String) getItems().get(getPosition()));
                    }
                }
            };
            iv.setOnClickListener(listener);
            holder.setTag(1, listener);
        }
        // One placeholder drawable per holder, colored from a resource, used for the loading,
        // empty and failed images.
        holder.setTag(2, new ImageLoadingDrawable(ResourcesCompat.getColor(context.getResources(), R.color.common_green, null)));
        return holder;
    }

    @Override
    public int getItemCount() {//最多九个
        int count = super.getItemCount();
        // Caps the count at nine: with 12 URLs, only the first 9 are ever bound or clicked.
        return count <= 9 ? count : 9;
    }

    @Override
    public void onBindViewHolder(BaseHolder holder, int pos) {
        super.onBindViewHolder(holder, pos);
        if (clickable) {
            AbstractClickListener listener = (AbstractClickListener) holder.getTag(1);
            // Only when clickable, because tag 1 is absent otherwise.
            listener.setPosition(pos);
        }
    }

    @Override
    protected void bindItem(BaseHolder holder, Object item) {
        bindPhoto(holder, (String) item);
    }

    protected void bindPhoto(BaseHolder holder, String photo) {
        WeightImageView item = (WeightImageView) holder.itemView;
        Drawable drawable = (Drawable) holder.getTag(2);
        // Reset on each bind, because a recycled cell may still carry the previous bitmap's
        // weights from the single-photo path.
        item.setWidthWeight(1);
        item.setHeightWeight(1);
        // Uses the capped count, so this branch means at least two cells are shown.
        if (getItemCount() > 1) {//如果有多张
            QcsImageLoader.getInstance().displayImageWithSize(photo, item, ImageSize.MIDDLE, QcsImageLoaderOption.buildDrawableOptions(drawable, drawable, drawable));
        } else {
            QcsImageLoader.getInstance().loadImageWithListener(photo, item, ImageSize.MIDDLE, QcsImageLoaderOption.buildDrawableOptions(drawable, drawable, drawable), new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    super.onLoadingComplete(imageUri, view, loadedImage);
                    WeightImageView item = (WeightImageView) view;
                    // For example, an 800 × 600 bitmap sets the height weight to 600 and the width
                    // weight to 800.
                    item.setHeightWeight(loadedImage.getHeight());
                    item.setWidthWeight(loadedImage.getWidth());
                }
            });
        }
    }
}

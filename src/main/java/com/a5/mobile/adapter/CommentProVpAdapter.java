/*
 * Pages through a list of image URLs, showing each one as a full-size WSImageView. getView reuses
 * convertView when one is passed. For a new view it builds loading options around a green
 * ImageLoadingDrawable and keeps them in the view's tag, so a reused view gets the same options
 * back. Tapping a page opens PhotoDetailActivity with the whole list and the tapped index.
 */
package com.a5.mobile.adapter;

import android.content.Context;
import android.support.v4.content.res.ResourcesCompat;
import android.view.View;
import android.view.ViewGroup;

import com.a5.mobile.R;
import com.a5.mobile.activity.beautylive.PhotoDetailActivity;
import com.a5.mobile.common.adapter.WSPagerAdapter;
import com.a5.mobile.common.imageloader.ImageSize;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.QcsImageLoaderOption;
import com.a5.mobile.common.imageloader.internal.DisplayImageOptions;
import com.a5.mobile.drawable.ImageLoadingDrawable;
import com.a5.mobile.widget.WSImageView;

import java.util.List;

public class CommentProVpAdapter extends WSPagerAdapter<String> {

    public CommentProVpAdapter(List<String> items) {
        super(items);
    }

    @Override
    protected View getView(ViewGroup container, View convertView, final int position) {

        WSImageView imageView;
        Context context = container.getContext();
        DisplayImageOptions options = null;
        if (convertView == null) {
            imageView = new WSImageView(context);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ImageLoadingDrawable drawable = new ImageLoadingDrawable(
                    ResourcesCompat.getColor(context.getResources(),
                            R.color.common_green, null));
            options = QcsImageLoaderOption.buildDrawableOptions(
                    drawable, drawable, drawable);
            // The tag carries the options for later reuse; the else branch casts it back, so any
            // convertView passed in must be a WSImageView built by this branch.
            imageView.setTag(options);
        } else {
            imageView = (WSImageView) convertView;
            options = (DisplayImageOptions) imageView.getTag();
        }

        QcsImageLoader.getInstance().displayImageWithSize(getItem(position), imageView, ImageSize.MIDDLE, options);
        // The listener is replaced on every call, so it always captures the position of the page
        // currently shown.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到图片详情
                PhotoDetailActivity.launch(v.getContext(),items, position, getCount() > 1);
            }
        });
        return imageView;
    }
}

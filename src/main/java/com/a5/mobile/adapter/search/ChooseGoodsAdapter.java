/*
 * Shows goods as rows, each with a small product image and a one-line name, and reports the item
 * of a tapped row to a listener. onCreateViewHolder builds each row entirely in code and gives the
 * image and name views fixed ids. bindItem finds those same ids through the holder to load the
 * image and set the name. The click listener is read at tap time, so it may be set before or after
 * the list is shown.
 */
package com.a5.mobile.adapter.search;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.a5.mobile.R;
import com.a5.mobile.common.imageloader.ImageSize;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.QcsImageLoaderOption;
import com.a5.mobile.lib.base.ui.adapter.BaseAdapter;
import com.a5.mobile.lib.network.datamodellib.classifyproduct.ClassifyProductItem;
import com.a5.mobile.widget.WSImageView;

import java.util.List;

/**
 * 搜索或选择商品的适配器
 */

public class ChooseGoodsAdapter extends BaseAdapter<ClassifyProductItem> {
    /**
     * Optional; while it is null, taps are ignored.
     */
    private OnItemClickListener itemClickListener;

    public ChooseGoodsAdapter(List<ClassifyProductItem> items) {
        // Passes 0 as the second argument; row views come from the overridden onCreateViewHolder.
        super(items, 0);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    protected void bindItem(BaseHolder holder, final ClassifyProductItem item) {
        // The ids looked up here are the ones assigned to the image and name views in
        // onCreateViewHolder.
        WSImageView goodsImg = (WSImageView) holder.findView(R.id.goods_img);
        // Loads the item's image at the small size, using the loader's loading options.
        QcsImageLoader.getInstance().displayImageWithSize(item.getOver_image_url(), goodsImg, ImageSize.SMALL, QcsImageLoaderOption.getLoadingOptions());
        TextView goodsNameTv = (TextView) holder.findView(R.id.goods_name_tv);
        goodsNameTv.setText(item.getItem_short_name());
        // A new listener is set on every bind, so a recycled row reports the item it shows now and
        // not one bound earlier.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(item);
                }
            }
        });
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        Resources resources = context.getResources();
        int margin = resources.getDimensionPixelSize(R.dimen.common_margin);
        int smallMargin = resources.getDimensionPixelSize(R.dimen.common_small_margin);
        int imgSize = resources.getDimensionPixelSize(R.dimen.search_and_choose_goods_image_size);

        FrameLayout rootFl = new FrameLayout(context);
        // Row height is the top and bottom padding plus the image plus one pixel; for example,
        // smallMargin 8 px and imgSize 60 px give 8*2+60+1 = 77 px.
        rootFl.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, smallMargin * 2 + imgSize + 1));
        rootFl.setPadding(margin, smallMargin, margin, smallMargin);
        FrameLayout.LayoutParams dividerLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, resources.getDimensionPixelSize(R.dimen.divider_height));
        dividerLp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        // The negative margin moves the divider down through the bottom padding, so it lines the
        // row's lower edge instead of sitting just under the content.
        dividerLp.bottomMargin = -smallMargin;
        View dividerV = new View(context);
        dividerV.setId(R.id.divider_v);
        dividerV.setBackgroundColor(ResourcesCompat.getColor(resources, R.color.common_gray, null));
        rootFl.addView(dividerV, dividerLp);

        WSImageView goodsImgIv = new WSImageView(context);
        goodsImgIv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        FrameLayout.LayoutParams imgLp = new FrameLayout.LayoutParams(imgSize, imgSize);
        imgLp.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        goodsImgIv.setId(R.id.goods_img);
        rootFl.addView(goodsImgIv, imgLp);

        TextView goodsNameTv = new TextView(context);
        goodsNameTv.setId(R.id.goods_name_tv);
        goodsNameTv.setSingleLine();
        goodsNameTv.setMaxLines(1);
        goodsNameTv.setEllipsize(TextUtils.TruncateAt.END);
        // Uses pixel units because getDimensionPixelSize already returns pixels; the default
        // scaled unit would convert the value a second time.
        goodsNameTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.big_text_size));
        goodsNameTv.setTextColor(ResourcesCompat.getColor(resources, R.color.common_black, null));
        FrameLayout.LayoutParams goodsNameLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Starts the name just right of the image with a smallMargin gap; for example, 60 + 8 = 68
        // px from the padding edge. Long names end in an ellipsis.
        goodsNameLp.leftMargin = imgSize + smallMargin;
        goodsNameLp.gravity = Gravity.CENTER_VERTICAL;
        rootFl.addView(goodsNameTv, goodsNameLp);

        return new BaseHolder(rootFl);
    }

    /**
     * Callback that receives the item of a tapped row.
     */
    public interface OnItemClickListener {
        void onItemClick(ClassifyProductItem item);
    }
}

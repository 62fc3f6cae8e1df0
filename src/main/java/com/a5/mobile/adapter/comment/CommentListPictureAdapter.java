/*
 * Shows a comment's pictures as small thumbnails and opens ProductDetailImgActivity when one is
 * tapped. It keeps two parallel lists: imageUrls, which drives the item count and image loading,
 * and goodsImages, the same URLs wrapped as GoodsImage objects for the activity. The constructor
 * and setImageUrls each rebuild goodsImages from the URLs, so both lists keep the same length and
 * order.
 */
package com.a5.mobile.adapter.comment;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.a5.mobile.R;
import com.a5.mobile.activity.productdetails.ProductDetailImgActivity;
import com.a5.mobile.common.imageloader.ImageSize;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.QcsImageLoaderOption;
import com.a5.mobile.common.imageloader.internal.DisplayImageOptions;
import com.a5.mobile.lib.network.datamodellib.goods.GoodsImage;
import com.a5.mobile.widget.WSImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommentListPictureAdapter extends RecyclerView.Adapter {
private List<GoodsImage> goodsImages;
private ArrayList<String> imageUrls;
private LayoutInflater inflater;

@Override
public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindImage((ListHolder) holder, position);
}

@Override
public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createListHolder(parent, viewType);
}

public CommentListPictureAdapter(Context context, ArrayList<String> datas) {
    inflater = LayoutInflater.from(context);
    // Keeps the caller's list object rather than a copy, so setImageUrls later clears and refills
    // that same list.
    imageUrls = datas;
    goodsImages = new ArrayList<>();
    if (datas != null) {
        for (String image_url : datas) {
            GoodsImage goodsImage = new GoodsImage();
            goodsImage.setImage_url(image_url);
            goodsImages.add(goodsImage);
        }
    }
}

public ListHolder createListHolder(ViewGroup parent, int position) {
    View view = inflater.inflate(R.layout.item_comment_pic_adapter, parent, false);
    return new ListHolder(view);
}

public void bindImage(final ListHolder holder, final int position) {
    int adapterPosition = position;
    Context context = inflater.getContext();
    // The root view of the inflated item layout is cast directly to WSImageView, so the layout's
    // root must be one.
    WSImageView imageView = (WSImageView) holder.itemView;

    String imageUrl = imageUrls.get(adapterPosition);
    QcsImageLoader loader = QcsImageLoader.getInstance();
    DisplayImageOptions options = QcsImageLoaderOption.buildResourceOptions(0, 0, 0);
    loader.displayImageWithSize(imageUrl, imageView, ImageSize.SMALL, options);
    // The listener captures the position from bind time and the shared goodsImages list, so the
    // activity receives whatever that list holds at the moment of the tap.
    imageView.setOnClickListener((v) -> {
        Intent intent = new Intent(context, ProductDetailImgActivity.class);
        // "num" is the tapped index into the "list" extra. goodsImages is filled by the
        // constructor and by setImageUrls.
        intent.putExtra("list", (Serializable) goodsImages);
        intent.putExtra("num", adapterPosition);
        context.startActivity(intent);
    });
}

@Override
public int getItemCount() {
    return imageUrls != null ? imageUrls.size() : 0;
}

public void setImageUrls(List<String> imageUrls) {
    // Clearing first makes this a full replacement. It throws if the constructor got a null list,
    // because this.imageUrls is then null.
    this.imageUrls.clear();
    goodsImages.clear();

    // A null or empty input leaves both lists empty but still refreshes, which removes all
    // thumbnails.
    if (imageUrls != null && imageUrls.size() > 0) {
        this.imageUrls.addAll(imageUrls);
        for (String image_url : this.imageUrls) {
            GoodsImage goodsImage = new GoodsImage();
            goodsImage.setImage_url(image_url);
            goodsImages.add(goodsImage);
        }
    }
    notifyDataSetChanged();
}

static class ListHolder extends RecyclerView.ViewHolder {
    public ListHolder(View itemView) {
        super(itemView);
    }
}
}

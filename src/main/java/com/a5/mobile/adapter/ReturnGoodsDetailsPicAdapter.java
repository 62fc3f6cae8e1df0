/*
 * Shows return-request pictures as rows. An entry with a file path shows that picture and a close
 * button. An entry with an empty path is an add-picture slot showing the add icon. Clicks go to
 * the Listener: the add slot reports its position, and the close button reports the entry's file
 * path. The list is read by reference and there is no update method here, so the caller changes
 * the list and notifies the adapter.
 */
package com.a5.mobile.adapter;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a5.mobile.R;
import com.a5.mobile.common.imageloader.ImageSize;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.QcsImageLoaderOption;
import com.a5.mobile.lib.base.util.FileProviderUtil;
import com.a5.mobile.lib.network.datamodellib.user.order.OrderReturnPicBean;
import com.a5.mobile.widget.WSImageView;

import java.io.File;
import java.util.List;

public class ReturnGoodsDetailsPicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<OrderReturnPicBean> pics = null;
    private Activity activity;
    private Listener listener;
    private LayoutInflater inflater;

    public ReturnGoodsDetailsPicAdapter(Activity activity, List<OrderReturnPicBean> mPhotos, ReturnGoodsDetailsPicAdapter.Listener listener) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        this.pics = mPhotos;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_order_return_goods_pic_adapter, parent,
                false);
        return new ReturnGoodsDetailsPicAdapter.ViewHolderList(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ReturnGoodsDetailsPicAdapter.ViewHolderList) {
            final ReturnGoodsDetailsPicAdapter.ViewHolderList viewHolder = (ReturnGoodsDetailsPicAdapter.ViewHolderList) holder;
            final OrderReturnPicBean pic = pics.get(position);
            // FileProviderUtil turns the local file path into a Uri, and its string is passed to
            // the image loader, with the add icon used for all three resource options.
            if (!TextUtils.isEmpty(pic.getFilePath())) {
                viewHolder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Uri mImageUri = FileProviderUtil.getOutputFileUri(activity, new File(pic.getFilePath()));
                String url = mImageUri.toString();
                QcsImageLoader.getInstance().displayImageWithSize(url, viewHolder.imageView, ImageSize.SMALL,
                        QcsImageLoaderOption.buildResourceOptions(R.drawable.icon_pic_add, R.drawable.icon_pic_add, R.drawable.icon_pic_add));
                viewHolder.ibClose.setVisibility(View.VISIBLE);
            } else {
                // With no path, CENTER_INSIDE keeps the add icon at its own size and the close
                // button is hidden.
                viewHolder.imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                viewHolder.imageView.setImageResource(R.drawable.icon_pic_add);
                viewHolder.ibClose.setVisibility(View.GONE);
            }
            // Uses the same empty-path test to show word_v only on the add slot.
            viewHolder.itemView.findViewById(R.id.word_v).setVisibility(TextUtils.isEmpty(pic.getFilePath()) ? View.VISIBLE : View.GONE);
            // The handlers are set again on every bind, so on a recycled view they replace the
            // earlier ones and use this entry.
            if (listener != null) {
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Row clicks on a picture entry are ignored. Only the add slot reports,
                        // and it uses the current adapter position.
                        if (TextUtils.isEmpty(pic.getFilePath())) {
                            listener.onAddPicClick(viewHolder.getAdapterPosition());
                        }
                    }
                });
                viewHolder.ibClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reports the file path, not the position, so the caller finds the entry
                        // to remove by its path.
                        listener.onRemovePicClick(pic.getFilePath());
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // pics must be non-null.
        return pics.size();
    }

    public interface Listener {
        void onAddPicClick(int position);

        void onRemovePicClick(String filePath);
    }

    public static class ViewHolderList extends RecyclerView.ViewHolder {
        @BindView(R.id.ib_close)
        ImageButton ibClose;
        @BindView(R.id.image)
        WSImageView imageView;


        public ViewHolderList(View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);
        }

    }
}

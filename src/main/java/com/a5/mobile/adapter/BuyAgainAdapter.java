/*
 * Shows items to buy again as image tiles, loading each item's icon URL into the holder's image
 * view at small size with the loading options. Holders are created per view type, and
 * getItemViewType makes that type the position itself.
 */
package com.a5.mobile.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a5.mobile.R;
import com.a5.mobile.common.imageloader.ImageSize;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.QcsImageLoaderOption;
import com.a5.mobile.lib.network.datamodellib.user.order.BuyAgainItem;
import com.a5.mobile.widget.WSImageView;

import java.util.List;

/**
 * 再次购买列表的adapter
 */

public class BuyAgainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<BuyAgainItem> items = null;
    private LayoutInflater inflater;
    private Context context;

    public BuyAgainAdapter(Context mContext,List<BuyAgainItem> itemList) {
        inflater = LayoutInflater.from(mContext);
        this.context = mContext;
        this.items = itemList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent for its layout params but left unattached, so RecyclerView can
        // attach the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_buy_again_adapter, parent, false);
        return new ViewHolderList(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolderList) {
            ViewHolderList holderList = (ViewHolderList) holder;
            BuyAgainItem itemBean = items.get(position);
            QcsImageLoader.getInstance().displayImageWithSize(itemBean.getIcon_url(), holderList.itemBuyAgainImg, ImageSize.SMALL, QcsImageLoaderOption.getLoadingOptions());
        }

    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }
    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * ButterKnife.bind in the constructor fills itemBuyAgainImg, so the field is already set
     * before any onBindViewHolder call.
     */
    public static class ViewHolderList extends RecyclerView.ViewHolder{
        @BindView(R.id.item_buy_again_img)
        public WSImageView itemBuyAgainImg;

        public ViewHolderList(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

}

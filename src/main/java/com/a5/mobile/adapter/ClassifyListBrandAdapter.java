/*
 * Shows a list of sub-category items as rows of image and name, and opens a brand detail screen
 * when a row is tapped. The adapter keeps the caller's list itself. Binding stores each row's
 * position as the tag of its clickable layout, and the one shared click handler reads that tag
 * back to pick the item.
 */
package com.a5.mobile.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a5.mobile.R;
import com.a5.mobile.activity.topic.BrandDetailActivity;
import com.a5.mobile.common.imageloader.ImageSize;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.QcsImageLoaderOption;
import com.a5.mobile.lib.network.datamodellib.classifyproduct.SubCategorysItemData;
import com.a5.mobile.widget.WSImageView;

import java.util.List;

public class ClassifyListBrandAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private LayoutInflater inflater;
    private Activity activity;
    private List<SubCategorysItemData> items=null;

    public ClassifyListBrandAdapter(Activity activity, List<SubCategorysItemData> items) {
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_business_adapter, parent, false);
        return new ViewHolderList(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolderList) {
            final ViewHolderList viewHolderList = (ViewHolderList) holder;
            final SubCategorysItemData item=items.get(position);
            // The position is stored as a boxed Integer that onClick unboxes; it is the position
            // at bind time, so it only matches the list until the next change and rebind.
            viewHolderList.itemBusinessRl.setTag(position);
            viewHolderList.itemBusinessRl.setOnClickListener(this);
            // A null entry still gets the tag and listener, but no text or image is set for it.
            if(item!=null){
                viewHolderList.itemBusinessName.setText(item.getCate_name());
                // The image is loaded at the middle size with the default commodity options into
                // the row's WSImageView.
                QcsImageLoader.getInstance().displayImageWithSize(item.getImage_url(), viewHolderList.itemBusinessIv, ImageSize.MIDDLE, QcsImageLoaderOption.getDefaultCommodityOptions());

            }

        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onClick(View v) {
        // The adapter is set as listener only on item_business_rl, so any other id falls through
        // with no effect.
        switch (v.getId()){
            case R.id.item_business_rl:
                int position = (int) v.getTag();
                SubCategorysItemData item = items.get(position);
                // The id is passed on as a string; a null item at that position makes the tap do
                // nothing.
                if(item!=null) BrandDetailActivity.startBrandDetail(activity,""+item.getId());
                break;
        }
    }

    /**
     * ButterKnife fills the three annotated view fields from the row's layout inside the
     * constructor, so they are ready as soon as the holder exists.
     */
    public static class ViewHolderList extends RecyclerView.ViewHolder {
        @BindView(R.id.item_business_rl)
        public RelativeLayout itemBusinessRl;
        @BindView(R.id.item_business_iv)
        public WSImageView itemBusinessIv;
        @BindView(R.id.item_business_name)
        public TextView itemBusinessName;

        public ViewHolderList(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}

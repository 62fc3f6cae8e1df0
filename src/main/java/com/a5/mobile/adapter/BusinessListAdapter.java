/*
 * Shows a list of brands as rows with a logo and a name, and opens a brand detail screen when a
 * row is tapped. onBindViewHolder tags each row's container with its position and registers this
 * adapter as its click listener. onClick reads that tag back, logs an analytics event, and starts
 * the detail activity with the brand's id as text.
 */
package com.a5.mobile.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.a5.mobile.lib.network.datamodellib.classifyproduct.BrandItemChild;
import com.a5.mobile.widget.WSImageView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 品牌列表的adapter
 */

public class BusinessListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private List<BrandItemChild> brands = null;
    private LayoutInflater inflater;
    private Activity activity;

    public BusinessListAdapter(Activity mActivity,List<BrandItemChild> brandList) {
        inflater = LayoutInflater.from(mActivity);
        this.activity = mActivity;
        this.brands = brandList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_business_adapter, parent, false);
        ViewHolderList holderList = new ViewHolderList(view);
        // Makes the logo non-focusable once, when the holder is created, rather than on every
        // bind.
        holderList.itemBusinessIv.setFocusable(false);
        return holderList;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolderList) {
            ViewHolderList holderList = (ViewHolderList) holder;
            BrandItemChild brand = brands.get(position);
            // The bound position becomes the tag that onClick uses to find the brand again in the
            // same list.
            holderList.itemBusinessRl.setTag(position);
            holderList.itemBusinessRl.setOnClickListener(this);

            // A null entry skips both the name and the logo updates for this row.
            if(brand!=null){
                // Uses the English name when the Chinese name is null or empty.
                if (!TextUtils.isEmpty(brand.getBrand_name())) {
                    //显示品牌中文名
                    holderList.itemBusinessName.setText(brand.getBrand_name());
                } else {
                    holderList.itemBusinessName.setText(brand.getBrand_en_name());
                }
                QcsImageLoader.getInstance().displayImageWithSize(brand.getLogo(), holderList.itemBusinessIv,ImageSize.SMALL,QcsImageLoaderOption.getDefaultCommodityOptions());
            }
        }
    }

    @Override
    public int getItemCount() {
        return brands.size();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.item_business_rl) {
            // The event is logged before the null check, so taps on a null entry are still
            // counted.
            MobclickAgent.onEvent(activity,"10111");//品牌列表页点击
           int pos = (int) v.getTag();
            BrandItemChild brand = brands.get(pos);
            if (brand != null) {
                // String concatenation turns the numeric id into the text argument the launcher
                // takes.
                BrandDetailActivity.startBrandDetail(activity, brand.getId()+"");
            }
        }
    }


    public static class ViewHolderList extends RecyclerView.ViewHolder {
        @BindView(R.id.item_business_iv)
        public WSImageView itemBusinessIv;
        @BindView(R.id.item_business_name)
        public TextView itemBusinessName;
        @BindView(R.id.item_business_rl)
        public RelativeLayout itemBusinessRl;
        public ViewHolderList(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);

        }
    }
}

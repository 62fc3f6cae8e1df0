/*
 * Shows a category screen as one vertical list. Row 0 holds a nested banner list, and each later
 * row holds one category: a title over a four-column grid of its sub-categories. getItemViewType
 * sends row 0 to TMS and every other row to LIST, and onCreateViewHolder inflates the matching
 * layout. onBindViewHolder builds a fresh layout manager and inner adapter on each bind. Row n
 * shows the category at index n-1, and updateCategories replaces or extends that list before a
 * full refresh.
 */
package com.a5.mobile.adapter;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a5.mobile.R;
import com.a5.mobile.lib.base.util.CollectionUtils;
import com.a5.mobile.lib.network.datamodellib.classifyproduct.CatgoryItemData;
import com.a5.mobile.lib.network.datamodellib.operation.OperationResponse;
import com.a5.mobile.widget.SpacesItemDecoration;

import java.util.List;

public class ClassifyBrandItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's list is kept, not copied; updateCategories clears and appends to it in place.
     */
    private List<CatgoryItemData> categories;
    private Activity activity;
    private LayoutInflater inflater;
    /**
     * Static, so all instances share it: each constructor overwrites it, and ViewHolderList reads
     * it when a holder is created.
     */
    private static int itemSpacing;
    private OperationResponse operationResponse=null;
    public enum ITEM_TYPE{
        TMS,LIST;
    };

    public ClassifyBrandItemAdapter(Activity act,OperationResponse operationResponse, List<CatgoryItemData> categories){
        inflater = LayoutInflater.from(act);
        this.activity=act;
        this.operationResponse=operationResponse;
        this.categories=categories;
        itemSpacing=activity.getResources().getDimensionPixelSize(R.dimen.item_classify_business_pind);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // View types are enum ordinals: TMS is 0 and LIST is 1.
        if (viewType== ITEM_TYPE.TMS.ordinal()){
            View   itemView = inflater.inflate(R.layout.item_classify_brand_item_recyclerview, parent, false);
            holder = new ViewHolderBanner(itemView);
        }else {
            View view = inflater.inflate(R.layout.item_classify_adapter, parent,false);
            holder = new ViewHolderList(view);
            ((ViewHolderList)holder).itemClassifyBusiness.setFocusable(false);
            ((ViewHolderList)holder).itemClassifyTitle.setFocusable(false);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolderBanner){
            // A new layout manager and ClassifyBrandTmsAdapter are made on each bind, so the
            // current operationResponse is picked up whenever row 0 is bound again.
            LinearLayoutManager manager=new LinearLayoutManager(activity);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            ((ViewHolderBanner) holder).itemClassifyListBannerRv.setLayoutManager(manager);
            ClassifyBrandTmsAdapter adapter=new ClassifyBrandTmsAdapter(activity,operationResponse);
            ((ViewHolderBanner) holder).itemClassifyListBannerRv.setAdapter(adapter);
        }else if (holder instanceof ViewHolderList&&categories.size()>0){
            // Row 0 is the banner, so list rows are shifted by one: with three categories there
            // are four rows, and row 3 shows index 2.
            CatgoryItemData dataBean=categories.get(position-1);
            GridLayoutManager manager=new GridLayoutManager(activity,4);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            ((ViewHolderList) holder).itemClassifyBusiness.setLayoutManager(manager);
            ((ViewHolderList) holder).itemClassifyTitle.setText(dataBean.getCate_name());
            // Without sub-categories the adapter is set to null, so a recycled holder does not
            // keep showing the grid of the category it was last bound to.
            if (!CollectionUtils.isEmpty(dataBean.getSub_categorys())){
                ClassifyListAdapter adapter=new ClassifyListAdapter(activity,dataBean.getSub_categorys());
                ((ViewHolderList)holder).itemClassifyBusiness.setAdapter(adapter);
            }else {
                ((ViewHolderList)holder).itemClassifyBusiness.setAdapter(null);
            }
        }

    }

    @Override
    public int getItemViewType(int position) {
        if (position==0){
            return ITEM_TYPE.TMS.ordinal();
        }else {
            return ITEM_TYPE.LIST.ordinal();
        }

    }

    @Override
    public int getItemCount() {
        // A null or empty list still yields 1, leaving just the banner row.
        int count=0;
        if (!CollectionUtils.isEmpty(categories)){
            count=categories.size();
        }
        count+=1;
        return count;
    }

    public static class ViewHolderList extends RecyclerView.ViewHolder  {
        public ViewHolderList(View view){
            super(view);
            ButterKnife.bind(this,view);
            itemClassifyBusiness.addItemDecoration(new SpacesItemDecoration(4,itemSpacing,false));
        }
        @BindView(R.id.item_classify_business)
        public RecyclerView itemClassifyBusiness;
        @BindView(R.id.item_classify_title)
        public TextView itemClassifyTitle;

    }

    public static class ViewHolderBanner extends RecyclerView.ViewHolder  {
        public ViewHolderBanner(View view){
            super(view);
            ButterKnife.bind(this,view);
        }
        @BindView(R.id.item_classify_bran_rv)
        RecyclerView itemClassifyListBannerRv;

    }

    //修改数据源，
    public int updateCategories(List<CatgoryItemData> categories,boolean isRefresh){
        // A null or empty input changes nothing and sends no notification.
        if (categories!=null&&categories.size()!=0){
            // With isRefresh the old categories are dropped; otherwise the new ones are appended.
            // For example, 5 held plus 3 new gives 8, or 3 on refresh.
            if (isRefresh){
                this.categories.clear();
            }
            this.categories.addAll(categories);
            super.notifyDataSetChanged();
            // Returns the category count, which is one less than getItemCount.
            return this.categories.size();
        }
        return this.categories.size();
    }

    /**
     * Only stores the value. It shows once row 0 is bound again, since nothing is notified here.
     */
    public void setOperationResponse(OperationResponse operationResponse) {
        this.operationResponse = operationResponse;
    }
}

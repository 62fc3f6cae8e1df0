/*
 * Lists brands as rows of one holder type, each a title over a four-column grid of that brand
 * group's children. onBindViewHolder reads the brand at the row's position and sets the title from
 * getCategory_class. On every bind it also builds a fresh grid manager and BusinessListAdapter.
 * The row count is the list size, and updateBrands clears or appends to the held list before a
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
import com.a5.mobile.lib.network.datamodellib.classifyproduct.BrandItemBean;
import com.a5.mobile.widget.SpacesItemDecoration;

import java.util.List;

public class ClassifyBrandListAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

   /**
    * Holds the caller's list itself. getItemCount and updateBrands use it directly, so it must be
    * set and must allow clear and addAll.
    */
   private List<BrandItemBean> brands =null;
   private LayoutInflater inflater;
   private Activity activity;
   /**
    * Static and overwritten by each constructor; holders read it when created, to space the grid's
    * four columns.
    */
   static int itemSpacing;
   public ClassifyBrandListAdapter(Activity activity, List<BrandItemBean> strings) {
        inflater = LayoutInflater.from(activity);
        this.activity=activity;
        brands=strings;
        itemSpacing=this.activity.getResources().getDimensionPixelSize(R.dimen.item_business_adaper_right);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is not read.
        View view = inflater.inflate(R.layout.item_classify_brand_adapter, parent,false);
        ViewHolderList holder = new ViewHolderList(view);
        holder.itemClassifyTitle.setFocusable(false);
        holder.itemClassifyBusiness.setFocusable(false);
        holder.itemClassifyLint.setFocusable(false);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolderList){

            BrandItemBean bean=brands.get(position);
            GridLayoutManager manager=new GridLayoutManager(activity,4);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            ((ViewHolderList) holder).itemClassifyBusiness.setLayoutManager(manager);
            ((ViewHolderList)holder).itemClassifyTitle.setText(bean.getCategory_class());
            // A new BusinessListAdapter is made on each bind. The spare view is then hidden on
            // every bind, so no row shows it, whatever its state in the layout.
            BusinessListAdapter adapter=new BusinessListAdapter(activity,bean.getChild());
            ((ViewHolderList)holder).itemClassifyBusiness.setAdapter(adapter);
            //这里做个隐藏
            ((ViewHolderList)holder).itemClassifyLint.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return brands.size();
    }

    public static class ViewHolderList extends RecyclerView.ViewHolder  {
        public ViewHolderList(View view){
            super(view);
            ButterKnife.bind(this,view);
            itemClassifyBusiness.addItemDecoration(new SpacesItemDecoration(4,itemSpacing,false));

        }
        @BindView(R.id.item_classify_title)
        public TextView itemClassifyTitle;
        @BindView(R.id.item_classify_business)
        public RecyclerView itemClassifyBusiness;
        @BindView(R.id.item_classify_lint)
        public View itemClassifyLint;
    }


    //修改数据源，
    public int updateBrands(List<BrandItemBean> list,boolean isAddFooter){
        // Null or empty input leaves the list and the view untouched. With isAddFooter true the
        // list is replaced, otherwise extended, and either way the held size is returned: with 4
        // held and 2 given, that is 2 or 6.
        if (list!=null&&list.size()!=0){
            if (isAddFooter){
                brands.clear();
            }
            brands.addAll(list);
            super.notifyDataSetChanged();
            return brands.size();
        }
        return brands.size();
    }
}

/*
 * Shows the operation data as at most one row holding a ClassifyListBannerView. getItemCount gives
 * one row only when a response is set and its data list is non-empty, and none otherwise. Each
 * bind hands the view the activity and that data.
 */
package com.a5.mobile.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a5.mobile.R;
import com.a5.mobile.lib.network.datamodellib.operation.OperationResponse;
import com.a5.mobile.widget.ClassifyListBannerView;

public class ClassifyBrandTmsAdapter extends RecyclerView.Adapter<ViewHolder> {

    private Activity activity;
    private LayoutInflater inflater;
    private OperationResponse operationResponse=null;
    /**
     * Only one view type exists, so getItemViewType always returns its ordinal, 0.
     */
    public enum ITEM_TYPE{
        BANNER;
    };

    public ClassifyBrandTmsAdapter(Activity act, OperationResponse operationResponse){
        inflater = LayoutInflater.from(act);
        this.activity=act;
        this.operationResponse=operationResponse;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View  itemView = inflater.inflate(R.layout.item_classify_list_recyclerview_banner, parent, false);
        return new ViewHolderBanner(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // operationResponse is set only by the constructor, and the row exists only when it holds
        // data, so it is non-null whenever this runs.
        if (holder instanceof ViewHolderBanner){
            ((ViewHolderBanner) holder).classifyListBannerView.setContext(activity);
            ((ViewHolderBanner) holder).classifyListBannerView.setData(operationResponse.getDatas());
        }

    }

    @Override
    public int getItemViewType(int position) {
        return ITEM_TYPE.BANNER.ordinal();
    }

    @Override
    public int getItemCount() {
        int count=0;
        // With a null response the data list is never read, so a missing response gives zero rows.
        if (operationResponse!=null&&operationResponse.getDatas().size()>0){
            count=1;
        }
        return count;
    }

    public  static class ViewHolderBanner extends RecyclerView.ViewHolder {
        @BindView(R.id.item_fight_group_fgv)
        ClassifyListBannerView classifyListBannerView;

        public ViewHolderBanner(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

/*
 * Supplies the header rows of the indexed city list. Each row shows the current city's name and,
 * when history exists, a three-column grid of history cities. The grid uses a
 * PopHistoryCityAdapter that reports taps back here through onCitySelected, which passes the city
 * on to the callback set by setCallback. Item spacing is read from a dimension resource in the
 * constructor into a static field, because the static holder class applies it when it is built.
 */
package com.a5.mobile.adapter.select.address;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a5.mobile.R;
import com.a5.mobile.lib.base.util.CollectionUtils;
import com.a5.mobile.lib.network.datamodellib.flashgroup.bean.CityBean;
import com.a5.mobile.widget.SpacesItemDecoration;

import java.util.List;

import me.yokeyword.indexablerv.IndexableHeaderAdapter;

public class PopCitySelectHeaderAdapter extends IndexableHeaderAdapter implements PopHistoryCityAdapter.onPopHistoryCityAdapterEvent{

    private static final int TYPE_COUNT = 1;
    private List<CityBean> historyCities;
    /**
     * This is static so that ViewHolderList, a static class, can read it. Each constructor call
     * overwrites it, so holders built later use the latest adapter's value, and it is 0 until the
     * first adapter is constructed.
     */
    static int spacing;
    private String currentCity;
    private Context context;
    private onPopCitySelectHeaderBackCall callback = null;

    public PopCitySelectHeaderAdapter(Context context, String currentCity, List<CityBean> historyCities, String index, String indexTitle, List datas) {
        super(index, indexTitle, datas);
        this.context = context;
        this.currentCity = currentCity;
        this.historyCities = historyCities;
        spacing = this.context.getResources().getDimensionPixelSize(R.dimen.item_select_hin_shan);
    }

    @Override
    public int getItemViewType() {
        return TYPE_COUNT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_city_header, parent, false);
        return new ViewHolderList(view);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder viewHolder, Object o) {
        ViewHolderList vh = (ViewHolderList) viewHolder;
        vh.popCityCurr.setText(currentCity);
        // A new history adapter is built on every bind, so the grid reflects the list held at that
        // moment. When CollectionUtils reports the list as empty, both the grid and its label are
        // hidden.
        if (!CollectionUtils.isEmpty(historyCities)) {
            PopHistoryCityAdapter popHistoryCityAdapter = new PopHistoryCityAdapter(context, historyCities);
            popHistoryCityAdapter.setListener(this);
            // Three columns, matching the span count of the SpacesItemDecoration added in the
            // holder constructor.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
            vh.popCityLsRv.setLayoutManager(gridLayoutManager);
            vh.popCityLsRv.setAdapter(popHistoryCityAdapter);
            vh.popCityLsRv.setVisibility(View.VISIBLE);
            vh.popCityLs.setVisibility(View.VISIBLE);
        } else {
            vh.popCityLsRv.setVisibility(View.GONE);
            vh.popCityLs.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCitySelected(CityBean cityBean) {
        // If no callback is set, the selection is dropped.
        if (callback != null)
            callback.onCitySelected(cityBean);
    }

    public static class ViewHolderList extends RecyclerView.ViewHolder {
        @BindView(R.id.pop_city_curr)
        public TextView popCityCurr;
        @BindView(R.id.pop_city_ls_rv)
        public RecyclerView popCityLsRv;
        @BindView(R.id.pop_city_ls)
        public TextView popCityLs;

        public ViewHolderList(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The decoration is added once per holder here rather than in bind, so rebinding does
            // not stack extra decorations.
            this.popCityLsRv.addItemDecoration(new SpacesItemDecoration(3, spacing, true));
        }
    }

    public interface onPopCitySelectHeaderBackCall {
        void onCitySelected(CityBean cityBean);
    }

    public void setCallback(onPopCitySelectHeaderBackCall callback) {
        this.callback = callback;
    }

    /**
     * Neither this setter nor setHistoryCities notifies the adapter. The new value shows only
     * after the header is bound again.
     */
    public void setCurrentCity(String currentCity) {
        this.currentCity = currentCity;
    }

    public void setHistoryCities(List<CityBean> historyCities) {
        this.historyCities = historyCities;
    }
}

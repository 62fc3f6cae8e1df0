/*
 * Supplies the rows of an indexed city list built on the indexablerv library's IndexableAdapter.
 * The library asks for two kinds of holder. Title rows show the string the library passes to
 * onBindTitleViewHolder, and content rows show one CityBean's city name. Each create method builds
 * the holder type that its matching bind method casts to, so each pair must be changed together.
 */
package com.a5.mobile.adapter.select.address;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a5.mobile.R;
import com.a5.mobile.lib.network.datamodellib.flashgroup.bean.CityBean;

import me.yokeyword.indexablerv.IndexableAdapter;

public class PopCitySelectContentAdapter extends IndexableAdapter<CityBean> {

    private LayoutInflater inflater;
    private Context context;

    /**
     * Keeps the context for inflating content rows and builds the title inflater from it once.
     */
    public PopCitySelectContentAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        // Inflates the title layout into a ViewHolderHeaderList. onBindTitleViewHolder below
        // casts to that type.
        View index = inflater.inflate(R.layout.item_city_select_content_title, parent, false);
        return new ViewHolderHeaderList(index);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View layout = LayoutInflater.from(context).inflate(R.layout.item_city_select_content_layout, parent, false);
        return new ViewHolderList(layout);
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder viewHolder, String originalPosition) {
        // Expects a holder made by onCreateTitleViewHolder. Any other holder type fails this cast.
        ViewHolderHeaderList v = (ViewHolderHeaderList) viewHolder;
        // Shows the string the library passes in, as given.
        v.citySelectTitle.setText(originalPosition);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder viewHolder, CityBean entity) {
        // Expects a holder made by onCreateContentViewHolder. Any other holder type fails this cast.
        ViewHolderList u = (ViewHolderList) viewHolder;
        // Only the city name is shown; no other CityBean field is read here.
        u.citySelectName.setText(entity.getCity_name());
    }

    /**
     * Holder for title rows. ButterKnife fills citySelectTitle in the constructor, so that view
     * must be inside the inflated title layout.
     */
    public static class ViewHolderHeaderList extends RecyclerView.ViewHolder {
        @BindView(R.id.city_select_title)
        public TextView citySelectTitle;

        public ViewHolderHeaderList(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public static class ViewHolderList extends RecyclerView.ViewHolder {
        @BindView(R.id.city_select_name)
        public TextView citySelectName;

        public ViewHolderList(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

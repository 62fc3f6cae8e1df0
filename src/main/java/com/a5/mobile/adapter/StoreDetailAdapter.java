/*
 * Shows each StoreDetailActivityBean in the list as one row holding a medium-size image loaded
 * from its thumb URL. getView inflates a row only when no recycled view is offered. It keeps the
 * row's looked-up views in a ViewHolder stored as the view's tag, and on reuse reads them back
 * instead of searching again.
 */
package com.a5.mobile.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.a5.mobile.R;
import com.a5.mobile.common.imageloader.ImageSize;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.QcsImageLoaderOption;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.datamodellib.store.bean.StoreDetailActivityBean;
import com.a5.mobile.widget.WSImageView;

import java.util.List;

public class StoreDetailAdapter extends BaseAdapter {

    /**
     * Backing list from the caller: getCount reports its size and getView reads entries by
     * position.
     */
    private List<StoreDetailActivityBean> items;

    private Context context;

    public StoreDetailAdapter(List<StoreDetailActivityBean> pItems, Context pContext) {
        items = pItems;
        context = pContext;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_lv_store_detail, null);
            holder = new ViewHolder();
            holder.imageView = (WSImageView) convertView.findViewById(R.id.iv_store_detail);
            holder.layout = (LinearLayout) convertView.findViewById(R.id.ll_item_store_detail);
            // Storing the holder as the tag is what lets the else branch below skip findViewById
            // for recycled rows.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        /**大图适配**/
        if (Utils.isNotNull(items.get(position)) && Utils.isNotEmpty(items.get(position).getThumb())) {
            QcsImageLoader.getInstance().displayImageWithSize(items.get(position).getThumb(), holder.imageView, ImageSize.MIDDLE, QcsImageLoaderOption.getLoadingDrawableOptions());
        } else {
            // Clearing the drawable matters because the row may be recycled: without it, a bean
            // with no thumb would show the image of the item this row displayed before.
            holder.imageView.setImageDrawable(null);
        }

        return convertView;
    }

    /**
     * Caches a row's views so each is found once per inflated row rather than on every getView
     * call.
     */
    private class ViewHolder {
        WSImageView imageView;
        LinearLayout layout;
    }
}

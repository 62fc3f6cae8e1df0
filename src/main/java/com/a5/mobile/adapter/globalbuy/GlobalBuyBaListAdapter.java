/*
 * Binds a list of BADetail entries into rows that show a circular small avatar, the nickname, the
 * aptitude text and a formatted follower count. Taps on a row are passed to the base adapter's
 * item click listener, along with the row's parent, the clicked view and the row's position.
 */
package com.a5.mobile.adapter.globalbuy;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.a5.mobile.R;
import com.a5.mobile.common.imageloader.ImageSize;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.QcsImageLoaderOption;
import com.a5.mobile.lib.base.ui.adapter.BaseAdapter;
import com.a5.mobile.lib.network.datamodellib.beautylive.BADetail;
import com.a5.mobile.widget.WSImageView;

import java.util.Collections;

public class GlobalBuyBaListAdapter extends BaseAdapter<BADetail> {

    public GlobalBuyBaListAdapter() {
        // Starts with an empty list and the row layout, so there are no rows until the base class
        // is given other data.
        super(Collections.<BADetail>emptyList(), R.layout.fragment_global_buy_ba_list_item);
    }

    @Override
    public void onBindViewHolder(final BaseHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        // A new listener is set on every bind, replacing the one left by the holder's previous
        // row, so the reported position is the one from the latest bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // When no item click listener is set, taps do nothing; the parent is cast to
                    // ViewGroup to fit the listener's signature.
                    itemClickListener.onItemClick((ViewGroup) holder.itemView.getParent(),
                            v, position);
                }
            }
        });
    }

    @Override
    protected void bindItem(BaseHolder holder, BADetail data) {
        final Context context = holder.itemView.getContext();
        WSImageView headerV = (WSImageView) holder.findView(R.id.header_img);
        QcsImageLoader.getInstance().displayImageWithSize(data.getHeader(), headerV,
                ImageSize.SMALL, QcsImageLoaderOption.getPersonHeaderCircleOptions());

        ((TextView) holder.findView(R.id.name_tv)).setText(data.getNickName());
        ((TextView) holder.findView(R.id.desc_tv)).setText(data.getAptitude());
        ((TextView) holder.findView(R.id.follow_count_tv)).setText(
                context.getString(R.string.global_buyer_follow_count_format, data.getFollowCount()));
    }

}

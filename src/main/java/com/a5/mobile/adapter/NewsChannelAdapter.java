/*
 * Lists news channels in a RecyclerView, binding each NewsChannelBean's description and checked
 * state into an inflated row. Both the row and its checkbox carry their position as an Integer tag
 * and share one onClick. onClick forwards that position to an optional NewsChannelSelectCallBack.
 * Channel data lives in the caller's list, which appendItems changes in place and then tells the
 * view to redraw.
 */
package com.a5.mobile.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a5.mobile.R;
import com.a5.mobile.lib.network.datamodellib.user.NewsChannelBean;

import java.util.List;

public class NewsChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private Activity activity;
    private LayoutInflater inflater;
    private List<NewsChannelBean> channels = null;
    private NewsChannelSelectCallBack selectCallBack;

    public NewsChannelAdapter(Activity context, List<NewsChannelBean> channels) {
        inflater = LayoutInflater.from(context);
        this.activity = context;
        this.channels = channels;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view = null;
        view = inflater.inflate(R.layout.item_news_channel, parent, false);
        holder = new NewsChannelAdapter.ViewHolderList(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NewsChannelAdapter.ViewHolderList) {
            NewsChannelAdapter.ViewHolderList vh = (NewsChannelAdapter.ViewHolderList) holder;
            vh.itemNewsChannelRl.setOnClickListener(this);
            // The tag is read back with an (int) cast in onClick, so it must stay an Integer
            // position.
            vh.itemNewsChannelRl.setTag(Integer.valueOf(position));
            vh.itemChannelCb.setOnClickListener(this);
            vh.itemChannelCb.setTag(Integer.valueOf(position));

            NewsChannelBean bean = channels.get(position);
            vh.itemChannelTv.setText(bean.getDesc());
            // Only a status of exactly 1 checks the box; any other value clears it, which also
            // resets reused rows.
            if (bean.getStatus() == 1) {
                vh.itemChannelCb.setChecked(true);
            } else {
                vh.itemChannelCb.setChecked(false);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so holders are reused only within the same
        // position; onCreateViewHolder inflates the same layout for every type.
        return position;
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }

    public static class ViewHolderList extends RecyclerView.ViewHolder {
        @BindView(R.id.item_news_channel_rl)
        public RelativeLayout itemNewsChannelRl;
        @BindView(R.id.item_channel_tv)
        public TextView itemChannelTv;
        @BindView(R.id.item_channel_cb)
        public CheckBox itemChannelCb;

        public ViewHolderList(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 添加数据
     */
    public int appendItems(List<NewsChannelBean> items, boolean isClearOldData) {
        // Null or empty input leaves the list untouched and skips the notify, even when clearing
        // is requested.
        if (items == null || items.size() == 0) {
            return channels.size();
        }
        if (isClearOldData) {
            channels.clear();
        }
        channels.addAll(items);
        super.notifyDataSetChanged();
        // Returns the new total, for example 8 after appending 3 items to 5 without clearing.
        return channels.size();
    }

    public List<NewsChannelBean> getChannels() {
        // Returns the live list that the adapter binds from.
        return channels;
    }

    public void setSelectCallBack(NewsChannelSelectCallBack selectCallBack) {
        this.selectCallBack = selectCallBack;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.item_news_channel_rl) { // 选中
            int position = (int) v.getTag();
            // Without a callback, clicks are ignored.
            if (selectCallBack != null) {
                selectCallBack.onItemClick(position);
            }

        } else if (v.getId() == R.id.item_channel_cb) { // 选中
            // A click on the checkbox toggles its own checked state, but this code does not write
            // that back to the bean; it only passes the position on, just as a row click does.
            int position = (int) v.getTag();
            if (selectCallBack != null) {
                selectCallBack.onItemClick(position);
            }
        }
    }

    public interface NewsChannelSelectCallBack {
        void onItemClick(int position);
    }

}

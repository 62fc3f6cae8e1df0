package com.a5.mobile.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a5.mobile.R;
import com.a5.mobile.lib.network.datamodellib.user.PersonalCenterFunctionBean;
import com.a5.mobile.widget.PCNineLatticeRecylerView;

import java.util.List;

/**
 * Adapter for the personal center's common function grid. Items whose pcId is 0 render as blank
 * cells and never reach the callback.
 */
public class PersonalCenterCommonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private LayoutInflater inflater;
    private List<PersonalCenterFunctionBean> beans = null;
    private onPersonalCenterCommonCallback callback;
    private Activity activity;

    /**
     * The list is kept by reference, so the caller's later changes to it show up after a notify
     * call.
     */
    public PersonalCenterCommonAdapter(Activity root, List<PersonalCenterFunctionBean> beans) {
        inflater = LayoutInflater.from(root);
        this.activity = root;
        this.beans = beans;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_personal_center_common, parent, false);
        return new ViewHolderList(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolderList) {
            ViewHolderList listHolder = ((ViewHolderList) holder);
            PersonalCenterFunctionBean bean = beans.get(position);
            // pcId 0 marks an empty cell. Its icon, badge and label are hidden, and no tag or
            // click listener is set for it.
            if (bean.getPcId() == 0) {
                listHolder.itemPcCommonIv.setVisibility(View.GONE);
                listHolder.itemPcCommonNumber.setVisibility(View.GONE);
                listHolder.itemPcCommonText.setVisibility(View.GONE);

            } else {
                // Visibility is restored first because a recycled holder may have been hidden as
                // an empty cell.
                listHolder.itemPcCommonIv.setVisibility(View.VISIBLE);
                listHolder.itemPcCommonNumber.setVisibility(View.VISIBLE);
                listHolder.itemPcCommonText.setVisibility(View.VISIBLE);
                // onClick reads this position tag back to find the bean.
                listHolder.itemPersonalCenterRl.setTag(position);
                listHolder.itemPersonalCenterRl.setOnClickListener(this);
                listHolder.itemPcCommonIv.setImageResource(bean.getFunctionIcon());

                // A count of 0 hides the badge, overriding the VISIBLE set above. Above 98 the
                // badge shows the maximum text, and anything else prints the number: 98 shows
                // "98", 99 shows the maximum text.
                if (bean.getUnreadMessageNumber() == 0) {
                    listHolder.itemPcCommonNumber.setVisibility(View.GONE);
                } else if (bean.getUnreadMessageNumber() > 98) {
                    listHolder.itemPcCommonNumber.setText(activity.getResources().getText(R.string.item_pc_common_number_maximum).toString());
                } else {
                    listHolder.itemPcCommonNumber.setText(String.valueOf(bean.getUnreadMessageNumber()));
                }
                listHolder.itemPcCommonText.setText(bean.getFunctionName());
            }
        }
    }


    @Override
    public int getItemCount() {
        return beans.size();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_personal_center_rl:
                int position = (int) v.getTag();
                // pcId is checked again here because a recycled view can still carry the listener
                // and tag from an earlier non-empty cell. Without a callback the click does
                // nothing.
                if (beans.get(position).getPcId() != 0 && callback != null) {
                    callback.onItemClick(position);
                }
                break;
            default:
                break;
        }
    }

    public void setCallback(onPersonalCenterCommonCallback callback) {
        this.callback = callback;
    }

    static public class ViewHolderList extends RecyclerView.ViewHolder {
        //个人中心常用模块
        @BindView(R.id.item_personal_center_rl)
        public PCNineLatticeRecylerView itemPersonalCenterRl;
        @BindView(R.id.item_pc_common_iv)
        public ImageView itemPcCommonIv;
        @BindView(R.id.item_pc_common_number)
        public TextView itemPcCommonNumber;
        @BindView(R.id.item_pc_common_text)
        public TextView itemPcCommonText;

        public ViewHolderList(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    public interface onPersonalCenterCommonCallback {
        void onItemClick(int position);
    }
}

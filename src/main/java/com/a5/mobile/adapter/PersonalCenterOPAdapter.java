/*
 * Shows a set of entries, each with an image, a label and either a numeric badge or a dot, and
 * reports taps on real entries to a callback. updateData replaces both the entries and a map from
 * data_feature key to count string, then rebinds everything. onBindViewHolder looks each entry's
 * data_feature up in that map to decide which badge to show. An entry with id 0 is drawn blank and
 * left unclickable. Every other entry gets its position as the container's tag, so onClick can
 * find the entry and pass it to the callback.
 */
package com.a5.mobile.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a5.mobile.R;
import com.a5.mobile.common.imageloader.ImageSize;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.QcsImageLoaderOption;
import com.a5.mobile.lib.network.datamodellib.operation.OperationResponse;
import com.a5.mobile.lib.network.utils.PreferencesUtils;
import com.a5.mobile.widget.PCNineLatticeRecylerView;
import com.a5.mobile.widget.WSImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonalCenterOPAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private LayoutInflater inflater;
    private Activity activity;
    /**
     * Stays null until updateData runs, and getItemCount reads its size.
     */
    private List<OperationResponse.ItemData> items = null;
    /**
     * Replaced whole by updateData; getCounts returns this same instance rather than a snapshot.
     */
    private Map<String, String> counts = new HashMap<String, String>();
    private PersonalCenterOPAdapter.onPersonalCenterCommonCallback callback;


    public PersonalCenterOPAdapter(Activity activity) {
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
    }

    public void updateData(List<OperationResponse.ItemData> items, Map<String, String> counts) {
        this.items = items;
        this.counts = counts;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(R.layout.item_personal_center_common, parent, false);
        return new ViewHolderList(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolderList) {
            ViewHolderList mHolder = (ViewHolderList) holder;
            OperationResponse.ItemData itemData = this.items.get(position);
            // Id 0 marks a placeholder: all content is hidden, and the tag and listener are
            // cleared so a recycled cell cannot click through to an earlier entry.
            if(itemData.getId() == 0) {
                mHolder.itemPcCommonIv.setVisibility(View.GONE);
                mHolder.itemPcCommonNumber.setVisibility(View.GONE);
                mHolder.itemPcCommonText.setVisibility(View.GONE);
                mHolder.count.setVisibility(View.GONE);
                mHolder.itemPersonalCenterRl.setTag(null);
                mHolder.itemPersonalCenterRl.setOnClickListener(null);
            } else {
                mHolder.itemPcCommonIv.setVisibility(View.VISIBLE);
                mHolder.itemPcCommonNumber.setVisibility(View.VISIBLE);
                mHolder.itemPcCommonText.setVisibility(View.VISIBLE);

                mHolder.itemPersonalCenterRl.setTag(position);
                mHolder.itemPersonalCenterRl.setOnClickListener(this);

                QcsImageLoader.getInstance().displayImageWithSize(itemData.getImage_url(), mHolder.itemPcCommonIv,
                        ImageSize.SMALL, QcsImageLoaderOption.getLoadingOptions());
                // An empty data_feature shows neither a number nor a dot.
                if(TextUtils.isEmpty(itemData.getData_feature())) {
                    mHolder.itemPcCommonNumber.setVisibility(View.GONE);
                    mHolder.count.setVisibility(View.GONE);
                } else {
                    String count = counts.get(itemData.getData_feature());
                    // A missing or zero count shows the red dot only for "red_point" items whose
                    // id differs from the long that PartnerHandler stores under that id's key. The default -1 is used
                    // when nothing is stored.
                    if(TextUtils.isEmpty(count) || Integer.parseInt(count) == 0) {//默认情况
                        // The key is the entry id as a decimal string; -1 is returned when nothing
                        // is stored under it.
                        long lastCheckId = PreferencesUtils.getLong(String.valueOf(itemData.getId()), -1);
                        if("red_point".equals(itemData.getData_feature()) && lastCheckId != itemData.getId()) {
                            mHolder.itemPcCommonNumber.setVisibility(View.GONE);
                            mHolder.count.setVisibility(View.VISIBLE);
                        } else {
                            mHolder.itemPcCommonNumber.setVisibility(View.GONE);
                            mHolder.count.setVisibility(View.GONE);
                        }
                    } else {
                        // A count must parse as an int. Above 98 the maximum label is shown
                        // instead, so "120" shows that label while "5" shows "5".
                        if (!TextUtils.isEmpty(count) && (Integer.parseInt(count) > 98)) {
                            mHolder.itemPcCommonNumber.setText(activity.getResources().getText(R.string.item_pc_common_number_maximum).toString());
                            mHolder.itemPcCommonNumber.setVisibility(View.VISIBLE);
                        } else {
                            mHolder.itemPcCommonNumber.setText(String.valueOf(count));
                            mHolder.itemPcCommonNumber.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // The label is set for every non-placeholder entry, whichever badge branch ran.
                mHolder.itemPcCommonText.setText(itemData.getText());
            }
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.item_personal_center_rl) {
            // The tag is the boxed position stored at bind time.
            int pos = (int) v.getTag();
            OperationResponse.ItemData itemData = this.items.get(pos);
            // The placeholder check is repeated here, and the callback is optional: with none set,
            // a tap does nothing.
            if(itemData.getId() != 0) {
                if(callback != null) {
                    callback.onItemClick(itemData);
                }
            }
        }
    }

    public interface onPersonalCenterCommonCallback{
        public void onItemClick(OperationResponse.ItemData itemData);
    }

    public void setCallback(onPersonalCenterCommonCallback callback) {
        this.callback = callback;
    }

    public Map<String, String> getCounts() {
        return counts;
    }

    /**
     * The fields are public and are filled by ButterKnife.bind when the holder is constructed.
     */
    public static class ViewHolderList extends RecyclerView.ViewHolder {
        @BindView(R.id.item_pc_common_iv)
        public WSImageView itemPcCommonIv;
        @BindView(R.id.item_pc_common_number)
        public TextView itemPcCommonNumber;
        @BindView(R.id.item_pc_common_text)
        public TextView itemPcCommonText;
        @BindView(R.id.item_personal_center_rl)
        public PCNineLatticeRecylerView itemPersonalCenterRl;

        @BindView(R.id.count)
        public TextView count;

        public ViewHolderList(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

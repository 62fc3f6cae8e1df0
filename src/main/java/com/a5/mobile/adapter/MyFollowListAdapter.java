/*
 * Shows the user's followed commodities in a RecyclerView, one inflated row per
 * MyFollowCommodityBean, and routes row, checkbox and purchase clicks through a single onClick.
 * Each clickable view carries its adapter position as an Integer tag set during binding, and
 * onClick reads that tag back to find the bean. An editMode flag chooses what binding shows and
 * what clicks do. In edit mode the checkbox is visible and clicks go to the onMyFollowListBack
 * listener. Outside it, clicks open product or web detail pages. The checked state of each
 * checkbox comes from the followedItems map, looked up by item id.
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
import com.a5.mobile.activity.WebViewActivity;
import com.a5.mobile.activity.productdetails.ProductDetailActivity;
import com.a5.mobile.common.imageloader.ImageSize;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.QcsImageLoaderOption;
import com.a5.mobile.lib.network.datamodellib.identification.IdentificationUrl;
import com.a5.mobile.lib.network.datamodellib.user.MyFollowCommodityBean;
import com.a5.mobile.widget.QCSRatingNewImgBar;
import com.a5.mobile.widget.WSImageView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.Map;

/**
 * 我的关注
 */

public class MyFollowListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    /**
     * Used for resource strings and as the context for starting the product detail screen.
     */
    private Activity activity;
    private LayoutInflater inflater;
    /**
     * The caller's own list, not a copy; appendItems and clearItems change it in place.
     */
    private List<MyFollowCommodityBean> commodities;
    private boolean editMode = false;

    /**
     * Receives positions from edit-mode clicks; setListener must be called before any such click.
     */
    private onMyFollowListBack listener = null;
    /**
     * Keyed by item id; a non-null value for an id means that row's checkbox is checked.
     */
    private Map<String, String> followedItems = null;

    public MyFollowListAdapter(Activity context, List<MyFollowCommodityBean> commodities, Map<String, String> followedItems) {
        inflater = LayoutInflater.from(context);
        this.activity = context;
        this.commodities = commodities;
        this.followedItems = followedItems;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view = null;
        view = inflater.inflate(R.layout.item_my_follow_commodity, parent, false);
        holder = new MyFollowListAdapter.ViewHolderList(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The position is taken from the holder, not from the parameter, and the same value is
        // used for the bean lookup and for every tag below.
        int pos = holder.getAdapterPosition();
        if (holder instanceof MyFollowListAdapter.ViewHolderList) {
            MyFollowListAdapter.ViewHolderList vh = (MyFollowListAdapter.ViewHolderList) holder;
            MyFollowCommodityBean commodityBean = commodities.get(pos);
            // The tag is what onClick reads back with an (int) cast, so it must stay an Integer
            // position.
            vh.itemMyFollowCommodityRl.setTag(Integer.valueOf(pos));
            vh.itemMyFollowCommodityRl.setOnClickListener(this);

            QcsImageLoader.getInstance().displayImageWithSize(commodityBean.getItem_image_url(), vh.itemMyFollowCommodityImg, ImageSize.MIDDLE, QcsImageLoaderOption.getPersonHeaderFallbackOptions());
            vh.itemMyFollowCommodityName.setText(commodityBean.getItem_name());
            // The rating bar receives half of the score, so an item_score of 7 selects 3.5.
            vh.itemMyFollowCommodityCommodityRatingBar.setCountSelected(commodityBean.getItem_score() / 2f);
            // Appending an empty string turns the numeric score into its text form.
            vh.itemMyFollowCommodityFraction.setText(commodityBean.getItem_score() + "");

            // 没有评分人数时只显示“暂无评分”
            if (commodityBean.getItem_score_num() == 0) {
                vh.itemMyFollowCommodityNumber.setVisibility(View.GONE);
                vh.itemMyFollowCommodityPurchase.setVisibility(View.GONE);
                vh.itemMyFollowNoScore.setVisibility(View.VISIBLE);
                vh.itemMyFollowCommodityFraction.setVisibility(View.GONE);
            } else {
                vh.itemMyFollowCommodityFraction.setVisibility(View.VISIBLE);
                vh.itemMyFollowNoScore.setVisibility(View.GONE);
                vh.itemMyFollowCommodityNumber.setVisibility(View.VISIBLE);
                vh.itemMyFollowCommodityPurchase.setVisibility(View.VISIBLE);
                // Each count is formatted into its string resource's pattern. This branch is the
                // only place these two texts are set, and in the zero-rating branch their views
                // are hidden.
                vh.itemMyFollowCommodityNumber.setText(String.format(activity.getResources().getString(R.string.item_comment_pro_f_tv).toString(), commodityBean.getItem_score_num()));
                vh.itemMyFollowCommodityPurchase.setText(String.format(activity.getResources().getString(R.string.item_comment_pro_x_tv).toString(), commodityBean.getItem_focus_num()));
            }

            vh.myFollowCommodityClaseFoll.setTag(Integer.valueOf(pos));
            vh.myFollowCommodityClaseFoll.setOnClickListener(this);

            vh.myFollowCommodityPurchase.setTag(Integer.valueOf(pos));
            vh.myFollowCommodityPurchase.setOnClickListener(this);

            // Edit mode shows the checkbox in place of the purchase button, so exactly one of the
            // two is visible.
            if (!editMode) {
                vh.myFollowCommodityClaseFoll.setVisibility(View.GONE);
                vh.myFollowCommodityPurchase.setVisibility(View.VISIBLE);
            } else {
                vh.myFollowCommodityClaseFoll.setVisibility(View.VISIBLE);
                vh.myFollowCommodityPurchase.setVisibility(View.GONE);
            }
            // Any non-null map entry counts as followed; a missing key or a null value unchecks
            // the box.
            if (followedItems.get(commodityBean.getItem_id()) != null){
                vh.myFollowCommodityClaseFoll.setChecked(true);
            } else {
                vh.myFollowCommodityClaseFoll.setChecked(false);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a holder is reused only for the same position.
        // onCreateViewHolder ignores viewType and inflates the same layout for every type.
        return position;
    }

    @Override
    public int getItemCount() {
        return commodities.size();
    }

    public static class ViewHolderList extends RecyclerView.ViewHolder {
        @BindView(R.id.item_my_follow_commodity_rl)
        public RelativeLayout itemMyFollowCommodityRl;
        @BindView(R.id.item_my_follow_commodity_img)
        public WSImageView itemMyFollowCommodityImg;
        @BindView(R.id.item_my_follow_commodity_name)
        public TextView itemMyFollowCommodityName;
        @BindView(R.id.item_my_follow_commodity_commodity_rating_bar)
        public QCSRatingNewImgBar itemMyFollowCommodityCommodityRatingBar;
        @BindView(R.id.item_my_follow_commodity_fraction)
        public TextView itemMyFollowCommodityFraction;
        @BindView(R.id.item_my_follow_commodity_number)
        public TextView itemMyFollowCommodityNumber;
        @BindView(R.id.item_my_follow_commodity_purchase)
        public TextView itemMyFollowCommodityPurchase;
        @BindView(R.id.my_follow_commodity_clase_foll)
        public CheckBox myFollowCommodityClaseFoll;
        @BindView(R.id.my_follow_commodity_purchase)
        public TextView myFollowCommodityPurchase;
        @BindView(R.id.item_my_follow_no_score)
        public TextView itemMyFollowNoScore;

        public ViewHolderList(View view) {
            super(view);
            // Fills the annotated fields from the row view through the matching ViewBinder.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 添加数据
     */
    public int appendItems(List<MyFollowCommodityBean> items, boolean isClearOldData) {
        // Null or empty input changes nothing, not even when clearing is requested, and returns
        // the current size without notifying.
        if (items == null || items.size() == 0) {
            return commodities.size();
        }
        if (isClearOldData) {
            commodities.clear();
        }
        // Example: with 10 rows, appending 5 returns 15 without clearing and 5 with clearing.
        commodities.addAll(items);
        super.notifyDataSetChanged();
        return commodities.size();
    }

    /**
     * This does not notify the RecyclerView; the caller must call notifyDataSetChanged before the
     * list is redrawn.
     */
    public void clearItems() {
        commodities.clear();
    }

    /**
     * 设置编辑模式
     */
    public void setEditMode(boolean editMode) {
        // Binding reads this flag, so a refresh must follow before already bound rows show the new
        // mode.
        this.editMode = editMode;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.my_follow_commodity_clase_foll) { // 取消关注
            // This tag was set during binding; it is not recomputed at click time.
            int position = (int) v.getTag();
            // Clicks on the checkbox outside edit mode do nothing here.
            if (editMode) {
                listener.onItemClick(position);
            }

        } else if (v.getId() == R.id.my_follow_commodity_purchase) { // 购买（跳转商品详情）
            int position = (int) v.getTag();
            MyFollowCommodityBean bean = commodities.get(position);
            ProductDetailActivity.startProductDetail(activity, bean.getItem_uid());
            // Records an analytics event with a fixed id after the product screen is started.
            MobclickAgent.onEvent(v.getContext(), "10199");

        } else if (v.getId() == R.id.item_my_follow_commodity_rl) { // 跳转商品详情
            int position = (int) v.getTag();
            if (editMode) {
                // In edit mode the row acts like the checkbox and reports its position, rather
                // than opening anything.
                listener.onItemClick(position);
            } else {
                MyFollowCommodityBean bean = commodities.get(position);
                // The item uid is formatted into the identification URL pattern, and the result
                // opens in the web view screen.
                String url = String.format(IdentificationUrl.knowGoodsDetailsUrl, bean.getItem_uid());
                WebViewActivity.startWithUrl(v.getContext(), url);
                MobclickAgent.onEvent(v.getContext(), "10200");
            }
        }
    }

    public interface onMyFollowListBack {
        void onItemClick(int position);
    }

    public void setListener(onMyFollowListBack listener) {
        this.listener = listener;
    }

    public List<MyFollowCommodityBean> getCommodities() {
        // Returns the live list, so changes the caller makes to it show up in the adapter.
        return commodities;
    }

}

/*
 * Lists commodities mentioned alongside a comment. Each row shows a name, an image, the score on a
 * rating bar, and two counts formatted from string resources. The adapter itself listens for
 * clicks on every row's top area: bind stores the row index as that view's tag, and onClick reads
 * it back to pick the commodity, log an analytics event and open the commodity's detail page in
 * WebViewActivity. The list is held as passed in, so the caller's later edits show after a notify.
 */
package com.a5.mobile.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a5.mobile.R;
import com.a5.mobile.activity.WebViewActivity;
import com.a5.mobile.common.imageloader.ImageSize;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.QcsImageLoaderOption;
import com.a5.mobile.lib.network.datamodellib.goods.identification.GoodsIdentificationDetailModel.CommodityModel;
import com.a5.mobile.lib.network.datamodellib.identification.IdentificationUrl;
import com.lorrevo.network.NetworkHelper;
import com.a5.mobile.widget.QCSRatingNewImgBar;
import com.a5.mobile.widget.WSImageView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class CommentProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private LayoutInflater                inflater;
    private Activity                      activity;
    /**
     * This field is held by reference, not copied, and is never null-checked, so getItemCount and
     * onBindViewHolder need a non-null list.
     */
    private List<CommodityModel> commodities = null;

    public CommentProductAdapter(Activity activity, List<CommodityModel> commodities) {
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.commodities = commodities;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewtype) {
        View view = inflater.inflate(R.layout.item_comment_product_commodity_item, viewGroup, false);
        return new ViewHolderList(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The index comes from the holder rather than the position argument. The same value both
        // picks the commodity and becomes the click tag, so a tap resolves to the row index seen
        // at bind time.
        final int itemPosition = holder.getAdapterPosition();
        if (holder instanceof ViewHolderList) {
            ViewHolderList timelineViewHolder = (ViewHolderList) holder;
            CommodityModel commodityModel = commodities.get(itemPosition);
            // The index is stored as a boxed Integer; onClick unboxes it with (int) to find the
            // commodity this row showed when it was last bound.
            timelineViewHolder.commentProductDetailsRlTop.setTag(itemPosition);
            timelineViewHolder.commentProductDetailsRlTop.setOnClickListener(this);
            // A null entry skips filling, so the row keeps whatever its views last showed. The
            // click listener is still set, and onClick ignores such rows.
            if (null != commodityModel) {
                timelineViewHolder.itemCommentProductCommodityName.setText(commodityModel.getShortName());   //侧边提及商品名称
                /*
                * 侧边提及商品大图
                * */
                QcsImageLoader.getInstance().displayImageWithSize(commodityModel.getImgUrl(), timelineViewHolder.itemCommentProductCommodityImg, ImageSize.MIDDLE,
                        QcsImageLoaderOption.getDefaultCommodityOptions());
                // The score arrives as text: for example, "4.5" becomes 4.5f for the rating bar.
                // Text that is not a number, or null, throws here and aborts the bind.
                float score = Float.parseFloat(commodityModel.getScore());
                timelineViewHolder.itemCommentProductCommodityRatingBar.setCountSelected(score); //打分评论
                // The resource string is a format pattern whose placeholder takes the score count;
                // the next line does the same with the focus count.
                timelineViewHolder.itemCommentProductCommodityNumber.setText(String.format(activity.getResources().getString(R.string.item_comment_pro_f_tv).toString(), commodityModel.getItem_score_num()));
                timelineViewHolder.itemCommentProductCommodityPurchase.setText(String.format(activity.getResources().getString(R.string.item_comment_pro_x_tv).toString(), commodityModel.getItem_focus_num()));
            }
        }
    }

    @Override
    public int getItemCount() {
        return commodities.size();
    }

    @Override
    public void onClick(View v) {

        //打点
        if (v.getId() == R.id.comment_product_details_rl_top && null != commodities.get((int) v.getTag())) {
            // The Umeng event is recorded before navigation, once for each tap on the top area of a
            // row that has a commodity.
            String eventId = "10196";
            MobclickAgent.onEvent(v.getContext(), eventId);

            int position = (int) v.getTag();
            CommodityModel commodityModel = commodities.get(position);
            NetworkHelper.registerDomains(IdentificationUrl.class);
            // knowGoodsDetailsUrl is used as a format pattern, filled with the commodity's item
            // uid to give the detail page address.
            String url = String.format(IdentificationUrl.knowGoodsDetailsUrl, commodityModel.getItemUid());
            //商品详情
            WebViewActivity.startInNewTaskClearTop(v.getContext(), url);
        }
    }

    /**
     * The fields are public because CommentProductAdapter$ViewHolderList$$ViewBinder assigns and
     * clears them directly from outside the class.
     */
    public static class ViewHolderList extends RecyclerView.ViewHolder {
        @BindView(R.id.comment_product_details_rl_top) public RelativeLayout         commentProductDetailsRlTop;
        @BindView(R.id.item_comment_product_commodity_img) public WSImageView                itemCommentProductCommodityImg;
        @BindView(R.id.item_comment_product_commodity_name) public TextView                 itemCommentProductCommodityName;
        @BindView(R.id.item_comment_product_commodity_fraction) public TextView itemCommentProductCommodityFraction;
        @BindView(R.id.item_comment_product_commodity_rating_bar) public QCSRatingNewImgBar itemCommentProductCommodityRatingBar;
        @BindView(R.id.item_comment_product_commodity_number) public TextView itemCommentProductCommodityNumber;
        @BindView(R.id.item_comment_product_commodity_purchase) public TextView itemCommentProductCommodityPurchase;

        public ViewHolderList(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

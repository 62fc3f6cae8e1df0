/*
 * Feeds a RecyclerView with membership cards, using one row layout per card; each row shows either
 * an add-card panel or a card summary, depending on the bean. onBindViewHolder picks the panel and
 * sets visibilities from the bean's member_card, status, default_card and level_name. It also
 * stores the adapter position as the tag of each clickable view and makes this adapter their click
 * listener. onClick reads that tag back, looks the bean up in the same list, and then either
 * notifies the onBindingMembershipEvent listener given through setListener or starts a card
 * activity. The list is held by reference, so callers that change it must notify the adapter.
 */
package com.a5.mobile.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a5.mobile.R;
import com.a5.mobile.activity.binding.card.BindingMembershipCardActivationNewActivity;
import com.a5.mobile.activity.binding.card.BindingMembershipNewCardResultActivity;
import com.a5.mobile.common.imageloader.ImageSize;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.QcsImageLoaderOption;
import com.a5.mobile.lib.base.util.DisplayUtil;
import com.a5.mobile.lib.base.util.NetworkUtils;
import com.a5.mobile.lib.base.util.ToastUtils;
import com.a5.mobile.lib.network.datamodellib.user.membershipcard.MembershipCardBean;
import com.a5.mobile.widget.WSImageView;

import java.util.List;

/**
 * 开通新的会籍卡的列表adapter
 */

public class BindingMembershipCardListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    /**
     * Shared by binding and click handling. Positions stored in view tags index into this list, so
     * its order must match what was last bound.
     */
    private List<MembershipCardBean> cards = null;
    private LayoutInflater inflater;
    /**
     * Optional: every call on it is null-checked, so add-card and equity clicks do nothing until
     * setListener has run.
     */
    private onBindingMembershipEvent listener;
    /**
     * Serves as the context for colors, strings, toasts and the activities that clicks launch.
     */
    private Activity activity;
    private String sourceTag;
    public BindingMembershipCardListAdapter(Activity mActivity,List<MembershipCardBean> cardList,String source){
        inflater = LayoutInflater.from(mActivity);
        this.activity = mActivity;
        this.cards = cardList;
        this.sourceTag = source;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent for its layout params but not attached; RecyclerView attaches
        // the row itself.
        View view = inflater.inflate(R.layout.item_binding_membership_new_adapter, parent, false);
        return new ViewHolderList(view);
    }

   /**
    *初始化数据
    */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolderList) {
            ViewHolderList holderList = (ViewHolderList) holder;
            // This position is written into every tag below, so a later click resolves to the bean
            // bound now.
            int pos = holder.getAdapterPosition();
            holderList.membershipItemRl.setOnClickListener(this);
            holderList.membershipItemRl.setTag(pos);
            holderList.membershipItemAddLl.setOnClickListener(this);
            holderList.membershipItemAddLl.setTag(pos);
            holderList.bindingMembershipSeeEquity.setOnClickListener(this);
            holderList.bindingMembershipSeeEquity.setTag(pos);
            MembershipCardBean bean = cards.get(pos);
            // A bean whose user id equals 10000000 is drawn as the add-card panel instead of a
            // card summary; onClick tests the same value.
            if (bean.getUser_id() == 10000000l) {
                holderList.membershipItemAddLl.setVisibility(View.VISIBLE);
                holderList.membershipItemRl.setVisibility(View.GONE);
                int topDp = 28;
                int mPaddingBom = 28;
                // With one entry in the list, the panel gets 52dp top and 28dp bottom padding,
                // shows the extra content text and uses the m_add_c_tv hint color. With two or
                // more entries, it gets 28dp on both sides, hides that text and uses
                // m_add_btn_txt.
                if (cards.size() <= 1){
                    topDp = 52;
                    mPaddingBom = 28;
                    holderList.membershipAddContent.setVisibility(View.VISIBLE);
                    holderList.membershipAddHint.setTextColor(ContextCompat.getColor(activity,R.color.m_add_c_tv));
                }else {
                    topDp = 28;
                    mPaddingBom = 28;
                    holderList.membershipAddContent.setVisibility(View.GONE);
                    holderList.membershipAddHint.setTextColor(ContextCompat.getColor(activity,R.color.m_add_btn_txt));
                }
                // setPadding takes pixels, so both dp values are converted before use.
                int mPaddingTop = DisplayUtil.dipToPxSystem(topDp);
                int mPaddingBottom = DisplayUtil.dipToPxSystem(mPaddingBom);
                holderList.membershipItemAddLl.setPadding(0, mPaddingTop, 0, mPaddingBottom);
            } else {
                holderList.membershipItemAddLl.setVisibility(View.GONE);
                holderList.membershipItemRl.setVisibility(View.VISIBLE);
                // The activation button gets its listener and tag only on card rows, because add
                // rows hide the whole card panel.
                holderList.membershipActivation.setOnClickListener(this);
                holderList.membershipActivation.setTag(pos);
                QcsImageLoader.getInstance().displayImageWithSize(bean.getCustomize_image_url(), holderList.membershipCardImg, ImageSize.MIDDLE, QcsImageLoaderOption.getMembershipDefaultOptions());
                holderList.membershipCardImgBg.setActualImageResource(R.drawable.m_list_bg);
                // The point value is passed as the argument of a format string resource, not shown
                // as a bare number.
                holderList.membershipResultIntegral.setText(activity.getResources().getString(R.string.binding_membership_number_tv, String.valueOf(bean.getPoint_value())));
                holderList.membershipCommonIntegral.setText(String.valueOf(bean.getMember_card()));
                int status=bean.getStatus();
                // The full summary is shown only when member_card is positive; otherwise
                // showPcCardHint replaces it with the hint text. Inside this branch, status 0
                // hides the activation button, status 1 shows it, and any other status also falls
                // back to the hint.
                if(bean.getMember_card()>0){
                    if (bean.getDefault_card() == 1) {
                        holderList.membershipCommonlyUsedCard.setVisibility(View.VISIBLE);
                    } else {
                        holderList.membershipCommonlyUsedCard.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(bean.getLevel_name())) {
                        holderList.membershipLevel.setText(bean.getLevel_name());
                        holderList.membershipLevel.setVisibility(View.VISIBLE);}
                    else{
                        holderList.membershipLevel.setVisibility(View.GONE);}

                    // Resets each visibility the hint path may have changed, because this holder
                    // may be recycled from a row that showed the hint.
                    holderList.membershipPcCardHint.setVisibility(View.GONE);
                    holderList.membershipCurrentTv.setVisibility(View.VISIBLE);
                    holderList.membershipResultIntegral.setVisibility(View.VISIBLE);
                    holderList.membershipCommonIntegral.setVisibility(View.VISIBLE);
                    if(status==0){
                        holderList.membershipActivation.setVisibility(View.INVISIBLE);
                    }else if(status == 1){
                        holderList.membershipActivation.setVisibility(View.VISIBLE);
                    }else{
                        showPcCardHint(holderList);
                    }
                }
                else{
                    showPcCardHint(holderList);
                }
            }
            // Shows the bottom spacer only on the last row; for example, with 3 cards only
            // position 2 (3 - 1) gets it.
            if (pos >= cards.size() - 1) {
                holderList.membershipBommView.setVisibility(View.VISIBLE);
            } else {
                holderList.membershipBommView.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Sets the activation button to INVISIBLE rather than GONE, so it keeps its space in the
     * layout, and hides every summary field so that only the hint shows.
     */
    private void showPcCardHint(ViewHolderList holderList){
        holderList.membershipActivation.setVisibility(View.INVISIBLE);
        holderList.membershipLevel.setVisibility(View.GONE);
        holderList.membershipCommonlyUsedCard.setVisibility(View.GONE);
        holderList.membershipCurrentTv.setVisibility(View.GONE);
        holderList.membershipResultIntegral.setVisibility(View.GONE);
        holderList.membershipCommonIntegral.setVisibility(View.GONE);
        holderList.membershipPcCardHint.setVisibility(View.VISIBLE);
    }
    @Override
    public int getItemCount() {
        return cards.size();
    }
    /**
     * 实现点击事件监听效果
     */
    @Override
    public void onClick(View v) {
        // The network check runs before any id match, so with no connection every click, including
        // the add panel, only shows the error toast.
        if (!NetworkUtils.isNetworkAvailable(v.getContext())) {
            ToastUtils.showToast(v.getContext(), R.string.network_error);// 当无网络的时候
            return;
        }
        // The card row and the add panel run the same logic. The add-card bean calls onAddCard;
        // otherwise status 0 or 1 opens the result screen with the card number as a string, and
        // any other status shows the unavailable toast.
        if (v.getId() == R.id.membership_item_rl) {
            // The tag is the Integer set in onBindViewHolder, unboxed here to index the list.
            int pos = (int) v.getTag();
            MembershipCardBean bean = cards.get(pos);
            if (bean.getUser_id() == 10000000l) {
                if (listener != null) {
                    listener.onAddCard();
                }
            } else {
                int status=bean.getStatus();
                if(status==0||status==1){
                    BindingMembershipNewCardResultActivity.launch(activity, String.valueOf(bean.getMember_card()));
                }else{
                    ToastUtils.showToast(activity,R.string.binding_membership_not_available);
                }
            }
        } else if (v.getId() == R.id.membership_activation) {
            int pos = (int) v.getTag();
            MembershipCardBean bean = cards.get(pos);
            // Opens activation without checking status. In binding, the button is visible only
            // when member_card is positive and status is 1.
            BindingMembershipCardActivationNewActivity.start(activity, String.valueOf(bean.getMember_card()));
        } else if (v.getId() == R.id.binding_membership_see_equity) {
            int pos = (int) v.getTag();
            MembershipCardBean bean = cards.get(pos);
            if (listener != null) {
                // Passes member_card as a long number, whereas the activities receive it converted
                // to a string.
                listener.onSeeEquity(bean.getMember_card());
            }
        } else if (v.getId() == R.id.membership_item_add_ll) {
            int pos = (int) v.getTag();
            MembershipCardBean bean = cards.get(pos);
            if (bean.getUser_id() == 10000000l) {
                if (listener != null) {
                    listener.onAddCard();
                }
            } else {
                int status=bean.getStatus();
                if(status==0||status==1){
                    BindingMembershipNewCardResultActivity.launch(activity, String.valueOf(bean.getMember_card()));
                }else{
                    ToastUtils.showToast(activity,R.string.binding_membership_not_available);

                }
            }
        }
    }

    public void setListener(onBindingMembershipEvent listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for the actions the adapter leaves to its host: viewing the equity of a card
     * number and adding a card.
     */
    public interface onBindingMembershipEvent {
        void onSeeEquity(long cardNumber);

        void onAddCard();
    }

    public static class ViewHolderList extends RecyclerView.ViewHolder {
        @BindView(R.id.membership_item_rl)
        public RelativeLayout membershipItemRl;
        @BindView(R.id.membership_card_img)
        public WSImageView membershipCardImg;
        @BindView(R.id.membership_card_img_bg)
        public WSImageView membershipCardImgBg;
        @BindView(R.id.membership_current_tv)
        public TextView membershipCurrentTv;
        @BindView(R.id.membership_commonly_used_card)
        public TextView membershipCommonlyUsedCard;
        @BindView(R.id.membership_common_integral)
        public TextView membershipCommonIntegral;
        @BindView(R.id.membership_result_integral)
        public TextView membershipResultIntegral;
        @BindView(R.id.membership_level)
        public TextView membershipLevel;
        @BindView(R.id.binding_membership_see_equity)
        public TextView bindingMembershipSeeEquity;
        @BindView(R.id.membership_activation)
        public TextView membershipActivation;
        @BindView(R.id.membership_item_add_ll)
        public LinearLayout membershipItemAddLl;
        @BindView(R.id.membership_add_content)
        public TextView membershipAddContent;
        @BindView(R.id.membership_add_hint)
        public TextView membershipAddHint;
        @BindView(R.id.membership_bomm_view)
        public View membershipBommView;
        @BindView(R.id.membership_pc_card_hint)
        public TextView membershipPcCardHint;
        public ViewHolderList(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

}

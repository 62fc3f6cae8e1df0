/*
 * Feeds a RecyclerView with one header row for a default membership card, followed by one row per
 * card in a list, and turns taps on them into navigation. Position 0 uses the header layout and
 * holder; each later position p shows cards.get(p - 1), which is why getItemCount is the list size
 * plus one. The adapter itself is the click listener for every clickable view it binds, and list
 * views carry their card index as a tag so onClick can find the card again. headCard and the
 * banner data can be swapped through setters, but rows only change after the owner notifies the
 * adapter.
 */
package com.a5.mobile.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.a5.mobile.lib.base.util.NetworkUtils;
import com.a5.mobile.lib.base.util.ToastUtils;
import com.a5.mobile.lib.network.datamodellib.operation.OperationResponse;
import com.a5.mobile.lib.network.datamodellib.user.membershipcard.MembershipCardBean;
import com.a5.mobile.widget.MembershipCardBannerView;
import com.a5.mobile.widget.WSImageView;

import java.util.List;

public class BindingMembershipAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
		implements View.OnClickListener {

	/**
	 * Returned for position 0; any other view type passed to onCreateViewHolder builds a list row.
	 */
	private static final int VIEW_TYPE_HEAD = 0;
	private static final int VIEW_TYPE_NORMAL = 1;

	private static final int VIEW_TYPE_LIST = 1;

	/**
	 * Stored by reference as passed in; it must not be null, since getItemCount and list binding
	 * read its size and items.
	 */
	private List<MembershipCardBean> cards = null;
	private Activity activity;
	private LayoutInflater inflater;
	private MembershipCardBean headCard;
	/**
	 * Supplies the banner items; null or empty data hides the banner area in the header.
	 */
	private OperationResponse operationResponse;

	/**
	 * Optional; while unset, taps on the add-card placeholder do nothing.
	 */
	private onBindingMembershipEvent listener;


	public BindingMembershipAdapter(Activity activity, List<MembershipCardBean> cards,
	                                MembershipCardBean headCard,
	                                OperationResponse operationResponse) {
		this.inflater = LayoutInflater.from(activity);
		this.activity = activity;
		this.cards = cards;
		this.headCard = headCard;
		this.operationResponse = operationResponse;
	}

	public boolean isHeaderPosition(int position) {
		return position == 0;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder holder = null;
		View view;
		// Must agree with getItemViewType, which gives VIEW_TYPE_HEAD only to position 0.
		if (viewType == VIEW_TYPE_HEAD) {
			view = inflater.inflate(R.layout.item_membership_card_head, parent, false);
			holder = new ViewHolderHead(view);
		} else {
			view = inflater.inflate(R.layout.item_binding_membership_adapter, parent, false);
			holder = new ViewHolderList(view);
		}
		return holder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The holder's class, not the position argument, picks the branch, so each recycled holder
		// is filled by its own type's code.
		if (holder instanceof ViewHolderHead) {
			ViewHolderHead holderHead = (ViewHolderHead) holder;
			if (operationResponse == null || operationResponse.getDatas() == null || operationResponse.getDatas().size() <= 0) {
				holderHead.itemBindingMemberShipCardBannerFl.setVisibility(View.GONE);
			} else {
				holderHead.itemBindingMemberShipCardBannerFl.setVisibility(View.VISIBLE);
				holderHead.itemBindingMembershipCardBanner.setData(operationResponse.getDatas());
			}
			// With a null headCard no header listeners are set and the card views keep whatever
			// they already showed.
			if (headCard != null) {
				/**按钮监听**/
				holderHead.bindingMembershipCommonRl.setOnClickListener(this);
				holderHead.bindingMembershipActivationRl.setOnClickListener(this);
				//添加默认会员卡显示
				QcsImageLoader.getInstance().displayImageWithSize(headCard.getImage_url(),
						holderHead.bindingMembershipCommon, ImageSize.LARGE, QcsImageLoaderOption.getMemberOptions());
				// The card number and point value are passed as strings into formatted resource
				// strings, so the surrounding text comes from resources.
				holderHead.bindingMembershipCommonIntegral.setText(activity.getResources().getString(R.string.binding_membership_card_tv, String.valueOf(headCard.getMember_card())));
				holderHead.bdcResultNumber.setText(activity.getResources().getString(R.string.binding_membership_number_tv, String.valueOf(headCard.getPoint_value())));

				// The activation area shows only for status 90 or 1; for example status 0 or 2
				// hides it.
				if (headCard.getStatus() != 90 && headCard.getStatus() != 1) {
					holderHead.bindingMembershipActivationRl.setVisibility(View.GONE);
				} else {
					holderHead.bindingMembershipActivationRl.setVisibility(View.VISIBLE);
				}
				holderHead.itemBindingMembershipCardHeadRl.setVisibility(View.VISIBLE);
				if (TextUtils.isEmpty(headCard.getLevel_name()))
					holderHead.bindingMembershipLevelName.setVisibility(View.GONE);
				else {
					holderHead.bindingMembershipLevelName.setVisibility(View.VISIBLE);
					holderHead.bindingMembershipLevelName.setText(headCard.getLevel_name());
				}

			}
		} else if (holder instanceof ViewHolderList) {
			ViewHolderList holderList = (ViewHolderList) holder;
			// The header takes position 0, so adapter position 3 maps to cards index 2.
			int position1 = holder.getAdapterPosition() - 1;
			holderList.itemBindingMembershipActivation.setOnClickListener(this);
			// The index is stored on both clickable views so the shared onClick can find the card;
			// it is boxed as an Integer, which onClick casts back.
			holderList.itemBindingMembershipActivation.setTag(position1);
			holderList.bindingMembershipCommon.setOnClickListener(this);
			holderList.bindingMembershipCommon.setTag(position1);

			MembershipCardBean cardBean = cards.get(position1);
			// A card whose user id equals 10000000 is drawn as the dashed add-card slot: points
			// and the activate button become invisible, the card details area is removed from
			// layout, and the add area is shown.
			if (cardBean.getUser_id() == 10000000) {
				holderList.bindingMembershipCommon.setImageResource(R.drawable.fillet_dashed);
				holderList.bdcResultIntegral.setVisibility(View.INVISIBLE);
				holderList.itemBindingMembershipActivation.setVisibility(View.INVISIBLE);
				holderList.itemBindingMembershipRl.setVisibility(View.GONE);
				holderList.cardAddRl.setVisibility(View.VISIBLE);// 仅添加虚线 卡点击新增
			} else {
				// Every view the placeholder branch hides is shown again here, which matters
				// because one recycled holder can serve both kinds of row.
				holderList.cardAddRl.setVisibility(View.GONE);//隐藏虚线
				holderList.bdcResultIntegral.setVisibility(View.VISIBLE);
				holderList.itemBindingMembershipActivation.setVisibility(View.VISIBLE);
				holderList.itemBindingMembershipRl.setVisibility(View.VISIBLE);
				holderList.bindingMembershipCommonIntegral.setText(activity.getResources().getString(R.string.binding_membership_card_tv, String.valueOf(cardBean.getMember_card())));
				holderList.bdcResultIntegral.setText(activity.getResources().getString(R.string.binding_membership_number_tv, String.valueOf(cardBean.getPoint_value())));
				// Only status 1 keeps the activate button visible; status 0 and any other value
				// hide it again after the VISIBLE set above.
				switch (cardBean.getStatus()) {
					case 0:
						holderList.itemBindingMembershipActivation.setVisibility(View.INVISIBLE);
						break;
					case 1:
						holderList.itemBindingMembershipActivation.setVisibility(View.VISIBLE);
						break;
					default:
						holderList.itemBindingMembershipActivation.setVisibility(View.INVISIBLE);
				}

				QcsImageLoader.getInstance().displayImageWithSize(cardBean.getImage_url(), holderList.bindingMembershipCommon, ImageSize.MIDDLE, QcsImageLoaderOption.getMemberOptions());
			}
			// The level name is applied in both branches, so the placeholder row also shows or
			// hides it.
			if (TextUtils.isEmpty(cardBean.getLevel_name()))
				holderList.bindingMembershipLevelName.setVisibility(View.GONE);
			else {
				holderList.bindingMembershipLevelName.setVisibility(View.VISIBLE);
				holderList.bindingMembershipLevelName.setText(cardBean.getLevel_name());
			}
		}
	}

	@Override
	public int getItemViewType(int position) {
		// Position 0 is the header whatever the list contents are.
		return position == 0 ? VIEW_TYPE_HEAD : VIEW_TYPE_NORMAL;
	}
	@Override
	public int getItemCount() {
		// One extra row for the header; an empty list still yields the header row alone.
		return cards.size() + 1;
	}

	@Override
	public void onClick(View v) {
		// The network check runs before every click branch, so while offline each tap only shows a
		// toast.
		if (!NetworkUtils.isNetworkAvailable(v.getContext())) {
			ToastUtils.showToast(v.getContext(), R.string.network_error);
			return;
		}
		if (v.getId() == R.id.binding_membership_common) {
			// Only list rows register this adapter on views with this id, so the tag read here is
			// the card index set during binding.
			int position = (int) v.getTag();
			MembershipCardBean cardBean = cards.get(position);
			if (cardBean.getUser_id() == 10000000) {//添加卡按钮
				if (listener != null) {
					listener.onAddCardClick();
				}
			} else {
				// Real cards open the result screen only for status 1 or 0; any other status shows
				// a not-available toast instead.
				if (cardBean.getStatus() == 1 || cardBean.getStatus() == 0) {
					BindingMembershipNewCardResultActivity.launch(activity, String.valueOf(cardBean.getMember_card()));
				} else {
					ToastUtils.showToast(activity, R.string.binding_membership_not_available);
				}
			}
		} else if (v.getId() == R.id.item_binding_membership_activation) {
			int position = (int) v.getTag();
			MembershipCardBean cardBean = cards.get(position);
			// There is no status check here; the button is made visible only for status 1 cards,
			// and invisible views receive no taps.
			BindingMembershipCardActivationNewActivity.start(activity, String.valueOf(cardBean.getMember_card()));//跳转激活页 卡号
		} else if (v.getId() == R.id.binding_membership_common_rl) {
			// Header taps are ignored unless a head card with a positive card number is set.
			if (headCard != null && headCard.getMember_card() > 0)
				BindingMembershipNewCardResultActivity.launch(v.getContext(), String.valueOf(headCard.getMember_card()));
		} else if (v.getId() == R.id.binding_membership_activation_rl) {
			// Same guard as the header card tap; a card number of 0 or below leads nowhere.
			if (headCard != null && headCard.getMember_card() > 0)
				BindingMembershipCardActivationNewActivity.start(v.getContext(), String.valueOf(headCard.getMember_card()));//跳转激活页 卡号
		}

	}


	/**
	 * May be set or replaced at any time; onClick reads the current value on each tap.
	 */
	public void setListener(onBindingMembershipEvent listener) {
		this.listener = listener;
	}

	/**
	 * 监听没有会员卡信息
	 */
	public interface onBindingMembershipEvent {
		void onAddCardClick();//添加会员卡
	}

	/**
	 * Holder for position 0; ButterKnife.bind fills the annotated fields through the matching
	 * ViewBinder, and each id must exist in the header layout.
	 */
	public static class ViewHolderHead extends RecyclerView.ViewHolder {
		@BindView(R.id.item_binding_membership_card_banner_fl)
		public View itemBindingMemberShipCardBannerFl;//会员横幅布局
		@BindView(R.id.item_binding_membership_card_banner)
		public MembershipCardBannerView itemBindingMembershipCardBanner;//会员横幅页面
		@BindView(R.id.binding_membership_common_rl)
		public RelativeLayout bindingMembershipCommonRl;
		@BindView(R.id.binding_membership_common)
		public WSImageView bindingMembershipCommon;//会员卡缩略图
		@BindView(R.id.binding_membership_common_integral)
		public TextView bindingMembershipCommonIntegral;//会员卡号
		@BindView(R.id.bdc_result_number)
		public TextView bdcResultNumber;//会员卡积分
		@BindView(R.id.binding_membership_activation_rl)
		public RelativeLayout bindingMembershipActivationRl;//激活区域
		@BindView(R.id.item_binding_membership_card_head_rl)
		public RelativeLayout itemBindingMembershipCardHeadRl;
		@BindView(R.id.binding_membership_level_name)
		public TextView bindingMembershipLevelName;

		public ViewHolderHead(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}

	/**
	 * Holder for every card row, including the add-card placeholder; all seven annotated ids must
	 * exist in the row layout.
	 */
	public static class ViewHolderList extends RecyclerView.ViewHolder {

		@BindView(R.id.binding_membership_common)
		public WSImageView bindingMembershipCommon;//会员卡缩略图
		@BindView(R.id.bdc_result_integral)
		public TextView bdcResultIntegral;//会员积分
		@BindView(R.id.binding_membership_common_integral)
		public TextView bindingMembershipCommonIntegral;//会员卡号
		@BindView(R.id.item_binding_membership_activation)
		public TextView itemBindingMembershipActivation;//激活按钮
		@BindView(R.id.item_binding_membership_rl)
		public RelativeLayout itemBindingMembershipRl;
		@BindView(R.id.card_add_rl)
		public RelativeLayout cardAddRl;//新增按钮布局
		@BindView(R.id.binding_membership_level_name)
		public TextView bindingMembershipLevelName;

		public ViewHolderList(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}

	/**
	 * Replaces the card shown in the header; the header only redraws once it is bound again.
	 */
	public void setHeadCard(MembershipCardBean headCard) {
		this.headCard = headCard;
	}

	/**
	 * A null or empty response hides the banner on the header's next bind.
	 */
	public void setOperationResponse(OperationResponse operationResponse) {
		this.operationResponse = operationResponse;
	}
}

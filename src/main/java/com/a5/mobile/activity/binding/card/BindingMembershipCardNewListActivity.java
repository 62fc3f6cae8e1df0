/*
 * Shows the user's bound membership cards in a paged list that always ends with one placeholder
 * entry, with actions to add a card, view a card's benefits and buy membership. onInitData reads
 * the launch extras, styles the screen and calls setupListAndLoad, which builds the adapter over
 * the cards list and starts both the card query and the purchase-card request. Each page of
 * results reaches onDataLoaded, which removes the old placeholder, appends the page, adds a new
 * placeholder and refreshes the adapter. An UpdateMembershipCardListEvent sets itemCount to 0 and
 * queries again, so the next result replaces the list. fromWhere decides navigation: 4 opens the
 * VIP center for a card, and 3 also opens it when leaving.
 */
package com.a5.mobile.activity.binding.card;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import butterknife.OnClick;

import com.a5.mobile.R;
import com.a5.mobile.activity.WebViewActivity;
import com.a5.mobile.adapter.BindingMembershipCardListAdapter;
import com.a5.mobile.business.protocol.ProtocolHandleHelper;
import com.a5.mobile.common.activity.BaseListActivity;
import com.a5.mobile.common.request.loadingmanager.LoadingUiType;
import com.a5.mobile.data.cache.DataCenter;
import com.a5.mobile.data.event.UpdateMembershipCardListEvent;
import com.a5.mobile.data.event.UpdateMembershipEvent;
import com.a5.mobile.fragment.membership.BindingAddMembershipCardFragment;
import com.a5.mobile.lib.base.util.Bus;
import com.a5.mobile.lib.base.util.CollectionUtils;
import com.a5.mobile.lib.base.util.NetworkUtils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.user.membershipcard.MembershipCardBean;
import com.a5.mobile.lib.network.datamodellib.user.membershipcard.MembershipCardCenter;
import com.a5.mobile.lib.network.datamodellib.user.membershipcard.MembershipCardResponse;
import com.a5.mobile.lib.network.datamodellib.user.membershipcard.MembershipPurchaseCardResponse;
import com.a5.mobile.log.statistics.StatisticsLogBean;
import com.a5.mobile.log.statistics.StatisticsNewService;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BindingMembershipCardNewListActivity extends BaseListActivity implements BindingMembershipCardListAdapter.onBindingMembershipEvent {

	private static final String FROM_WHERE_KEY = "from_where";
	private static final String CURRENT_CARD_KEY = "current_card";
	private static final String DIALOG_DATA_TAG = "DialogData";

	private MembershipPurchaseCardResponse purchaseResponse = null;

	private BindingMembershipCardListAdapter adapter = null;
	/**
	 * Stays -1 unless the launch intent carries it; only 3 and 4 change behaviour.
	 */
	private int fromWhere = -1;
	/**
	 * Null when the launcher passed no card or an empty one; handed to the adapter.
	 */
	private String currentCard;

	private List<MembershipCardBean> cards = new ArrayList<>();

	private boolean firstLoad = true;
	/**
	 * Makes sendStatisticsLog run once per activity instance, on the first loaded page.
	 */
	private boolean footerShown;

	public static void launch(Context context, boolean uniqueTop) {
		launchWithCard(context, null, uniqueTop, -1);
	}

	/**
	 * An empty card is not stored, so onInitData leaves currentCard null. setFlags replaces any
	 * existing flags with FLAG_ACTIVITY_NEW_TASK when uniqueTop is set.
	 */
	public static void launchWithCard(Context context, String currentCard, boolean uniqueTop, int fromWhere) {
		Intent i = new Intent(context, BindingMembershipCardNewListActivity.class);
		if (!TextUtils.isEmpty(currentCard)) {
			i.putExtra(CURRENT_CARD_KEY, currentCard);
		}
		i.putExtra(FROM_WHERE_KEY, fromWhere);
		if (uniqueTop) {
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(i);
	}

	public static void launchFrom(Context context, int fromWhere) {
		launchWithCard(context, null, false, fromWhere);
	}

	public static void launchDefault(Context context) {
		launch(context, false);
	}

	@Override
	protected LinearLayoutManager createLayoutManager() {
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		return layoutManager;
	}

	@Override
	protected void onInitData(Bundle savedInstanceState) {
		if (getIntent() != null && getIntent().getExtras() != null && getIntent().hasExtra(FROM_WHERE_KEY)) {
			fromWhere = getIntent().getExtras().getInt(FROM_WHERE_KEY, -1);
		}
		if (getIntent() != null && getIntent().getExtras() != null && getIntent().hasExtra(CURRENT_CARD_KEY)) {
			currentCard = getIntent().getExtras().getString(CURRENT_CARD_KEY, null);
		}
		getRecyclerView().setBackgroundColor(ContextCompat.getColor(this, R.color.m_list_bg));
		setTitle(R.string.binding_membership_card_result_tv);
		setRightImage(R.drawable.capture_sm_news_icon);
		setLeftImage(R.drawable.member_arr_icon);
		getContentContainer().setBackgroundColor(ContextCompat.getColor(this, R.color.m_list_bg));
		setTitleColor(Color.WHITE);
		setDividerColor(ResourcesCompat.getColor(getResources(), R.color.m_list_bg, null));
		setToolbarBgColor(ResourcesCompat.getColor(getResources(), R.color.m_list_bg, null));
		getRefreshLayout().setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.m_list_bg, null));

		setupListAndLoad();
	}

	private void setupListAndLoad() {
		adapter = new BindingMembershipCardListAdapter(this, cards, currentCard);
		adapter.setListener(this);
		getRecyclerView().setAdapter(adapter);
		showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
		requestData();
		loadPurchaseCard();
		pageSize = 10;
	}

	/**
	 * Only a MembershipPurchaseCardResponse is kept; errors and exceptions are ignored, so
	 * purchaseResponse keeps its earlier value.
	 */
	private void loadPurchaseCard() {
		MembershipCardCenter.purchaseMembershipCard(new HttpEngine.CallBack() {
			@Override
			public void onSuccess(String tag, BaseBean baseBean, Object data) {
				if (data instanceof MembershipPurchaseCardResponse) {
					purchaseResponse = (MembershipPurchaseCardResponse) data;
				}
			}

			@Override
			public void onError(String tag, BaseBean baseBean) {

			}

			@Override
			public void onException(String tag, Exception e) {

			}
		});
	}

	@Override
	protected void onDataLoaded(String tag, BaseBean response, Object data) {
		if (data instanceof MembershipCardResponse) {
			MembershipCardResponse resp = (MembershipCardResponse) data;

			// An itemCount of 0 means a fresh load, such as the first page or the reload after the
			// update event, so old cards are dropped.
			if (itemCount == 0) {
				cards.clear();
			}

			// drop the trailing placeholder card before appending the new page
			if (!CollectionUtils.isEmpty(cards) && cards.size() >= 1) {
				cards.remove(cards.size() - 1);
			}

			if (!CollectionUtils.isEmpty(resp.getCards())) {
				cards.addAll(resp.getCards());
			}

			appendData(resp.getCards());
			addPlaceholderCard();
			adapter.notifyDataSetChanged();

			if (!footerShown) {
				sendStatisticsLog();
				footerShown = true;
			}
		}
	}

	/**
	 * The placeholder always sits last, which is why onDataLoaded removes the final entry before
	 * appending.
	 */
	private void addPlaceholderCard() {
		MembershipCardBean card = new MembershipCardBean();
		card.setUser_id(10000000L);
		cards.add(card);
	}

	@Override
	protected void requestData() {
		// Queries with the current itemCount and pageSize; onUpdateMembershipCardListEvent resets
		// itemCount to 0 first for a full reload.
		MembershipCardCenter.bindingMembershipCardQuery(this, itemCount, pageSize);
	}

	@Override
	protected void reloadData() {

	}

	@Override
	public int addTailView() {
		return R.layout.list_tail_membership_layout;
	}

	/**
	 * Reached through the debounced listener in the view binder. It logs the tap to both
	 * statistics services before opening the VIP purchase URL.
	 */
	@OnClick(R.id.membership_opening)
	public void onClick(View v) {
		if (v.getId() == R.id.membership_opening) {
			StatisticsLogBean bean = createLoadStatisticsBean();
			bean.setEvent("click_bemem_fromcards");
			StatisticsNewService.getInstance().logType2(bean);
			MobclickAgent.onEvent(this, "70001");
			ProtocolHandleHelper.getInstance().handleUrl(this, DataCenter.getVipBuyUrl(), null, null, false, null, null, null);
		}
	}

	@Override
	public void onAddCard() {
		showAddCardDialog();
	}

	/**
	 * Offline users only get a toast. With fromWhere 4 the card's uid is added to the VIP center
	 * URL: a URL that already has "?" gets "&uid=42", and one without gets "?uid=42". Otherwise an
	 * UpdateMembershipEvent carrying the id is posted and the screen closes.
	 */
	@Override
	public void onSeeEquity(long cardUserId) {
		if (NetworkUtils.isNetworkAvailable(this)) {
			if (fromWhere == 4) {
				String vipUrl = DataCenter.getVipCenterUrl();
				StringBuffer url = new StringBuffer();
				url.append(DataCenter.getVipCenterUrl());
				if (vipUrl.contains("?")) {
					url.append("&uid=");
				} else {
					url.append("?uid=");
				}
				url.append(cardUserId);
				if (!TextUtils.isEmpty(DataCenter.getVipCenterUrl())) {
					ProtocolHandleHelper.getInstance().handleUrl(this, url.toString(), null, null, false, null, null, null);
				}
			} else {
				Bus.getEventBus().post(new UpdateMembershipEvent(cardUserId));
				finish();
			}
		} else {
			toast(R.string.network_error);
		}
	}

	/**
	 * 展示弹出框，绑定会员卡
	 */
	private void showAddCardDialog() {
		StatisticsLogBean bean = createLoadStatisticsBean();
		bean.setEvent("click_adcard_fromcards");
		StatisticsNewService.getInstance().logType2(bean);
		MobclickAgent.onEvent(this, "70002");
		BindingAddMembershipCardFragment fragment = BindingAddMembershipCardFragment.newInstance();
		FragmentManager fm = getSupportFragmentManager();
		fragment.show(fm, DIALOG_DATA_TAG);
	}

	@Override
	protected String getPageId() {
		return "MemberCardList";
	}

	@Override
	protected void onLeftAction() {
		// A launch with fromWhere 3 sends the user to the VIP center as the screen closes;
		// onKeyDown does the same for the back key.
		if (3 == fromWhere) {
			ProtocolHandleHelper.getInstance().handleUrl(this, DataCenter.getVipCenterUrl());
		}
		finish();
	}

	@Override
	protected void onRightAction() {
		// Appending "" turns the CharSequence title into the String the method takes.
		WebViewActivity.startWithShare(this, "https://asset.company.example/topic/page/vip-cardexp.html",
				getResources().getText(R.string.pc_membership_card_explain_tv) + "", false);
	}

	/**
	 * 收到更新事件时刷新列表
	 */
	@Subscribe(threadMode = ThreadMode.POSTING)
	public void onUpdateMembershipCardListEvent(UpdateMembershipCardListEvent event) {
		if (NetworkUtils.isNetworkAvailable(this)) {
			itemCount = 0;
			requestData();
		}
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Returning true after finish keeps the base class from also handling back.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
			if (3 == fromWhere) {
				ProtocolHandleHelper.getInstance().handleUrl(this, DataCenter.getVipCenterUrl());
			}
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public StatisticsLogBean getStatisticsLogBean() {
		// More than one entry means at least one real card besides the placeholder; a list holding
		// only the placeholder has size 1 and gives null.
		return cards.size() > 1 ? createLoadStatisticsBean() : null;
	}
}

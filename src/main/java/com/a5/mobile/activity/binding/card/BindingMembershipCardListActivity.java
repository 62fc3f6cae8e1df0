/*
 * Shows the user's membership cards in a two-column grid with pull-to-refresh and paging, plus
 * entry points to bind or buy a card. A refresh requests the purchase info and the first page of
 * cards, and both answers arrive in onSuccess. There the purchase info is stored, while a card
 * page either replaces or extends the list, with the first card of page one moved into the adapter
 * header and one add-card item kept at the end. offset is reset to 0 before each first-page query
 * and set from the list size after each page, and that value tells onSuccess which case applies.
 */
package com.a5.mobile.activity.binding.card;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.a5.mobile.R;
import com.a5.mobile.activity.WebViewActivity;
import com.a5.mobile.adapter.BindingMembershipAdapter;
import com.a5.mobile.application.BaseApplication;
import com.a5.mobile.business.protocol.ProtocolHandleHelper;
import com.a5.mobile.common.activity.BaseActivity;
import com.a5.mobile.common.request.loadingmanager.LoadingUiType;
import com.a5.mobile.data.event.UpdateMembershipCardListEvent;
import com.a5.mobile.lib.base.util.CollectionUtils;
import com.a5.mobile.lib.base.util.NetworkUtils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.operation.OperationResponse;
import com.a5.mobile.lib.network.datamodellib.user.membershipcard.MembershipCardBean;
import com.a5.mobile.lib.network.datamodellib.user.membershipcard.MembershipCardCenter;
import com.a5.mobile.lib.network.datamodellib.user.membershipcard.MembershipCardResponse;
import com.a5.mobile.lib.network.datamodellib.user.membershipcard.MembershipPurchaseCardResponse;
import com.a5.mobile.log.statistics.StatisticsLogBean;
import com.a5.mobile.widget.refresh.SwipeRefreshLayout;
import com.a5.mobile.widget.refresh.WSRefreshLayout;
import com.a5.mobile.widget.refresh.impl.WSIsShowMoreView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 我的礼遇卡列表
 */
public class BindingMembershipCardListActivity extends BaseActivity implements BindingMembershipAdapter.onBindingMembershipEvent, HttpEngine.CallBack, SwipeRefreshLayout.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = BindingMembershipCardListActivity.class.getSimpleName();

    @BindView(R.id.binding_membership_rv)
    public RecyclerView bindingMembershipRv;

    @BindView(R.id.binding_membership_add_card)
    public TextView bindingMembershipAddCard;

    @BindView(R.id.binding_membership_buy_card)
    public TextView bindingMembershipBuyCard;

    @BindView(R.id.binding_membership_sv)
    public NestedScrollView bindingMembershipSv;

    @BindView(R.id.binding_membership_ll)
    public LinearLayout bindingMembershipLl;

    @BindView(R.id.bindcard_refresh_rl)
    WSRefreshLayout mBindcardRefreshRl;
    /**
     * Start position sent with the next card query. 0 marks a first-page request, which onSuccess
     * treats as replacing the list.
     */
    private int offset;

    /**
     * Cards shown below the header. After any non-empty page its last element is the add-card item
     * from appendAddCardItem.
     */
    private List<MembershipCardBean> cards = new ArrayList<>();
    /**
     * Chooses between the bind-way popup and going straight to card-number binding. It is
     * overwritten by every non-failing card list response.
     */
    private boolean mobileBindEnable = true;

    private BindingMembershipAdapter adapter = null;
    /**
     * Set by the purchase request's response. Until it arrives with a URL, the buy buttons do
     * nothing.
     */
    private MembershipPurchaseCardResponse purchaseCardResponse = null;

    /**
     * Footer modes passed to WSIsShowMoreView: SHOW_MORE_LOAD while more pages may follow,
     * SHOW_MORE_END once a short or empty page has been seen.
     */
    private static final int SHOW_MORE_LOAD = 0;
    private static final int SHOW_MORE_END = -1;

    private boolean cardListLoading = false;

    /**
     * isFlagaNewTask adds FLAG_ACTIVITY_NEW_TASK, which Android requires when context is not an
     * Activity. list must be an ArrayList or null because of the cast.
     */
    public static void startActivity(Context context, List<MembershipCardBean> list, boolean isMobileBindEnable, boolean isFlagaNewTask) {
        Intent intent = new Intent(context, BindingMembershipCardListActivity.class);
        intent.putExtra("cards", (ArrayList<MembershipCardBean>) list);
        intent.putExtra("mobileBindEnable", isMobileBindEnable);
        if (isFlagaNewTask) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startActivity(Context context, List<MembershipCardBean> list, boolean isMobileBindEnable) {
        startActivity(context, list, isMobileBindEnable, false);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_binding_membership_card_list;
    }

    @Override
    protected String getPageId() {
        return "MemberCardList";
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle(R.string.binding_membership_card_result_tv);
        setRightImage(R.drawable.capture_sm_icon);
        // Defaults to false when the extra is absent. The first card list response replaces it.
        mobileBindEnable = getIntent().getBooleanExtra("mobileBindEnable", false);
        initCardList();
    }

    private void initCardList() {
        // Two columns. The span lookup set below gives header positions the full width.
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        adapter = new BindingMembershipAdapter(this, cards, null, null);
        adapter.setListener(this);
        bindingMembershipRv.setLayoutManager(layoutManager);
        bindingMembershipRv.setAdapter(adapter);

        // An ecard_top entry with at least one datum is handed to the adapter, and position 0 is
        // redrawn to show it.
        OperationResponse operationResponse = BaseApplication.getInstance().operationConfigs.get("ecard_top");
        if (operationResponse != null && operationResponse.getDatas() != null && operationResponse.getDatas().size() > 0) {
            adapter.setOperationResponse(operationResponse);
            adapter.notifyItemChanged(0);
        }

        mBindcardRefreshRl.setOnRefreshListener(this);
        mBindcardRefreshRl.setOnLoadMoreListener(this);
        setShowMoreView(SHOW_MORE_LOAD, WSRefreshLayout.buildLoadingFooterParams(this));

        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With 2 columns a header position returns 2 and fills a whole row, while any
                // other position returns 1, so cards sit two per row.
                return adapter.isHeaderPosition(position) ? layoutManager.getSpanCount() : 1;
            }
        });
        // Without network no request is sent and the error view is shown instead. reloadData below
        // repeats the check before retrying.
        if (NetworkUtils.isNetworkAvailable(this)) {
            refreshCards();
        } else {
            // 加载数据失败
            showNetErrorView(LoadingUiType.BACKGROUND);
        }
    }


    @OnClick({R.id.binding_membership_add_card, R.id.binding_membership_buy_card, R.id.not_binding_membership_purchase_add_btn, R.id.not_binding_membership_purchase_btn})
    public void onClick(View view) {
        // Both add buttons take the same path. Both buy buttons open the purchase target URL only
        // when purchaseCardResponse has arrived with a non-empty URL; otherwise the tap is
        // ignored.
        if (view.getId() == R.id.binding_membership_add_card || view.getId() == R.id.not_binding_membership_purchase_add_btn) {
            addAddCardPlaceholder();
        } else if (view.getId() == R.id.binding_membership_buy_card) {
            if (purchaseCardResponse != null && !TextUtils.isEmpty(purchaseCardResponse.getTarget_url())) {
                MobclickAgent.onEvent(this, "70001");
                ProtocolHandleHelper.getInstance().handleUrl(this, purchaseCardResponse.getTarget_url(), null, null, false, null, null, null);
            }
        } else if (view.getId() == R.id.not_binding_membership_purchase_btn) {
            if (purchaseCardResponse != null && !TextUtils.isEmpty(purchaseCardResponse.getTarget_url())) {
                MobclickAgent.onEvent(this, "70001");
                ProtocolHandleHelper.getInstance().handleUrl(this, purchaseCardResponse.getTarget_url(), null, null, false, null, null, null);
            }
        }
    }

    /**
     * Logs an analytics event. It then offers the bind-way popup when phone binding is enabled, or
     * else opens card-number binding directly.
     */
    private void addAddCardPlaceholder() {
        MobclickAgent.onEvent(this, "70002");
        if (mobileBindEnable) {
            showBindWayPopup();
        } else {
            BindingMembershipCardActivity.start(BindingMembershipCardListActivity.this);
        }
    }

    private void showBindWayPopup() {
        // Full-screen popup over a translucent backdrop. A tap on the backdrop, the close button
        // or either option dismisses it, and each option first starts card-number or phone
        // binding.
        final PopupWindow popupWindow = new PopupWindow(this);
        View view = LayoutInflater.from(this).inflate(R.layout.popup_choose_bind_way, null);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        view.findViewById(R.id.tv_number).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BindingMembershipCardActivity.start(BindingMembershipCardListActivity.this);
                popupWindow.dismiss();
            }
        });

        view.findViewById(R.id.tv_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BindingMembershipPhoneActivity.start(BindingMembershipCardListActivity.this);
                popupWindow.dismiss();
            }
        });

        view.findViewById(R.id.ib_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        popupWindow.setContentView(view);
        popupWindow.setWidth(LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xaa000000));
        popupWindow.setClippingEnabled(false);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // The anchor view only supplies the window. With full-screen size at 0,0, the popup covers
        // the whole window.
        popupWindow.showAtLocation(bindingMembershipLl, Gravity.NO_GRAVITY, 0, 0);
    }

    @Override
    protected void onLeftAction() {
        finish();
    }

    /**
     * 右上角点击
     */
    @Override
    protected void onRightAction() {
        WebViewActivity.startWithShare(BindingMembershipCardListActivity.this, "https://asset.shop.example/topic/page/vip-cardexp.html", getResources().getText(R.string.pc_membership_card_explain_tv) + "", false);
    }

    @Override
    protected void reloadData() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            refreshCards();
        } else {
            toast(R.string.network_error);
        }
    }

    /**
     * Shows a blocking loading dialog and sends two requests: the purchase info and the first page
     * of 10 cards. onSuccess tells their responses apart by type, so either may arrive first.
     */
    private void refreshCards() {
        showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
        MembershipCardCenter.purchaseMembershipCard(this);
        // Reset before queryCards so the request asks for the first page and onSuccess rebuilds
        // the list instead of appending.
        offset = 0;
        queryCards();
    }

    @Subscribe
    public void eventUpdateCardList(UpdateMembershipCardListEvent event) {
        // Ignored while a list request from this event is still pending. The flag is cleared when
        // a card list response is handled in onSuccess, or when a request fails.
        if (!cardListLoading && NetworkUtils.isNetworkAvailable(this)) {
            cardListLoading = true;
            offset = 0;
            setShowMoreView(SHOW_MORE_LOAD, WSRefreshLayout.buildLoadingFooterParams(this));
            queryCards();
        }
    }

    /**
     * A bean with this user id is the trailing add-card entry. Before each page is merged,
     * onSuccess removes the last list element, then calls this again, so one such entry stays at
     * the end.
     */
    private void appendAddCardItem() {
        MembershipCardBean bean = new MembershipCardBean();
        bean.setUser_id(10000000L);
        cards.add(bean);
    }

    @Override
    public void onAddCardClick() {
        addAddCardPlaceholder();
    }

    @Override
    public void onSuccess(String identity, BaseBean baseBean, Object obj) {
        // Both request types report here. Purchase info is only stored; everything after this
        // applies to card list responses.
        if (obj instanceof MembershipPurchaseCardResponse) {
            purchaseCardResponse = (MembershipPurchaseCardResponse) obj;
        }
        if (obj instanceof MembershipCardResponse) {
            showSuccessView(LoadingUiType.BACKGROUND);
            showSuccessView(LoadingUiType.DIALOGTOAST);
            MembershipCardResponse response = (MembershipCardResponse) obj;
            mBindcardRefreshRl.reset();
            mobileBindEnable = response.isMobileBindEnable();
            if (!CollectionUtils.isEmpty(response.getCards())) {
                bindingMembershipSv.setVisibility(View.GONE);
                bindingMembershipLl.setVisibility(View.VISIBLE);
                bindingMembershipRv.setVisibility(View.VISIBLE);
                mBindcardRefreshRl.setVisibility(View.VISIBLE);
                if (offset == 0) {
                    // 获取主卡 并隐藏在列表中
                    if (response.getCards().size() > 0) {
                        // On page one the first card becomes the adapter header and is removed
                        // from the response, so cards holds only the rest. Clearing also drops the
                        // old list and its add-card entry.
                        cards.clear();
                        adapter.setHeadCard(response.getCards().get(0));
                        adapter.notifyItemChanged(0);
                        response.getCards().remove(0);
                    }
                }
                //********** 过滤之前的加卡框start ***********//
                if (cards.size() > 0) {
                    // Drops the previous add-card entry. After the clear on page one the list is
                    // empty, so nothing is removed.
                    cards.remove((cards.size() - 1));
                }
                //********** 过滤之前的加卡框end ***********//
                cards.addAll(response.getCards());
                //********** 增加新的加卡框start ***********//
                appendAddCardItem();
                //********** 增加新的加卡框end ***********//
                if (offset == 0 && response.getCards().size() < 9) {
                    // Page one asked for 10 but gave one card to the header, so fewer than 9 left
                    // means there is no more. For example, 6 returned leaves 5 and shows the end
                    // footer, while 10 returned leaves 9 and keeps the loading footer. Later pages
                    // end when fewer than 10 arrive.
                    setShowMoreView(SHOW_MORE_END, WSRefreshLayout.buildFooterParams(this));
                } else if (offset != 0 && response.getCards().size() < 10) {
                    setShowMoreView(SHOW_MORE_END, WSRefreshLayout.buildFooterParams(this));
                } else {
                    setShowMoreView(SHOW_MORE_LOAD, WSRefreshLayout.buildLoadingFooterParams(this));
                }
                adapter.notifyDataSetChanged();
                // offset counts list items including the add-card entry but not the header card.
                // For example, 10 cards on page one become 9 plus the entry, so the next query
                // starts at 10.
                offset = cards.size();
            } else {
                // An empty later page keeps the current list and shows the end footer. Only an
                // empty first page switches to the empty-state view.
                if (offset == 0) {
                    cards.clear();
                    bindingMembershipSv.setVisibility(View.VISIBLE);
                    bindingMembershipRv.setVisibility(View.GONE);
                    bindingMembershipLl.setVisibility(View.GONE);
                    mBindcardRefreshRl.setVisibility(View.GONE);
                } else {
                    setShowMoreView(SHOW_MORE_END, WSRefreshLayout.buildFooterParams(this));
                }
            }
            cardListLoading = false;
        }
    }

    @Override
    public void onError(String identity, BaseBean baseBean) {
        // Any failed request, purchase or card list, hides both loading views, resets the refresh
        // layout and lets the next list update event query again.
        showSuccessView(LoadingUiType.BACKGROUND);
        showSuccessView(LoadingUiType.DIALOGTOAST);
        mBindcardRefreshRl.reset();
        cardListLoading = false;
        // The server message is shown only here; onException below does the same cleanup silently.
        toast(baseBean.getMsg());
    }

    @Override
    public void onException(String identity, Exception e) {
        showSuccessView(LoadingUiType.BACKGROUND);
        showSuccessView(LoadingUiType.DIALOGTOAST);
        mBindcardRefreshRl.reset();
        cardListLoading = false;
    }

    @Override
    public boolean onLoadMore(SwipeRefreshLayout view) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            // Queries at the offset onSuccess last stored, so the next page continues after the
            // current list. It returns true in both branches.
            queryCards();
        } else {
            mBindcardRefreshRl.reset();
            toast(R.string.network_error);
        }
        return true;
    }

    @Override
    public boolean onRefresh(SwipeRefreshLayout view) {
        // Without network it resets the layout and returns false. Otherwise it restarts from
        // offset 0 with the loading footer, but unlike refreshCards it neither refetches purchase
        // info nor shows the dialog.
        if (NetworkUtils.isNetworkAvailable(this)) {
            offset = 0;
            setShowMoreView(SHOW_MORE_LOAD, WSRefreshLayout.buildLoadingFooterParams(this));
            queryCards();
            return true;
        } else {
            mBindcardRefreshRl.reset();
            toast(R.string.network_error);
            return false;
        }
    }

    private void queryCards() {
        // The page size of 10 is what the end-of-list checks in onSuccess compare against.
        MembershipCardCenter.bindingMembershipCardQuery(this, offset, 10);
    }

    private void setShowMoreView(int mode, FrameLayout.LayoutParams footerParams) {
        // Builds a new footer view on every mode change rather than reusing the previous one.
        mBindcardRefreshRl.setFooterView(new WSIsShowMoreView(this, mode), footerParams);
    }

    @Override
    public StatisticsLogBean getStatisticsLogBean() {
        return createLoadStatisticsBean();
    }
}

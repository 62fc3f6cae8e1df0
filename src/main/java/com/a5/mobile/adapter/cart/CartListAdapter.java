/*
 * Renders a shopping cart as one mixed RecyclerView list: each CartItemBean supplies a view type
 * and a payload object, onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * sends each holder to a bind method that casts the payload and fills the views. Most user actions
 * are not handled here: they are passed to the CartPresenter (quantity, selection, deletion,
 * footer) or open other activities, while statistics beans are logged along the way. Several bind
 * methods read presenter.editMode, so setPresenter must run before the first bind. The notice line
 * mode and the folding preference are shared by every row, and toggling either rebinds the whole
 * list.
 */
package com.a5.mobile.adapter.cart;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a5.mobile.R;
import com.a5.mobile.activity.cart.CartExchangeProductActivity;
import com.a5.mobile.activity.cart.CartGiftProductActivity;
import com.a5.mobile.activity.cart.CartRecommendProductActivity;
import com.a5.mobile.activity.productdetails.ProductDetailActivity;
import com.a5.mobile.activity.productdetails.ProductDetailNewActivity;
import com.a5.mobile.activity.togetherorder.FreightTogetherOrderActivity;
import com.a5.mobile.activity.togetherorder.TogetherOrderActivity;
import com.a5.mobile.business.protocol.ProtocolHandleHelper;
import com.a5.mobile.common.imageloader.ImageSize;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.QcsImageLoaderOption;
import com.a5.mobile.lib.base.util.StringUtil;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.datamodellib.cart.bean.CartItemBean;
import com.a5.mobile.lib.network.datamodellib.cart.bean.CartRecommendBean;
import com.a5.mobile.lib.network.datamodellib.cart.bean.CartResponse.CartGroup;
import com.a5.mobile.lib.network.datamodellib.cart.bean.CartResponse.CartItem;
import com.a5.mobile.lib.network.datamodellib.cart.bean.CartResponse.CrosswiseActivityBean;
import com.a5.mobile.lib.network.datamodellib.cart.bean.CartResponse.ExchangeItem;
import com.a5.mobile.lib.network.datamodellib.cart.bean.CartResponse.SlogenList;
import com.a5.mobile.lib.network.datamodellib.cart.bean.CartResponse.Trade;
import com.a5.mobile.lib.network.datamodellib.cart.bean.CartSkuSpecBean;
import com.a5.mobile.lib.network.datamodellib.cart.bean.TagInfoBean;
import com.a5.mobile.lib.network.datamodellib.operation.OperationResponse;
import com.a5.mobile.lib.network.utils.PreferencesUtils;
import com.a5.mobile.log.statistics.StatisticsLogBean;
import com.a5.mobile.log.statistics.StatisticsNewService;
import com.a5.mobile.log.statistics.StatisticsService;
import com.a5.mobile.presenter.cart.CartPresenter;
import com.a5.mobile.utils.OpUtils;
import com.a5.mobile.utils.StockUtil;
import com.a5.mobile.widget.GradientTextView;
import com.a5.mobile.widget.MarqueeText;
import com.a5.mobile.widget.ProductReductionView;
import com.a5.mobile.widget.VariableTextView;
import com.a5.mobile.widget.WSImageView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each row's payload type is fixed by its view type, as the casts show: notice rows carry an
 * OperationResponse, trade rows a Trade, valid and invalid product rows a CartItem, group rows a
 * CartGroup, whole activity rows a CrosswiseActivityBean, top prompt rows a list of SlogenList,
 * and recommend rows a list of CartRecommendBean. A payload of any other class makes the cast in
 * the bind method throw.
 */
public class CartListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type values must match what CartItemBean.getType returns. TYPE_DEFAULT and any unknown
     * value fall through to a plain CartBaseHolder, which no bind branch handles.
     */
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_TOP_PROMPT = 1; //顶部标签提示
    public static final int TYPE_NOTICE = 2; //购物车顶部公告
    public static final int TYPE_TRADE = 3;
    public static final int TYPE_GROUP_REDUCTION = 4;
    public static final int TYPE_VALID_PRODUCT = 5;
    public static final int TYPE_INVALID = 6;
    public static final int TYPE_CLEAR = 7;
    public static final int TYPE_WHOLE_ACTIVITY = 8;
    public static final int TYPE_RECOMMEND_TITLE = 9;
    public static final int TYPE_RECOMMEND = 10;
    public static final int TYPE_EMPTY = 11;
    /**
     * Adapter-owned backing list. setItems and appendItems copy elements into it rather than
     * keeping the caller's list, so later changes to the caller's list are not seen.
     */
    private ArrayList<CartItemBean> items = new ArrayList<>();
    private Context context;

    private LayoutInflater inflater;

    private CartPresenter presenter;
    /**
     * Store code read once at construction and reused for together-order and product detail
     * launches and for add-to-cart links. It stays empty when no preference is saved.
     */
    private String stockCode = "";
    /**
     * Shared by every notice row: true shows the notice on one line with a right arrow, false
     * shows it in full with a down arrow. Flipping it rebinds the entire list.
     */
    private boolean noticeSingleLine = true;


    /**
     * Captures the context for inflating layouts, formatting prices and starting activities. The
     * presenter is not set here and must be supplied through setPresenter.
     */
    public CartListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        // The preference is read twice, and the field keeps its empty default when the stored
        // value is empty, so stockCode is never null.
        if(!TextUtils.isEmpty(PreferencesUtils.getString("stock_code",""))){
            stockCode = PreferencesUtils.getString("stock_code","");
        }
    }

    /**
     * Must be called before the list binds valid product, trade, group reduction, whole activity
     * or empty rows, because those paths dereference presenter without a null check.
     */
    public void setPresenter(CartPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Adds to the end of the current rows. A null or empty argument adds nothing, but
     * notifyDataSetChanged still runs and forces a full rebind.
     */
    public void appendItems(ArrayList<CartItemBean> items) {
        if (Utils.hasElements(items)) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * Same count as getItemCount. It is exposed so callers can check the size without going
     * through the RecyclerView API.
     */
    public int getDataSize() {
        return Utils.hasElements(items) ? items.size() : 0;
    }

    /**
     * Returns the live backing list, not a copy. A caller that changes it must notify the adapter
     * itself.
     */
    public ArrayList<CartItemBean> getItems() {
        return items;
    }

    /**
     * Replaces all rows: clear runs first, so a null or empty argument leaves the cart list empty,
     * and the full notify then rebinds from scratch.
     */
    public void setItems(ArrayList<CartItemBean> items) {
        this.items.clear();
        if (Utils.hasElements(items)) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each view type is paired with one layout and one holder class. The holder class is later
        // used in onBindViewHolder to choose the bind method, so a type's layout and holder must
        // change together.
        switch (viewType) {
            case TYPE_TOP_PROMPT:
                return new CartTopPromptHolder(inflater.inflate(R.layout.item_cart_group_activity_tips, parent, false));
            case TYPE_NOTICE:
                return new CartNoticeHolder(inflater.inflate(R.layout.common_top_notice, parent, false));
            case TYPE_TRADE:
                return new CartTradeHolder(inflater.inflate(R.layout.item_cart_trade, parent, false));
            case TYPE_WHOLE_ACTIVITY:
                return new CartWholeActivityHolder(inflater.inflate(R.layout.item_cart_whole_activity, parent, false));
            case TYPE_GROUP_REDUCTION:
                return new CartGroupReductionHolder(inflater.inflate(R.layout.item_cart_group_reduction, parent, false));
            case TYPE_VALID_PRODUCT:
                return new CartValidProductHolder(inflater.inflate(R.layout.item_cart_valid_product, parent, false));
            case TYPE_INVALID:
                return new CartInvalidHolder(inflater.inflate(R.layout.item_cart_invalid_product, parent, false));
            case TYPE_CLEAR: //失效
                return new CartClearHolder(inflater.inflate(R.layout.item_cart_clear_product, parent, false));
            case TYPE_RECOMMEND_TITLE:
                return new CartRecommendTitleHolder(inflater.inflate(R.layout.product_recommend_item_title, parent, false));
            case TYPE_RECOMMEND:
                return new CartRecommendHolder(inflater.inflate(R.layout.item_cart_recommend_product, parent, false));
            case TYPE_EMPTY:
                return new CartEmptyHolder(inflater.inflate(R.layout.cart_no_data, parent, false));
            // Unknown types get a bare holder with no bound views. This keeps the list from
            // crashing on unexpected server types, but the row stays blank.
            default:
                return new CartBaseHolder(inflater.inflate(R.layout.item_cart_empty, parent, false));
        }
    }

    @Override
    public int getItemCount() {
        return Utils.hasElements(items) ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // With an empty list this returns TYPE_DEFAULT, but RecyclerView does not ask for a type
        // when getItemCount is zero.
        return Utils.hasElements(items) ? items.get(position).getType() : TYPE_DEFAULT;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by holder class, not by view type. No holder class extends another concrete
        // holder, so the order of checks does not matter. CartBaseHolder and
        // CartRecommendTitleHolder match no branch and are shown exactly as inflated.
        if (holder instanceof CartInvalidHolder) {
            bindInvalid(holder, position);
        } else if (holder instanceof CartTradeHolder) {
            bindTrade(holder, position);
        } else if (holder instanceof CartTopPromptHolder) {
            bindTopPrompt(holder, position);
        } else if (holder instanceof CartGroupReductionHolder) {
            bindGroupReduction(holder, position);
        } else if (holder instanceof CartValidProductHolder) {
            bindValidProduct(holder, position);
        } else if (holder instanceof CartClearHolder) {
            // The clear row carries no payload, so its binder takes no position.
            bindClearHolder(holder);
        } else if (holder instanceof CartWholeActivityHolder) {
            bindWholeActivity(holder, position);
        } else if (holder instanceof CartNoticeHolder) {
            bindNotice(holder, position);
        } else if (holder instanceof CartRecommendHolder) {
            bindRecommend(holder, position);
        } else if (holder instanceof CartEmptyHolder) {
            bindEmptyHolder(holder);
        }
    }

    //购物车为空的holder
    private void bindEmptyHolder(final RecyclerView.ViewHolder holder) {
        CartEmptyHolder h = (CartEmptyHolder) holder;
        h.empty_button.setText("去逛逛");
        h.empty_content.setText("购物车竟然是空的");
        h.empty_content2.setText("再忙，也要记得买点什么犒劳自己");
        h.empty_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.expandFooter();
            }
        });
    }

    /**
     * Shows only the first entry of the notice datas. If the payload is not an OperationResponse
     * or has no datas, the holder is left as it was last bound.
     */
    private void bindNotice(final RecyclerView.ViewHolder holder, int position) {
        final CartNoticeHolder noticeHolder = (CartNoticeHolder) holder;
        if (Utils.isNotNull(items.get(position).getResult())
                && items.get(position).getResult() instanceof OperationResponse) {
            final OperationResponse result = (OperationResponse) items.get(position).getResult();
            if (Utils.hasElements(result.getDatas())) {
                String text = result.getDatas().get(0).getText();
                noticeHolder.notice_tv.setText(text);
                // Line mode and arrow icon both come from the shared flag, so a recycled holder
                // always matches the current mode.
                noticeHolder.notice_tv.setSingleLine(noticeSingleLine);
                noticeHolder.go_detail.setImageResource(noticeSingleLine ? R.drawable.cart_right_arrow : R.drawable.icon_down_arrows);
                noticeHolder.go_detail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Flips the shared flag, applies it to this view at once, then rebinds
                        // every row so any other notice row and its arrow follow.
                        noticeSingleLine = !noticeSingleLine;
                        noticeHolder.notice_tv.setSingleLine(noticeSingleLine);
                        notifyDataSetChanged();
                    }
                });
                noticeHolder.notice_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The target URL is read from the response when the click happens, not at
                        // bind time, and the protocol helper decides which screen opens.
                        ProtocolHandleHelper.getInstance().handleUrl(
                                context, result.getDatas().get(0).getTarget_url());
                    }
                });
            }
        }
    }

    /**
     * Binds one selectable cart line. Edit mode, the disabled item type and the optional tips
     * decide which views show, and the quantity, selection, deletion and detail actions all go
     * through the presenter or start an activity.
     */
    private void bindValidProduct(RecyclerView.ViewHolder holder, int position) {
        if (Utils.isNotNull(items.get(position))) {
            final CartValidProductHolder h = (CartValidProductHolder) holder;
            final CartItem item = (CartItem) items.get(position).getResult();
            if (Utils.isNotNull(item)) {
                String iconUrl = Utils.isNotEmpty(item.getIcon_url())
                        ? item.getIcon_url() : null;
                // An empty icon URL is turned into null before it is passed to the image loader.
                QcsImageLoader.getInstance().displayImageWithSize(iconUrl, h.icon_iv, ImageSize.SMALL,
                        QcsImageLoaderOption.getLoadingOptions());
                h.name_tv.setText(item.getItem_name());
                h.price_tv.setText(OpUtils.formatPrice(context, item.getMarket_price()));
                // item type 21 marks an item that cannot be selected, edited or deleted
                boolean isDisabled = 21 == Utils.parseIntOrZero(item.getItem_type());
                // The spec text is cleared first so a recycled holder never keeps a previous
                // item's specs when this item has none.
                h.sku_tv.setText("");
                if (Utils.hasElements(item.getSku_spec_list())) {
                    // Joins spec values with a bar and then drops the trailing bar, so specs "red"
                    // and "XL" build "red|XL|" and show "red|XL".
                    StringBuilder builder = new StringBuilder();
                    for (CartSkuSpecBean skuSpecBean:
                            item.getSku_spec_list()) {
                        builder.append(skuSpecBean.getValues()).append("|");
                    }
                    if(builder.length() > 0){
                        h.sku_tv.setText(builder.substring(0, builder.length() - 1));
                    }
                }
                // Snapshot of the presenter's edit mode at bind time. The click listener below
                // uses this copy, so after the mode changes the row must be rebound for taps to
                // act on the new mode.
                final boolean editMode = presenter.editMode;
                // Edit mode hides both prices for editable items, making room for the delete icon.
                // Disabled items keep their price and get no delete icon.
                if (editMode) {
                    if (isDisabled) {
                        h.icon_del.setVisibility(View.GONE);
                        h.price_tv.setVisibility(View.VISIBLE);
                        h.low_price_tv.setVisibility(View.GONE);
                    } else {
                        h.icon_del.setVisibility(View.VISIBLE);
                        h.price_tv.setVisibility(View.GONE);
                        h.low_price_tv.setVisibility(View.GONE);
                    }
                } else {
                    h.icon_del.setVisibility(View.GONE);
                    h.price_tv.setVisibility(View.VISIBLE);
                    // The struck-through original price is shown only outside edit mode and only
                    // when origin_price is non-empty and parses to a positive int. A value that
                    // parses to zero hides it.
                    if (Utils.isNotEmpty(item.getOrigin_price()) && Utils.parseIntOrZero(item.getOrigin_price()) > 0) {
                        h.low_price_tv.setVisibility(View.VISIBLE);
                        h.low_price_tv.setText(OpUtils.formatPrice(context, item.getOrigin_price()));
                        // setFlags replaces every paint flag with the strike-through flag alone,
                        // rather than adding it to the flags already set.
                        h.low_price_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    } else {
                        h.low_price_tv.setVisibility(View.GONE);
                    }
                }
                // Only the first tag is shown. Any further entries in tag_info are ignored.
                if (Utils.hasElements(item.getTag_info())) {
                    TagInfoBean tagInfo = item.getTag_info().get(0);
                    h.tag.setText(tagInfo.getTag());
                    h.tag.setVisibility(View.VISIBLE);
                } else {
                    h.tag.setVisibility(View.GONE);
                }
                // A disabled item shows a disabled radio, cannot be toggled, and shows a fixed
                // quantity text in place of the plus and minus control.
                if (isDisabled) {
                    h.cart_radio.setBackgroundResource(R.drawable.icon_radio_cart_disable);
                    h.cart_radio_layout.setEnabled(false);
                    h.num_tv.setText(OpUtils.formatNumber(context, item.getNumber()));
                    h.num_tv.setVisibility(View.VISIBLE);
                    h.cart_num_layout.setVisibility(View.GONE);
                } else {
                    h.cart_radio_layout.setEnabled(true);
                    h.num_tv.setVisibility(View.GONE);
                    h.cart_num_layout.setVisibility(View.VISIBLE);
                    // Selection comes from the string "1". Any other value, including null, draws
                    // the unselected radio.
                    h.cart_radio.setBackgroundResource("1".equals(item.getIs_selected()) ?
                            R.drawable.icon_radio_selected : R.drawable.icon_radio_unselected);
                }
                if (Utils.isNotEmpty(item.getNewer_price_tag())) {
                    h.new_price_tag.setText(item.getNewer_price_tag());
                    h.new_price_tag.setVisibility(View.VISIBLE);
                } else {
                    h.new_price_tag.setVisibility(View.GONE);
                }
                if (Utils.isNotEmpty(item.getSec_kill_dead_time_tip())) {
                    h.sec_kill_dead_time_tip.setText(Html.fromHtml(item.getSec_kill_dead_time_tip()));
                    h.sec_kill_dead_time_tip.setVisibility(View.VISIBLE);
                } else {
                    h.sec_kill_dead_time_tip.setVisibility(View.GONE);
                }
                if (Utils.isNotEmpty(item.getStock_out_tip())) {
                    h.stock_out_tip.setText(Html.fromHtml(item.getStock_out_tip()));
                    h.stock_out_tip.setVisibility(View.VISIBLE);
                } else {
                    h.stock_out_tip.setVisibility(View.GONE);
                }
                if (Utils.isNotEmpty(item.getLow_price_tip())) {
                    h.low_price_tip.setText(Html.fromHtml(item.getLow_price_tip()));
                    h.low_price_tip.setVisibility(View.VISIBLE);
                } else {
                    h.low_price_tip.setVisibility(View.GONE);
                }
                // Corner pieces and the activity tips are applied after the main fields. Each
                // helper sets its own visibility in both branches, so recycled holders are reset.
                switchCorner(h, item);
                applyReductionActivityToItem(h, item);
                VariableTextView variableNumLayout = h.cart_num_layout;
                variableNumLayout.setSale_max_tip(item.getSale_max_tip());
                // Gives the quantity widget its bounds and current value before the listeners are
                // attached, so the callbacks report values inside that range.
                variableNumLayout.setRange(item.getSale_min_num()
                        , item.getSale_max_num(), item.getNumber());
                // Plus and minus both send the new absolute count as a string, keyed by cart item
                // uid. The presenter is null-checked here, unlike in the other listeners.
                variableNumLayout.setOnNumChangeMinus(new VariableTextView.OnNumChangeMinus() {
                    @Override
                    public void onNumDecreased(int nowVal) {
                        if (Utils.isNotNull(presenter)) {
                            presenter.changeItemQuantity(
                                    item.getCart_item_uid(), String.valueOf(nowVal));

                        }
                    }
                });
                variableNumLayout.setOnNumChangePlus(new VariableTextView.OnNumChangePlus() {
                    @Override
                    public void onNumIncreased(int nowVal) {
                        if (Utils.isNotNull(presenter)) {
                            presenter.changeItemQuantity(
                                    item.getCart_item_uid(), String.valueOf(nowVal));
                        }
                    }
                });
                // The disabled flag is copied to a final local so the long-click listener can read
                // it.
                final boolean isDisabledFinal = isDisabled;
                h.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap opens product detail with the item's own stock code, plus an
                        // analytics event, only when the row was bound outside edit mode.
                        if (!editMode) {
                            ProductDetailNewActivity.startWithStore(context, item.getItem_uid(), item.getStock_code());
                            MobclickAgent.onEvent(context, "10028");
                        }
                    }
                });

                h.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Returning true consumes the long press even for disabled items, so no
                        // normal click fires after it. Only enabled items are deleted.
                        if (!isDisabledFinal) {
                            deleteItem(item);
                        }
                        return true;
                    }
                });
                h.cart_radio_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Before toggling, the goods key is built as item id, sku id and count
                        // joined with underscores, for example "7_9_2". The status records the
                        // selection state before the click, as "0" or "1".
                        Map<String,Object> map = new HashMap<>();
                        map.put("goods",item.getItem_id() +"_"+item.getSku_id() + "_" + item.getNumber());
                        StatisticsLogBean logBean = new StatisticsLogBean();
                        logBean.setModule("12");
                        logBean.setTab_id("-1");
                        logBean.setPart_id("-1");
                        logBean.setPosition_id("-1");
                        logBean.setPage_id("Cart");
                        logBean.setEvent("click_tick");
                        if(item.getIs_selected().equals("0")){
                            map.put("status","0");
                        }else if(item.getIs_selected().equals("1")){
                            map.put("status","1");
                        }
                        StatisticsNewService.getInstance().logType2WithParams(logBean,map);
                        // Sends the inverted selection: "1" becomes "0", and any other value
                        // becomes "1". The new state shows only after the presenter updates the
                        // data and the list is rebound.
                        presenter.updateItemSpec(item.getCart_item_uid(),
                                "1".equals(item.getIs_selected()) ? "0" : "1");
                    }
                });
                h.icon_del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteItem(item);
                    }
                });
            }
        }
    }

    /**
     * Builds a new vertical adapter for the nested activity tips list on each bind, so a recycled
     * holder never shows a previous item's activities.
     */
    private void applyReductionActivityToItem(CartValidProductHolder h, CartItem item) {
        if (Utils.hasElements(item.getActivitys())) {

            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(OrientationHelper.VERTICAL);
            h.activity_tips.setLayoutManager(layoutManager);
            CartItemActivityTipsAdapter adapter
                    = new CartItemActivityTipsAdapter<>(context);
            adapter.setActivities(item.getActivitys());
            h.activity_tips.setAdapter(adapter);
            h.activity_tips.setVisibility(View.VISIBLE);
        } else {
            h.activity_tips.setVisibility(View.GONE);
        }
    }

    /**
     * Whether the item is first or last in its group decides the rounded top, the rounded bottom
     * and the bottom spacer. A single-item group gets all three.
     */
    private void switchCorner(CartValidProductHolder h, CartItem item) {
        h.top_corner.setVisibility(item.isFristPosition() ? View.VISIBLE : View.GONE);
        h.bottom_corner.setVisibility(item.isLastPosition() ? View.VISIBLE : View.GONE);
        h.margin_bottom.setVisibility(item.isLastPosition() ? View.VISIBLE : View.GONE);
    }

    /**
     * Binds the trade header. The freight prompt and together-order link are optional, and the
     * right-side container shows only when at least one of them is visible.
     */
    private void bindTrade(RecyclerView.ViewHolder holder, int position) {
        if (Utils.isNotNull(items.get(position)) &&
                Utils.isNotNull(items.get(position).getResult())) {
            final CartTradeHolder tradeHolder = (CartTradeHolder) holder;
            final Trade trade = (Trade) items.get(position).getResult();
            // The freight prompt is HTML and goes through Html.fromHtml, so markup in the server
            // text is rendered, not shown as raw text.
            if (Utils.isNotEmpty(trade.getFreight_prompt_fat())) {
                tradeHolder.freight_prompt.setText(Html.fromHtml(trade.getFreight_prompt_fat()));
                tradeHolder.freight_prompt.setVisibility(View.VISIBLE);
            } else {
                tradeHolder.freight_prompt.setVisibility(View.GONE);
            }
            // Free delivery "1" always hides the together-order link. Otherwise it is hidden in
            // edit mode and shown only when free_price parses to a non-zero int. For example "-15"
            // gives abs 15 and shows it, while "0" or an unparsable value gives 0 and hides it.
            if ("1".equals(trade.getFree_delivery_fee())) {
                tradeHolder.together_order.setVisibility(View.GONE);
            } else {
                tradeHolder.together_order.setVisibility(presenter.editMode ? View.GONE :
                        Math.abs(Utils.parseIntOrZero(trade.getFree_price())) > 0
                        ? View.VISIBLE : View.GONE);
                tradeHolder.together_order.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This local shadows the field. The store code is passed only when the
                        // trade type is a cart tab id and a saved code exists. Otherwise null is
                        // passed.
                        String stockCode = null;
                        if(OpUtils.isCartTabId(trade.getTrade_type())  && !TextUtils.isEmpty(PreferencesUtils.getString("stock_code",""))){
                            stockCode = PreferencesUtils.getString("stock_code","");
                        }
                        FreightTogetherOrderActivity.start(context, trade.getFree_price(), trade.getTrade_type(), stockCode);
                    }
                });
            }
            tradeHolder.coupon_get.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The coupon view is bound on every trade row, whatever the freight state.
                    presenter.clearInvalidItems();
                }
            });
            // Must run after both visibilities above are set, since it reads them back to decide
            // whether the right container takes space.
            if (tradeHolder.freight_prompt.getVisibility() == View.GONE
                    && tradeHolder.together_order.getVisibility() == View.GONE) {
                tradeHolder.right_layout.setVisibility(View.GONE);
            } else {
                tradeHolder.right_layout.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Binds an invalid cart line. The only actions are viewing detail, deleting by long press or
     * icon, and finding similar products. None depends on edit mode.
     */
    private void bindInvalid(RecyclerView.ViewHolder holder, int position) {
        final CartInvalidHolder invalidHolder = (CartInvalidHolder) holder;
        if (Utils.isNotNull(items.get(position)) &&
                Utils.isNotNull(items.get(position).getResult())) {
            final CartItem item = (CartItem) items.get(position).getResult();
            if (Utils.isNotNull(item)) {
                String iconUrl = Utils.isNotEmpty(item.getIcon_url())
                        ? item.getIcon_url() : null;
                QcsImageLoader.getInstance().displayImageWithSize(iconUrl, invalidHolder.icon_iv, ImageSize.SMALL,
                        QcsImageLoaderOption.getLoadingOptions());
                if (Utils.hasElements(item.getSku_spec_list())) {
                    StringBuilder stringBuilder = new StringBuilder();
                    for (CartSkuSpecBean skuSpecBean:
                            item.getSku_spec_list()) {
                        stringBuilder.append(skuSpecBean.getValues()).append("|");
                    }
                    // Same bar-joined spec text as for valid items, with the trailing bar removed.
                    if(stringBuilder.length() > 0){
                        invalidHolder.sku_tv.setText(stringBuilder.substring(0,stringBuilder.length() -1).toString());
                    }
                }
                invalidHolder.name_tv.setText(item.getItem_name());
                invalidHolder.cart_histroy_state_tv.setText("失效");
                invalidHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Invalid items open the older detail screen, without a store code.
                        ProductDetailActivity.startProductDetail(context, item.getItem_uid());
                        MobclickAgent.onEvent(context, "10028");

                    }
                });
                invalidHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // The long press always deletes here, since invalid rows have no disabled
                        // case, and returns true so the tap listener does not fire too.
                        deleteItem(item);
                        return true;
                    }
                });
                invalidHolder.icon_del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteItem(item);
                    }
                });
                invalidHolder.find_resemble.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the whole CartItem to the similar-products screen.
                        CartRecommendProductActivity.start(context, item);
                    }
                });
            }
        }
    }

    /**
     * Precondition: the SlogenList payload has at least three entries. Indexes 0, 1 and 2 map to
     * the left, middle and right slots, and any extra entries are ignored.
     */
    private void bindTopPrompt(RecyclerView.ViewHolder holder, int position) {
        if (Utils.isNotNull(items.get(position)) &&
                Utils.isNotNull(items.get(position).getResult())) {
            CartTopPromptHolder promptHolder = (CartTopPromptHolder) holder;
            ArrayList<SlogenList> list = (ArrayList<SlogenList>) items.get(position).getResult();
            promptHolder.left_text.setText(list.get(0).getTitle());
            promptHolder.middle_text.setText(list.get(1).getTitle());
            promptHolder.right_text.setText(list.get(2).getTitle());
            QcsImageLoader.getInstance().displayImageWithSize(list.get(0).getIcon(),
                    promptHolder.left_image, ImageSize.SMALL, QcsImageLoaderOption.getLoadingOptions());
            QcsImageLoader.getInstance().displayImageWithSize(list.get(1).getIcon(),
                    promptHolder.middle_image, ImageSize.SMALL, QcsImageLoaderOption.getLoadingOptions());
            QcsImageLoader.getInstance().displayImageWithSize(list.get(2).getIcon(),
                    promptHolder.right_image, ImageSize.SMALL, QcsImageLoaderOption.getLoadingOptions());
        }
    }

    /**
     * When is_show_button is 1, the row shows an action button (hidden in edit mode) in place of
     * the group total. Otherwise it shows the formatted group total price.
     */
    private void bindGroupReduction(RecyclerView.ViewHolder holder, int position) {
        if (Utils.isNotNull(items.get(position))) {
            final CartGroupReductionHolder reductionHolder = (CartGroupReductionHolder) holder;
            final CartGroup group = (CartGroup) items.get(position).getResult();
            reductionHolder.reduction_label.setText(group.getActivity_label());
            reductionHolder.reduction_des.setText(group.getActivity_tip());
            if (1 == group.getIs_show_button()) {
                reductionHolder.reduction_price.setVisibility(View.GONE);
                reductionHolder.add_gift.setVisibility(
                        presenter.editMode ? View.GONE : View.VISIBLE);
                reductionHolder.add_gift.setText(group.getButton_text());
                reductionHolder.add_gift.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // button event: 1 together order, 2 gift, 3 exchange
                        switch (group.getButton_event()) {
                            case 1:
                                TogetherOrderActivity.start(context,
                                        String.valueOf(group.getActivity_id()),
                                        stockCode, group.getTrade().getTrade_type());
                                break;
                            case 2:
                                // The gift picker opens only if at least one item in the group is
                                // selected. With no selected uids the tap does nothing.
                                ArrayList<String> uidList = OpUtils.getSelectedUids(
                                        group.getCart_item_list());
                                if (Utils.hasElements(uidList)) {
                                    CartGiftProductActivity.start(context,
                                            String.valueOf(group.getTrade().getTrade_type()),
                                            String.valueOf(group.getActivity_id()), uidList);
                                }

                                break;
                            case 3:
                                CartExchangeProductActivity.start(context,
                                        String.valueOf(group.getTrade().getTrade_type()),
                                        String.valueOf(group.getActivity_id()));
                                break;
                        }
                    }
                });
            } else {
                // The numeric group total is turned into a string first because formatPrice takes
                // a string.
                reductionHolder.reduction_price.setText(
                        OpUtils.formatPrice(context, String.valueOf(group.getGroup_total_price())));
                reductionHolder.reduction_price.setVisibility(View.VISIBLE);
                reductionHolder.add_gift.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The clear row binds only its button. The tap toggles select-all on the presenter and then
     * logs a click event with no extra parameters. It does nothing while the presenter is unset.
     */
    private void bindClearHolder(RecyclerView.ViewHolder holder) {
        CartClearHolder clearHolder = (CartClearHolder) holder;
        clearHolder.mClearProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isNotNull(presenter)) {
                    presenter.toggleSelectAll();
                    StatisticsLogBean clickLogBean = new StatisticsLogBean();
                    clickLogBean.setModule("12");
                    clickLogBean.setTab_id("-1");
                    clickLogBean.setPart_id("-1");
                    clickLogBean.setPosition_id("-1");
                    clickLogBean.setPage_id("Cart");
                    clickLogBean.setEvent("click_invalid_product");
                    StatisticsNewService.getInstance().logType2WithParams(clickLogBean,null);
                }
            }
        });
    }

    /**
     * Binds the exchange and gift sections of a cross-trade activity. For each section the chosen
     * items are preferred over the offered ones. Visibility of the nested lists follows the shared
     * "fold" preference.
     */
    private void bindWholeActivity(final RecyclerView.ViewHolder holder, int position) {
        // This only checks that the list has rows, not that this row's payload is non-null, so a
        // null CrosswiseActivityBean would throw at the first getter.
        if (Utils.hasElements(items)) {
            final CartWholeActivityHolder activityHolder = (CartWholeActivityHolder) holder;
            CrosswiseActivityBean crosswiseActivityBean = (CrosswiseActivityBean) items.get(position).getResult();
            ExchangeItem originExchangeItem = null;
            ExchangeItem originGiftItem = null;

            // A selected exchange takes priority over the offer. The same rule is used for gifts
            // below, and either section may end up absent.
            if (Utils.isNotNull(crosswiseActivityBean.getExchange_selected())) {
                originExchangeItem = crosswiseActivityBean.getExchange_selected();
            } else if (Utils.isNotNull(crosswiseActivityBean.getExchange_item())) {
                originExchangeItem = crosswiseActivityBean.getExchange_item();
            }
            if (Utils.isNotNull(crosswiseActivityBean.getGift_selected())) {
                originGiftItem = crosswiseActivityBean.getGift_selected();
            } else if (Utils.isNotNull(crosswiseActivityBean.getGift_item())) {
                originGiftItem = crosswiseActivityBean.getGift_item();
            }
            // Final copies so the section binders and later checks can use the resolved choices.
            final ExchangeItem exchangeItem = originExchangeItem;
            final ExchangeItem giftItem = originGiftItem;

            final Trade trade = crosswiseActivityBean.getTrade();
            if (Utils.isNotNull(exchangeItem)) {
                // The selected flag tells the section to show a vertical list of chosen items.
                // Without it, a horizontal list of choices is shown. true marks the exchange
                // section and false the gift section.
                bindCrosswiseSection(activityHolder.label_tv, activityHolder.title_left_tv,
                        activityHolder.selected_btn, activityHolder.recyclerview, exchangeItem,
                        trade, Utils.isNotNull(crosswiseActivityBean.getExchange_selected()), true);
            }
            if (Utils.isNotNull(giftItem)) {
                bindCrosswiseSection(activityHolder.gift_label_tv, activityHolder.gift_title_left_tv,
                        activityHolder.gift_selected_btn, activityHolder.gift_recyclerview, giftItem,
                        trade, Utils.isNotNull(crosswiseActivityBean.getGift_selected()), false);
            }
            activityHolder.gift_layout.setVisibility(
                    Utils.isNotNull(giftItem) ? View.VISIBLE : View.GONE);
            activityHolder.exchange_layout.setVisibility(
                    Utils.isNotNull(exchangeItem) ? View.VISIBLE : View.GONE);

            // Shared preference with default true. When true, both nested lists show and the
            // toggle reads as collapse. When false, both are hidden. Every activity row reads the
            // same key.
            final boolean isFolding = PreferencesUtils.getBoolean("fold", true);
            if(isFolding){
                activityHolder.recyclerview.setVisibility(View.VISIBLE);
                activityHolder.gift_recyclerview.setVisibility(View.VISIBLE);
                activityHolder.folding_tips_tv.setText("收起");
                activityHolder.folding_img.setImageResource(R.drawable.icon_cart_arrows_up);
            }else{
                activityHolder.recyclerview.setVisibility(View.GONE);
                activityHolder.gift_recyclerview.setVisibility(View.GONE);
                activityHolder.folding_tips_tv.setText("查看商品");
                activityHolder.folding_img.setImageResource(R.drawable.icon_cart_arrows_down);
            }

            // The divider needs both sections and the expanded state. For example, gift and
            // exchange both present but collapsed gives no divider.
            if (Utils.isNotNull(giftItem)) {
                activityHolder.middle_line.setVisibility(
                        Utils.isNotNull(exchangeItem) && isFolding ? View.VISIBLE : View.GONE);
            } else {
                activityHolder.middle_line.setVisibility(View.GONE);
            }
            activityHolder.folding_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stores the opposite of the value read at bind time, then rebinds everything,
                    // so every activity row changes fold state together.
                    PreferencesUtils.putBoolean("fold", !isFolding);
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Fills one exchange or gift section: texts, the action button and a nested list whose
     * orientation and adapter depend on whether the user has already chosen items.
     */
    private void bindCrosswiseSection(TextView labelTv, TextView titleLeftTv, TextView selectedBtn,
                                      RecyclerView recyclerView, final ExchangeItem item, final Trade trade,
                                      boolean selected, boolean isExchange) {
        if (Utils.isNotNull(item)) {
            labelTv.setText(item.getLabel());
            titleLeftTv.setText(item.getTitle());
            selectedBtn.setText(item.getButton_text());
            // The button is hidden in edit mode and otherwise shows only when is_show_button is 1.
            selectedBtn.setVisibility(presenter.editMode ? View.GONE
                    : (item.getIs_show_button() == 1 ? View.VISIBLE : View.GONE));

            // Selected uids across the whole trade are computed once at bind time and shared by
            // the gift launch and the unselected adapter. They change only when the row is
            // rebound.
            final ArrayList<String> uidList = OpUtils.getSelectedUidsOfTrade(trade);
            selectedBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // button event: 1 together order, 2 gift, 3 exchange
                    switch (item.getButton_event()) {
                        // Event 1 opens together order with the field store code, 2 opens the gift
                        // picker with the trade's selected uids, and 3 opens the exchange picker.
                        // Other values do nothing.
                        case 1:
                            TogetherOrderActivity.start(context, item.getActivity_id(), stockCode,
                                    trade.getTrade_type());
                            break;
                        case 2:
                            CartGiftProductActivity.start(context,
                                    String.valueOf(trade.getTrade_type()),
                                    item.getActivity_id(), uidList);
                            break;
                        case 3:
                            CartExchangeProductActivity.start(context,
                                    String.valueOf(trade.getTrade_type()),
                                    item.getActivity_id());
                            break;
                    }
                }
            });

            // With an empty item list the nested list is not given a new adapter, so it keeps
            // whatever it held before.
            if (Utils.hasElements(item.getItem_list())) {
                // Chosen items use a vertical adapter that gets the presenter for its own edits.
                // Choices use a horizontal adapter that gets the activity ids, the selected uids
                // and the presenter.
                if (selected) {
                    LinearLayoutManager exchangeSelectedLayoutManager = new LinearLayoutManager(context);
                    exchangeSelectedLayoutManager.setOrientation(OrientationHelper.VERTICAL);
                    recyclerView.setLayoutManager(exchangeSelectedLayoutManager);
                    CartCrosswiseSelectedAdapter selectedAdapter
                            = new CartCrosswiseSelectedAdapter(context,
                            item.getItem_list(), isExchange);
                    selectedAdapter.setPresenter(presenter);
                    recyclerView.setAdapter(selectedAdapter);
                } else {
                    LinearLayoutManager exchangeUnSelectedLayoutManager = new LinearLayoutManager(context);
                    exchangeUnSelectedLayoutManager.setOrientation(OrientationHelper.HORIZONTAL);
                    recyclerView.setLayoutManager(exchangeUnSelectedLayoutManager);
                    CartCrosswiseUnSelcectAdapter unSelectAdapter
                            = new CartCrosswiseUnSelcectAdapter(context, item.getItem_list(),
                            trade.getTrade_type(), item.getActivity_id(),
                            isExchange, uidList, presenter);
                    recyclerView.setAdapter(unSelectAdapter);
                }
            }
        }
    }

    /**
     * Deletion is keyed by cart item uid and ignored while no presenter is set. The list is not
     * changed locally; the presenter is relied on to reload.
     */
    private void deleteItem(CartItem item) {
        if (Utils.isNotNull(presenter)) {
            presenter.deleteCartItem(item.getCart_item_uid());
        }
    }

    /**
     * A recommend row shows a pair of products side by side. With more than one bean, the first
     * two fill the left and right slots. With one bean, the right slot becomes INVISIBLE so the
     * left card keeps its half-width place. An empty list throws at get(0).
     */
    private void bindRecommend(RecyclerView.ViewHolder holder, int position) {
        CartRecommendHolder recommendHolder = (CartRecommendHolder) holder;
        ArrayList<CartRecommendBean> list = (ArrayList<CartRecommendBean>) items.get(position).getResult();
        if (list.size() > 1) {
            bindRecommendItem(list.get(0), recommendHolder.item_classify_commodit_ll,
                    recommendHolder.item_classify_commodit_corner_image, recommendHolder.item_classify_commodit_image,
                    recommendHolder.product_reduction, recommendHolder.gtv_trade_type,
                    recommendHolder.item_classify_commodit_name, recommendHolder.item_classify_commodit_price,
                    recommendHolder.vip_price_tv, recommendHolder.iv_sale_out, recommendHolder.cart,
                    list.get(0).getPosition());
            bindRecommendItem(list.get(1), recommendHolder.right_item_classify_commodit_ll,
                    recommendHolder.right_item_classify_commodit_corner_image,
                    recommendHolder.right_item_classify_commodit_image,
                    recommendHolder.right_product_reduction, recommendHolder.right_gtv_trade_type,
                    recommendHolder.right_item_classify_commodit_name,
                    recommendHolder.right_item_classify_commodit_price,
                    recommendHolder.right_vip_price_tv, recommendHolder.right_iv_sale_out,
                    recommendHolder.cartRight, list.get(1).getPosition());
            recommendHolder.right_item_classify_commodit_ll.setVisibility(View.VISIBLE);
        } else {
            bindRecommendItem(list.get(0), recommendHolder.item_classify_commodit_ll,
                    recommendHolder.item_classify_commodit_corner_image, recommendHolder.item_classify_commodit_image,
                    recommendHolder.product_reduction, recommendHolder.gtv_trade_type,
                    recommendHolder.item_classify_commodit_name, recommendHolder.item_classify_commodit_price,
                    recommendHolder.vip_price_tv, recommendHolder.iv_sale_out, recommendHolder.cart,
                    list.get(0).getPosition());
            recommendHolder.right_item_classify_commodit_ll.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Fills one product card and wires its add-to-cart and open-detail taps. The position stored
     * in the bean, not the adapter position, is sent with the click statistics.
     */
    private void bindRecommendItem(final CartRecommendBean bean, View itemLayout, WSImageView cornerImage,
                                   WSImageView image, ProductReductionView reductionView,
                                   GradientTextView tradeTypeTv, TextView nameTv, TextView priceTv,
                                   TextView vipPriceTv, View saleOutView, View cartView, final int position) {
        // The corner badge is shown only when its URL is non-empty, and hidden otherwise so a
        // recycled card loses the previous badge.
        if (Utils.isNotEmpty(bean.getCorner_icon_url())) {
            cornerImage.setVisibility(View.VISIBLE);
            QcsImageLoader.getInstance().displayImageWithSize(bean.getCorner_icon_url(), cornerImage, ImageSize.SMALL,
                    QcsImageLoaderOption.getLoadingOptions());
        } else {
            cornerImage.setVisibility(View.GONE);
        }
        QcsImageLoader.getInstance().displayImageWithSize(bean.getOver_image_url(), image, ImageSize.MIDDLE,
                QcsImageLoaderOption.getLoadingOptions());
        // A non-empty promotions list is copied into a String array. Null or empty passes null, so
        // the reduction view gets only the gift brief. The copy throws if any element is not a
        // String.
        List promotions = bean.getPromotions();
        reductionView.setReduction(promotions != null && promotions.size() > 0
                ? (String[]) promotions.toArray(new String[promotions.size()]) : null, bean.getGift_brief());
        tradeTypeTv.setGradientText(bean.getTrade_type_name());
        nameTv.setText(bean.getItem_long_name());
        // The price text is set only for a positive min price and cleared otherwise.
        if (Utils.isNotZero((float) bean.getMin_price())) {
            priceTv.setText(OpUtils.formatPrice(context, String.valueOf(bean.getMin_price())));
        } else {
            priceTv.setText("");
        }
        String priceUnit = context.getString(R.string.cn_price_unit);
        // The VIP price is shown only when it is greater than zero, formatted through the price
        // unit string resource, and hidden otherwise.
        if (bean.getMin_vip_price() > 0L) {
            vipPriceTv.setVisibility(View.VISIBLE);
            vipPriceTv.setText(StringUtil.format(priceUnit, bean.getMin_vip_price()));
        } else {
            vipPriceTv.setVisibility(View.GONE);
        }
        // The sold-out overlay is decided from status and stock count by StockUtil.
        StockUtil.setSaleOutState(saleOutView, bean.getStatus(), bean.getStock_num());
        cartView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trade type arrives as a string and is parsed to int, with zero for an unparsable
                // value, before the add-to-cart link is built.
                addToCart(bean.getItem_uid(), Utils.parseIntOrZero(bean.getTrade_type()));
            }
        });
        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Two beans come from the same builder. The second is changed into a click event
                // for the recommend part at this position, and the first stays a load event. Both
                // are sent with the same item_id map.
                StatisticsLogBean loadLogBean = buildItemLoadLogBean();
                Map<String, Object> map = new HashMap<>();
                map.put("item_id", bean.getItem_uid());
                StatisticsNewService.getInstance().logType2WithParams(loadLogBean, map);
                StatisticsLogBean clickLogBean = buildItemLoadLogBean();
                clickLogBean.setEvent("click_item");
                clickLogBean.setPart_id("recommend");
                clickLogBean.setPosition_id(String.valueOf(position));
                StatisticsNewService.getInstance().logType2WithParams(clickLogBean, map);
                // The detail screen opens with the adapter's store code, not a code from the bean.
                ProductDetailNewActivity.startWithStore(context, bean.getItem_uid(), stockCode);
                // A separate map keyed by item id and position feeds the older tracking service
                // and then a third log bean with the same event name.
                HashMap<String, Object> eventMap = new HashMap<>();
                eventMap.put("Itemid", bean.getItem_uid());
                eventMap.put("local", position);
                StatisticsService.getInstance().trackEventWithParams("click_cart_recommend_model", eventMap);
                StatisticsLogBean recommendLogBean = new StatisticsLogBean();
                recommendLogBean.setEvent("click_cart_recommend_model");
                recommendLogBean.setTab_id("-1");
                recommendLogBean.setPosition_id(String.valueOf(position));
                recommendLogBean.setPage_id("Cart");
                recommendLogBean.setModule("12");
                StatisticsNewService.getInstance().logType2WithParams(recommendLogBean, eventMap);
            }
        });
    }

    /**
     * Builds an app protocol link with uid, trade type, the saved store code and fixed page and
     * module parameters, then lets the protocol helper handle it. An empty store code is sent as
     * an empty parameter.
     */
    private void addToCart(String uid, int tradeType) {
        String stockCode = this.stockCode;
        ProtocolHandleHelper.getInstance().handleUrl(context,
                "a5app-protocol://AddToCart?uid=" + uid + "&tradeType=" + tradeType + "&stockCode=" + stockCode
                        + "&pageName=Cart&type=productwindow&module=12");
    }

    /**
     * Returns a fresh bean on every call so callers can change one without affecting another.
     * Every part except the event name is set to "-1" or the cart page values.
     */
    private StatisticsLogBean buildItemLoadLogBean() {
        StatisticsLogBean logBean = new StatisticsLogBean();
        logBean.setEvent("mini_item_load");
        logBean.setTab_id("-1");
        logBean.setPart_id("-1");
        logBean.setPosition_id("-1");
        logBean.setPage_id("Cart");
        logBean.setModule("12");
        return logBean;
    }

    /**
     * Static base for all holders. It is also used directly for the default type, with no view
     * bindings.
     */
    static class CartBaseHolder extends RecyclerView.ViewHolder {
        public CartBaseHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds two product cards, left and right. The right-prefixed fields mirror the left ones
     * field for field, and bindRecommend passes each set to the same card binder.
     */
    public class CartRecommendHolder extends CartBaseHolder {

        @BindView(R.id.item_classify_layout)
        public LinearLayout item_classify_commodit_ll;
        @BindView(R.id.item_classify_commodit_corner_image)
        public WSImageView item_classify_commodit_corner_image;
        @BindView(R.id.item_classify_commodit_image)
        public WSImageView item_classify_commodit_image;
        @BindView(R.id.product_reduction)
        ProductReductionView product_reduction;
        @BindView(R.id.gtv_trade_type)
        GradientTextView gtv_trade_type;
        @BindView(R.id.item_classify_commodit_name)
        public TextView item_classify_commodit_name;
        @BindView(R.id.item_classify_commodit_price)
        public TextView item_classify_commodit_price;
        @BindView(R.id.vip_price_tv)
        public TextView vip_price_tv;
        @BindView(R.id.iv_sale_out)
        ImageView iv_sale_out;
        @BindView(R.id.ivCart)
        View cart;

        @BindView(R.id.right_item_classify_layout)
        public LinearLayout right_item_classify_commodit_ll;
        @BindView(R.id.right_item_classify_commodit_corner_image)
        public WSImageView right_item_classify_commodit_corner_image;
        @BindView(R.id.right_item_classify_commodit_image)
        public WSImageView right_item_classify_commodit_image;
        @BindView(R.id.right_product_reduction)
        ProductReductionView right_product_reduction;
        @BindView(R.id.right_gtv_trade_type)
        GradientTextView right_gtv_trade_type;
        @BindView(R.id.right_item_classify_commodit_name)
        public TextView right_item_classify_commodit_name;
        @BindView(R.id.right_item_classify_commodit_price)
        public TextView right_item_classify_commodit_price;
        @BindView(R.id.right_vip_price_tv)
        public TextView right_vip_price_tv;
        @BindView(R.id.right_iv_sale_out)
        ImageView right_iv_sale_out;
        @BindView(R.id.ivCartRight)
        View cartRight;

        public CartRecommendHolder(View itemView) {
            super(itemView);
            // ButterKnife fills the @BindView fields from this item view. Every id must exist in
            // the layout inflated for this type, or binding fails when the holder is created.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Views of the empty-cart placeholder; their texts are set at bind time, not in the layout.
     */
    public class CartEmptyHolder extends CartBaseHolder {
        @BindView(R.id.empty_content)
        TextView empty_content;
        @BindView(R.id.empty_content2)
        TextView empty_content2;
        @BindView(R.id.empty_button)
        Button empty_button;

        public CartEmptyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Has a bound title view, but onBindViewHolder has no branch for this holder, so the title
     * shows whatever the layout defines.
     */
    public class CartRecommendTitleHolder extends CartBaseHolder {
        @BindView(R.id.title_tv)
        TextView title_tv;

        public CartRecommendTitleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * A single tappable view used by bindClearHolder.
     */
    public class CartClearHolder extends CartBaseHolder {
        @BindView(R.id.clear_product)
        View mClearProduct;

        public CartClearHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The unprefixed label, title, button and list belong to the exchange section and the
     * gift-prefixed ones to the gift section. The fold views and the middle divider are shared by
     * both.
     */
    public class CartWholeActivityHolder extends CartBaseHolder {
        @BindView(R.id.label_tv)
        TextView label_tv;
        @BindView(R.id.title_left_tv)
        TextView title_left_tv;
        @BindView(R.id.selected_btn)
        TextView selected_btn;
        @BindView(R.id.exchange_layout)
        View exchange_layout;
        @BindView(R.id.folding_layout)
        View folding_layout;
        @BindView(R.id.gift_layout)
        View gift_layout;
        @BindView(R.id.middle_line)
        View middle_line;

        @BindView(R.id.recyclerview)
        RecyclerView recyclerview;

        @BindView(R.id.folding_tips_tv)
        TextView folding_tips_tv;
        @BindView(R.id.folding_img)
        ImageView folding_img;

        @BindView(R.id.gift_label_tv)
        TextView gift_label_tv;
        @BindView(R.id.gift_title_left_tv)
        TextView gift_title_left_tv;
        @BindView(R.id.gift_selected_btn)
        TextView gift_selected_btn;
        @BindView(R.id.gift_recyclerview)
        RecyclerView gift_recyclerview;

        public CartWholeActivityHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * MarqueeText shows the notice, and the arrow image doubles as the toggle between one line and
     * full text.
     */
    public class CartNoticeHolder extends CartBaseHolder {
        @BindView(R.id.notice_tv)
        MarqueeText notice_tv;
        @BindView(R.id.go_detail)
        ImageView go_detail;

        public CartNoticeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Views for a valid product row, including both price views, the quantity control, the
     * optional tip texts, the corner pieces and the nested activity tips list. Which of them show
     * is decided per bind from edit mode and item data.
     */
    public class CartValidProductHolder extends CartBaseHolder {
        @BindView(R.id.icon_iv)
        WSImageView icon_iv;
        @BindView(R.id.name_tv)
        TextView name_tv;
        @BindView(R.id.cart_sku)
        TextView sku_tv;
        @BindView(R.id.price_tv)
        TextView price_tv;
        @BindView(R.id.icon_del)
        View icon_del;
        @BindView(R.id.cart_radio)
        CheckBox cart_radio;
        @BindView(R.id.cart_radio_layout)
        View cart_radio_layout;
        @BindView(R.id.tag)
        TextView tag;
        @BindView(R.id.low_price_tv)
        TextView low_price_tv;
        @BindView(R.id.margin_bottom)
        View margin_bottom;
        @BindView(R.id.top_corner)
        View top_corner;
        @BindView(R.id.bottom_corner)
        View bottom_corner;
        @BindView(R.id.sec_kill_dead_time_tip)
        TextView sec_kill_dead_time_tip;
        @BindView(R.id.stock_out_tip)
        TextView stock_out_tip;
        @BindView(R.id.low_price_tip)
        TextView low_price_tip;
        @BindView(R.id.cart_num_layout)
        VariableTextView cart_num_layout;
        @BindView(R.id.num_tv)
        TextView num_tv;
        @BindView(R.id.new_price_tag)
        TextView new_price_tag;
        @BindView(R.id.cart_item_tips)
        RecyclerView activity_tips;

        public CartValidProductHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The label and description always show. The price view and the action button are shown
     * alternately, depending on the group's show-button flag.
     */
    public class CartGroupReductionHolder extends CartBaseHolder {

        @BindView(R.id.reduction_label)
        TextView reduction_label;
        @BindView(R.id.reduction_des)
        TextView reduction_des;
        @BindView(R.id.reduction_price)
        TextView reduction_price;
        @BindView(R.id.add_gift)
        TextView add_gift;

        public CartGroupReductionHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Three fixed icon and text slots, matching the three-entry precondition of bindTopPrompt.
     */
    public class CartTopPromptHolder extends CartBaseHolder {
        @BindView(R.id.left_image)
        WSImageView left_image;
        @BindView(R.id.left_text)
        TextView left_text;
        @BindView(R.id.middle_image)
        WSImageView middle_image;
        @BindView(R.id.middle_text)
        TextView middle_text;
        @BindView(R.id.right_image)
        WSImageView right_image;
        @BindView(R.id.right_text)
        TextView right_text;

        public CartTopPromptHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Reuses several ids from the valid product layout, such as icon_iv, name_tv and cart_sku, but
     * inflates its own layout.
     */
    public class CartInvalidHolder extends CartBaseHolder {

        @BindView(R.id.icon_iv)
        WSImageView icon_iv;
        @BindView(R.id.name_tv)
        TextView name_tv;
        @BindView(R.id.cart_sku)
        TextView sku_tv;
        @BindView(R.id.icon_del)
        View icon_del;
        @BindView(R.id.cart_histroy_state_tv)
        TextView cart_histroy_state_tv;
        @BindView(R.id.find_resemble)
        View find_resemble;

        public CartInvalidHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The right layout wraps the freight prompt and the together-order link, so it can be
     * collapsed when both are hidden. The coupon view sits outside that check.
     */
    public class CartTradeHolder extends CartBaseHolder {

        @BindView(R.id.freight_prompt)
        TextView freight_prompt;
        @BindView(R.id.together_order)
        TextView together_order;
        @BindView(R.id.coupon_get)
        TextView coupon_get;
        @BindView(R.id.right_layout)
        View right_layout;

        public CartTradeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}

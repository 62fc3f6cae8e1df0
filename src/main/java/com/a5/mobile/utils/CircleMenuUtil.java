/*
 * Builds a round pop-up menu with a home entry, a customer-service entry and, when asked, a share
 * entry, and shows it in a full-screen PopupWindow. showMenu and showMenuForGoods differ only in
 * whether a Goods is given. With one, the customer-service click fills a ProductDetail card with
 * the item's sale point, long name, first SKU image, price text and, when configured, a link. Home
 * and customer-service clicks both log a click statistic built by createClickLog, with a type
 * parameter naming the entry.
 */
package com.a5.mobile.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.a5.mobile.R;
import com.a5.mobile.application.BaseApplication;
import com.a5.mobile.common.activity.BaseActivity;
import com.a5.mobile.lib.base.util.CollectionUtils;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.datamodellib.goods.Goods;
import com.a5.mobile.lib.network.datamodellib.goods.GoodsSku;
import com.a5.mobile.lib.network.datamodellib.operation.OperationResponse;
import com.a5.mobile.log.statistics.StatisticsLogBean;
import com.a5.mobile.log.statistics.StatisticsNewService;
import com.a5.mobile.widget.CircleMenuView;
import com.qiyukf.unicorn.api.ProductDetail;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CircleMenuUtil {

    /**
     * Same menu with no goods, so the customer-service dialog gets an empty ProductDetail.
     */
    public static void showMenu(Activity activity, View parent, boolean hasShare, CircleMenuView.OnMenuClicked shareClick) {
        showMenuForGoods(activity,parent,hasShare,shareClick,null);
    }

    public static void showMenuForGoods(final Activity activity, View parent, boolean hasShare, CircleMenuView.OnMenuClicked shareClick, final Goods goods) {
        final ArrayList<CircleMenuView.Menu> menuList = new ArrayList<CircleMenuView.Menu>();
        // One map is shared by both click handlers; each click overwrites its type key before
        // logging.
        final Map<String,Object> params = new HashMap<>();

        // add 首页
        CircleMenuView.OnMenuClicked homeClick = new CircleMenuView.OnMenuClicked() {
            // The activity must be a BaseActivity, or the cast in this handler throws
            // ClassCastException on click.
            @Override
            public void onMenuClick() {
                ((BaseActivity) activity).goHomePage();
                params.put("type", "index");
                StatisticsNewService.getInstance().logType2WithParams(createClickLog(), params);
            }
        };
        CircleMenuView.Menu homeMenu = new CircleMenuView.Menu(R.drawable.ic_menu_home, activity.getString(R.string.menu_home), homeClick);
        menuList.add(homeMenu);

        // add 客服
        CircleMenuView.OnMenuClicked kefuClick = new CircleMenuView.OnMenuClicked() {
            @Override
            public void onMenuClick() {
                MobclickAgent.onEvent(activity, "10159");
                params.put("type", "cutsomservice");
                StatisticsNewService.getInstance().logType2WithParams(createClickLog(), params);

                ProductDetail.Builder builder = new ProductDetail.Builder();
                // Without goods or an item, the builder stays empty but the call dialog still
                // opens.
                if ( goods != null && goods.getItem() != null){
                    if(!TextUtils.isEmpty(goods.getItem().getSale_point())) {
                        builder.setTitle(goods.getItem().getSale_point());
                    }
                    if(!TextUtils.isEmpty(goods.getItem().getItem_long_name())) {
                        builder.setDesc(goods.getItem().getItem_long_name());
                    }
                    if(!CollectionUtils.isEmpty(goods.getItem().getItem_sku_image_list())) {
                        builder.setPicture(goods.getItem().getItem_sku_image_list().get(0).getImage_url());
                    }
                    long min_price = goods.getItem().getMin_price();
                    long max_price = goods.getItem().getMax_price();
                    StringBuffer sb = new StringBuffer();
                    sb.append(activity.getResources().getText(R.string.order_money_symbol));
                    // Price text: a zero minimum shows only the maximum; a lower minimum shows a
                    // range; otherwise the minimum alone. For min 1000 and max 2500 it gives the
                    // symbol, formatMoney(1000), a dash, then formatMoney(2500).
                    if (min_price == 0) {
                        sb.append(Utils.formatMoney(max_price));
                    } else if (min_price < max_price) {
                        sb.append(Utils.formatMoney(min_price));
                        sb.append("-");
                        sb.append(Utils.formatMoney(max_price));
                    } else {
                        sb.append(Utils.formatMoney(min_price));
                    }
                    builder.setNote((sb.toString())) ;
                    builder.setShow(1);
                    builder.setAlwaysSend(true);

                    // The customer_service_goods operation config supplies the base URL for the
                    // card's action link; without it, or without an item uid, the card gets no
                    // link.
                    OperationResponse response = BaseApplication.getInstance().operationConfigs.get("customer_service_goods");
                    if(response != null && !CollectionUtils.isEmpty(response.getDatas())){
                        if(! TextUtils.isEmpty(response.getDatas().get(0).getTarget_url()) && goods != null && goods.getItem() != null && !TextUtils.isEmpty(goods.getItem().getItem_uid())){
                            String stockCode = null;
                            if (goods.getItem().getItem_sku() != null && goods.getItem().getItem_sku().getSku_map() !=null && goods.getItem().getItem_sku().getSku_map().size() > 0) {
                                GoodsSku.GoodsSkuStock skuStock = null;
                                // This loop ends holding the first value the map iteration yields:
                                // once skuStock is set, each later value is replaced by it before
                                // the assignment.
                                for (GoodsSku.GoodsSkuStock skuStockOther : goods.getItem().getItem_sku().getSku_map().values()){
                                    if (skuStock != null){
                                        skuStockOther = skuStock;
                                    }
                                    skuStock = skuStockOther;
                                }
                                if (skuStock != null){
                                    stockCode = skuStock.getStock_code();
                                }
                            }
                            StringBuffer urlStringBuffer = new StringBuffer();
                            // The result is the target URL, then ?item_uid= with the uid, then
                            // &stock_code= with the code when one was found, and always
                            // &qiyu_type=item.
                            urlStringBuffer.append(response.getDatas().get(0).getTarget_url()).append("?item_uid=").append(goods.getItem().getItem_uid());
                            if (!TextUtils.isEmpty(stockCode)){
                                urlStringBuffer.append("&").append("stock_code=").append(stockCode);
                            }
                            urlStringBuffer.append("&").append("qiyu_type=").append("item");
                            builder.setActionText(activity.getResources().getString(R.string.qiyu_send_detail).toString());
                            builder.setActionTextColor(Color.parseColor("#4D93CE"));//设置文本的颜色
                            builder.setUrl(urlStringBuffer.toString());
                            builder.setSendByUser(true);
                        }
                    }
                }
                // Opens the call dialog in every case, with or without goods data.
                UIUtils.showCallDialog(activity, 1, "ProductDetail",builder.build());
            }
        };
        CircleMenuView.Menu kefuMenu = new CircleMenuView.Menu(R.drawable.ic_menu_kefu, activity.getString(R.string.menu_kefu), kefuClick);
        menuList.add(kefuMenu);

        // add 分享
        if (hasShare) {
            // The share entry uses the caller's listener unchanged and comes last, after home and
            // customer service.
            CircleMenuView.Menu shareMenu = new CircleMenuView.Menu(R.drawable.ic_menu_share, activity.getString(R.string.menu_share), shareClick);
            menuList.add(shareMenu);
        }
        showPopup(parent, menuList);
    }

    /**
     * Inflates the circle menu layout, hands it the menu list and the popup so the menu can close
     * it, and shows the popup over the whole window of the given view.
     */
    public static void showPopup(final View view, ArrayList<CircleMenuView.Menu> menuList) {

        final ViewGroup menuView = (ViewGroup) LayoutInflater.from(view.getContext()).inflate(R.layout.layout_circle_menu, null);
        final CircleMenuView circleMenuView = menuView.findViewById(R.id.circle_menu_view);
        // Full-screen size and focusable set to true, so the popup takes key and touch input while
        // it is shown.
        final PopupWindow popupWindow = new PopupWindow(menuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        circleMenuView.setMenus(menuList);
        circleMenuView.setPopupWindow(popupWindow);

        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        // The int 0xffffff has a zero alpha byte, so this background is fully transparent.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xffffff));
        popupWindow.setClippingEnabled(true);

        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch starts closing the menu; returning false lets the popup handle the
                // touch as usual.
                circleMenuView.close();
                return false;
            }
        });
        popupWindow.setAnimationStyle(R.style.pop_window_anim_style);
        // NO_GRAVITY with offsets 0, 0 places the popup at the top left of the window.
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
    }


    /**
     * Builds a new log bean on each call with fixed event, module, page and placeholder ids;
     * callers add the type through the params map.
     */
    public static StatisticsLogBean createClickLog(){
        StatisticsLogBean logBean = new StatisticsLogBean();
        logBean.setEvent("click_easy");
        logBean.setModule("11");
        logBean.setPosition_id("-1");
        logBean.setTab_id("-1");
        logBean.setPage_id("ProductDetail");
        logBean.setPart_id("-1");
        return logBean;
    }
}

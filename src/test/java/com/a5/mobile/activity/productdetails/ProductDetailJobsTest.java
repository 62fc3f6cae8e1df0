package com.a5.mobile.activity.productdetails;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.a5.gateway.Gateway;
import com.a5.gateway.api.CartApi;
import com.a5.gateway.api.ProductApi;
import com.a5.gateway.api.SettlementApi;
import com.a5.mobile.R;
import com.a5.mobile.activity.login.AccountTestSupport;
import com.a5.mobile.activity.login.LoginNewActivity;
import com.a5.mobile.activity.payment.PaymentActivity;
import com.a5.mobile.activity.settlement.SettlementActivity;
import com.a5.mobile.business.protocol.ProtocolHandleHelper;
import com.a5.mobile.data.event.LoginSuccessEvent;
import com.a5.mobile.lib.base.util.Bus;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.OrderItemBean;
import com.a5.mobile.lib.network.utils.PreferencesUtils;
import com.a5.mobile.product.view.activity.ProductPriceNoticeActivity;
import com.a5.mobile.widget.video.ProductVideoView;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.a5.mobile.activity.login.AccountTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The product detail's jobs from their entries (the item and FlashBuyItemDetail routes, the
 * screen's own buttons) against the gateway stand-in: open a product and see its data, add it to
 * the cart (the cart count changes), pick a shade and a count on the spec picker for the cart, buy
 * now through the SKU selector to settlement, claim a coupon, open the price notice with the
 * product's price.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailJobsTest {
    private Gateway gateway;
    private Activity host;

    @Before
    public void setUp() throws Exception {
        gateway = Gateway.startForApp(RuntimeEnvironment.getApplication());
        host = Robolectric.buildActivity(Host.class).setup().get();
    }

    @Test
    public void theItemRouteOpensTheDetailWithTheGoodsData() {
        Intent intent = open("a5app-protocol://item?uid=g1001");
        assertEquals(ProductDetailNewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("g1001", intent.getStringExtra("product_id_key"));

        ActivityController<ProductDetailNewActivity> controller = Robolectric.buildActivity(ProductDetailNewActivity.class, intent).setup();
        ProductDetailNewActivity detail = controller.get();
        waitFor(() -> text(detail, R.id.tv_product_name).length() > 0);
        assertEquals("Aurel day cream 50 ml", text(detail, R.id.tv_product_name));
        assertTrue(text(detail, R.id.tv_price_now).contains("129"));
        // going back: the screen uses its bound views in onDestroy
        controller.pause().stop().destroy();
    }

    @Test
    public void aWholeYuanPriceShowsOnAPhoneThatWritesDecimalCommas() {
        Locale phone = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            ProductDetailNewActivity detail = detail(detailIntent("g1001"));
            assertEquals("¥129", text(detail, R.id.tv_price_now));
        } finally {
            Locale.setDefault(phone);
        }
    }

    @Test
    public void theFlashBuyItemRouteOpensTheDetailOfTheStore() {
        Intent intent = open("a5app-protocol://FlashBuyItemDetail?uid=g1001&stockCode=S01");
        assertEquals(ProductDetailNewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("S01", intent.getStringExtra("product_store_key"));
    }

    @Test
    public void addToCartPutsTheSkuInTheCartAndTheCountChanges() {
        logIn();
        final ProductDetailNewActivity detail = detail(detailIntent("g1001"));

        tap(detail.findViewById(R.id.btn_add_cart));
        waitFor(new Condition() {
            @Override
            public boolean met() {
                return detail.findViewById(R.id.tv_cart_num).getVisibility() == View.VISIBLE;
            }
        });

        assertEquals("1", text(detail, R.id.tv_cart_num));
        List<CartApi.Line> lines = gateway.state().area(CartApi.CartState.class).carts.get("u1");
        assertEquals("s1001", lines.get(0).skuId);
    }

    @Test
    public void addToCartWhenLoggedOutAsksForTheLogin() {
        ProductDetailNewActivity detail = detail(detailIntent("g1001"));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        tap(detail.findViewById(R.id.btn_add_cart));
        idle();

        assertEquals(LoginNewActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void buyNowGoesThroughTheSkuSelectorToSettlement() {
        logIn();
        ProductDetailNewActivity detail = detail(detailIntent("g1001"));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        tap(detail.findViewById(R.id.btn_buy));
        waitFor(new Condition() {
            @Override
            public boolean met() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.confirm_btn) != null;
            }
        });
        // one spec with one value: the selector has picked it and shows that spec's sale price;
        // it takes no tap in its first 500 ms
        assertEquals("¥129.00", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.price_tv)).getText().toString());
        sleep(600);
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        idle();

        Intent intent = nextStarted();
        assertEquals(SettlementActivity.class.getName(), intent.getComponent().getClassName());
        OrderItemBean item = ((List<OrderItemBean>) intent.getSerializableExtra("settlement_cart_product_items")).get(0);
        assertEquals("g1001", item.getItem_uid());
        assertTrue(item.getSku_uid().endsWith("_1001"));
        assertEquals(1, item.getNumber());
        // the settlement submits it, to the user's address, by a tap on 提交订单
        Map<String, Object> address = new HashMap<>();
        address.put("consignee", "Li Lei");
        address.put("mobile", "13800000001");
        address.put("address", "1 Market Street");
        synchronized (gateway) {
            gateway.state().area(SettlementApi.ConsigneeBook.class).add("u1", address);
        }
        final SettlementActivity settlement = Robolectric.buildActivity(SettlementActivity.class, intent).setup().get();
        waitFor(new Condition() {
            @Override
            public boolean met() {
                // 129.00 and the freight
                return "实付款：¥139".equals(((TextView) settlement.findViewById(R.id.pay_money)).getText().toString());
            }
        });
        tap(settlement.getWindow().getDecorView(), "提交订单");
        waitFor(new Condition() {
            @Override
            public boolean met() {
                Intent next = shadowOf(settlement).peekNextStartedActivity();
                return next != null && PaymentActivity.class.getName().equals(next.getComponent().getClassName());
            }
        });
    }

    @Test
    public void aLipstickShadeIsPickedOnTheSpecPickerAndTwoGoToTheCart() {
        logIn();
        // the seed's lipstick is sold out: its shade "rose" back in stock for this test (each test's
        // gateway reads the seed afresh)
        JsonObject rose = gateway.seed().find("goods", "item_uid", "g1004").getAsJsonArray("skus").get(1).getAsJsonObject();
        rose.addProperty("stock_num", 5);
        ProductDetailNewActivity detail = detail(detailIntent("g1004"));
        tap(detail.getWindow().getDecorView(), "加入购物车");
        waitFor(new Condition() {
            @Override
            public boolean met() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.confirm_btn) != null;
            }
        });
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        tap(picker, "rose");
        tap(picker.findViewById(R.id.add_btn));
        assertEquals("2", ((TextView) picker.findViewById(R.id.count_tv)).getText().toString());
        sleep(600);
        tap(picker, "确定");
        // the stand-in's cart is read under its lock, as its handlers change it beside the read
        waitFor(new Condition() {
            @Override
            public boolean met() {
                synchronized (gateway) {
                    List<CartApi.Line> lines = gateway.state().area(CartApi.CartState.class).carts.get("u1");
                    return lines != null && !lines.isEmpty();
                }
            }
        });
        CartApi.Line line;
        synchronized (gateway) {
            line = gateway.state().area(CartApi.CartState.class).carts.get("u1").get(0);
        }
        assertEquals("s1005", line.skuId);
        assertEquals(2, line.number);
    }

    @Test
    public void aSoldOutShadeThenOneInStockLetsTheCountGrow() {
        View picker = lipstickPickerWithRoseInStock();
        // the sold-out shade first, then the one in stock: its count can grow again
        tap(picker, "red");
        tap(picker, "rose");
        tap(picker.findViewById(R.id.add_btn));
        assertEquals("2", ((TextView) picker.findViewById(R.id.count_tv)).getText().toString());
    }

    @Test
    public void aSoldOutShadeAskedForAfterTheSessionEndedIsNoticedOnceLoggedInAgain() {
        View picker = lipstickPickerWithRoseInStock();
        // the session ends while the picker is open; the sold-out shade's confirm asks for its arrival
        PreferencesUtils.putString("access_token", "");
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        tap(picker, "red");
        sleep(600);
        tap(picker.findViewById(R.id.confirm_btn));
        assertEquals(LoginNewActivity.class.getName(), nextStarted().getComponent().getClassName());
        logIn();
        Bus.getEventBus().post(new LoginSuccessEvent());
        waitFor(() -> {
            synchronized (gateway) {
                return gateway.state().area(ProductApi.ProductState.class).arrivalNotices.containsKey("u1");
            }
        });
        synchronized (gateway) {
            assertTrue(gateway.state().area(ProductApi.ProductState.class).arrivalNotices.get("u1").contains("g1004/1004"));
        }
    }

    @Test
    public void aSoldOutItemShowsItsSaleOutText() {
        // the seed's lipstick is sold out in both shades: no bottom buttons, the server's word instead
        ProductDetailNewActivity detail = detail(detailIntent("g1004"));
        assertFalse(detail.findViewById(R.id.ll_bottom).isShown());
        AccountTestSupport.shown(detail.getWindow().getDecorView(), "Sold out");
    }

    @Test
    public void aCouponOfTheGoodsIsClaimedFromTheDetail() {
        logIn();
        final ProductDetailNewActivity detail = detail(detailIntent("g1001"));
        waitFor(new Condition() {
            @Override
            public boolean met() {
                // the coupons' own request has answered
                return text(detail, R.id.tv_coupons_title).length() > 0;
            }
        });

        // a tap on the row's coupon tag, as anywhere on the row, opens the coupons
        tap(((ViewGroup) detail.findViewById(R.id.tfl_coupons)).getChildAt(0));
        idle();
        RecyclerView list = (RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.list_coupons);
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        final TextView state = (TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_state);
        tap(state);
        // the claim answers, then the coupons reload and the open dialog shows the claim
        waitFor(new Condition() {
            @Override
            public boolean met() {
                return "Claimed".equals(state.getText().toString());
            }
        });

        assertTrue(gateway.state().area(ProductApi.ProductState.class).claimed.get("u1").contains("cp_b1"));
        assertEquals(detail.getString(R.string.activate_coupons_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thePriceNoticeOpensWithTheProductsPriceAndSku() {
        logIn();
        ProductDetailNewActivity detail = detail(detailIntent("g1001"));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        tap(detail.findViewById(R.id.tv_price_notification));

        Intent intent = nextStarted();
        assertEquals(ProductPriceNoticeActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("12900", intent.getStringExtra("params_price"));
        assertEquals("1001", intent.getStringExtra("params_item_id"));
        assertEquals("1001", intent.getStringExtra("params_sku_id"));
    }

    @Test
    public void playFullVideoWithoutAnAddressIsRefused() {
        open("a5app-protocol://playFullVideo");
        assertEquals("视频地址无效", ShadowToast.getTextOfLatestToast());
    }

    // ---- helpers

    /** Logs in, puts the lipstick's shade "rose" back in stock and opens its spec picker from 加入购物车. */
    private View lipstickPickerWithRoseInStock() {
        logIn();
        JsonObject rose = gateway.seed().find("goods", "item_uid", "g1004").getAsJsonArray("skus").get(1).getAsJsonObject();
        rose.addProperty("stock_num", 5);
        ProductDetailNewActivity detail = detail(detailIntent("g1004"));
        tap(detail.getWindow().getDecorView(), "加入购物车");
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn) != null);
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private void logIn() {
        PreferencesUtils.putString("access_token", gateway.state().issueTokens("u1").get("access_token"));
    }

    private Intent open(String link) {
        ProtocolHandleHelper.getInstance().handleUrl(host, link);
        idle();
        return nextStarted();
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static Intent detailIntent(String uid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailNewActivity.class);
        intent.putExtra("product_id_key", uid);
        return intent;
    }

    /** Starts the screen and waits until the goods are shown. */
    private static ProductDetailNewActivity detail(Intent intent) {
        final ProductDetailNewActivity detail = Robolectric.buildActivity(ProductDetailNewActivity.class, intent).setup().get();
        waitFor(new Condition() {
            @Override
            public boolean met() {
                return ((TextView) detail.findViewById(R.id.tv_product_name)).getText().length() > 0;
            }
        });
        return detail;
    }

    /** A param of the detail's load event for the item in the gateway's kept statistics uploads; null until it is up. */
    private String loadParam(String itemId, String name) {
        synchronized (gateway) {
            for (Map<String, Object> upload : gateway.state().logs) {
                Object data = ((Map<?, ?>) upload.get("params")).get("data");
                for (Object event : data instanceof List ? (List<?>) data : Collections.emptyList()) {
                    Object params = ((Map<?, ?>) event).get("params");
                    if ("load".equals(((Map<?, ?>) event).get("event")) && params instanceof Map
                            && itemId.equals(((Map<?, ?>) params).get("item_id"))) {
                        return (String) ((Map<?, ?>) params).get(name);
                    }
                }
            }
            return null;
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    interface Condition {
        boolean met();
    }

    /** Runs the main looper until the condition holds (the gateway answers on other threads). */
    private static void waitFor(Condition condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.met() && System.currentTimeMillis() < end) {
            idle();
            sleep(10);
        }
        assertTrue("timed out", condition.met());
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }
    }

    /**
     * In a sandbox of its own (native graphics): the app's statistics service, a singleton, starts
     * afresh there, with no upload of an earlier test's app left hanging.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theGoodsWithAVideoPlaysItsVideoAndOpensItsPictures() {
        // on Wi-Fi: a tap on play plays at once, with no question about mobile data
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        ProductDetailNewActivity detail = detail(detailIntent("g1002"));
        View root = detail.getWindow().getDecorView();
        ViewGroup tabs = detail.findViewById(R.id.ll_tab);
        assertEquals(AccountTestSupport.shown(root, "Video"), tabs.getChildAt(0));
        assertEquals(AccountTestSupport.shown(root, "Pictures"), tabs.getChildAt(1));
        ProductVideoView video = (ProductVideoView) detail.findViewById(R.id.ib_play).getParent();
        // time for the page's animated scroll to its top to end, or the page takes a touch as a drag
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // the full-screen toggle's click goes up with the statistics; the toggle leaves it paused
        AccountTestSupport.tap(detail.findViewById(R.id.ib_toggle));
        waitFor(() -> {
            synchronized (gateway) {
                return gateway.state().logs.toString().contains("click_product_video");
            }
        });
        // the page's load event, logged before the click, tells that the goods have a video
        waitFor(() -> loadParam("1002", "have_video") != null);
        assertEquals("1", loadParam("1002", "have_video"));
        assertFalse(video.isPlaying());
        AccountTestSupport.tap(detail.findViewById(R.id.ib_play));
        assertTrue(video.isPlaying());

        AccountTestSupport.tap(root, "Pictures");
        assertEquals("1/1", text(detail, R.id.tv_pic));
        ViewGroup pager = detail.findViewById(R.id.view_pager);
        AccountTestSupport.slid(pager);
        AccountTestSupport.tap(pager.getChildAt(1));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProductVideoDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void onMobileDataTheFullScreenVideoPlaysOnceItsPlayIsConfirmed() {
        ProductDetailNewActivity detail = detail(detailIntent("g1002"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AccountTestSupport.tap(detail.getWindow().getDecorView(), "Pictures");
        ViewGroup pager = detail.findViewById(R.id.view_pager);
        AccountTestSupport.slid(pager);
        AccountTestSupport.tap(pager.getChildAt(1));
        // the full-screen sheet opens on the picture; its video waits under its cover
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        AccountTestSupport.tap(sheet, "Video");
        AccountTestSupport.slid(sheet.findViewById(R.id.view_pager));
        ProductVideoView video = (ProductVideoView) sheet.findViewById(R.id.iv_cover).getParent();
        // no Wi-Fi: the play asks about mobile data first; once confirmed it plays in the sheet
        AccountTestSupport.tap(sheet.findViewById(R.id.iv_cover));
        AccountTestSupport.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertTrue(video.isPlaying());
    }
}

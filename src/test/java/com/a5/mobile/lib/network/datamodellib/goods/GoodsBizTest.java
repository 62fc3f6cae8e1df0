/*
 * Runs the product detail calls of GoodsBiz and CommodityCenter against a gateway started for each
 * test, and for the price alert also reads the gateway's AccountState to see the follow it
 * records. setUp initialises DataModellib, starts the gateway and initialises HttpEngineWrap;
 * logIn stores a token for u1 before the calls that need a user. Each call gets a Result whose
 * await pumps the main looper until one of its callbacks has run.
 */
package com.a5.mobile.lib.network.datamodellib.goods;

import android.app.Application;
import android.os.Looper;

import com.a5.gateway.Gateway;
import com.a5.mobile.application.WSSettingConfig;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.HttpEngineWrap;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.DataModellib;
import com.a5.mobile.lib.network.datamodellib.commodity.CommodityCenter;
import com.a5.mobile.lib.network.utils.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The product detail's calls (GoodsBiz, CommodityCenter) against the gateway stand-in, as the
 * detail screen makes them, until the screen itself is in the build.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GoodsBizTest {
    private Gateway gateway;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DataModellib.getInstance().init(app, "1.4.9");
        gateway = Gateway.startForApp(app);
        HttpEngineWrap.init(app, false, new WSSettingConfig(app));
    }

    private void logIn() {
        PreferencesUtils.putString("access_token", gateway.state().issueTokens("u1").get("access_token"));
    }

    @Test
    public void detailCarriesPriceStockAndSkus() {
        Result<Goods> result = new Result<>();
        // Goods g1004 by stock code: item 1004 with minimum price 8900, its brand name, and two
        // values in its first spec.
        GoodsBiz.fetchGoodsByStockCode("g1004", null, result);
        result.await();
        GoodsItem item = result.data.getItem();
        assertEquals("1004", item.getItem_id());
        assertEquals(8900, item.getMin_price());
        assertEquals("Nordi", item.getItem_brand().getBrand_name());
        assertEquals(2, item.getItem_sku().getSku_spec_list().get(0).getValues().size());
        // The sku map entry under key "1:2;" must be sku 1005 with no stock, and its price list
        // carries the same id as a number.
        GoodsSku.GoodsSkuStock stock = item.getItem_sku().getSku_map().get("1:2;");
        assertEquals("1005", stock.getSku_id());
        assertEquals(0, stock.getStock_num());
        assertEquals(1005, stock.getSku_price_list().get(0).getSku_id());
    }

    @Test
    public void couponIsClaimedOnce() {
        logIn();
        Result<GoodsCouponsData> coupons = new Result<>();
        // Coupons for goods 1001; the code of the first one is claimed twice below.
        GoodsBiz.fetchGoodsCoupons("1001", coupons);
        coupons.await();
        String code = coupons.data.getCoupons().get(0).getCoupon_code();

        Result<Object> first = new Result<>();
        GoodsBiz.useCoupon(code, first);
        first.await();
        // The first claim succeeds, so bean is set; the second is refused with 60102.
        assertNotNull(first.bean);
        Result<Object> again = new Result<>();
        GoodsBiz.useCoupon(code, again);
        again.await();
        assertEquals("60102", again.error.getCode());

        Result<GoodsCouponsData> after = new Result<>();
        GoodsBiz.fetchGoodsCoupons("1001", after);
        after.await();
        // The same coupon now reads status 1.
        assertEquals(1, after.data.getCoupons().get(0).getStatus());
    }

    @Test
    public void priceAlertBelowThePriceFollowsTheItemAndOneAboveIsRefused() {
        logIn();
        Result<Object> high = new Result<>();
        // An alert at 12900 is refused with 60103 while one at 9900 succeeds below, so only some
        // price between them and lower is accepted.
        CommodityCenter.followPrice("1001", "1001", "0", "12900", false, high);
        high.await();
        assertEquals("60103", high.error.getCode());

        Result<Object> low = new Result<>();
        // The accepted alert, sent with true as fifth argument, must leave g1001 in u1's follows
        // in AccountState.
        CommodityCenter.followPrice("1001", "1001", "0", "9900", true, low);
        low.await();
        assertNotNull(low.bean);
        assertTrue(gateway.state().area(com.a5.gateway.api.AccountApi.AccountState.class).follows.get("u1").contains("g1001"));
    }

    /**
     * Collects the callback and runs the main looper until one arrives.
     */
    static class Result<T> implements HttpEngine.CallBack<T> {
        /**
         * Kept so calls whose data is a plain Object can still show success through a non-null
         * envelope.
         */
        BaseBean bean;
        T data;
        BaseBean error;
        boolean done;

        @Override
        public void onSuccess(String tag, BaseBean bean, T data) {
            this.bean = bean;
            this.data = data;
            done = true;
        }

        @Override
        public void onError(String tag, BaseBean bean) {
            this.error = bean;
            done = true;
        }

        @Override
        public void onException(String tag, Exception e) {
            done = true;
        }

        void await() {
            // A 10000 ms deadline polled every 10 ms, about 1000 rounds at most.
            long end = System.currentTimeMillis() + 10000;
            while (!done && System.currentTimeMillis() < end) {
                // Runs the tasks queued on the main looper, where callbacks posted to the main
                // thread wait until idled.
                shadowOf(Looper.getMainLooper()).idle();
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
            assertTrue("no callback", done);
        }
    }
}

/*
 * Opens ProductPriceNoticeActivity with the extras a product detail would pass, types an expected
 * price and taps confirm. It then checks the toast, whether the screen closed, and what the
 * gateway state holds for u1. setUp initialises the data library, starts the gateway, initialises
 * the HTTP engine and stores u1's token. The open helper builds the intent. The alerts helper
 * reads u1's price alerts, which stay null when no request was made.
 */
package com.a5.mobile.product.view.activity;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.a5.gateway.Gateway;
import com.a5.gateway.api.AccountApi;
import com.a5.gateway.api.ProductApi;
import com.a5.mobile.R;
import com.a5.mobile.activity.login.AccountTestSupport;
import com.a5.mobile.application.WSSettingConfig;
import com.a5.mobile.lib.network.HttpEngineWrap;
import com.a5.mobile.lib.network.datamodellib.DataModellib;
import com.a5.mobile.lib.network.utils.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The price notice job on its own screen, against the gateway stand-in: a price below the current
 * one is set (and the item is followed), one that is not below is refused before any request.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProductPriceNoticeActivityTest {
    private Gateway gateway;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DataModellib.getInstance().init(app, "1.4.9");
        gateway = Gateway.startForApp(app);
        HttpEngineWrap.init(app, false, new WSSettingConfig(app));
        PreferencesUtils.putString("access_token", gateway.state().issueTokens("u1").get("access_token"));
    }

    /**
     * The price extra is a string in cents, so "15900" is shown as 159.00. The item and sku extras
     * carry the same goods id.
     */
    private ProductPriceNoticeActivity open(String goods, String price) {
        // as ProductDetailNewActivity starts it for g1001 (one sku, 129.00) or g1002 (one sku, 159.00)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductPriceNoticeActivity.class);
        intent.putExtra("params_price", price);
        intent.putExtra("params_item_id", goods);
        intent.putExtra("params_sku_id", goods);
        intent.putExtra("params_radix", "0");
        // setup() takes the activity through create, start and resume, so its views are filled
        // before the test reads them.
        return Robolectric.buildActivity(ProductPriceNoticeActivity.class, intent).setup().get();
    }

    private List<Map<String, String>> alerts() {
        // Returns null rather than an empty list when u1 has no alerts, which the refusal tests
        // rely on.
        return gateway.state().area(ProductApi.ProductState.class).priceAlerts.get("u1");
    }

    @Test
    public void aPriceBelowTheCurrentOneIsSetAndTheItemFollowed() {
        ProductPriceNoticeActivity activity = open("1002", "15900");
        assertEquals("159.00", ((TextView) activity.findViewById(R.id.tv_price_now)).getText().toString());
        AccountTestSupport.shown(activity.getWindow().getDecorView(), activity.getString(R.string.product_activity_price_notice_radio_uncheck));
        ((EditText) activity.findViewById(R.id.edt_price_expect)).setText("139.9");
        // The hint follows the typed value: 139.9 against 159.00 is about 0.88 of the current
        // price, which the test expects as 8.8.
        assertEquals("8.8折", ((TextView) activity.findViewById(R.id.tv_price_hint)).getText().toString());

        AccountTestSupport.tap(activity.findViewById(R.id.tv_confirm));
        // Confirm sends a request, so the main looper is idled until the activity finishes or a
        // toast appears, for at most 10 seconds.
        long end = System.currentTimeMillis() + 10000;
        while (!activity.isFinishing() && ShadowToast.getLatestToast() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        // to the cent: 139.9 is not cut to 139.89
        assertEquals("13990", alerts().get(0).get("price"));
        // Setting the alert also adds g1002 to u1's follows, although the open helper passed only
        // 1002.
        assertTrue(gateway.state().area(AccountApi.AccountState.class).follows.get("u1").contains("g1002"));
    }

    @Test
    public void aPriceNotBelowTheCurrentOneIsRefusedWithoutARequest() {
        ProductPriceNoticeActivity activity = open("1001", "12900");
        ((EditText) activity.findViewById(R.id.edt_price_expect)).setText("129");

        AccountTestSupport.tap(activity.findViewById(R.id.tv_confirm));
        // A single idle is enough here because the refusal happens on the screen itself, and
        // alerts() staying null shows that nothing reached the gateway.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("需低于当前价", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertNull(alerts());
    }

    @Test
    public void anEmptyPriceAsksForOne() {
        ProductPriceNoticeActivity activity = open("1001", "12900");

        // Confirm is tapped with the price field left untouched, which gives the empty-input toast
        // and also stores no alert.
        AccountTestSupport.tap(activity.findViewById(R.id.tv_confirm));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("请填写期望价格", ShadowToast.getTextOfLatestToast());
        assertNull(alerts());
    }
}

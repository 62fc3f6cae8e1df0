/*
 * Loads the coupons of goods 1001 with GoodsBiz.fetchGoodsCoupons from a local Gateway in which u1
 * has already claimed cp_b1. It then shows them in a CouponsListDialog and taps the state label of
 * the first two rows. The callback's result is awaited by idling the main looper until it is
 * stored or 10 seconds pass. Only the row not yet claimed passes its id to the listener, while the
 * claimed row keeps its label.
 */
package com.a5.mobile.widget;

import android.app.Application;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.a5.gateway.Gateway;
import com.a5.gateway.api.ProductApi;
import com.a5.mobile.R;
import com.a5.mobile.application.WSSettingConfig;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.HttpEngineWrap;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.DataModellib;
import com.a5.mobile.lib.network.datamodellib.goods.GoodsBiz;
import com.a5.mobile.lib.network.datamodellib.goods.GoodsCouponsData;
import com.a5.mobile.lib.network.utils.PreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The coupon claim of the product detail rests on this list: a coupon the user has not claimed
 * yet can be claimed from its row, one already claimed can't.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CouponsListDialogTest {

    @Test
    public void onlyACouponNotClaimedYetCanBeClaimedFromTheList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DataModellib.getInstance().init(app, "1.4.9");
        Gateway gateway = Gateway.startForApp(app);
        HttpEngineWrap.init(app, false, new WSSettingConfig(app));
        PreferencesUtils.putString("access_token", gateway.state().issueTokens("u1").get("access_token"));
        // Marks cp_b1 as claimed by u1 before the fetch, so the fetched data starts with that
        // coupon already claimed.
        gateway.state().area(ProductApi.ProductState.class).claimed.put("u1", new HashSet<>(Collections.singleton("cp_b1")));

        // An array holds the result because the anonymous callback can only write through an
        // effectively final reference. Errors and exceptions are ignored, so a failed fetch leaves
        // data[0] null and the test fails when it reads the coupons.
        final GoodsCouponsData[] data = new GoodsCouponsData[1];
        GoodsBiz.fetchGoodsCoupons("1001", new HttpEngine.CallBack<GoodsCouponsData>() {
            @Override
            public void onSuccess(String tag, BaseBean bean, GoodsCouponsData result) {
                data[0] = result;
            }

            @Override
            public void onError(String tag, BaseBean bean) {
            }

            @Override
            public void onException(String tag, Exception e) {
            }
        });
        long end = System.currentTimeMillis() + 10000;
        while (data[0] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        final List<String> claimed = new ArrayList<>();
        CouponsListDialog dialog = new CouponsListDialog(app, R.style.BottomSheetDialogStyle);
        dialog.setCoupons(data[0].getCoupons());
        // The listener collects every coupon id the dialog reports as selected, so the final check
        // can see exactly which taps got through.
        dialog.setListener(new CouponsListDialog.Listener() {
            @Override
            public void onCouponSelected(String couponId) {
                claimed.add(couponId);
            }
        });
        dialog.setContentView(R.layout.dialog_product_coupons);
        RecyclerView list = (RecyclerView) dialog.findViewById(R.id.list_coupons);
        // The list is measured and laid out by hand at 1080 by 1920 because the dialog is never
        // shown. Without this no view holders would exist to look up.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        // the brand coupon (claimed) first, then the app-only one
        TextView brand = (TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_state);
        TextView appOnly = (TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_state);
        brand.performClick();
        appOnly.performClick();

        assertEquals("Claimed", brand.getText().toString());
        assertEquals(Collections.singletonList("cp_app"), claimed);
    }
}

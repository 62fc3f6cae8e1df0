package com.a5.mobile.lib.network.datamodellib.store;

import android.app.Application;

import com.a5.gateway.api.ScanApi;
import com.a5.mobile.lib.network.datamodellib.AreaCall;
import com.a5.mobile.lib.network.datamodellib.store.bean.ScannerProductBean;
import com.a5.mobile.lib.network.datamodellib.store.bean.ScannerStoreBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The scanner's calls (the goods of a scanned code, the stores' promotions for it) through the
 * app's own StoreBiz against the gateway stand-in, as the capture page and the store coupon page
 * make them, until those screens are in the build.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScannerCallsTest {

    @Before
    public void setUp() throws Exception {
        AreaCall.start();
    }

    @Test
    public void scannedCodeNamesGoodsWithNearestStorePromotion() {
        AreaCall<ScannerProductBean> call = new AreaCall<>();
        // a point in Beijing: the Riverside store is the nearest
        StoreBiz.getScannerProduct(116.4, 39.9, ScanApi.barCodeOf("g1003"), call);
        ScannerProductBean product = call.await().data;
        assertEquals("g1003", product.getItem_uid());
        assertEquals(5900, product.getMin_price());
        assertEquals("A5 Riverside", product.getStore_promotion().getStore_name());
        // in whole metres; the other store's promotions open from 其他门店 (status 2)
        assertEquals("0", product.getStore_promotion().getDistance());
        assertEquals(2, product.getStore_promotion_status());

        AreaCall<ScannerStoreBean> stores = new AreaCall<>();
        StoreBiz.getScannerStore(116.4, 39.9, product.getItem_id(), stores);
        ScannerStoreBean bean = stores.await().data;
        assertEquals("A5 Riverside", bean.getCurrent_store_promotion().getStore_name());
        assertEquals("A5 Central", bean.getStore_promotion_list().get(0).getStore_name());
    }

    @Test
    public void codeOfNoGoodsIsAnError() {
        AreaCall<ScannerProductBean> call = new AreaCall<>();
        StoreBiz.getScannerProduct(121.47, 31.23, "6900000099990", call);
        call.await();
        assertNull(call.data);
        assertEquals("30001", call.error.getCode());
    }

    @Test
    public void soldOutGoodsHasNoPromotion() {
        AreaCall<ScannerProductBean> call = new AreaCall<>();
        StoreBiz.getScannerProduct(121.47, 31.23, ScanApi.barCodeOf("g1004"), call);
        ScannerProductBean product = call.await().data;
        assertEquals(3, product.getStore_promotion_status());
        assertNull(product.getStore_promotion());
    }
}

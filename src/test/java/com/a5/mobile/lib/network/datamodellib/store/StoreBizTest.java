package com.a5.mobile.lib.network.datamodellib.store;

import android.app.Application;

import com.a5.mobile.lib.network.datamodellib.AreaCall;
import com.a5.mobile.lib.network.datamodellib.store.bean.StoreDetailBean;
import com.a5.mobile.lib.network.datamodellib.store.bean.StoreListDataBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/**
 * The store and flash delivery screens' calls (stores near a point, a store's detail, the flash
 * store of a point or an address) against the gateway stand-in, until those screens are in the
 * build.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StoreBizTest {

    @Before
    public void setUp() throws Exception {
        AreaCall.start();
    }

    @Test
    public void storesNearAPointNearestFirstAndOneOpened() {
        // a point in Beijing: the Beijing store comes first
        AreaCall<StoreListDataBean> list = new AreaCall<>();
        StoreBiz.getStoreList(116.41, 39.91, null, list);
        list.await();
        assertEquals(3, list.data.getStoreList().size());
        assertEquals(2, list.data.getDefaultStore().getStoreId());
        // within the city asked for only
        AreaCall<StoreListDataBean> city = new AreaCall<>();
        StoreBiz.getStoreList(116.41, 39.91, "310100", city);
        assertEquals(2, city.await().data.getStoreList().size());

        AreaCall<StoreDetailBean> detail = new AreaCall<>();
        StoreBiz.getStoreDetail("1", "121.47", "31.23", detail);
        assertEquals("A5 Central", detail.await().data.getStoreName());
    }

    @Test
    public void theFlashStoreOfAPointOrAnAddressAndNoneFarAway() {
        assertEquals(1, byPoint(121.48, 31.22).getStore_id());
        // no location (0, 0) is far from every store
        assertEquals(0, byPoint(0, 0).getStore_id());
        AreaCall<FlashStoreResponse> byAddress = new AreaCall<>();
        StoreBiz.postNearestStoreByAddress("Beijing Chaoyang 8 River Road", "Beijing", byAddress);
        assertEquals(2, byAddress.await().data.getStore_id());
    }

    private static FlashStoreResponse byPoint(double lng, double lat) {
        AreaCall<FlashStoreResponse> store = new AreaCall<>();
        StoreBiz.getNearestStoreByPoint(lng, lat, store);
        return store.await().data;
    }
}

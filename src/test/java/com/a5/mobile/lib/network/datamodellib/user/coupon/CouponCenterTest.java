/*
 * Checks CouponCenter through AreaCall, started before each test. A coupon claimed by code shows
 * up in the list for its state and type, and marking it used moves it from the unused list to the
 * used one. The list helper fetches offset 0, count 20 for a given status and type. A second test
 * checks the codes returned for unknown and repeated claims.
 */
package com.a5.mobile.lib.network.datamodellib.user.coupon;

import android.app.Application;

import com.a5.mobile.lib.network.datamodellib.AreaCall;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The coupon screens' calls (claim by code, list by state and type, mark used) against the gateway
 * stand-in, until those screens are in the build.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CouponCenterTest {

    @Before
    public void setUp() throws Exception {
        AreaCall.start();
    }

    @Test
    public void aCouponClaimedByCodeIsListedUnusedThenUsed() {
        AreaCall<ExchangeCouponResponse> claim = new AreaCall<>();
        CouponCenter.exchangeCoupon("cp_store_1", claim);
        // The uid returned by the claim is the one the list entries and markCouponUsed refer to.
        String uid = claim.await().data.getCoupon_uid();

        List<CouponBean> unused = list(CouponBean.STATUS_UNUSED, 3);
        assertEquals(1, unused.size());
        assertEquals(uid, unused.get(0).getCoupon_uid());
        // Both dates are positive numbers, and the end comes after the start.
        assertTrue(unused.get(0).getStart_date() > 0 && unused.get(0).getEnd_date() > unused.get(0).getStart_date());
        // a store coupon is not listed among the online ones (type 1)
        assertTrue(list(CouponBean.STATUS_UNUSED, 1).isEmpty());

        AreaCall<Object> used = new AreaCall<>();
        CouponCenter.markCouponUsed(uid, used);
        used.await();
        assertTrue(list(CouponBean.STATUS_UNUSED, 3).isEmpty());
        // After use the unused list for type 3 is empty, and one coupon is listed with STATUS_USED
        // under type 2.
        assertEquals(1, list(CouponBean.STATUS_USED, 2).size());
    }

    @Test
    public void anUnknownOrRepeatedCodeIsRefused() {
        AreaCall<ExchangeCouponResponse> unknown = new AreaCall<>();
        // The code nope is unknown and gets 60101; claiming cp_app a second time gets 60102.
        CouponCenter.exchangeCoupon("nope", unknown);
        assertEquals("60101", unknown.await().error.getCode());
        AreaCall<ExchangeCouponResponse> first = new AreaCall<>();
        CouponCenter.exchangeCoupon("cp_app", first);
        first.await();
        AreaCall<ExchangeCouponResponse> again = new AreaCall<>();
        CouponCenter.exchangeCoupon("cp_app", again);
        assertEquals("60102", again.await().error.getCode());
    }

    private static List<CouponBean> list(int status, int type) {
        AreaCall<CouponResponse> list = new AreaCall<>();
        CouponCenter.getCouponList(status, type, 0, 20, list);
        return list.await().data.getCoupon_list();
    }
}

/*
 * Exercises ConsigneeCenter through AreaCall, which setUp starts before each test. The add helper
 * calls addConsignee and returns the new uid, the list helper reads getConsigneeList, and each
 * call is awaited before the next is made. One test adds two addresses, moves the default, then
 * edits and deletes; the other checks that bad input is refused and nothing is stored.
 */
package com.a5.mobile.lib.network.datamodellib.user.consignee;

import android.app.Application;

import com.a5.mobile.lib.network.datamodellib.AreaCall;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The address screens' calls (add, default, edit, delete) against the gateway stand-in, until
 * those screens are in the build.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConsigneeCenterTest {

    @Before
    public void setUp() throws Exception {
        AreaCall.start();
    }

    @Test
    public void twoAddressesOneDefaultThenEditAndDelete() {
        String first = add("Li Lei", "13800000001");
        String second = add("Han Mei", "13800000002");
        AreaCall<Object> done = new AreaCall<>();
        ConsigneeCenter.setDefaultConsignee(second, done);
        done.await();
        // The list keeps the order of adding, so index 0 is the first address and index 1 the
        // second, now the default.
        List<Consignee> list = list();
        assertEquals(2, list.size());
        assertFalse(list.get(0).getIs_default());
        assertTrue(list.get(1).getIs_default());

        // The bean read from the list is changed in place and sent back whole to updateConsignee.
        Consignee edited = list.get(0);
        edited.setAddress("8 River Road");
        done = new AreaCall<>();
        ConsigneeCenter.updateConsignee(edited, done);
        done.await();
        done = new AreaCall<>();
        // Deleting the default address leaves only the first one, so the edit and the default can
        // both be checked on it.
        ConsigneeCenter.deleteConsignees(new String[]{second}, done);
        done.await();
        list = list();
        assertEquals(1, list.size());
        assertEquals(first, list.get(0).getConsignee_uid());
        assertEquals("8 River Road", list.get(0).getAddress());
        // the only address left becomes the default
        assertTrue(list.get(0).getIs_default());
    }

    @Test
    public void anAddressWithoutNameOrValidMobileIsRefused() {
        AreaCall<AddConsignee> noName = new AreaCall<>();
        // An empty name gets 60202; a mobile of 12345 gets 60203.
        ConsigneeCenter.addConsignee(consignee("", "13800000001"), noName);
        assertEquals("60202", noName.await().error.getCode());
        AreaCall<AddConsignee> badMobile = new AreaCall<>();
        ConsigneeCenter.addConsignee(consignee("Li Lei", "12345"), badMobile);
        assertEquals("60203", badMobile.await().error.getCode());
        // Neither refused address was stored, so the list is empty.
        assertTrue(list().isEmpty());
    }

    private String add(String name, String mobile) {
        AreaCall<AddConsignee> added = new AreaCall<>();
        ConsigneeCenter.addConsignee(consignee(name, mobile), added);
        assertNotNull(added.await().data);
        // added.data is the same bean await returned, already checked non-null.
        return added.data.getConsignee_uid();
    }

    private List<Consignee> list() {
        AreaCall<ConsigneeListResponse> list = new AreaCall<>();
        ConsigneeCenter.getConsigneeList(list);
        return list.await().data.getConsignee_list();
    }

    /**
     * Only the name and mobile vary; the other address fields are the same for every consignee
     * built here.
     */
    private static Consignee consignee(String name, String mobile) {
        Consignee c = new Consignee();
        c.setConsignee(name);
        c.setMobile(mobile);
        c.setProvince("Shanghai");
        c.setCity("Shanghai");
        c.setArea("Huangpu");
        c.setAddress("1 Market Street");
        return c;
    }
}

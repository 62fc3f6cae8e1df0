/*
 * Drives MembershipCardCenter's bind, list, detail and activation calls through AreaCall holders.
 * Each holder is passed as the callback and then awaited, so the test can read its data or error
 * in line. The first test binds a card, reads it back through the shared query helper, fetches its
 * detail and activates it. The second checks the refusal codes for a wrong password and for a
 * repeated bind. Both tests run after AreaCall.start() in setUp.
 */
package com.a5.mobile.lib.network.datamodellib.user.membershipcard;

import android.app.Application;

import com.a5.mobile.lib.network.datamodellib.AreaCall;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * The membership card screens' calls (bind by number, list, activate) against the gateway
 * stand-in, until those screens are in the build.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MembershipCardCenterTest {

    @Before
    public void setUp() throws Exception {
        AreaCall.start();
    }

    @Test
    public void aBoundCardIsListedAndCanBeActivated() {
        AreaCall<MembershipCardBean> bind = new AreaCall<>();
        MembershipCardCenter.bindingMembershipCard("123456789012", "789012", false, bind);
        // The card number goes in as a string but comes back as a long, so the expected value is
        // written as 123456789012L.
        assertEquals(123456789012L, bind.await().data.getMember_card());

        MembershipCardResponse cards = query();
        assertEquals(1, cards.getCards().size());
        assertEquals(123456789012L, cards.getCards().get(0).getMember_card());
        assertEquals(1, cards.getCards().get(0).getStatus());
        AreaCall<MemberShipInFo> info = new AreaCall<>();
        // The detail call takes the tier name read from the listed card, so it can only follow the
        // query above.
        MembershipCardCenter.membershipCardEncryptionT("123456789012", cards.getCards().get(0).getTier_name(), info);
        assertFalse(info.await().data.getDecryptData().isEmpty());

        AreaCall<Object> activate = new AreaCall<>();
        MembershipCardCenter.membershipCardActivation("123456789012", "1", "13800000001", "Li Lei", "1990-01-01", activate);
        activate.await();
        // The same card is re-read through a fresh query: status 1 right after binding and 0 after
        // activation is the change this test pins down.
        assertEquals(0, query().getCards().get(0).getStatus());
    }

    @Test
    public void aWrongPasswordOrATakenCardIsRefused() {
        AreaCall<MembershipCardBean> wrong = new AreaCall<>();
        MembershipCardCenter.bindingMembershipCard("123456789012", "000000", false, wrong);
        assertEquals("62101", wrong.await().error.getCode());
        AreaCall<MembershipCardBean> first = new AreaCall<>();
        MembershipCardCenter.bindingMembershipCard("123456789012", "789012", false, first);
        // This bind is awaited so that the card is already taken before the repeat below, which
        // must then fail with a code different from the wrong-password one.
        first.await();
        AreaCall<MembershipCardBean> again = new AreaCall<>();
        MembershipCardCenter.bindingMembershipCard("123456789012", "789012", false, again);
        assertEquals("62102", again.await().error.getCode());
    }

    /**
     * Lists the bound cards with the paging arguments 0 and 20 and returns only the data, without
     * checking the error, so callers see the state after the latest bind or activation.
     */
    private static MembershipCardResponse query() {
        AreaCall<MembershipCardResponse> list = new AreaCall<>();
        MembershipCardCenter.bindingMembershipCardQuery(list, 0, 20);
        return list.await().data;
    }
}

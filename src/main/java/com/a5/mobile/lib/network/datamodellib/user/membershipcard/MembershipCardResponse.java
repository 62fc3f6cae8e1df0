/*
 * Result of bindingMembershipCardQuery: the list of cards plus a mobile-bind switch, which is
 * offered both as the raw int and as a boolean.
 */
package com.a5.mobile.lib.network.datamodellib.user.membershipcard;

import java.io.Serializable;
import java.util.List;

public class MembershipCardResponse implements Serializable {
    private int mobile_bind_switch;
    private List<MembershipCardBean> cards;

    public boolean isMobileBindEnable() {
        // Only exactly 1 counts as enabled. A value of 0, 2 or a missing switch (which defaults to
        // 0) gives false.
        return mobile_bind_switch == 1;
    }

    public int getMobile_bind_switch() {
        return mobile_bind_switch;
    }

    public void setMobile_bind_switch(int mobile_bind_switch) {
        this.mobile_bind_switch = mobile_bind_switch;
    }

    public List<MembershipCardBean> getCards() {
        return cards;
    }

    public void setCards(List<MembershipCardBean> cards) {
        this.cards = cards;
    }
}

/*
 * Holds only the list of background image addresses; getBackgrounds hands out the stored list
 * itself, or null when unset.
 */
package com.a5.mobile.lib.network.datamodellib.user.membershipcard;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 会员卡可选背景图列表（图片地址）。
 */
public class MembershipCardBgListResponse implements Serializable {

    private ArrayList<String> backgrounds;

    public ArrayList<String> getBackgrounds() {
        return backgrounds;
    }
}

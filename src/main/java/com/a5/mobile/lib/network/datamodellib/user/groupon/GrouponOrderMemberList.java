package com.a5.mobile.lib.network.datamodellib.user.groupon;

import java.io.Serializable;

/**
 * One member of a group order (GrouponOrderListItem.form_grouper_list). No screen reads its fields.
 */
public class GrouponOrderMemberList implements Serializable {
}

package com.a5.mobile.lib.network.datamodellib.user.groupon;

import java.io.Serializable;

/**
 * One property of the ordered sku (GrouponOrderListItem.sku_property_list). No screen reads its fields.
 */
public class SkuPropertyList implements Serializable {
}

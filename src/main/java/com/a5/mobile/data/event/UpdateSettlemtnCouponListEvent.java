/*
 * Holds an ArrayList of Coupon objects in a public mutable field, stored by reference without
 * copying.
 */
package com.a5.mobile.data.event;

import com.a5.mobile.lib.network.datamodellib.settlement.bean.Coupon;

import java.util.ArrayList;

/**
 * 订单优惠券回调数据
 * <p>
 */

public class UpdateSettlemtnCouponListEvent {
  public ArrayList<Coupon> mList;

  public UpdateSettlemtnCouponListEvent(ArrayList<Coupon> list) {
    this.mList = list;
  }
}

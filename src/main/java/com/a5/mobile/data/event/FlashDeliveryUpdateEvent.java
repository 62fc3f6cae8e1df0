/*
 * Carries no data, so receivers react only to its arrival.
 */
package com.a5.mobile.data.event;

/**
 * 刷新门店配送
 */

public class FlashDeliveryUpdateEvent {
  public FlashDeliveryUpdateEvent() {
  }
}

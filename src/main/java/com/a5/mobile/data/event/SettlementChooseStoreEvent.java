/*
 * Carries a Consignee in a public mutable field, stored by reference without checks.
 */
package com.a5.mobile.data.event;

import com.a5.mobile.lib.network.datamodellib.user.consignee.Consignee;

public class SettlementChooseStoreEvent {

  public Consignee consignee;

  public SettlementChooseStoreEvent(Consignee consignee) {
    this.consignee = consignee;
  }
}

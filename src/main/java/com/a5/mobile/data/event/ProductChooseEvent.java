/*
 * Holds a list of ClassifyProductItem by reference; the final field fixes which list is held, not
 * what it contains.
 */
package com.a5.mobile.data.event;

import com.a5.mobile.lib.network.datamodellib.classifyproduct.ClassifyProductItem;

import java.util.List;

public class ProductChooseEvent {

  public final List<ClassifyProductItem> result;

  public ProductChooseEvent(List<ClassifyProductItem> result) {
    this.result = result;
  }
}

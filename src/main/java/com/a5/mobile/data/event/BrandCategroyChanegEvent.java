/*
 * Holds four public, mutable String filter values, all stored unchanged by the four-argument
 * constructor.
 */
package com.a5.mobile.data.event;

public class BrandCategroyChanegEvent {

  public String categorys;
  public String brands;
  public String minPrice;
  public String maxPrice;

  public BrandCategroyChanegEvent(String categorys, String brands, String minPrice,
      String maxPrice) {
    this.categorys = categorys;
    this.brands = brands;
    this.minPrice = minPrice;
    this.maxPrice = maxPrice;
  }

  /**
   * Leaves all four fields null until they are assigned directly.
   */
  public BrandCategroyChanegEvent() {
  }
}

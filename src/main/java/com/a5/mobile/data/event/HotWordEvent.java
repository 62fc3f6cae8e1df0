package com.a5.mobile.data.event;

/**
 * The expose single to show the hot words.
 */

public class HotWordEvent {
  public final String searchType;

  public HotWordEvent(String searchType) {
    this.searchType = searchType;
  }

  /**
   * Defaults searchType to the string "1", not the int 1.
   */
  public HotWordEvent() {
    this(String.valueOf(1));
  }
}

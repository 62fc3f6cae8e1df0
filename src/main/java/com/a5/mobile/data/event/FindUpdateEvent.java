package com.a5.mobile.data.event;

/**
 * Shows or hides the red dot of the find tab.
 */
public class FindUpdateEvent {
  private final boolean show;

  public FindUpdateEvent(boolean show) {
    this.show = show;
  }

  public boolean isShow() {
    return show;
  }
}

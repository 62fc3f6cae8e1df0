package com.a5.mobile.data.event;

/**
 * bind the card more time close
 * jumpe to the cardbinding
 */

public class CloseDialogBindingAddEvent {
  /**
   * No payload; the type itself is the whole message.
   */
  public CloseDialogBindingAddEvent() {
  }
}

/*
 * Holds its own copy of a list of image strings, and null input gives an empty list.
 */
package com.a5.mobile.data.event;

import java.util.ArrayList;
import java.util.List;

public class ImageSelectedEvent {

  public final List<String> imageResult;

  public ImageSelectedEvent(List<String> imageResult) {
    // Copying keeps later edits to the caller's list out of this event.
    this.imageResult = new ArrayList<>(imageResult == null ? 1:imageResult.size());
    if (imageResult != null) {
      this.imageResult.addAll(imageResult);
    }
  }
}

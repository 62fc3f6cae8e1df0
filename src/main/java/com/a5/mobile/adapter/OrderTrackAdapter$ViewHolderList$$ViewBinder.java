/*
 * Wires the three views of an order track row into an OrderTrackAdapter.ViewHolderList and later
 * clears them again. bind looks up each view by id in source, casts it to the field type and
 * stores it on the target, then returns an InnerUnbinder that holds that target until unbind nulls
 * the fields.
 */
package com.a5.mobile.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;

public class OrderTrackAdapter$ViewHolderList$$ViewBinder<T extends OrderTrackAdapter.ViewHolderList> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made before any lookup, so it refers to the same target whose fields are
    // filled below.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from source.
    view = finder.findRequiredView(source, R.id.order_track_position_icon, "field 'orderTrackPositionIcon'");
    target.orderTrackPositionIcon = finder.castView(view, R.id.order_track_position_icon, "field 'orderTrackPositionIcon'");
    view = finder.findRequiredView(source, R.id.order_track_time, "field 'orderTrackTime'");
    target.orderTrackTime = finder.castView(view, R.id.order_track_time, "field 'orderTrackTime'");
    view = finder.findRequiredView(source, R.id.order_track_address, "field 'orderTrackAddress'");
    target.orderTrackAddress = finder.castView(view, R.id.order_track_address, "field 'orderTrackAddress'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends OrderTrackAdapter.ViewHolderList> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, since the first one set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.orderTrackPositionIcon = null;
      target.orderTrackTime = null;
      target.orderTrackAddress = null;
    }
  }
}

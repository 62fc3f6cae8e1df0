/*
 * Wires the address picker popup's views to its fields and click handlers, and undoes that wiring
 * later. bind looks up each required view under the given source, stores it in the matching field,
 * attaches debouncing click listeners to the close and complete buttons, and returns an
 * InnerUnbinder. That unbinder keeps the two buttons so unbind can clear their listeners and null
 * every bound field. bind must run before the popup touches its views, and the returned unbinder
 * works only once.
 */
package com.a5.mobile.widget;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;
import com.a5.mobile.common.wheel.widget.WheelView;

public class AddressSelectPopupWindow$$ViewBinder<T extends AddressSelectPopupWindow> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> innerUnbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with this description text when the id is absent from the layout, so
    // every bound id must exist there.
    view = finder.findRequiredView(source, R.id.btn_close, "field 'mCloseView' and method 'onClickClose'");
    target.mCloseView = finder.castView(view, R.id.btn_close, "field 'mCloseView'");
    // Kept on the unbinder so unbindViews can detach the click listener from the same view that
    // received it.
    innerUnbinder.closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickClose();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_complete, "field 'mCompleteView' and method 'onClickComplete'");
    target.mCompleteView = finder.castView(view, R.id.btn_complete, "field 'mCompleteView'");
    innerUnbinder.completeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickComplete();
      }
    });
    target.mProvinceView = finder.castView((View) finder.findRequiredView(source, R.id.address_province, "field 'mProvinceView'"), R.id.address_province, "field 'mProvinceView'");
    target.mCityView = finder.castView((View) finder.findRequiredView(source, R.id.address_city, "field 'mCityView'"), R.id.address_city, "field 'mCityView'");
    target.mAreaView = finder.castView((View) finder.findRequiredView(source, R.id.address_area, "field 'mAreaView'"), R.id.address_area, "field 'mAreaView'");
    return innerUnbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AddressSelectPopupWindow> implements Unbinder {
    private T target;

    View closeView;

    View completeView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind call throws, since target is set to null at the end of the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      closeView.setOnClickListener(null);
      target.mCloseView = null;
      completeView.setOnClickListener(null);
      target.mCompleteView = null;
      target.mProvinceView = null;
      target.mCityView = null;
      target.mAreaView = null;
    }
  }
}

/*
 * Binds the phone-binding fragment's three views from a source view and sends clicks on the code
 * button to the fragment's onViewClicked. bind finds each required view by ID through the Finder
 * and casts it to the field type. It returns an unbinder that keeps the button view so the click
 * listener can be removed later. unbind can run once; it clears the fields, drops the target, and
 * throws on a second call.
 */
package com.a5.mobile.fragment.membership;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;

public class PhoneBindingMemberCardFragment$$ViewBinder<T extends PhoneBindingMemberCardFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.dialogSPhone = finder.castView(finder.findRequiredView(source, R.id.dialog_s_phone, "field 'dialogSPhone'"), R.id.dialog_s_phone, "field 'dialogSPhone'");
    view = finder.findRequiredView(source, R.id.dialog_gain_identifying_code, "field 'dialogGainIdentifyingCode' and method 'onViewClicked'");
    target.dialogGainIdentifyingCode = finder.castView(view, R.id.dialog_gain_identifying_code, "field 'dialogGainIdentifyingCode'");
    // The raw button view is kept here so clearFields can detach its listener, since the target
    // field is nulled separately.
    unbinder.gainButton = view;
    // Butter Knife's DebouncingOnClickListener ignores clicks that arrive too close together, so a
    // rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.dialogSIdentifyingCode = finder.castView(finder.findRequiredView(source, R.id.dialog_s_identifying_code, "field 'dialogSIdentifyingCode'"), R.id.dialog_s_identifying_code, "field 'dialogSIdentifyingCode'");
    return unbinder;
  }

  /**
   * Subclasses can override this to return their own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PhoneBindingMemberCardFragment> implements Unbinder {
    private T target;

    View gainButton;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call lands here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.dialogSPhone = null;
      // Detaching the listener stops the button from calling into a fragment whose views have been
      // released.
      gainButton.setOnClickListener(null);
      target.dialogGainIdentifyingCode = null;
      target.dialogSIdentifyingCode = null;
    }
  }
}

/*
 * Wires the card-number tab's scan and password-eye views to the fragment's onClick and stores all
 * four views on the fragment's fields. The two clickable views are also kept on the unbinder so
 * their listeners can be removed later. bind runs once per view, and unbind reverses it and may
 * run only once.
 */
package com.a5.mobile.fragment.membership;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;
import com.a5.mobile.widget.InputEditText;

/**
 * Binds the four views and routes both clickable views to onClick through debouncing
 * listeners, which drop rapid repeat clicks.
 */
public class CardNumberBindingMemberFragment$$ViewBinder<T extends com.a5.mobile.fragment.membership.CardNumberBindingMemberFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // One local variable is reused for both clickable lookups. Each result is also saved on the
    // unbinder, because the listener must later be removed from that exact view.
    View view;
    // The description names both the field and the method, so a missing id reports both uses of
    // the view.
    view = (View) finder.findRequiredView(source, R.id.dialog_scan_card, "field 'dialogScanCard' and method 'onClick'");
    target.dialogScanCard = (TextView) finder.castView(view, R.id.dialog_scan_card, "field 'dialogScanCard'");
    unbinder.scanCardView = view;
    // The listener captures the final target and passes the clicked view through, so onClick can
    // branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The two text fields get no listener, so unbinding only has to null their fields.
    target.bindingMembershipCard = (InputEditText) finder.castView((View) finder.findRequiredView(source, R.id.binding_membership_card, "field 'bindingMembershipCard'"), R.id.binding_membership_card, "field 'bindingMembershipCard'");
    target.dialogCardPassHint = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.dialog_card_pass_hint, "field 'dialogCardPassHint'"), R.id.dialog_card_pass_hint, "field 'dialogCardPassHint'");
    view = (View) finder.findRequiredView(source, R.id.dialog_card_close_pass, "field 'dialogCardClosePass' and method 'onClick'");
    target.dialogCardClosePass = (ImageView) finder.castView(view, R.id.dialog_card_close_pass, "field 'dialogCardClosePass'");
    unbinder.closePassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.a5.mobile.fragment.membership.CardNumberBindingMemberFragment> implements Unbinder {
    private T target;

    /**
     * Both are set only by bind, and unbindViews dereferences them, so unbind is valid only after
     * bind has run.
     */
    View scanCardView;
    View closePassView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target null and throws, so each set of bindings is cleared once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      // Listeners are cleared so a late click cannot call onClick on a fragment whose view
      // fields are already null.
      scanCardView.setOnClickListener(null);
      target.dialogScanCard = null;
      target.bindingMembershipCard = null;
      target.dialogCardPassHint = null;
      closePassView.setOnClickListener(null);
      target.dialogCardClosePass = null;
    }
  }
}

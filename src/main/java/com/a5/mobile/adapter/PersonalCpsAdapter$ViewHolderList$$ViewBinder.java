/*
 * Binds the seven view fields of a PersonalCpsAdapter.ViewHolderList to the views with matching
 * ids under the source view, and hands back an unbinder that can later set those fields to null.
 * bind looks up each id, casts the view and stores it in the holder. The unbinder keeps the holder
 * until unbind clears the fields and drops its own reference.
 */
package com.a5.mobile.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;

public class PersonalCpsAdapter$ViewHolderList$$ViewBinder<T extends PersonalCpsAdapter.ViewHolderList>
  implements ViewBinder<T> {
  /**
   * Each findRequiredView call fails when the id is missing from the source, and the quoted field
   * name appears in that failure. castView then converts the view to the field's declared type.
   * Each view is fetched and assigned one after another, reusing the single local variable.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'title_tv'");
    target.title_tv = finder.castView(view, R.id.title_tv, "field 'title_tv'");
    view = finder.findRequiredView(source, R.id.time_tv, "field 'time_tv'");
    target.time_tv = finder.castView(view, R.id.time_tv, "field 'time_tv'");
    view = finder.findRequiredView(source, R.id.all_amount, "field 'all_amount'");
    target.all_amount = finder.castView(view, R.id.all_amount, "field 'all_amount'");
    view = finder.findRequiredView(source, R.id.amount, "field 'amount'");
    target.amount = finder.castView(view, R.id.amount, "field 'amount'");
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    // No cast here, because the line field is declared as a plain View.
    target.line = view;
    view = finder.findRequiredView(source, R.id.user_name_tv, "field 'user_name_tv'");
    target.user_name_tv = finder.castView(view, R.id.user_name_tv, "field 'user_name_tv'");
    view = finder.findRequiredView(source, R.id.order_no_tv, "field 'order_no_tv'");
    target.order_no_tv = finder.castView(view, R.id.order_no_tv, "field 'order_no_tv'");
    return unbinder;
  }

  /**
   * Sub-binders can override this to return an unbinder that also clears their own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends PersonalCpsAdapter.ViewHolderList> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * The unbinder works only once: a second call finds target already null and throws instead of
     * clearing again.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.title_tv = null;
      target.time_tv = null;
      target.all_amount = null;
      target.amount = null;
      target.line = null;
      target.user_name_tv = null;
      target.order_no_tv = null;
    }
  }
}

/*
 * Binds the four views of a cart trade row into the fields of CartTradeAdapter.TradeViewHolder and
 * returns an Unbinder that nulls them again. ButterKnife calls bind when the holder is built.
 * unbind may run only once, since a second call throws.
 */
package com.a5.mobile.adapter.cart;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;
import com.a5.mobile.widget.WSImageView;

public class CartTradeAdapter$TradeViewHolder$$ViewBinder<T extends CartTradeAdapter.TradeViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup fails at bind time if the layout lacks the id, and the quoted field name goes
    // into that error message. castView then converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.icon, "field 'trade_icon'");
    target.trade_icon = finder.castView(view, R.id.icon, "field 'trade_icon'");
    view = finder.findRequiredView(source, R.id.trade_name, "field 'trade_name'");
    target.trade_name = finder.castView(view, R.id.trade_name, "field 'trade_name'");
    view = finder.findRequiredView(source, R.id.trade_count, "field 'trade_count'");
    target.trade_count = finder.castView(view, R.id.trade_count, "field 'trade_count'");
    view = finder.findRequiredView(source, R.id.trade_selected, "field 'trade_selected'");
    target.trade_selected = finder.castView(view, R.id.trade_selected, "field 'trade_selected'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CartTradeAdapter.TradeViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means the bindings are already cleared, so unbinding twice throws instead of
      // quietly doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.trade_icon = null;
      target.trade_name = null;
      target.trade_count = null;
      target.trade_selected = null;
    }
  }
}

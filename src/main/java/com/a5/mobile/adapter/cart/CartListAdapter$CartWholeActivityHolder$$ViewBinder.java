/*
 * Binds the views of a cart holder that has a main section and a gift section, each with a label,
 * title, button and list, plus a folding area. bind fetches fourteen required views by id, casts
 * the typed fields and assigns them. It then returns an unbinder that nulls the same fourteen
 * fields once.
 */
package com.a5.mobile.adapter.cart;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;

public class CartListAdapter$CartWholeActivityHolder$$ViewBinder<T extends CartListAdapter.CartWholeActivityHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    CartListAdapter$CartWholeActivityHolder$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    // Plain View fields (exchange_layout, middle_line, gift_layout, folding_layout) are stored
    // without castView, since any view type fits them.
    target.exchange_layout = finder.<View>findRequiredView(source, R.id.exchange_layout, "field 'exchange_layout'");
    target.label_tv = finder.castView(finder.<View>findRequiredView(source, R.id.label_tv, "field 'label_tv'"), R.id.label_tv, "field 'label_tv'");
    target.title_left_tv = finder.castView(finder.<View>findRequiredView(source, R.id.title_left_tv, "field 'title_left_tv'"), R.id.title_left_tv, "field 'title_left_tv'");
    target.selected_btn = finder.castView(finder.<View>findRequiredView(source, R.id.selected_btn, "field 'selected_btn'"), R.id.selected_btn, "field 'selected_btn'");
    target.recyclerview = finder.castView(finder.<View>findRequiredView(source, R.id.recyclerview, "field 'recyclerview'"), R.id.recyclerview, "field 'recyclerview'");
    target.middle_line = finder.<View>findRequiredView(source, R.id.middle_line, "field 'middle_line'");
    target.gift_layout = finder.<View>findRequiredView(source, R.id.gift_layout, "field 'gift_layout'");
    target.gift_label_tv = finder.castView(finder.<View>findRequiredView(source, R.id.gift_label_tv, "field 'gift_label_tv'"), R.id.gift_label_tv, "field 'gift_label_tv'");
    target.gift_title_left_tv = finder.castView(finder.<View>findRequiredView(source, R.id.gift_title_left_tv, "field 'gift_title_left_tv'"), R.id.gift_title_left_tv, "field 'gift_title_left_tv'");
    target.gift_selected_btn = finder.castView(finder.<View>findRequiredView(source, R.id.gift_selected_btn, "field 'gift_selected_btn'"), R.id.gift_selected_btn, "field 'gift_selected_btn'");
    target.gift_recyclerview = finder.castView(finder.<View>findRequiredView(source, R.id.gift_recyclerview, "field 'gift_recyclerview'"), R.id.gift_recyclerview, "field 'gift_recyclerview'");
    target.folding_tips_tv = finder.castView(finder.<View>findRequiredView(source, R.id.folding_tips_tv, "field 'folding_tips_tv'"), R.id.folding_tips_tv, "field 'folding_tips_tv'");
    target.folding_img = finder.castView(finder.<View>findRequiredView(source, R.id.folding_img, "field 'folding_img'"), R.id.folding_img, "field 'folding_img'");
    target.folding_layout = finder.<View>findRequiredView(source, R.id.folding_layout, "field 'folding_layout'");
    return unbinder;
  }

  /**
   * Protected factory so a subclass binder can return an unbinder that clears more fields.
   */
  protected CartListAdapter$CartWholeActivityHolder$$ViewBinder.InnerUnbinder<T> createUnbinder(
      T target) {
    return new CartListAdapter$CartWholeActivityHolder$$ViewBinder.InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CartListAdapter.CartWholeActivityHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Once target has been nulled, any further unbind is rejected with an exception instead of
      // clearing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Mirrors the assignments in bind field for field. Keeping the two lists identical is what
     * lets the holder drop every view reference after unbind.
     */
    protected void clearFields(T target) {
      target.exchange_layout = null;
      target.label_tv = null;
      target.title_left_tv = null;
      target.selected_btn = null;
      target.recyclerview = null;
      target.middle_line = null;
      target.gift_layout = null;
      target.gift_label_tv = null;
      target.gift_title_left_tv = null;
      target.gift_selected_btn = null;
      target.gift_recyclerview = null;
      target.folding_tips_tv = null;
      target.folding_img = null;
      target.folding_layout = null;
    }
  }
}

/*
 * Binds the four row views of a PersonalCenterCommonAdapter.ViewHolderList to their fields by
 * resource id, and later clears them. bind looks up each required view under source, casts it to
 * the field's type and stores it on the target. It returns an unbinder that holds the same target.
 * That unbinder's unbind nulls all four fields exactly once.
 */
package com.a5.mobile.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;
import com.a5.mobile.widget.PCNineLatticeRecylerView;

public class PersonalCenterCommonAdapter$ViewHolderList$$ViewBinder<T extends PersonalCenterCommonAdapter.ViewHolderList> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made before any lookup. If a required id is absent, the finder throws and
    // the description string names the field that could not be bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.item_personal_center_rl, "field 'itemPersonalCenterRl'");
    target.itemPersonalCenterRl = finder.castView(view, R.id.item_personal_center_rl, "field 'itemPersonalCenterRl'");
    view = finder.findRequiredView(source, R.id.item_pc_common_iv, "field 'itemPcCommonIv'");
    target.itemPcCommonIv = finder.castView(view, R.id.item_pc_common_iv, "field 'itemPcCommonIv'");
    view = finder.findRequiredView(source, R.id.item_pc_common_number, "field 'itemPcCommonNumber'");
    target.itemPcCommonNumber = finder.castView(view, R.id.item_pc_common_number, "field 'itemPcCommonNumber'");
    view = finder.findRequiredView(source, R.id.item_pc_common_text, "field 'itemPcCommonText'");
    target.itemPcCommonText = finder.castView(view, R.id.item_pc_common_text, "field 'itemPcCommonText'");
    return unbinder;
  }

  /**
   * Protected hook, so a subclass can return an unbinder whose clearViews also resets fields it
   * binds itself.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PersonalCenterCommonAdapter.ViewHolderList> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Setting target to null after clearing makes unbind one-shot, so a second call throws here
      // instead of clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    /**
     * Must null the same fields that bind assigns, so the holder keeps no views after unbinding.
     */
    protected void clearViews(T target) {
      target.itemPersonalCenterRl = null;
      target.itemPcCommonIv = null;
      target.itemPcCommonNumber = null;
      target.itemPcCommonText = null;
    }
  }
}

/*
 * Binds the five views of one entry cell onto a PersonalCenterOPAdapter.ViewHolderList and returns
 * an Unbinder that clears them again. bind finds each view by resource id through the Finder and
 * casts it to the field's declared type, such as WSImageView, PCNineLatticeRecylerView or
 * TextView. The quoted field description is what the Finder reports if an id cannot be found. The
 * unbinder holds the target until a single unbind nulls the fields.
 */
package com.a5.mobile.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;
import com.a5.mobile.widget.PCNineLatticeRecylerView;
import com.a5.mobile.widget.WSImageView;

public class PersonalCenterOPAdapter$ViewHolderList$$ViewBinder<T extends PersonalCenterOPAdapter.ViewHolderList> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created through the protected createUnbinder hook so a subclass can substitute its own
    // release logic.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.item_personal_center_rl, "field 'itemPersonalCenterRl'");
    // The cell container is cast to PCNineLatticeRecylerView, which is the view the adapter later
    // tags and listens on.
    target.itemPersonalCenterRl = finder.castView(view, R.id.item_personal_center_rl, "field 'itemPersonalCenterRl'");
    view = finder.findRequiredView(source, R.id.item_pc_common_iv, "field 'itemPcCommonIv'");
    target.itemPcCommonIv = finder.castView(view, R.id.item_pc_common_iv, "field 'itemPcCommonIv'");
    view = finder.findRequiredView(source, R.id.item_pc_common_number, "field 'itemPcCommonNumber'");
    target.itemPcCommonNumber = finder.castView(view, R.id.item_pc_common_number, "field 'itemPcCommonNumber'");
    view = finder.findRequiredView(source, R.id.item_pc_common_text, "field 'itemPcCommonText'");
    target.itemPcCommonText = finder.castView(view, R.id.item_pc_common_text, "field 'itemPcCommonText'");
    view = finder.findRequiredView(source, R.id.count, "field 'count'");
    target.count = finder.castView(view, R.id.count, "field 'count'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PersonalCenterOPAdapter.ViewHolderList> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first release, so a second unbind throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseFields(target);
      target = null;
    }

    /**
     * Nulls the same five fields that bind assigned.
     */
    protected void releaseFields(T target) {
      target.itemPersonalCenterRl = null;
      target.itemPcCommonIv = null;
      target.itemPcCommonNumber = null;
      target.itemPcCommonText = null;
      target.count = null;
    }
  }
}

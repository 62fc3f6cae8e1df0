/*
 * Binds and releases the one skill text view of a skill row holder for ButterKnife. bind finds the
 * view by id, casts it into the holder's field and returns an unbinder. That unbinder nulls the
 * field and drops the holder, and a second unbind throws.
 */
package com.a5.mobile.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;

public class SkillAdapter$ViewHolderList$$ViewBinder<T extends SkillAdapter.ViewHolderList> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.item_ba_skill_tv, "field 'itemBaSkillTv'");
    target.itemBaSkillTv = finder.castView(view, R.id.item_ba_skill_tv, "field 'itemBaSkillTv'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SkillAdapter.ViewHolderList> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks the bindings as already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    protected void clearViews(T target) {
      target.itemBaSkillTv = null;
    }
  }
}

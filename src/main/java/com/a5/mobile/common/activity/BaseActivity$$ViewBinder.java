package com.a5.mobile.common.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife binder of BaseActivity. BaseActivity binds no views of its own (it looks up its
 * title bar and content container itself), so this binder only creates the unbinder; the binders
 * of the screens call super.bind first and then bind their own views.
 */
public class BaseActivity$$ViewBinder<T extends BaseActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return createUnbinder(target);
  }

  /**
   * Subclass binders return their own InnerUnbinder here, so that the cast in their bind holds.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends BaseActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      resetFields(target);
      target = null;
    }

    /**
     * Subclass unbinders null their bound fields and remove their listeners here, after calling
     * super.
     */
    protected void resetFields(T target) {
    }
  }
}

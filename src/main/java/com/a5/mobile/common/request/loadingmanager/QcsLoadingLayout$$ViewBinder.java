/*
 * Binds the five view fields of a QcsLoadingLayout from its inflated layout and returns an
 * Unbinder that clears them. The two frames and two images are looked up and cast to their field
 * types. The background view is only looked up.
 */
package com.a5.mobile.common.request.loadingmanager;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;

public class QcsLoadingLayout$$ViewBinder<T extends QcsLoadingLayout>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // Each findRequiredView throws at bind time if its id is missing from the source's view tree,
    // naming the quoted field in the message.
    view = finder.findRequiredView(source, R.id.loading_dialog_fl_one, "field 'loadingDialogFlOne'");
    target.loadingDialogFlOne = finder.castView(view, R.id.loading_dialog_fl_one, "field 'loadingDialogFlOne'");
    view = finder.findRequiredView(source, R.id.loading_dialog_fl_two, "field 'loadingDialogFlTwo'");
    target.loadingDialogFlTwo = finder.castView(view, R.id.loading_dialog_fl_two, "field 'loadingDialogFlTwo'");
    view = finder.findRequiredView(source, R.id.im_loading_one, "field 'imLoadingOne'");
    target.imLoadingOne = finder.castView(view, R.id.im_loading_one, "field 'imLoadingOne'");
    view = finder.findRequiredView(source, R.id.im_loading_two, "field 'imLoadingTwo'");
    target.imLoadingTwo = finder.castView(view, R.id.im_loading_two, "field 'imLoadingTwo'");
    // No castView is needed here because the field is declared as a plain View, so any view type
    // with this id is accepted.
    view = finder.findRequiredView(source, R.id.dialog_bg_transpar, "field 'dialogBgTranspar'");
    target.dialogBgTranspar = view;
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends QcsLoadingLayout> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding twice throws, because the first call drops the target after clearing the fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.loadingDialogFlOne = null;
      target.loadingDialogFlTwo = null;
      target.imLoadingOne = null;
      target.imLoadingTwo = null;
      target.dialogBgTranspar = null;
    }
  }
}

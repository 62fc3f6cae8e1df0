/*
 * Binds the activity's layout views into its fields, routes clicks on the manual-input view to the
 * activity's onClick, and undoes both on unbind. bind runs the base binding first, then looks up
 * three required views by id and casts each into a field. It keeps the clickable view inside the
 * unbinder so resetFields can detach its listener later. createUnbinder returns the subclass
 * unbinder that carries this extra reference.
 */
package com.a5.mobile.activity.binding.card;

import android.view.SurfaceView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.a5.mobile.R;
import com.a5.mobile.common.activity.BaseActivity$$ViewBinder;

public class BindingMembershipCardActivity$$ViewBinder<T extends BindingMembershipCardActivity> extends BaseActivity$$ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The cast only succeeds if the base binder built its unbinder through the overridden
    // createUnbinder.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.binding_membership_view, "field 'mCropLayout'");
    target.mCropLayout = finder.castView(view, R.id.binding_membership_view, "field 'mCropLayout'");
    view = finder.findRequiredView(source, R.id.binding_membership_father, "field 'mContainer'");
    target.mContainer = finder.castView(view, R.id.binding_membership_father, "field 'mContainer'");
    view = finder.findRequiredView(source, R.id.binding_membership_qr_code, "field 'bindingMembershipQrCode'");
    target.bindingMembershipQrCode = finder.castView(view, R.id.binding_membership_qr_code, "field 'bindingMembershipQrCode'");
    view = finder.findRequiredView(source, R.id.binding_membership_content_manual_input, "method 'onClick'");
    // Kept on the unbinder so resetFields can remove the listener; the view is not stored on the
    // activity.
    unbinder.manualInputView = view;
    // Butter Knife's debouncing listener drops a click that arrives right after another one, so a
    // double tap opens only one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends BindingMembershipCardActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {

    View manualInputView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * Base fields are cleared first. The listener is then removed so the view cannot call onClick
     * on a target whose fields are already null.
     */
    @Override protected void resetFields(T target) {
      super.resetFields(target);

      target.mCropLayout = null;
      target.mContainer = null;
      target.bindingMembershipQrCode = null;

      manualInputView.setOnClickListener(null);
    }
  }
}

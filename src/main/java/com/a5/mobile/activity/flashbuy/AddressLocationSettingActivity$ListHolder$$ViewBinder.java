/*
 * Binds a place-list row holder's text and image views by id with Butter Knife and clears them
 * again on unbind. The unbinder holds the holder until unbind, which lets it detect a second
 * unbind.
 */
package com.a5.mobile.activity.flashbuy;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;

public class AddressLocationSettingActivity$ListHolder$$ViewBinder<T extends AddressLocationSettingActivity.ListHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);

    // Both ids must exist in the row layout passed as source, or findRequiredView fails with the
    // quoted field name.
    target.tvText = finder.castView(finder.findRequiredView(source, R.id.tv_text, "field 'tvText'"), R.id.tv_text, "field 'tvText'");
    target.ivImage = finder.castView(finder.findRequiredView(source, R.id.iv_image, "field 'ivImage'"), R.id.iv_image, "field 'ivImage'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AddressLocationSettingActivity.ListHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because the first one set target to null below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindFields(target);
      target = null;
    }

    /**
     * Subclasses can override this to clear more fields; unbind calls it once before dropping the
     * target.
     */
    protected void unbindFields(T target) {
      target.tvText = null;
      target.ivImage = null;
    }
  }
}

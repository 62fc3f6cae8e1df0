/*
 * Connects the share dialog to its layout: bind looks up four required views by id, casts them
 * into the dialog's fields, and attaches click listeners to the copy button and cancel image that
 * forward to the dialog's onClick. The returned unbinder keeps the two clickable views so that
 * unbind can later null the fields and detach the listeners, and calling unbind a second time
 * throws.
 */
package com.a5.mobile.widget.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;

public class TaskShareDialog$$ViewBinder<T extends TaskShareDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so the clickable views found below can be stored on it for
    // later cleanup.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.titleTv = finder.castView(finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'"), R.id.title_tv, "field 'titleTv'");
    target.contentTv = finder.castView(finder.findRequiredView(source, R.id.content_tv, "field 'contentTv'"), R.id.content_tv, "field 'contentTv'");
    target.contentLl = finder.castView(finder.findRequiredView(source, R.id.content_ll, "field 'contentLl'"), R.id.content_ll, "field 'contentLl'");
    target.shareTypeFrame = finder.castView(finder.findRequiredView(source, R.id.share_type_frame, "field 'shareTypeFrame'"), R.id.share_type_frame, "field 'shareTypeFrame'");
    // The copy and cancel views are held by the unbinder rather than the dialog, because the
    // dialog has no fields for them and unbindFields needs them to clear their listeners.
    unbinder.copyView = finder.findRequiredView(source, R.id.copy_btn, "method 'onClick'");
    // DebouncingOnClickListener lets through only the first of several clicks arriving in quick
    // succession, so a double tap runs onClick once.
    unbinder.copyView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    unbinder.cancelView = finder.findRequiredView(source, R.id.cancel_img, "method 'onClick'");
    unbinder.cancelView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    return unbinder;
  }

  /**
   * Protected factory, so a subclass binder can supply its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends TaskShareDialog> implements Unbinder {
    private T target;

    View copyView;

    View cancelView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran; failing loudly stops a second cleanup on views
      // that were already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindFields(target);
      target = null;
    }

    /**
     * Relies on bind having set copyView and cancelView; with either null this throws a
     * NullPointerException.
     */
    protected void unbindFields(T target) {
      target.titleTv = null;
      target.contentTv = null;
      target.contentLl = null;
      target.shareTypeFrame = null;

      copyView.setOnClickListener(null);
      cancelView.setOnClickListener(null);
    }
  }
}

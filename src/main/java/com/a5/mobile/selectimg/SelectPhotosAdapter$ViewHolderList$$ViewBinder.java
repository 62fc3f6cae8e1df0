/*
 * Binds and unbinds the three views of a SelectPhotosAdapter.ViewHolderList. bind finds each
 * required view in the source by id, casts it, stores it on the holder, and returns an unbinder
 * that keeps the target. unbind nulls the three fields and drops the target, so calling it a
 * second time throws.
 */
package com.a5.mobile.selectimg;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;
import com.a5.mobile.widget.WSImageView;

public class SelectPhotosAdapter$ViewHolderList$$ViewBinder<T extends SelectPhotosAdapter.ViewHolderList> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before the lookups. A subclass can override createUnbinder to return
    // its own InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.itemSelectCameraImage = finder.castView(finder.findRequiredView(source, R.id.item_select_camera_image, "field 'itemSelectCameraImage'"), R.id.item_select_camera_image, "field 'itemSelectCameraImage'");
    target.itemSelectPhotosImage = finder.castView(finder.findRequiredView(source, R.id.item_select_photos_image, "field 'itemSelectPhotosImage'"), R.id.item_select_photos_image, "field 'itemSelectPhotosImage'");
    target.itemSelectPhotosCheckbox = finder.castView(finder.findRequiredView(source, R.id.item_select_photos_checkbox, "field 'itemSelectPhotosCheckbox'"), R.id.item_select_photos_checkbox, "field 'itemSelectPhotosCheckbox'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SelectPhotosAdapter.ViewHolderList> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    /**
     * This is protected so a subclass unbinder can clear more fields. unbind calls it before
     * nulling target.
     */
    protected void clearViews(T target) {
      target.itemSelectCameraImage = null;
      target.itemSelectPhotosImage = null;
      target.itemSelectPhotosCheckbox = null;
    }
  }
}

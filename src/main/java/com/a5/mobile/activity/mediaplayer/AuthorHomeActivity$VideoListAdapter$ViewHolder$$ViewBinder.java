/*
 * Binds a video grid cell's count label, cover image and like icon to its holder, and releases
 * them on unbind. Unlike the activity binder it has no base class, so its InnerUnbinder keeps the
 * target itself and allows exactly one unbind.
 */
package com.a5.mobile.activity.mediaplayer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;
import com.a5.mobile.widget.WSImageView;

public class AuthorHomeActivity$VideoListAdapter$ViewHolder$$ViewBinder<T extends AuthorHomeActivity.VideoListAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.like_count_tv = finder.castView(finder.findRequiredView(source, R.id.like_count_tv, "field 'like_count_tv'"), R.id.like_count_tv, "field 'like_count_tv'");
    target.image = finder.castView(finder.findRequiredView(source, R.id.image, "field 'image'"), R.id.image, "field 'image'");
    target.like_img = finder.castView(finder.findRequiredView(source, R.id.like_img, "field 'like_img'"), R.id.like_img, "field 'like_img'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AuthorHomeActivity.VideoListAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks an unbind that has already run, so a second call throws instead of
      // passing silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      // Dropping the reference lets the holder be collected and arms the check above.
      target = null;
    }

    /**
     * Protected so a subclass can null extra fields; unbind is final, so it always routes through
     * here.
     */
    protected void clearViews(T target) {
      target.like_count_tv = null;
      target.image = null;
      target.like_img = null;
    }
  }
}

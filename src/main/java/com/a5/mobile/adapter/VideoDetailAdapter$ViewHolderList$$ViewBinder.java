/*
 * Fills the public view fields of a video detail list holder from its inflated item layout, and
 * later clears them. bind looks up each required id in the source view through the Finder, casting
 * wherever the field is typed narrower than View. It returns an unbinder that was created first
 * through createUnbinder, so a subclass can supply its own. The unbinder keeps the holder until
 * unbind runs, nulls every bound field through releaseFields, then drops its own reference, so a
 * second unbind call throws.
 */
package com.a5.mobile.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;
import com.a5.mobile.widget.WSImageView;

public class VideoDetailAdapter$ViewHolderList$$ViewBinder<T extends com.a5.mobile.adapter.VideoDetailAdapter.ViewHolderList> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
	// The unbinder is created before any lookup, so if a lookup below throws, no unbinder is ever
	// returned.
	InnerUnbinder<T> unbinder = createUnbinder(target);
	// findRequiredView fails when the id is absent from the layout, and castView fails when the
	// found view cannot be assigned to the field's type; the quoted field name is what appears in
	// that error message.
	target.root_view = finder.castView(finder.findRequiredView(source, R.id.root_view, "field 'root_view'"), R.id.root_view, "field 'root_view'");
	// Fields declared as plain View skip castView because the found view needs no narrowing.
	target.not_logged_group = finder.findRequiredView(source, R.id.not_logged_group, "field 'not_logged_group'");
	target.say_layout = finder.findRequiredView(source, R.id.say_layout, "field 'say_layout'");
	target.product_detail = finder.findRequiredView(source, R.id.product_detail, "field 'product_detail'");
	// This field's name differs from its resource id video_view, and the error label names the
	// field rather than the id.
	target.videoView = finder.castView(finder.findRequiredView(source, R.id.video_view, "field 'videoView'"), R.id.video_view, "field 'videoView'");
	target.member_img = finder.castView(finder.findRequiredView(source, R.id.member_img, "field 'member_img'"), R.id.member_img, "field 'member_img'");
	target.member_name = finder.castView(finder.findRequiredView(source, R.id.member_name, "field 'member_name'"), R.id.member_name, "field 'member_name'");
	target.follow_btn = finder.castView(finder.findRequiredView(source, R.id.follow_btn, "field 'follow_btn'"), R.id.follow_btn, "field 'follow_btn'");
	target.content_tv = finder.castView(finder.findRequiredView(source, R.id.content_tv, "field 'content_tv'"), R.id.content_tv, "field 'content_tv'");
	target.icon_iv = finder.castView(finder.findRequiredView(source, R.id.icon_iv, "field 'icon_iv'"), R.id.icon_iv, "field 'icon_iv'");
	target.name_tv = finder.castView(finder.findRequiredView(source, R.id.name_tv, "field 'name_tv'"), R.id.name_tv, "field 'name_tv'");
	target.price_tv = finder.castView(finder.findRequiredView(source, R.id.price_tv, "field 'price_tv'"), R.id.price_tv, "field 'price_tv'");
	target.like_img = finder.castView(finder.findRequiredView(source, R.id.like_img, "field 'like_img'"), R.id.like_img, "field 'like_img'");
	target.like_count_tv = finder.castView(finder.findRequiredView(source, R.id.like_count_tv, "field 'like_count_tv'"), R.id.like_count_tv, "field 'like_count_tv'");
	target.commemt_img = finder.castView(finder.findRequiredView(source, R.id.commemt_img, "field 'commemt_img'"), R.id.commemt_img, "field 'commemt_img'");
	target.commemt_count_tv = finder.castView(finder.findRequiredView(source, R.id.commemt_count_tv, "field 'commemt_count_tv'"), R.id.commemt_count_tv, "field 'commemt_count_tv'");
	target.share_img = finder.castView(finder.findRequiredView(source, R.id.share_img, "field 'share_img'"), R.id.share_img, "field 'share_img'");
	target.share_count_tv = finder.castView(finder.findRequiredView(source, R.id.share_count_tv, "field 'share_count_tv'"), R.id.share_count_tv, "field 'share_count_tv'");
	target.cps_share_tv = finder.castView(finder.findRequiredView(source, R.id.cps_share_tv, "field 'cps_share_tv'"), R.id.cps_share_tv, "field 'cps_share_tv'");

	return unbinder;
  }

  /**
   * Hook for subclasses: overriding it lets a binder return an unbinder whose releaseFields also
   * clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds one bound holder until unbind, and its type bound matches the outer binder so
   * releaseFields can reach the holder's fields directly.
   */
  protected static class InnerUnbinder<T extends com.a5.mobile.adapter.VideoDetailAdapter.ViewHolderList> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind has already run, so a repeated call is reported rather than
      // passing silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseFields(target);
      // Clearing the reference after releasing the fields is what makes the guard above trip on
      // the next call.
      this.target = null;
	}

	/**
	 * Nulls the same fields that bind fills, in the same order; a field added to bind needs a
	 * matching line here, or the holder keeps a stale view after unbinding.
	 */
	protected void releaseFields(T target) {
      target.root_view = null;
      target.not_logged_group = null;
      target.say_layout = null;
      target.product_detail = null;
      target.videoView = null;
      target.member_img = null;
      target.member_name = null;
      target.follow_btn = null;
      target.content_tv = null;
      target.icon_iv = null;
      target.name_tv = null;
      target.price_tv = null;
      target.like_img = null;
      target.like_count_tv = null;
      target.commemt_img = null;
      target.commemt_count_tv = null;
      target.share_img = null;
      target.share_count_tv = null;
      target.cps_share_tv = null;
	}
  }
}

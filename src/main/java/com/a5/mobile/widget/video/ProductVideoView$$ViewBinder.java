/*
 * Connects ProductVideoView's ten view fields to the views with matching ids under source, and
 * clears them again through the returned Unbinder. Each lookup uses findRequiredView, so a layout
 * missing any of these ids makes the whole bind fail. castView checks that the view found has the
 * field's type, and the quoted field names appear in those error messages. unbind sets all ten
 * fields to null and can run only once.
 */
package com.a5.mobile.widget.video;

import android.support.v7.widget.AppCompatSeekBar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;
import com.a5.mobile.widget.WSImageView;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class ProductVideoView$$ViewBinder<T extends ProductVideoView> implements ViewBinder<T> {
  /**
   * The unbinder is created before any lookup but is returned only after all ten fields are
   * assigned. A lookup that fails leaves the fields assigned before it still set.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.videoView = (TXCloudVideoView) finder.castView((View) finder.findRequiredView(source, R.id.video_view, "field 'videoView'"), R.id.video_view, "field 'videoView'");
    target.tvCurrent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_current, "field 'tvCurrent'"), R.id.tv_current, "field 'tvCurrent'");
    target.seekBar = (AppCompatSeekBar) finder.castView((View) finder.findRequiredView(source, R.id.seek_bar, "field 'seekBar'"), R.id.seek_bar, "field 'seekBar'");
    target.tvTotal = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_total, "field 'tvTotal'"), R.id.tv_total, "field 'tvTotal'");
    target.ibToggle = (ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.ib_toggle, "field 'ibToggle'"), R.id.ib_toggle, "field 'ibToggle'");
    target.llProcess = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_process, "field 'llProcess'"), R.id.ll_process, "field 'llProcess'");
    target.ibPlay = (ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.ib_play, "field 'ibPlay'"), R.id.ib_play, "field 'ibPlay'");
    target.ibVolume = (ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.ib_volume, "field 'ibVolume'"), R.id.ib_volume, "field 'ibVolume'");
    target.ivCover = (WSImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_cover, "field 'ivCover'"), R.id.iv_cover, "field 'ivCover'");
    target.progressBar = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'"), R.id.progress_bar, "field 'progressBar'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own unbinder that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ProductVideoView> implements Unbinder {
    /**
     * Set to null after unbinding; null marks the bindings as already released.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call to unbind throws instead of touching the view again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    /**
     * Overridable step that unbind calls before it drops target.
     */
    protected void unbindViews(T target) {
      target.videoView = null;
      target.tvCurrent = null;
      target.seekBar = null;
      target.tvTotal = null;
      target.ibToggle = null;
      target.llProcess = null;
      target.ibPlay = null;
      target.ibVolume = null;
      target.ivCover = null;
      target.progressBar = null;
    }
  }
}

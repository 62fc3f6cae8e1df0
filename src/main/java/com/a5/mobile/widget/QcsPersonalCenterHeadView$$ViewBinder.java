/*
 * Connects each ImageView and RelativeLayout field of QcsPersonalCenterHeadView to its child view,
 * and later disconnects them. bind looks up every id under source through the Finder, casts the
 * view to the field's type and stores it on the target. It then returns an InnerUnbinder that
 * holds the target until unbind nulls the same eighteen fields. The target must already contain
 * its inflated children when bind runs.
 */
package com.a5.mobile.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;

/**
 * Implements ButterKnife's ViewBinder contract. ButterKnife.bind on a QcsPersonalCenterHeadView,
 * or on a subclass without its own binder, is served by this class.
 */
public class QcsPersonalCenterHeadView$$ViewBinder<T extends QcsPersonalCenterHeadView>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup, through the overridable createUnbinder hook, and
    // is returned only after every field is set. If a lookup throws, the exception leaves the
    // method and no unbinder is returned.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // One local is reused for every lookup. It only carries the found View from findRequiredView
    // into castView.
    View view;
    // findRequiredView throws IllegalStateException naming the quoted field when the id is absent
    // under source, so a layout missing any of these ids fails here rather than with a null field
    // later. castView throws if the view has the wrong type. For example, an ImageView under
    // R.id.top_rl would not fit the RelativeLayout field.
    view = finder.findRequiredView(source, R.id.top_rl, "field 'topRl'");
    target.topRl = finder.castView(view, R.id.top_rl, "field 'topRl'");
    view = finder.findRequiredView(source, R.id.pc_flaky_clouds_two, "field 'pcFlakyCloudsTwo'");
    target.pcFlakyCloudsTwo = finder.castView(view, R.id.pc_flaky_clouds_two, "field 'pcFlakyCloudsTwo'");
    view = finder.findRequiredView(source, R.id.pc_flaky_clouds_one, "field 'pcFlakyCloudsOne'");
    target.pcFlakyCloudsOne = finder.castView(view, R.id.pc_flaky_clouds_one, "field 'pcFlakyCloudsOne'");
    view = finder.findRequiredView(source, R.id.pc_flaky_clouds_three, "field 'pcFlakyCloudsThree'");
    target.pcFlakyCloudsThree = finder.castView(view, R.id.pc_flaky_clouds_three, "field 'pcFlakyCloudsThree'");
    view = finder.findRequiredView(source, R.id.pc_flaky_clouds_four, "field 'pcFlakyCloudsFour'");
    target.pcFlakyCloudsFour = finder.castView(view, R.id.pc_flaky_clouds_four, "field 'pcFlakyCloudsFour'");
    view = finder.findRequiredView(source, R.id.pc_night_flaky_clouds_one, "field 'pcNightFlakyCloudsOne'");
    target.pcNightFlakyCloudsOne = finder.castView(view, R.id.pc_night_flaky_clouds_one, "field 'pcNightFlakyCloudsOne'");
    view = finder.findRequiredView(source, R.id.pc_night_flaky_clouds_two, "field 'pcNightFlakyCloudsTwo'");
    target.pcNightFlakyCloudsTwo = finder.castView(view, R.id.pc_night_flaky_clouds_two, "field 'pcNightFlakyCloudsTwo'");
    view = finder.findRequiredView(source, R.id.pc_night_flaky_clouds_three, "field 'pcNightFlakyCloudsThree'");
    target.pcNightFlakyCloudsThree = finder.castView(view, R.id.pc_night_flaky_clouds_three, "field 'pcNightFlakyCloudsThree'");
    view = finder.findRequiredView(source, R.id.pc_night_flaky_clouds_four, "field 'pcNightFlakyCloudsFour'");
    target.pcNightFlakyCloudsFour = finder.castView(view, R.id.pc_night_flaky_clouds_four, "field 'pcNightFlakyCloudsFour'");
    view = finder.findRequiredView(source, R.id.pc_day_head_bg, "field 'pcDayHeadBg'");
    target.pcDayHeadBg = finder.castView(view, R.id.pc_day_head_bg, "field 'pcDayHeadBg'");
    view = finder.findRequiredView(source, R.id.pc_night_stars_one, "field 'pcNightStarsOne'");
    target.pcNightStarsOne = finder.castView(view, R.id.pc_night_stars_one, "field 'pcNightStarsOne'");
    view = finder.findRequiredView(source, R.id.pc_night_stars_two, "field 'pcNightStarsTwo'");
    target.pcNightStarsTwo = finder.castView(view, R.id.pc_night_stars_two, "field 'pcNightStarsTwo'");
    view = finder.findRequiredView(source, R.id.pc_night_stars_three, "field 'pcNightStarsThree'");
    target.pcNightStarsThree = finder.castView(view, R.id.pc_night_stars_three, "field 'pcNightStarsThree'");
    view = finder.findRequiredView(source, R.id.pc_night_stars_four, "field 'pcNightStarsFour'");
    target.pcNightStarsFour = finder.castView(view, R.id.pc_night_stars_four, "field 'pcNightStarsFour'");
    view = finder.findRequiredView(source, R.id.pc_night_stars_five, "field 'pcNightStarsFive'");
    target.pcNightStarsFive = finder.castView(view, R.id.pc_night_stars_five, "field 'pcNightStarsFive'");
    view = finder.findRequiredView(source, R.id.pc_night_stars_six, "field 'pcNightStarsSix'");
    target.pcNightStarsSix = finder.castView(view, R.id.pc_night_stars_six, "field 'pcNightStarsSix'");
    view = finder.findRequiredView(source, R.id.pc_night_stars_seven, "field 'pcNightStarsSeven'");
    target.pcNightStarsSeven = finder.castView(view, R.id.pc_night_stars_seven, "field 'pcNightStarsSeven'");
    view = finder.findRequiredView(source, R.id.pc_night_stars_eight, "field 'pcNightStarsEight'");
    target.pcNightStarsEight = finder.castView(view, R.id.pc_night_stars_eight, "field 'pcNightStarsEight'");
    // The returned unbinder is the only handle that can release these eighteen fields.
    return unbinder;
  }

  /**
   * This is a protected hook, so a binder for a subclass of the view can return its own
   * InnerUnbinder subclass that also clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Keeps the bound target only until unbind. The reference is then dropped, so the unbinder no
   * longer holds the view.
   */
  protected static class InnerUnbinder<T extends QcsPersonalCenterHeadView> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target already null and throws, so each binding can be released only
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Fields are released before the reference is dropped, because releaseViews needs the
      // target.
      releaseViews(target);
      target = null;
    }

    /**
     * Nulls exactly the eighteen fields that bind assigned. A field added to bind without a
     * matching line here would keep its view after unbind.
     */
    protected void releaseViews(T target) {
      target.topRl = null;
      target.pcFlakyCloudsTwo = null;
      target.pcFlakyCloudsOne = null;
      target.pcFlakyCloudsThree = null;
      target.pcFlakyCloudsFour = null;
      target.pcNightFlakyCloudsOne = null;
      target.pcNightFlakyCloudsTwo = null;
      target.pcNightFlakyCloudsThree = null;
      target.pcNightFlakyCloudsFour = null;
      target.pcDayHeadBg = null;
      target.pcNightStarsOne = null;
      target.pcNightStarsTwo = null;
      target.pcNightStarsThree = null;
      target.pcNightStarsFour = null;
      target.pcNightStarsFive = null;
      target.pcNightStarsSix = null;
      target.pcNightStarsSeven = null;
      target.pcNightStarsEight = null;
    }
  }
}

/*
 * Binds StartActivity's views: after the base binder binds its own, each view is looked up by id
 * in the source, cast where the field needs a specific widget type, and assigned to the target.
 * Three of them (the ad image, the ad text and the home button) also get a click listener that
 * forwards to target.onClick. The unbinder keeps a reference to each of these three so that
 * resetFields can detach their listeners later. resetFields undoes the binding: it runs the base
 * reset first, then nulls every field set here and clears those three listeners.
 */
package com.a5.mobile.home.view.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.a5.mobile.R;
import com.a5.mobile.common.activity.BaseActivity$$ViewBinder;
import com.a5.mobile.widget.WSImageView;

public class StartActivity$$ViewBinder<T extends StartActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // The cast only holds if the base bind builds its unbinder through createUnbinder, which this
    // class overrides to return its own InnerUnbinder.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    // findRequiredView fails with the given description when the id is not in the source, so a
    // layout missing any of these ids stops binding here rather than leaving a null field.
    target.logoView = (View) finder.findRequiredView(source, R.id.ivLogo, "field 'logoView'");
    target.placeholderView = (View) finder.findRequiredView(source, R.id.ivLogoPlaceholder, "field 'placeholderView'");
    target.copyrightView = (View) finder.findRequiredView(source, R.id.ivCopyright, "field 'copyrightView'");
    target.rootView = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.content_layout, "field 'rootView'"), R.id.content_layout, "field 'rootView'");
    target.adView = (View) finder.findRequiredView(source, R.id.flAD, "field 'adView'");
    target.splashView = (View) finder.findRequiredView(source, R.id.flSplash, "field 'splashView'");

    //重新绑定view变量
    View view;
    // One local is reused for every clickable view, so each view is stored on the unbinder before
    // the next lookup overwrites it.
    view = (View) finder.findRequiredView(source, R.id.image_bg, "field 'mLaunchAdImage' and method 'onClick'");
    target.mLaunchAdImage = (WSImageView) finder.castView(view, R.id.image_bg, "field 'mLaunchAdImage'");
    unbinder.imageBgView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.image_text, "field 'mLaunchAdText' and method 'onClick'");
    target.mLaunchAdText = (TextView) finder.castView(view, R.id.image_text, "field 'mLaunchAdText'");
    unbinder.imageTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    target.mSplashViewPager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.vpSplash, "field 'mSplashViewPager'"), R.id.vpSplash, "field 'mSplashViewPager'");
    target.mIndicatorView = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llIndicator, "field 'mIndicatorView'"), R.id.llIndicator, "field 'mIndicatorView'");
    view = (View) finder.findRequiredView(source, R.id.btnSplashHome, "field 'mSplashHomeBtn' and method 'onClick'");
    target.mSplashHomeBtn = (Button) finder.castView(view, R.id.btnSplashHome, "field 'mSplashHomeBtn'");
    unbinder.splashHomeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the three views that have click listeners so resetFields can detach them through these
   * references.
   */
  protected static class InnerUnbinder<T extends StartActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    View imageBgView;
    View imageTextView;
    View splashHomeButton;

    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * Base fields are reset first, then this class's fields; the kept views exist only after bind
     * has run.
     */
    @Override protected void resetFields(T target) {
      super.resetFields(target);

      target.logoView = null;
      target.placeholderView = null;
      target.copyrightView = null;
      target.rootView = null;
      target.adView = null;
      target.splashView = null;
      imageBgView.setOnClickListener(null);
      target.mLaunchAdImage = null;
      imageTextView.setOnClickListener(null);
      target.mLaunchAdText = null;
      target.mSplashViewPager = null;
      target.mIndicatorView = null;
      splashHomeButton.setOnClickListener(null);
      target.mSplashHomeBtn = null;
    }
  }
}

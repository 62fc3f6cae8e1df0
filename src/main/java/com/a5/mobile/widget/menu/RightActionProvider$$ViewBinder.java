/*
 * Butter Knife binder for RightActionProvider. bind looks up the icon, text and container views by
 * id in the source, casts them and stores them in the target's public fields, then returns an
 * InnerUnbinder that later sets those fields back to null. findRequiredView throws when an id is
 * absent, so the inflated layout must contain all three views.
 */
package com.a5.mobile.widget.menu;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;

public class RightActionProvider$$ViewBinder<T extends RightActionProvider> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);

        target.menuIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.menu_iv, "field 'menuIv'"), R.id.menu_iv, "field 'menuIv'");
        target.menuText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.menu_text, "field 'menuText'"), R.id.menu_text, "field 'menuText'");
        target.menuRightRl = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.menu_right_rl, "field 'menuRightRl'"), R.id.menu_right_rl, "field 'menuRightRl'");

        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Simple unbinder.
     */
    protected static class InnerUnbinder<T extends RightActionProvider> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind throws, since target is cleared after the first.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearViews(target);
            target = null;
        }

        protected void clearViews(T target) {
            target.menuIv = null;
            target.menuText = null;
            target.menuRightRl = null;
        }
    }

}

/*
 * Immutable pair of a menu item id and a drawable resource for a title bar menu item.
 */
package com.a5.mobile.business.shortcut;

import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;

/**
 * 页面标题栏右边的菜单项: id和图标
 */
public class MenuInfo {
    public final int id;
    public final int icon;

    public MenuInfo(@IdRes int id, @DrawableRes int icon) {
        this.id = id;
        this.icon = icon;
    }
}

/*
 * Supplies the cart screen's tabbed pages, creating a fresh fragment for each requested position
 * and titling the tabs from a list of string resources. The page count follows the titles list,
 * which the constructor fills with a single normal-cart title.
 */
package com.a5.mobile.adapter.cart;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.a5.mobile.R;
import com.a5.mobile.base.ui.fragment.BaseMVPFragment;
import com.a5.mobile.fragment.cart.CartFlashFrament;
import com.a5.mobile.fragment.cart.CartNormalFrament;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.presenter.cart.CartPresenter;

import java.util.ArrayList;
import java.util.List;

public class CartFragmentAdapter extends FragmentStatePagerAdapter {

    /**
     * Positions passed to getItem; TAB_NORMAL maps to the normal cart fragment and TAB_FLASH to
     * the flash one.
     */
    public static final int TAB_NORMAL = 0;
    public static final int TAB_FLASH = 1;

    private List<String> titles = null; //页面标题

    private Context context;

    /**
     * The context must be set before initTitles runs, because initTitles reads string resources
     * through it.
     */
    public CartFragmentAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
        initTitles();
    }

    private void initTitles() {
        titles = new ArrayList<>();
        titles.add(context.getResources().getString(R.string.cart_tab_title_normal));
    }

    @Override
    public Fragment getItem(int position) {
        // Any other position yields null.
        BaseMVPFragment<CartPresenter> fragment;
        switch (position) {
            case TAB_NORMAL:
                fragment = new CartNormalFrament();
                break;
            case TAB_FLASH:
                fragment = new CartFlashFrament();
                break;
            default:
                fragment = null;
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // With the one title added in initTitles this returns 1, and getPageTitle indexes the same
        // list.
        return Utils.hasElements(titles) ? titles.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return Utils.hasElements(titles) ? titles.get(position) : null;
    }
}

package com.a5.mobile.business.shortcut;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.a5.mobile.R;

/**
 * 放在TopBarActivity等外壳页面里的Fragment的基类: 绑定自己的控件, 并把getMenuInfo给出的菜单项
 * 加到宿主的标题栏上, 点击回调onMenuItemClick
 */
public abstract class CommonFragment extends Fragment implements MenuItem.OnMenuItemClickListener {

    private Unbinder unbinder;

    /**
     * 标题栏右边的菜单项, 为null时没有菜单
     */
    protected MenuInfo getMenuInfo() {
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(getMenuInfo() != null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        MenuInfo info = getMenuInfo();
        if (info != null && menu.findItem(info.id) == null) {
            // The item shows its word (its only item is the goods' share) in place of the
            // placeholder icon: a narrow title bar shows an item's text only when it has no icon.
            MenuItem item = menu.add(Menu.NONE, info.id, Menu.NONE, R.string.menu_share);
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            item.setOnMenuItemClickListener(this);
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}

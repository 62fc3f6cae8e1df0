/*
 * Opens a category screen that hosts a single category fragment, passing the launch intent's
 * extras to it as fragment arguments. The static launchers put the tab index under SELECT_EXTRA,
 * so the fragment gets it in its arguments once initData runs.
 */
package com.a5.mobile.activity.classify;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.a5.mobile.R;
import com.a5.mobile.common.activity.BaseActivity;
import com.a5.mobile.fragment.home.ClassifyFrament;
import com.a5.mobile.lib.base.util.AndroidUtils;

public class ClassifyTabActivity extends BaseActivity {

    /**
     * Intent extra key for the tab index; it reaches the fragment because initData copies the
     * whole intent into the fragment's arguments.
     */
    public static final String SELECT_EXTRA = "select";

    private ClassifyFrament classifyFragment;

    public static void startAtTab(Context context, int tab) {
        launch(context,tab,false);
    }

    public static void start(Context context) {
        launch(context,0,false);
    }

    /**
     * start and startAtTab both pass false here, so only direct callers can set the new-task flag,
     * which Android needs when the context is not an Activity.
     */
    public static void launch(Context context, int selectIndex, boolean addNewTask){
        Intent intent = new Intent(context, ClassifyTabActivity.class);
        if(addNewTask){
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(SELECT_EXTRA, selectIndex);
        context.startActivity(intent);
    }
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_classify_tab_toolbar_container;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle("分类");
        classifyFragment = new ClassifyFrament();
        // The mode must be set before the fragment is committed below.
        classifyFragment.setMode(2);
        // Every intent extra is copied, including SELECT_EXTRA, so the fragment reads the chosen
        // tab from its arguments rather than from the activity.
        Bundle bundle = AndroidUtils.intentToBundle(getIntent());
        classifyFragment.setArguments(bundle);
        // replace rather than add keeps a single fragment in the container each time initData
        // runs.
        getSupportFragmentManager().beginTransaction().replace(R.id.container_layout, classifyFragment).commit();
    }

    @Override
    protected void onLeftAction() {

    }

    @Override
    protected void onRightAction() {

    }

    @Override
    protected void reloadData() {

    }

    @Override
    protected String getPageId() {
        return "CategoryList";
    }

    /**
     * 是否使用含Toolbar容器布局
     */
    @Override
    protected boolean useToolbarContainer() {
        return false;
    }
}

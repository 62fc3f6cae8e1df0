/*
 * A generic host that shows a fragment named in the intent under a custom toolbar. initData reads
 * the title, an optional args bundle and the scanner result from the intent, sets up the toolbar,
 * then instantiates the named fragment by class name and places it in the container. A title found
 * in the fragment's arguments overrides the intent title. The scanner result is reported as the
 * page extra for the ScannerProduct page.
 */
package com.a5.mobile.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.a5.mobile.R;
import com.a5.mobile.common.activity.BaseActivity;
import com.a5.mobile.log.statistics.StatisticsLogBean;

public class TopBarActivity extends BaseActivity {

    private Toolbar toolbar;
    private TextView titleView;
    private Bundle args;
    private Fragment fragment;
    private String scannerResult;

    @Override
    protected boolean useToolbarContainer() {
        return false;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_top_bar;
    }

    @Override
    protected String getPageId() {
        return "ScannerProduct";
    }

    @Override
    protected String getPageExtra() {
        return scannerResult;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void initViews() {


    }

    @Override
    protected void initData(Bundle bundle) {
        toolbar = ButterKnife.findById(this, R.id.twobar_header);
        titleView = ButterKnife.findById(toolbar, R.id.header_center_title);

        args = getIntent().getBundleExtra("args");
        titleView.setText(getIntent().getStringExtra("title"));
        scannerResult = getIntent().getStringExtra("scanner_result");
        setupToolbar(toolbar);

        String fragmentName = getIntent().getStringExtra("fragment");
        // With no fragment name the container stays empty. With a name, arguments are passed only
        // when the intent carried an args bundle.
        if (!TextUtils.isEmpty(fragmentName)) {
            if (null != args) {
                showFragment(Fragment.instantiate(this, fragmentName, args));
            } else {
                showFragment(Fragment.instantiate(this, fragmentName));
            }
        }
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

    /**
     * Installs the toolbar as the action bar with its built-in title hidden, because the text goes
     * into titleView instead. Tapping the navigation icon finishes the activity.
     */
    private void setupToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(R.drawable.custom_titlebar_selector);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void showFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.twobar_container, fragment);
        // commitAllowingStateLoss lets the replace go through even after state has been saved. The
        // change may then be lost if the activity is restored.
        transaction.commitAllowingStateLoss();
        this.fragment = fragment;

        Bundle args = fragment.getArguments();
        // A non-null title argument replaces the intent title and makes the toolbar visible.
        if (null != args) {
            String title = args.getString("title");
            if (null != title) {
                titleView.setText(title);
                toolbar.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public StatisticsLogBean getStatisticsLogBean() {
        // Apart from the event and the page id, every field is fixed at -1.
        StatisticsLogBean logBean = new StatisticsLogBean();
        logBean.setEvent("load");
        logBean.setModule("-1");
        logBean.setPosition_id("-1");
        logBean.setTab_id("-1");
        logBean.setPage_id(getPageId());
        logBean.setPart_id("-1");
        return logBean;
    }
}

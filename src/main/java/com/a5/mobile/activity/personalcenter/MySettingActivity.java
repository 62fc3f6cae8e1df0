/*
 * Shows the settings screen: the app's cache size, links to the password, notification and
 * version-update screens, a clear-cache action and a confirmed sign-out. initData sets the title
 * and starts an asynchronous cache-size query. The reflective getPackageSizeInfo call reports back
 * through an observer callback, so the result is posted to the UI thread before settMemorySize is
 * written. A single onClick handles every bound row by switching on the view id. Sign-out runs
 * only after the dialog's right button is pressed; logout then posts several bus events, clears
 * stored user state and finishes the activity.
 */
package com.a5.mobile.activity.personalcenter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.format.Formatter;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.a5.mobile.R;
import com.a5.mobile.application.BaseApplication;
import com.a5.mobile.business.user.WSUserBiz;
import com.a5.mobile.common.activity.BaseActivity;
import com.a5.mobile.data.event.CartRemindChangeEvent;
import com.a5.mobile.data.event.FinishTagEventEvent;
import com.a5.mobile.data.event.LogoutEvent;
import com.a5.mobile.data.event.OpenLeftSlidingMenuEvent;
import com.a5.mobile.data.event.UpdateMembershipEvent;
import com.a5.mobile.jpush.PushService;
import com.a5.mobile.lib.base.ui.widget.CommonAlertDialog;
import com.a5.mobile.lib.base.util.Bus;
import com.a5.mobile.lib.base.util.LogUtils;
import com.a5.mobile.lib.network.utils.PreferencesUtils;
import com.a5.mobile.log.statistics.StatisticsLogBean;
import com.a5.mobile.utils.DataCleanManager;
import com.qiyukf.unicorn.api.Unicorn;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MySettingActivity extends BaseActivity  {

    private static final String TAG = "MySettingActivity";

    /**
     * These fields are public so the view binder in the same package can assign them directly.
     * They are null again after unbinding.
     */
    @BindView(R.id.sett_memory_size)
    public TextView settMemorySize;
    @BindView(R.id.sett_immediately_clean_up)
    public TextView settImmediatelyCleanUp;
    //修改登录密码
    @BindView(R.id.setting_update_password_rl)
    public RelativeLayout settingUpdatePasswordRl;

    @Override
    protected String getPageId() {
        return "MySetting";
    }

    /**
     * Adds no extras or flags, so the screen needs nothing passed in to open.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MySettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected boolean useToolbarContainer() {
        return true;
    }

    @Override
    protected boolean isStatusBarTranslucent() {
        return true;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_my_setting;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle(R.string.setting_text);
        // Reads the size for this app's own package. The text fills in later, when the observer
        // callback arrives.
        refreshCacheSize(getPackageName());

        if (PreferencesUtils.getBoolean("KEY_SWITCH_LOGIN_TYPE", false)) {
        }
    }

    @Override
    protected void onLeftAction() {
        finish();
    }

    @Override
    protected void onRightAction() {
    }

    @Override
    protected void reloadData() {

    }

    /**
     * The id list matches the five views the binder attaches listeners to. A new row needs both a
     * case here and an id in this list.
     */
    @OnClick({R.id.setting_update_password_rl, R.id.news_channel_rl, R.id.setting_edition_update_rl,
                    R.id.sett_immediately_clean_up, R.id.sett_sign_out_login})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setting_update_password_rl:
                UpdataLoginPasswordActivity.start(this);
                break;
            case R.id.news_channel_rl://消息通知
                NewsChannelActivity.start(this);
                break;
            case R.id.setting_edition_update_rl://版本更新
                VersionUpdateActivity.start(this);
                break;
            case R.id.sett_immediately_clean_up://立即清理
                // The cache is cleared synchronously, then re-measured. Because the new size comes
                // back asynchronously, the toast can show before the label changes.
                DataCleanManager.clearInternalCache(this);
                refreshCacheSize(getPackageName());
                toast(R.string.setting_immediately_clean_su);
                break;
            case R.id.sett_sign_out_login:
                // Only the right button leads to logout. The left button passes a null listener,
                // and cancelling does nothing beyond closing the dialog.
                new CommonAlertDialog.Builder(this)
                    .setMessage(R.string.setting_out_login_mess)
                    .setRightButton(R.string.setting_ok, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            logout();
                        }
                    })
                    .setLeftButton(R.string.cancel, null)
                    .create().show();
                break;
        }
    }

    /**
     * Runs on the main thread whenever a FinishTagEventEvent is posted, including the one logout
     * posts below.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finshlCurrentActivity(FinishTagEventEvent event) {
        finish();
    }

    /**
     * 确定注销
     */
    private void logout() {
        // Other subscribers are told to finish and the side menu is closed before the push alias
        // is removed and user data is cleared.
        Bus.getEventBus().post(new FinishTagEventEvent());
        //关闭侧拉菜单
        Bus.getEventBus().post(new OpenLeftSlidingMenuEvent(false));
        PushService.removeAlias();
        finish();
        WSUserBiz.logout();
        // The shared pendingCount on the application object is reset to 0 so no stale count
        // survives the logout.
        BaseApplication.getInstance().pendingCount = 0;
        WSUserBiz.clearUserInfo();
        Bus.getEventBus().post(new CartRemindChangeEvent());
        Bus.getEventBus().post(new LogoutEvent());

        //logout unicorn
        Unicorn.logout();

        // Posted last, after user info is cleared, with a membership value of 0L.
        Bus.getEventBus().post(new UpdateMembershipEvent(0L));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    //更新缓存大小
    private void refreshCacheSize(String pkgName) {
        // getPackageSizeInfo is looked up by name and signature at runtime. If it cannot be found
        // or called, the catch blocks print the stack trace and the label keeps its previous text.
        PackageManager pm = getPackageManager();
        Method m = null;
        try {
            m = pm.getClass().getMethod("getPackageSizeInfo", String.class,
                IPackageStatsObserver.class);
            m.invoke(pm, pkgName, new IPackageStatsObserver.Stub() {


                @Override
                public void onGetStatsCompleted(final PackageStats stats, boolean succeeded) throws RemoteException {
                    // The observer is called outside the UI thread's control, so the TextView
                    // update is marshalled back with runOnUiThread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LogUtils.log(TAG, "QCS file code " + Formatter.formatFileSize(getApplication(), stats.codeSize) + "\n"
                                + "data size " + Formatter.formatFileSize(getApplication(), stats.dataSize) + "\n"
                                + "cache size " + Formatter.formatFileSize(getApplication(), stats.cacheSize) + "\n");
                            // Only cacheSize is shown. Code and data sizes go only to the log line
                            // above.
                            settMemorySize.setText(Formatter.formatFileSize(getApplication(), stats.cacheSize));
                        }
                    });
                }

            });
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }



    private void onOrderNumberCopyClick() {
    }

    @Override
    public StatisticsLogBean getStatisticsLogBean() {
        // Passes through the statistics bean built by the base class; this screen adds nothing of
        // its own.
        return createLoadStatisticsBean();
    }
}

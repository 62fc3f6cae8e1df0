/*
 * Binds a membership card from a code that is either scanned with the camera or typed in by hand,
 * and reports the result. onResume opens the camera, either at once or from surfaceCreated, maps
 * the overlay onto camera coordinates and creates the decode handler; onPause stops the handler
 * and closes the camera. A decoded string reaches handleScanResult, which beeps, shows a
 * confirmation dialog and pauses scanning. Confirming that dialog or the manual-input dialog
 * stores the card and code and sends them through bindMembershipCard. Its HttpEngine callbacks
 * either finish the activity or show dialogs that restart scanning. While isClickModeManual is
 * true, scan results are ignored.
 */
package com.a5.mobile.activity.binding.card;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.graphics.Point;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.a5.mobile.R;
import com.a5.mobile.activity.WebViewActivity;
import com.a5.mobile.activity.binding.card.decode.BindingMembershipCardActivityHandler;
import com.a5.mobile.common.activity.BaseActivity;
import com.a5.mobile.common.request.loadingmanager.LoadingUiType;
import com.a5.mobile.data.event.UpdateMembershipCardListEvent;
import com.a5.mobile.data.event.UpdateMembershipEvent;
import com.a5.mobile.data.event.UpdatePersonalCenterEvent;
import com.a5.mobile.lib.base.ui.widget.CommonAlertDialog;
import com.a5.mobile.lib.base.util.Bus;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.user.membershipcard.MembershipCardBean;
import com.a5.mobile.lib.network.datamodellib.user.membershipcard.MembershipCardCenter;
import com.a5.mobile.lib.network.utils.SdkConfig;
import com.a5.mobile.log.statistics.StatisticsLogBean;
import com.a5.mobile.scanner.camera.CameraManager;
import com.a5.mobile.widget.GridInputAlertDialog;
import com.a5.mobile.widget.ScanCodeResultAlertDialog;
import com.a5.mobile.widget.ScanningPromptDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;

/**
 * 绑定会员卡
 */
public class BindingMembershipCardActivity extends BaseActivity implements SurfaceHolder.Callback, HttpEngine.CallBack, GridInputAlertDialog.OnCententChangedListener, ScanCodeResultAlertDialog.OnResultChangedListener, ScanningPromptDialog.OnScanningPromptListener {
    private static final String TAG = "BindingMembershipCardActivity";

    /**
     * Request code sent with the camera permission request in initData.
     */
    private static final int cameraPermissionRequestCode = 1;

    static {
        // The native library loads with the class; if it is absent, the first use of the class
        // throws UnsatisfiedLinkError.
        System.loadLibrary("iconv");
    }

    /**
     * True between surfaceCreated and surfaceDestroyed, and decides whether onResume opens the
     * camera directly or waits for the callback.
     */
    private boolean hasSurface;
    /**
     * Set again on every onResume from the ringer mode, so the beep follows changes made while the
     * screen was away.
     */
    private boolean playBeep;
    private boolean vibrateEnabled;
    /**
     * 扫描区域的父布局
     */
    @BindView(R.id.binding_membership_father)
    public RelativeLayout mContainer;
    /**
     * Scan window overlay; initCamera scales its position inside mContainer into camera
     * resolution.
     */
    @BindView(R.id.binding_membership_view)
    public RelativeLayout mCropLayout;
    /**
     * 扫描解码处理
     */
    private BindingMembershipCardActivityHandler handler;
    /**
     * 声音资源处理管理
     */
    private MediaPlayer alertSoundPlayer;
    private GridInputAlertDialog mHelpAlertDialog = null;

    private ScanningPromptDialog scanningPromptDialog = null;
    /**
     * 二维码位置信息
     */
    private int cropLeft = 0;
    /**
     * The crop values stay 0 until the camera first opens successfully, and they keep their last
     * values after a later failure.
     */
    private int cropTop = 0;
    private int cropWidth = 0;
    private int cropHeight = 0;

    /**
     * 手动输入标记 true 手动输入 false 非手动输入
     */
    private boolean isClickModeManual = false;

    /**
     * The last card and type sent to the server, kept so the retry dialog can send them again.
     */
    private String card = null;

    private String card_code = null;

    /**
     * Prefix removed from scanned codes; its length of 3 matches the substring offset in
     * handleScanResult.
     */
    private final static String CARD_HEADER = "991";
    private static final float BEEP_VOLUME = 0.50f;

    private static final long VIBRATE_DURATION = 200L;

    public int getCropLeft() {
        return cropLeft;
    }

    public void setCropLeft(int cropLeft) {
        this.cropLeft = cropLeft;
    }

    public int getCropTop() {
        return cropTop;
    }

    public void setCropTop(int cropTop) {
        this.cropTop = cropTop;
    }

    public int getCropWidth() {
        return cropWidth;
    }

    public void setCropWidth(int cropWidth) {
        this.cropWidth = cropWidth;
    }

    public int getCropHeight() {
        return cropHeight;
    }

    public void setCropHeight(int cropHeight) {
        this.cropHeight = cropHeight;
    }

    /**
     * 启动绑定会员卡的页面
     *
     * @param activity 当前Activity
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, BindingMembershipCardActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_binding_membership_card;
    }

    @Override
    protected String getPageId() {
        return "binding_membercard_card";
    }

    /**
     * Camera preview surface; initCamera turns its background transparent on success and black on
     * failure.
     */
    @BindView(R.id.binding_membership_qr_code)
    public SurfaceView bindingMembershipQrCode;

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle(R.string.binding_phone_tv);
        setRightImage(R.drawable.capture_sm_icon);
        // Must run before any CameraManager.getInstance call in onResume and initCamera.
        CameraManager.init(this.getApplication());
        hasSurface = false;

        if (Build.VERSION.SDK_INT > 22) {//操作系统版本不低于6.0
            //动态请求相机权限
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                //没有权限则向用户请求,该方法会自动弹出一个权限框,用户选择是否授予权限给应用
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, cameraPermissionRequestCode);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If the surface survived the pause, for example after a dialog, the camera reopens here;
        // otherwise surfaceCreated opens it once the surface exists.
        SurfaceHolder surfaceHolder = bindingMembershipQrCode.getHolder();
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Silent and vibrate ringer modes both turn the beep off; vibration stays on.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        // The player is created at most once and survives pauses until onDestroy releases it.
        initBeep();
        vibrateEnabled = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The decode handler is stopped before the driver closes, and cleared so the next
        // initCamera builds a new one.
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        if (CameraManager.getInstance() != null) {
            CameraManager.getInstance().closeDriver();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (alertSoundPlayer != null) {
            alertSoundPlayer.release();
            alertSoundPlayer = null;
        }
    }

    /**
     * 处理Zxing扫描结果
     *
     * @param result
     */
    public void handleScanResult(String result) {
        // Results that arrive while manual input is open are dropped without a dialog.
        if (!isClickModeManual) {
            //对扫描结果进行解析
            if (result.startsWith(CARD_HEADER)) {
                //除去前缀后，剩下的才是后台需要使用的会员卡号码
                String membership_card = result.substring(3, result.length());
                showScanResult(membership_card);
            } else {
                showScanResult(result);
            }
        }
    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            CameraManager.getInstance().openDriver(surfaceHolder, this);
            Point point = CameraManager.getInstance().getCameraResolution();
            // The resolution's axes are swapped, so the width used for scaling comes from point.y.
            int width = point.y;
            int height = point.x;
            // Multiplying before the integer division keeps precision. Example: crop left 180,
            // container width 1080 and point.y 720 give 180*720/1080 = 120. A container of zero
            // width throws ArithmeticException, which the catch below handles.
            int x = mCropLayout.getLeft() * width / mContainer.getWidth();
            int y = mCropLayout.getTop() * height / mContainer.getHeight();

            int cropWidth = mCropLayout.getWidth() * width / mContainer.getWidth();
            int cropHeight = mCropLayout.getHeight() * height / mContainer.getHeight();
            setCropLeft(x);
            setCropTop(y);
            setCropWidth(cropWidth);
            setCropHeight(cropHeight);
            //当相机初始化成功之后，设置surface的背景为透明色
            bindingMembershipQrCode.setBackgroundColor(ContextCompat.getColor(this, R.color.transparency));
        } catch (IOException | RuntimeException e) {
            //相机初始化失败之后，设置surface的背景为黑色，并提示用户授权
            bindingMembershipQrCode.setBackgroundColor(ContextCompat.getColor(this, R.color.common_black));
            showScanningPrompt();
            return;
        }
        // Reached only after a successful open; an existing handler is reused.
        if (handler == null) {
            handler = new BindingMembershipCardActivityHandler(this);
        }
    }

    /**
     * Keeps the prompt to one showing per activity instance, even though initCamera can fail again
     * on every resume.
     */
    private boolean showScanningPromptAlready = false;

    private void showScanningPrompt() {
        if (showScanningPromptAlready) {
            return;
        }
        showScanningPromptAlready = true;
        scanningPromptDialog = new ScanningPromptDialog(this);
        scanningPromptDialog.setScanningPromptListener(this);
        scanningPromptDialog.show();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Guards against a repeated creation callback opening the driver twice.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Makes the next onResume wait for surfaceCreated instead of using a destroyed surface.
        hasSurface = false;
    }

    /**
     * Returns null while paused or after the camera failed to open.
     */
    public Handler getHandler() {
        return handler;
    }

    @Override
    protected void onLeftAction() {
        finish();
    }

    @Override
    protected void onRightAction() {
        String url = "https://asset.shop.example/topic/page/vip-cardexp.html";
        // The right title action opens an explanation page in WebViewActivity, titled from a
        // string resource.
        WebViewActivity.startWithShare(this, url, getResources().getText(R.string.pc_membership_card_explain_tv) + "", false);
    }

    @Override
    protected void reloadData() {

    }


    /**
     * 初始化一个绑定失败的对话框
     *
     * @param msg 绑定失败的原因
     */
    private void showBindFailedDialog(String msg) {
        new CommonAlertDialog.Builder(this)
                .setMessage(msg)
                .setRightButton(R.string.setting_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Leaves manual mode and calls onResume directly to reopen the camera that
                        // showScanResult closed.
                        isClickModeManual = false;
                        onResume();
                    }
                }).create().show();
    }

    /**
     * 请求失败后会再次绑定的提供界面
     */
    private void showRetryBindingDialog(int resId) {
        new CommonAlertDialog.Builder(this)
                .setMessage(resId)
                .setRightButton(R.string.binding_scan_code_result_again_binding, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Restarts the camera, then sends the stored card again if one was kept;
                        // isClickModeManual is left unchanged.
                        onResume();
                        if (!TextUtils.isEmpty(card)) {
                            bindMembershipCard(card, card_code);
                        }
                    }
                }).setLeftButton(R.string.cancel, null).create().show();
    }

    /**
     * 初始化播放音频对象
     */
    private void initBeep() {
        // If the first resume happened in silent mode, a later resume in normal mode still creates
        // the player.
        if (playBeep && alertSoundPlayer == null) {
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            alertSoundPlayer = new MediaPlayer();
            alertSoundPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            alertSoundPlayer.setOnCompletionListener(beepListener);

            AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
            try {
                alertSoundPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                // The descriptor can be closed once setDataSource has taken it.
                file.close();
                alertSoundPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                alertSoundPlayer.prepare();
            } catch (IOException ioe) {
                // Leaving the player null disables the beep, because playBeepAndVibrate checks for
                // null.
                alertSoundPlayer = null;
            }
        }
    }

    /**
     * @brief 声音播放结束监听对象
     */
    private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
        public void onCompletion(MediaPlayer mediaPlayer) {
            // Rewinds after each play so the next start plays the sound from the beginning.
            mediaPlayer.seekTo(0);
        }
    };

    /**
     * 播放声音和振动
     */
    private void playBeepAndVibrate() {
        if (playBeep && alertSoundPlayer != null) {
            alertSoundPlayer.start();
        }
        if (vibrateEnabled) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }

    /**
     * @brief 显示扫描结果
     */
    private void showScanResult(String result) {
        // After the dialog appears, onPause stops decoding and closes the camera; cancelling it or
        // a failed bind calls onResume to restart.
        playBeepAndVibrate();
        ScanCodeResultAlertDialog mScanCodeResultAlertDialog = new ScanCodeResultAlertDialog(this, result);
        mScanCodeResultAlertDialog.setResultListener(this);
        mScanCodeResultAlertDialog.show();
        onPause();
    }

    @OnClick(R.id.binding_membership_content_manual_input)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.binding_membership_content_manual_input:
                // Analytics event for the manual-input click.
                MobclickAgent.onEvent(this, "10116");
                // Set before the dialog appears, so any scan result that arrives meanwhile is
                // ignored.
                isClickModeManual = true;
                showManualInputDialog();
                break;
            default:
                break;
        }
    }

    private void showManualInputDialog() {
        mHelpAlertDialog = new GridInputAlertDialog(this);
        mHelpAlertDialog.setContentChangedListener(this);
        mHelpAlertDialog.showCardInputDelayed();
        mHelpAlertDialog.show();
    }

    @Override
    public void onConfirm(String card, String card_code) {
        // Stored for showRetryBindingDialog, which sends them again after an exception.
        this.card = card;
        this.card_code = card_code;
        bindMembershipCard(card, card_code);
    }

    @Override
    public void onLeftClick() {
        // The manual dialog was dismissed, so scan results are accepted again and the camera
        // restarts.
        isClickModeManual = false;
        onResume();
    }

    @Override
    public void onResultCancelled() {
        // The user rejected the scanned code; scanning restarts without any request being sent.
        onResume();
    }

    @Override
    public void onResultConfirmed(String resultString, String resultType) {
        this.card = resultString;
        this.card_code = resultType;
        bindMembershipCard(resultString, resultType);
    }

    /**
     * 绑定会员卡
     *
     * @param card      绑定码
     * @param card_code 绑定类型
     */
    private void bindMembershipCard(String card, String card_code) {
        // Each of the three HttpEngine callbacks hides this loading view through showSuccessView.
        showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
        // The debug flag comes from SdkConfig, and this activity receives the outcome as the
        // CallBack.
        MembershipCardCenter.bindingMembershipCard(card, card_code, SdkConfig.self().getDebug(), this);
    }

    @Override
    public void onPromptConfirmed() {
        // After a camera failure, the prompt offers manual entry as the only other way in.
        showManualInputDialog();
    }


    @Override
    public void onSuccess(String methodName, BaseBean requestBean, Object responseObject) {
        showSuccessView(LoadingUiType.DIALOGTOAST);
        // Only a MembershipCardBean response refreshes data; any other response hides the loading
        // view and leaves the page open.
        if (responseObject instanceof MembershipCardBean) {
            MembershipCardBean memberCardBean = (MembershipCardBean) responseObject;
            Bus.getEventBus().post(new UpdateMembershipCardListEvent());
            Bus.getEventBus().post(new UpdatePersonalCenterEvent("membership_card"));
            toast(R.string.binding_membership_card_success);
            Bus.getEventBus().post(new UpdateMembershipEvent(0L));
            //绑定会员卡后，如果绑定结果中包含会员卡数据，将跳转到新卡结果页
            if (memberCardBean.getMember_card() != 0) {
                BindingMembershipNewCardResultActivity.launch(BindingMembershipCardActivity.this, String.valueOf(memberCardBean.getMember_card()));
            }
            BindingMembershipCardActivity.this.finish();
        }
    }

    @Override
    public void onError(String methodName, BaseBean requestBean) {
        showSuccessView(LoadingUiType.DIALOGTOAST);
        // Shows the server's message; its OK button leaves manual mode and restarts scanning.
        showBindFailedDialog(requestBean.getMsg());
    }

    @Override
    public void onException(String methodName, Exception e) {
        showSuccessView(LoadingUiType.DIALOGTOAST);
        // A transport exception uses the retry dialog, which can resend the stored card.
        showRetryBindingDialog(R.string.binding_membership_card_overtime);
    }

    @Override
    public StatisticsLogBean getStatisticsLogBean() {
        return createLoadStatisticsBean();
    }
}

/*
 * Runs a QR scanning screen with a camera preview and an animated scan line. Codes also come from
 * a picked photo decoded by ZXing on a worker thread, from text typed into a dialog, and from
 * camera results passed to handleDecode. Every source ends in handleScanResult, which beeps or
 * vibrates, hands URL-like text to the protocol handler and looks up any other text as a product.
 * The camera starts in onResume or on a switch event through initCaptureMode and stops in onPause
 * or stopCapture, but only while the shared page-type cache holds 1.
 */
package com.a5.mobile.activity.scanar;

import android.Manifest;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.a5.mobile.R;
import com.a5.mobile.activity.TopBarActivity;
import com.a5.mobile.activity.qrcode.CaptureActivityHandler;
import com.a5.mobile.activity.scanner.ScannerDialogActivity;
import com.a5.mobile.application.BaseApplication;
import com.a5.mobile.business.protocol.ProtocolHandleHelper;
import com.a5.mobile.business.shortcut.CommodityDetailFragment;
import com.a5.mobile.common.fragment.BaseFragment;
import com.a5.mobile.data.cache.ScanPageTypeCache;
import com.a5.mobile.data.event.ScanDistinguishSwitchEvent;
import com.a5.mobile.lib.base.util.LogUtils;
import com.a5.mobile.lib.base.util.PermissionUtils;
import com.a5.mobile.lib.base.util.PhotoUtil;
import com.a5.mobile.lib.base.util.ToastUtils;
import com.a5.mobile.lib.base.util.UIUtil;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.store.StoreBiz;
import com.a5.mobile.lib.network.datamodellib.store.bean.ScannerProductBean;
import com.a5.mobile.lib.network.datamodellib.user.ar.ScannerProductUserPraiseApi;
import com.a5.mobile.scanner.camera.CameraManager;
import com.a5.mobile.scanner.decode.InactivityTimer;
import com.a5.mobile.utils.BaiduLocationManager;
import com.a5.mobile.utils.PayDialogUtils;
import com.a5.mobile.widget.TitleBar;
import com.a5.mobile.widget.dialog.DefaultDialogListener;
import com.a5.mobile.widget.dialog.DialogFactory;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.umeng.analytics.MobclickAgent;
import com.lorrevo.log.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Hashtable;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 二维码扫描
 */

public class CaptureFrament extends BaseFragment implements SurfaceHolder.Callback {
    private static final String TAG = "CaptureFrament";
    private static final float BEEP_VOLUME = 0.50f;
    private static final long VIBRATE_DURATION = 200L;
    boolean ready = true;
    SurfaceHolder surfaceHolder;
    @BindView(R.id.capture_crop_view)
    RelativeLayout mCropLayout;
    @BindView(R.id.capture_scan_line)
    ImageView mQrLineView;
    @BindView(R.id.capture_container)
    RelativeLayout captureContainer;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.capture_containter)
    RelativeLayout mContainer;
    @BindView(R.id.scan_flashlight)
    CheckBox scanFlashlight;
    /**
     * Copied from ScanPageTypeCache on every resume and pause, and only the value 1 lets those
     * callbacks start or stop the camera.
     */
    private int scanPageType = 1;
    private CaptureActivityHandler captureHandler;
    private ScannerProductUserPraiseApi userPraiseApi;
    /**
     * The four crop values are in camera-resolution pixels, not screen pixels. initCamera fills
     * them each time the camera opens, and they stay 0 until then.
     */
    private int cropLeft = 0;

    public int getCropLeft() {
        return cropLeft;
    }

    public void setCropLeft(int cropLeft) {
        this.cropLeft = cropLeft;
    }

    private int cropTop = 0;

    public int getCropTop() {
        return cropTop;
    }

    public void setCropTop(int cropTop) {
        this.cropTop = cropTop;
    }

    private int cropWidth = 0;

    public int getCropWidth() {
        return cropWidth;
    }

    public void setCropWidth(int cropWidth) {
        this.cropWidth = cropWidth;
    }

    private int cropHeight = 0;
    private TitleBar titleBar = null;
    /**
     * Tells initCaptureMode whether it can open the camera now or must wait for surfaceCreated,
     * which opens it only when this flag goes from false to true.
     */
    private boolean hasSurface;
    /**
     * Set true when a photo decode starts, and back to false when that decode fails or a result is
     * handled.
     */
    private boolean decoding = false;
    private InactivityTimer inactivityTimer;
    private MediaPlayer mediaPlayer;
    /**
     * playBeep is recomputed from the ringer mode in initCaptureMode. vibrate starts false and
     * becomes true in surfaceCreated, so nothing vibrates before a preview surface has been
     * created.
     */
    private boolean playBeep;
    private boolean vibrate;

    public int getCropHeight() {
        return cropHeight;
    }

    public void setCropHeight(int cropHeight) {
        this.cropHeight = cropHeight;
    }

    public static CaptureFrament newInstance() {
        return new CaptureFrament();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.frament_capture;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ScanPageTypeCache.getInstance().setIsType(1);
        CameraManager.init(getActivity());
        checkLocationPermission();
        hasSurface = false;
        inactivityTimer = new InactivityTimer(getActivity());
    }

    private void startScanLineAnimation() {
        // Moves the line vertically from the top of its parent to 90% of the parent's height and
        // back again, repeating forever in REVERSE mode. Each sweep takes 1.5 s at constant speed,
        // and the horizontal offset stays 0.
        TranslateAnimation mAnimation = new TranslateAnimation(TranslateAnimation.ABSOLUTE, 0f,
                TranslateAnimation.ABSOLUTE, 0f, TranslateAnimation.RELATIVE_TO_PARENT, 0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.9f);
        mAnimation.setDuration(1500);
        mAnimation.setRepeatCount(-1);
        mAnimation.setRepeatMode(Animation.REVERSE);
        mAnimation.setInterpolator(new LinearInterpolator());
        mQrLineView.startAnimation(mAnimation);

    }

    @Override
    protected void reloadData() {

    }

    /**
     * Receives results from the photo decode thread: obj is the Integer 1 when no code was found,
     * otherwise the decoded text. equals(1) compares against a boxed Integer, so decoded text "1"
     * is a String and still goes to handleScanResult. Created without a Looper, the handler runs
     * on the thread that constructs the fragment.
     */
    private Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (msg.obj.equals(1)) {
                inactivityTimer.onActivity();
                toast(getResources().getString(R.string.scanner_no_code));
            } else {
                handleScanResult(msg.obj.toString());
            }
        }
    };

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    protected void updateFlashlight() {
        // The CheckBox toggles its checked state before its click listener fires, so this reads
        // the state the user just chose.
        if (scanFlashlight.isChecked()) {
            CameraManager.getInstance().turnOnFlashlight();
        } else {
            CameraManager.getInstance().turnOffFlashlight();
        }
    }

    /**
     * A valid barcode has been found, so give an indication of success and show
     * the results.
     *
     * @param rawResult The contents of the barcode.
     */
    public void handleDecode(String rawResult) {
        // Camera-decoded text shares handleScanResult with the photo and typed-code paths.
        handleScanResult(rawResult);
    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        LogUtils.debug(TAG,"initCamera");
        try {
            CameraManager.getInstance().openDriver(surfaceHolder, getActivity());
            // point.y is used as the width and point.x as the height of the camera frame.
            Point point = CameraManager.getInstance().getCameraResolution();
            int width = point.y;
            int height = point.x;
            // Scales the crop box from container pixels to camera pixels, multiplying before
            // dividing so integer division does not truncate to 0. Example: resolution 1920x1080
            // gives width 1080 and height 1920. A 720x1280 container with the crop box at left
            // 120, top 200 and size 480x480 then yields x 180, y 300, cropWidth 720 and cropHeight
            // 720. A container with width 0 throws ArithmeticException, which the RuntimeException
            // branch catches.
            int x = mCropLayout.getLeft() * width / mContainer.getWidth();
            int y = mCropLayout.getTop() * height / mContainer.getHeight();
            int cropWidth = mCropLayout.getWidth() * width / mContainer.getWidth();
            int cropHeight = mCropLayout.getHeight() * height / mContainer.getHeight();
            setCropLeft(x);
            setCropTop(y);
            setCropWidth(cropWidth);
            setCropHeight(cropHeight);
        } catch (IOException ioe) {
            UIUtil.showMessage(getActivity(), getResources().getString(R.string.scanner_canmer_open_fail));
            getActivity().finish();
            return;
        } catch (RuntimeException e) {
            UIUtil.showMessage(getActivity(), getResources().getString(R.string.scanner_canmer_open_fail));
            getActivity().finish();
            return;
        }
        // Reused while it exists; stopCapture nulls it, so a fresh handler is built the next time
        // the camera opens.
        if (captureHandler == null) {
            captureHandler = new CaptureActivityHandler(this);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        initBeepSound();
        vibrate = true;
        LogUtils.info(TAG, "surfaceCreated hasSurface=" + hasSurface);
        // Only the first creation after a destroy opens the camera, while initBeepSound and the
        // vibrate flag are refreshed on every creation.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
        // Once the callback is removed, the next initCaptureMode call sees hasSurface false and
        // registers it again.
        if (holder != null) {
            holder.removeCallback(this);
        }
        LogUtils.info(TAG, "surfaceDestroyed hasSurface=" + hasSurface);
    }

    /**
     * Returns null until initCamera succeeds, and again after stopCapture or onDestroyView.
     */
    public Handler getHandler() {
        return captureHandler;
    }

    private static final int REQUEST_CODE_LOCATION = 1;

    private void checkLocationPermission(){
        // Whichever dialog button is pressed, the dialog is dismissed and the permission request
        // follows. If the permission is already held, location starts at once.
        if (!hasLocationPermission()) {
            PayDialogUtils.showPayDialog(getActivity(), getResources().getString(R.string.scanner_need_location));
            PayDialogUtils.setOkListener(new PayDialogUtils.onOkBtuClickListener() {
                @Override
                public void onClick() {
                    PayDialogUtils.dismissPayDialog();
                    requestLocationPermission();
                }
            });

            PayDialogUtils.setNoListener(new PayDialogUtils.onNoBtuClickListener() {
                @Override
                public void onClick() {
                    PayDialogUtils.dismissPayDialog();
                    requestLocationPermission();
                }
            });
        } else {
            BaiduLocationManager.getInstance().startLocation();
        }
    }

    private boolean hasLocationPermission(){
        // Counts as held only when PermissionUtils reports no denied entry for coarse location.
        String[] permissions = new String[] { Manifest.permission.ACCESS_COARSE_LOCATION };
        List<String> deniedPermissionList = PermissionUtils.findDeniedPermissions(getActivity(), permissions);
        return deniedPermissionList.isEmpty();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,String permissions[], int[] grantResults) {
        // Location is started for any request code and grant result.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        BaiduLocationManager.getInstance().startLocation();
    }

    private void requestLocationPermission() {
        requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_CODE_LOCATION);
    }

    private void initBeepSound() {
        // Builds the player once. When playBeep is false because the ringer mode is not normal, no
        // player is created and playBeepAndVibrate stays silent.
        if (playBeep && mediaPlayer == null) {
            getActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(onBeepCompletionListener);
            AssetFileDescriptor file = getResources().openRawResourceFd(
                    R.raw.beep);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(),
                        file.getStartOffset(), file.getLength());
                // MediaPlayer does not need the descriptor after setDataSource returns, so it is
                // closed here.
                file.close();
                mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                mediaPlayer.prepare();
            } catch (IOException e) {
                // On failure the player is released and nulled, and the mediaPlayer != null check
                // in playBeepAndVibrate then skips playback.
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }

    /**
     * When the beep has finished playing, rewind to queue up another one.
     */
    private final MediaPlayer.OnCompletionListener onBeepCompletionListener = new MediaPlayer.OnCompletionListener() {
        /**
         * 语音播放完回调的函数
         */
        public void onCompletion(MediaPlayer mp) {
            // 调用seekTo
            mp.seekTo(0);
        }
    };

    private void playBeepAndVibrate() {
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getActivity().getSystemService(
                    getActivity().VIBRATOR_SERVICE);
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }

    @Override
    protected void onImagesSelected(List<String> pathList) {
        super.onImagesSelected(pathList);
        // Only the first selected path is decoded, and an empty list does nothing.
        if (pathList.size() > 0) {
            decodeImage(pathList.get(0));
        }
    }

    private ScannerProductBean scannerProduct;
    private void handleScanResult(final String result) {
        playBeepAndVibrate();
        // 是扫码结果 跳转到二维码结果页面
        if (isScanUrl(result)) {
            // URLs containing this store scan-go QR path are rejected with a toast. Every other
            // URL or app-protocol link goes to ProtocolHandleHelper.
            if(result.contains("h5.store.example/scango/qrcode")) {
                toast(R.string.scan_go_error_qrcode_for_store);
            } else {
                ProtocolHandleHelper.getInstance().handleUrl(getActivity(), result, null, null, false, null, null, null);
            }
        } else {
            // Text that is not a URL is treated as a product code and looked up with the
            // application's stored longitude and latitude.
            StoreBiz.getScannerProduct(BaseApplication.getInstance().longitude, BaseApplication.getInstance().latitude, result, new HttpEngine.CallBack<ScannerProductBean>() {
                @Override
                public void onSuccess(String url, BaseBean resultBean, final ScannerProductBean model) {
                    // A null model on success opens nothing. A non-null one is marked type 1, kept
                    // in scannerProduct and passed serialized in an args bundle to a
                    // TopBarActivity hosting CommodityDetailFragment, together with the raw
                    // scanned text.
                    if (model != null) {
                        scannerProduct = model;
                        model.setType(1);


                        Intent intent = new Intent(getActivity(), TopBarActivity.class);
                        intent.putExtra("title",
                                getString(R.string.commodity_details_title));
                        intent.putExtra("fragment",
                                CommodityDetailFragment.class.getName());
                        intent.putExtra("scanner_result",result);
                        Bundle data = new Bundle();
                        data.putSerializable("data", model);
                        intent.putExtra("args", data);
                        startActivity(intent);

                    }
                }

                @Override
                public void onError(String url, BaseBean responseBean) {
                    ScannerDialogActivity.start(getActivity());
                }

                @Override
                public void onException(String url, Exception exception) {
                    ToastUtils.showToast(getActivity(), getResources().getString(R.string.scanner_no_net));
                }
            });

        }
        // Runs as soon as the lookup is sent, not when its callbacks arrive.
        decoding = false;
    }

    private boolean isScanUrl(String result) {
        return !TextUtils.isEmpty(result) && (result.startsWith("http://") || result.startsWith("https://") || result.startsWith("a5app-protocol://"));
    }

    private void decodeImage(final String path) {
        // Decoding runs on a new thread, and results come back through resultHandler, so
        // handleScanResult and the toasts run on that handler's thread.
        decoding = true;
        new Thread(new Runnable() {

            @Override
            public void run() {

                Bitmap operateBitmap = null;
                FileInputStream input = null;
                try {
                    // The stream is opened only so that a missing file raises
                    // FileNotFoundException here. PhotoUtil reads the bitmap from the file Uri,
                    // and the stream is closed in finally.
                    input = new FileInputStream(path);
                    operateBitmap = PhotoUtil.decodeSampledBitmap(Uri.fromFile(new File(path)), CaptureFrament.this);

                } catch (FileNotFoundException e) {
                    Log.error(TAG, "scan qrcode picture error", e);
                    decoding = false;
                } finally {
                    if (input != null) {
                        try {
                            input.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
                // A null bitmap ends the attempt without sending any message, so the user sees no
                // toast.
                if (operateBitmap == null) {
                    decoding = false;
                } else {
                    Hashtable<DecodeHintType, String> hints = new Hashtable<DecodeHintType, String>();
                    hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
                    int mWidth = operateBitmap.getWidth();
                    int mHeight = operateBitmap.getHeight();
                    // One ARGB int per pixel. The photo is decoded sampled down towards 800 x
                    // 1280, so a 4000x3000 photo gives at most 1000x750: 750,000 ints, about 3 MB.
                    int mY[] = new int[mWidth * mHeight];

                    operateBitmap.getPixels(mY, 0, mWidth, 0, 0, mWidth, mHeight);
                    // RGBLuminanceSource turns the ARGB pixels into luminance and HybridBinarizer
                    // thresholds it. MultiFormatReader then tries its default formats with the
                    // UTF-8 character-set hint.
                    LuminanceSource source = new RGBLuminanceSource(operateBitmap.getWidth(), operateBitmap.getHeight(), mY);
                    BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));

                    MultiFormatReader reader = new MultiFormatReader();

                    // The handler is read once into a local. The null checks on resultHandler
                    // before each send let onDestroyView, which nulls that field, stop a late
                    // result from being posted.
                    final Handler handler = resultHandler;
                    if (null != handler) {
                        Message message = handler.obtainMessage();
                        try {
                            Result rawResult = reader.decode(bitmap, hints);
                            // Result.toString returns the decoded text.
                            message.obj = rawResult.toString();

                            if (null != resultHandler) {
                                handler.sendMessage(message);
                            }

                        } catch (NotFoundException e) {
                            // The Integer 1 is the not-found marker that resultHandler checks.
                            message.obj = 1;
                            if (null != resultHandler) {
                                handler.sendMessage(message);
                            }
                            Log.error(TAG, "scan qrcode picture error", e);
                            decoding = false;
                        }
                    }
                }
            }
        }).start();
    }

    private String lastResult = "";

    @OnClick({R.id.capture_input_btn, R.id.iv_back, R.id.scan_image_select, R.id.scan_flashlight})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.scan_flashlight:
                MobclickAgent.onEvent(v.getContext(), "10101");
                updateFlashlight();
                break;
            case R.id.capture_input_btn:
                // Calling onPause stops the camera while the dialog is open, and onDismiss calls
                // onResume to restart it. A submitted code goes through handleScanResult like a
                // scanned one, and empty input only shows a toast.
                onPause();
                DialogFactory.createInputDialog(v.getContext(), getString(R.string.scanner_input_code_title_text), new DefaultDialogListener() {
                    @Override
                    public void onInput(String code) {
                        super.onInput(code);
                        handleScanResult(code);
                    }

                    @Override
                    public void onEmptyInput(View v) {
                        super.onEmptyInput(v);
                        Toast.makeText(v.getContext(), R.string.scanner_input_empty_prompt, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onDismiss() {
                        super.onDismiss();
                        CaptureFrament.this.onResume();
                    }
                }).show();
                break;
            case R.id.scan_image_select:
                MobclickAgent.onEvent(v.getContext(), "10102");
                selectImage(1);
                break;
            case R.id.iv_back:
                getActivity().finish();
                break;
            default:
                break;
        }
    }

    /**
     * Runs on the posting thread. true stops the camera and the scan line; false restarts both,
     * the same as onScanDistinguishSwitch.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onScanDistinguishSwitchEvent(ScanDistinguishSwitchEvent scan) {
        if (scan.isSwitch()) {
            stopCapture();
        } else {
            startScanLineAnimation();
            initCaptureMode();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The camera and animation start only if the cache holds 1 at the moment of resuming.
        scanPageType = ScanPageTypeCache.getInstance().getIsType();
        if (scanPageType == 1) {
            LogUtils.info(TAG, "onResume");
            startScanLineAnimation();
            initCaptureMode();
        }
    }


    public void onScanDistinguishSwitch(boolean isflag) {
        if (isflag) {
            stopCapture();
        } else {
            startScanLineAnimation();
            initCaptureMode();
        }
    }

    /**
     * 初始化Capture模块，包括Camera服务预览功能
     */
    private void initCaptureMode() {
        //获取Camera服务渲染画面的预览句柄
        surfaceHolder = ((SurfaceView) getActivity().findViewById(R.id.capture_preview)).getHolder();
        LogUtils.info(TAG, "initCapture hasSurface=" + hasSurface);

        // With a live surface the camera opens now; otherwise the callback is registered and
        // surfaceCreated opens it later. SURFACE_TYPE_PUSH_BUFFERS is deprecated and ignored on
        // newer Android, which sets it automatically.
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        playBeep = true;
        AudioManager audioService = (AudioManager) getActivity()
                .getSystemService(getActivity().AUDIO_SERVICE);
        // The beep plays only in normal ringer mode. Silent or vibrate mode sets playBeep false,
        // and initBeepSound then creates no player.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
    }

    private void stopCapture() {
        mQrLineView.clearAnimation();
        // The capture handler is quit synchronously before the camera driver is closed.
        if (captureHandler != null) {
            captureHandler.quitSynchronously();
            captureHandler = null;
        }
        CameraManager.getInstance().closeDriver();
    }

    @Override
    public void onPause() {
        super.onPause();
        scanPageType = ScanPageTypeCache.getInstance().getIsType();
        if (scanPageType == 1) {
            surfaceHolder = null;
            stopCapture();
        }
    }

    @Override
    public void onDestroyView() {
        // Pending messages on both handlers are dropped and the fields are nulled, so no queued
        // work reaches the fragment after its views are gone. Nulling resultHandler also keeps a
        // running photo decode from posting.
        if (captureHandler != null) {
            captureHandler.removeCallbacksAndMessages(null);
            captureHandler = null;
        }
        if (resultHandler != null) {
            resultHandler.removeCallbacksAndMessages(null);
            resultHandler = null;
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }

        super.onDestroyView();
        LogUtils.info(TAG, "onDestroyView");
        inactivityTimer.stop();
    }

    static {
        // Loads the native iconv library when the class is first initialized, and a missing
        // library throws UnsatisfiedLinkError at that point.
        System.loadLibrary("iconv");
    }
}

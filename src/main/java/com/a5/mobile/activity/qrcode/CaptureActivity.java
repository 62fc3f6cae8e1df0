/*
 * Scans codes from the live camera preview or from a picked image, or takes a typed code, and then
 * acts on the text. initData sets up the camera singleton, location, the inactivity timer and the
 * scan-line animation. onResume opens the camera once a preview surface exists, and onPause closes
 * it again. Image decoding runs on a worker thread and posts its outcome to resultHandler on the
 * main thread. Typed, decoded and externally scanned text all reach processScanResult, which beeps
 * and vibrates, then hands URLs to the protocol helper or looks the code up as a product.
 */
package com.a5.mobile.activity.qrcode;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.a5.mobile.R;
import com.a5.mobile.activity.TopBarActivity;
import com.a5.mobile.activity.scanner.ScannerDialogActivity;
import com.a5.mobile.application.BaseApplication;
import com.a5.mobile.business.protocol.ProtocolHandleHelper;
import com.a5.mobile.business.shortcut.CommodityDetailFragment;
import com.a5.mobile.common.activity.BaseActivity;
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
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.Hashtable;
import java.util.List;

public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback {

    /**
     * Static reference set in initData to the most recently created instance, so other code can
     * reach the running activity.
     */
    public static CaptureActivity instance = null;
    @BindView(R.id.capture_container)
    RelativeLayout captureContainer;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    SurfaceHolder surfaceHolder;
    @BindView(R.id.capture_containter)
    RelativeLayout mContainer;
    @BindView(R.id.capture_crop_view)
    RelativeLayout mCropLayout;
    @BindView(R.id.scan_flashlight)
    CheckBox scanFlashlight;
    @BindView(R.id.capture_scan_line)
    ImageView mQrLineView;
    /**
     * Request code sent with the location permission request.
     */
    private static final int requestCode = 0x1;
    private CaptureActivityHandler handler;
    private boolean hasSurface;
    private InactivityTimer inactivityTimer;
    private MediaPlayer mediaPlayer;
    /**
     * Recomputed on every onResume from the ringer mode; initBeep and playBeepAndVibrate both read
     * it.
     */
    private boolean playBeep;
    private boolean vibrate;
    private ScannerProductBean scannerProduct;
    private ScannerProductUserPraiseApi praiseApi;
    boolean scanEnabled = true;

    static {
        System.loadLibrary("iconv");
    }

    /**
     * The crop rectangle is kept in camera-resolution pixels, as computed by initCamera from the
     * crop view's position; all four values stay 0 until the camera has opened.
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
    public int getCropHeight() {
        return cropHeight;
    }
    public void setCropHeight(int cropHeight) {
        this.cropHeight = cropHeight;
    }
    private static final float beepVolume = 0.50f;
    private static final long vibrateDuration = 200L;


    private TitleBar titleBar =  null;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_capture;
    }

    @Override
    protected String getPageId() {
        return "Scanner";
    }

    /**
     * 二维码扫描线动画
     */
    private void startScanLineAnimation() {
        // Moves the line from 0 to 90% of its parent's height and back, so it sweeps down and up;
        // each pass takes 1.5 s, runs linearly and repeats forever.
        TranslateAnimation mAnimation = new TranslateAnimation(
                TranslateAnimation.ABSOLUTE, 0f, TranslateAnimation.ABSOLUTE,
                0f, TranslateAnimation.RELATIVE_TO_PARENT, 0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.9f);
        mAnimation.setDuration(1500);
        mAnimation.setRepeatCount(TranslateAnimation.INFINITE);
        mAnimation.setRepeatMode(TranslateAnimation.REVERSE);
        mAnimation.setInterpolator(new LinearInterpolator());
        mQrLineView.setAnimation(mAnimation);
    }

    @Override
    protected void initViews() {
    }

    /**
     * 打开或关闭闪光灯
     */
    protected void toggleFlashlight() {

        // By the time the click reaches here, the CheckBox has already toggled itself, so
        // isChecked is the new state the user chose.
        if (scanFlashlight.isChecked()) {
            CameraManager.getInstance().turnOnFlashlight();
        } else {
            CameraManager.getInstance().turnOffFlashlight();
        }

    }

    @OnClick({R.id.capture_input_btn, R.id.iv_back, R.id.scan_image_select, R.id.scan_flashlight})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.capture_input_btn:
                // Calls the lifecycle method directly to stop decoding and close the camera while
                // the dialog is open; onDismiss below calls onResume to reopen it.
                onPause();
                DialogFactory.createInputDialog(this, getString(R.string.scanner_input_code_title_text), new DefaultDialogListener() {
                    @Override
                    public void onInput(String input) {
                        super.onInput(input);
                        // Typed text takes the same path as a scanned code, including the beep and
                        // vibration.
                        processScanResult(input);
                    }

                    @Override
                    public void onEmptyInput(View view) {
                        super.onEmptyInput(view);
                        Toast.makeText(CaptureActivity.this, R.string.scanner_input_empty_prompt, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onDismiss() {
                        super.onDismiss();
                        onResume();
                    }
                }).show();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.scan_image_select:
                // Logs an analytics event before the image picker opens.
                MobclickAgent.onEvent(this, "10102");
                // The picked path comes back through onImagesSelected.
                selectImage(1);
                break;
            case R.id.scan_flashlight:
                MobclickAgent.onEvent(this, "10101");
                toggleFlashlight();
                break;
        }
    }



    public static void start(Context context) {
        Intent intent = new Intent(context, CaptureActivity.class);

        context.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The holder is looked up on every resume. If the surface survived (hasSurface true), the
        // camera opens at once; otherwise opening waits for surfaceCreated through the callback
        // registered below.
        surfaceHolder = ((SurfaceView) findViewById(R.id.capture_preview))
                .getHolder();
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            // Push-buffer type is what older platforms needed for camera preview surfaces; later
            // versions set it automatically.
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Silent and vibrate ringer modes turn the beep off. For example, RINGER_MODE_VIBRATE
        // leaves playBeep false, so initBeep creates no player and a scan only vibrates.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        initBeep();
        vibrate = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (handler != null) {
            // Stops the decode loop and waits for its thread before the camera driver closes, so
            // the loop has ended before the camera goes away.
            handler.quitSynchronously();
            handler = null;
        }
        CameraManager.getInstance().closeDriver();
    }

    @Override
    protected void onDestroy() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // inactivityTimer is created in initData, which must have run before the activity is
        // destroyed.
        inactivityTimer.stop();
        super.onDestroy();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        instance = this;

        ButterKnife.bind(this);


        // Every later CameraManager.getInstance() call relies on this init having run first.
        CameraManager.init(getApplication());
        // May show a dialog asking for location; the product lookup in processScanResult sends the
        // longitude and latitude stored on the application.
        requestLocationIfNeeded();
        // Reset so the first onResume registers the surface callback instead of opening the camera
        // on a surface that does not exist yet.
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
        startScanLineAnimation();
        MobclickAgent.onEvent(this, "10095");
    }

    @Override
    protected boolean useToolbarContainer() {
        return false;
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
     * Entry point for a code decoded elsewhere; it takes the same path as typed or image-decoded
     * text.
     */
    public void onCodeScanned(String scanResult) {
        processScanResult(scanResult);
    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            CameraManager.getInstance().openDriver(surfaceHolder, this);

            Point cameraResolution = CameraManager.getInstance()
                    .getCameraResolution();

            // Maps the crop view's box from container pixels to camera pixels, with the
            // resolution's y scaling horizontal values and its x vertical ones. E.g. a 1920x1080
            // resolution, a 720-wide container and a crop left of 120 give left = 1080*120/720 =
            // 180, and a crop width of 480 gives w = 720; integer division truncates.
            int ch = cameraResolution.y;
            int cw = cameraResolution.x;

            int left, top, w, h;
            left = ch * this.mCropLayout.getLeft() / mContainer.getWidth();
            top = cw * this.mCropLayout.getTop() / mContainer.getHeight();
            w = ch * this.mCropLayout.getWidth() / mContainer.getWidth();
            h = cw * this.mCropLayout.getHeight() / mContainer.getHeight();
            this.setCropLeft(left);
            this.setCropTop(top);
            this.setCropWidth(w);
            this.setCropHeight(h);

        } catch (IOException ioe) {
            UIUtil.showToast(this, getResources().getString(R.string.scanner_canmer_open_fail));
            finish();
            return;
        } catch (RuntimeException e) {
            UIUtil.showToast(this, getResources().getString(R.string.scanner_canmer_open_fail));
            finish();
            return;
        }
        if (handler == null) {
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The flag stops repeated surfaceCreated calls from opening the camera twice;
        // surfaceDestroyed clears it, so the next surface opens the camera again.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;

    }

    @SuppressWarnings("unused")
    public Handler getHandler() {
        return handler;
    }

    private void requestLocationIfNeeded() {
        if (!hasLocationPermission()) {
            // Shows an explanation dialog first. Both of its buttons dismiss it and go on to the
            // system permission request, so declining the dialog does not skip that request.
            PayDialogUtils.showPayDialog(this, this.getResources().getString(R.string.scanner_need_location));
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

    //检测定位权限
    private boolean hasLocationPermission() {
        // Checks coarse location for this process's own pid and uid.
        int permission = checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION,
                android.os.Process.myPid(), android.os.Process.myUid());
        if (permission != PackageManager.PERMISSION_GRANTED) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Location starts after any permission result; neither requestCode nor grantResults is
        // read.
        BaiduLocationManager.getInstance().startLocation();
    }

    //请求定位权限
    private void requestLocationPermission() {
        requestPermissions(new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION}, requestCode);
    }


    private void initBeep() {
        // Creates the player at most once per activity; later resumes reuse it until onDestroy
        // releases it.
        if (playBeep && mediaPlayer == null) {
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepListener);

            // On IOException the player is released and left null, so scans continue without
            // sound.
            AssetFileDescriptor file = getResources().openRawResourceFd(
                    R.raw.beep);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(),
                        file.getStartOffset(), file.getLength());
                file.close();
                // Half volume on both channels.
                mediaPlayer.setVolume(beepVolume, beepVolume);
                mediaPlayer.prepare();
            } catch (IOException e) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }

    private void playBeepAndVibrate() {
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            // Vibrates for 200 ms on each result.
            vibrator.vibrate(vibrateDuration);
        }
    }

    /**
     * When the beep has finished playing, rewind to queue up another one.
     */
    private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            // Rewinding here lets the next start() play the beep from its beginning.
            mp.seekTo(0);
        }
    };

    @Override
    protected void onImagesSelected(List<String> pathList) {
        super.onImagesSelected(pathList);
        // Only the first picked image is decoded; a cancelled pick does nothing.
        if (pathList.size() > 0) {
            decodeImageAsync(pathList.get(0));
        }
    }

    /**
     * Beeps and vibrates first, then picks a path by prefix. URLs go to ProtocolHandleHelper.
     * Anything else, e.g. a barcode digit string, is sent to the product lookup.
     */
    private void processScanResult(final String result) {
        playBeepAndVibrate();
        if (isUrl(result)) {
            ProtocolHandleHelper.getInstance().handleUrl(this,result,null,null,false,null,null,null);
        } else {
            //开始商品接口获取
            StoreBiz.getScannerProduct(BaseApplication.getInstance().longitude, BaseApplication.getInstance().latitude, result, new HttpEngine.CallBack<ScannerProductBean>() {
                @Override
                public void onSuccess(String tag, BaseBean responseBean, ScannerProductBean data) {
                    // A successful response with null data opens nothing. Otherwise the product is
                    // tagged with type 1 and shown in TopBarActivity, which is told by class name
                    // to host CommodityDetailFragment; the raw code and the product travel bundled
                    // under args.
                    if (data != null) {
                        scannerProduct = data;
                        data.setType(1);
                        Intent intent = new Intent(CaptureActivity.this, TopBarActivity.class);
                        intent.putExtra("title", getString(R.string.commodity_details_title));
                        intent.putExtra("fragment", CommodityDetailFragment.class.getName());
                        intent.putExtra("scanner_result", result);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", data);
                        intent.putExtra("args", bundle);
                        startActivity(intent);
                    }
                }

                @Override
                public void onError(String tag, BaseBean responseBean) {
                    // A server-side error opens the scanner dialog activity, while a transport
                    // exception below only shows the no-network toast.
                    ScannerDialogActivity.start(CaptureActivity.this);
                }

                @Override
                public void onException(String tag, Exception e) {
                    ToastUtils.showToast(CaptureActivity.this, getResources().getString(R.string.scanner_no_net));
                }
            });
        }
    }

    private boolean isUrl(String result) {
        return !TextUtils.isEmpty(result) && (result.startsWith("http://") || result.startsWith("https://") || result.startsWith("a5app-protocol://"));
    }

    private String lastResult = "";

    /**
     * Uses a new thread per image so the main thread does not block; every outcome, including a
     * failed load, comes back as a message to resultHandler.
     */
    private void decodeImageAsync(final String path) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Log.e("CaptureActivity", path);
                Bitmap bitmap = loadBitmap(path);
                if (bitmap == null) {
                    Message failMsg = resultHandler.obtainMessage();
                    // Integer 1 is the failure marker; decoded text is sent as a String, and a
                    // String never equals Integer 1, so handleMessage can tell the two apart.
                    failMsg.obj = 1;
                    resultHandler.sendMessage(failMsg);
                    return;
                }
                // The hint asks ZXing to read byte content as UTF-8.
                Hashtable<DecodeHintType, String> test = new Hashtable<DecodeHintType, String>();
                test.put(DecodeHintType.CHARACTER_SET, "utf-8");
                // Holds width*height packed ARGB ints, e.g. 1000*800 = 800000 entries;
                // HybridBinarizer turns these into the black-and-white matrix the reader decodes.
                int[] pix = new int[bitmap.getWidth() * bitmap.getHeight()];//定义像素数组
                bitmap.getPixels(pix, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
                RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pix); //把像素数组放到RGBLuminanceSource里面来
                BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
                MultiFormatReader multiFormatReader = new MultiFormatReader();
                Message msg = resultHandler.obtainMessage();//使用handler使Toast提示显示在主线程上
                try {
                    Result re = multiFormatReader.decode(binaryBitmap, test);
                    msg.obj = re.toString();//re是读取二维码返回的Result对象
                    resultHandler.sendMessage(msg);
                } catch (NotFoundException e) {
                    msg.obj = 1;//1为二维码未找到
                    resultHandler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Created on the main thread along with the activity, so handleMessage runs there and can show
     * toasts and start activities.
     */
    private Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.obj.equals(1)) {
                // A failed decode counts as user activity for the inactivity timer before the
                // no-code toast.
                inactivityTimer.onActivity();
                ToastUtils.showToast(CaptureActivity.this, getResources().getString(R.string.scanner_no_code));
            } else {
                processScanResult(msg.obj.toString());
            }
        }
    };

    /**
     * Returns null if the path is empty or decoding fails; the caller treats null as "no
     * code found".
     */
    private Bitmap loadBitmap(String path) {
        Bitmap bitmap = null;
        try {
            if (!TextUtils.isEmpty(path)) {

                BitmapFactory.Options options = new BitmapFactory.Options();
                // This first pass only fills outWidth and outHeight and returns null, so the image
                // is never loaded at full size just to be measured.
                options.inJustDecodeBounds = true;
                bitmap = BitmapFactory.decodeFile(path, options);
                options.inJustDecodeBounds = false;
                float h = options.outHeight;

                // The sample size is the height divided by 800, truncated: a 3000-pixel-tall image
                // gives 3, while anything under 1600 pixels tall gives 1 and decodes unscaled.
                int be = (int) (h / (float) 800);
                if (be <= 1) be = 1;//be=1表示不缩放
                options.inSampleSize = be;
                bitmap = BitmapFactory.decodeFile(path, options);
            }

        } catch (Exception e) {
            // Any exception while decoding is printed, and the method returns whatever bitmap was
            // set, null if none.
            e.printStackTrace();
        }
        return bitmap;
    }
}

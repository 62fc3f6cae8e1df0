/*
 * Collects static helpers used across screens, plus a lazily created singleton that holds state
 * for one loading dialog, the coupon-rule popup and a width comparator for camera sizes. The
 * static helpers cover conversion between dp, sp and px, phone masking, relative time text,
 * launcher and package lookups, web view setup, input filtering and view measurement. The contact
 * entry points chain openDefaultService, openNewsService, openServiceWithType and showCallDialog,
 * and end in a dial confirmation. openCustomerService instead fills user info and quick entries
 * from preferences and operation configs, then opens the Unicorn service screen. The camera
 * helpers sort candidate sizes by width and pick the first one that meets a minimum width and an
 * aspect ratio.
 */
package com.a5.mobile.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.RotateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.a5.mobile.R;
import com.a5.mobile.activity.MainActivity;
import com.a5.mobile.application.BaseApplication;
import com.a5.mobile.business.protocol.ProtocolHandleHelper;
import com.a5.mobile.common.request.loadingmanager.QCSDialogLoading;
import com.a5.mobile.lib.base.ui.widget.CommonAlertDialog;
import com.a5.mobile.lib.base.util.AndroidUtils;
import com.a5.mobile.lib.base.util.CollectionUtils;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.datamodellib.operation.OperationResponse;
import com.a5.mobile.lib.network.utils.PreferencesUtils;
import com.a5.mobile.lib.network.utils.SdkConfig;
import com.a5.mobile.widget.LorrevoWebView;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.ProductDetail;
import com.qiyukf.unicorn.api.QuickEntry;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFUserInfo;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UIUtils implements View.OnClickListener {

    private static final String ONLINE_SERVICE_USER_TAG = "Online_Service_User";
    private static final String ONLINE_SERVICE_TAG = "Online_Service";
    private static final String ONLINE_SERVICE_DIV_TAG = "Online_Service_Div";
    private QCSDialogLoading loadingDialog;

    private PopupWindow popupWindow;

    /**
     * Shared by both size-choosing methods, which sort with it before searching.
     */
    private CameraSizeComparator cameraSizeComparator = new CameraSizeComparator();

    private static LinearOutSlowInInterpolator interpolator = new LinearOutSlowInInterpolator();
    private static UIUtils instance = null;

    /**
     * Creates the one shared instance lazily under the class lock, so every caller in the process
     * shares the loading dialog and popup fields.
     */
    public static synchronized UIUtils getInstance() {
        if (instance == null) {
            instance = new UIUtils();
        }
        return instance;
    }

    /**
     * 获取该View所在界面的根布局（android.R.id.content）
     */
    public static View getContentView(View targetView) {

        // Walks up the parent chain until it finds a view with id android.R.id.content; the result
        // is null if the parents run out first or targetView is null.
        View contentView = targetView;
        if (targetView != null) {
            while (contentView != null && contentView.getId() != android.R.id.content) {
                contentView = (View) contentView.getParent();
            }
        }

        return contentView;
    }

    public static String maskPhoneNumber(String phone) {
        // Only lengths 8 and 11 or more are masked. For example "12345678" becomes "12****78" and
        // "13912345678" becomes "139****5678"; other lengths, null and empty input come back
        // unchanged.
        String phoneNoMask = phone;
        if (!TextUtils.isEmpty(phoneNoMask)) {
            if (phoneNoMask.length() == 8) {
                phoneNoMask = phoneNoMask.substring(0, 2) + "****" + phoneNoMask.substring(6, 8);
            } else if (phoneNoMask.length() >= 11) {
                phoneNoMask = phoneNoMask.substring(0, 3) + "****" + phoneNoMask.substring(7, phoneNoMask.length());
            }
        }
        return phoneNoMask;
    }

    public static float dipToPx(Context context, float dp) {
        // Returns 0 for a null context instead of throwing, and keeps the float result, whereas
        // dipToPixels truncates.
        if (context == null) {
            return 0;
        }

        TypedValue outValue = new TypedValue();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static float spToPx(Context context, float sp) {
        // Scales by the user's font-size setting as well as density, and unlike dipToPx it has no
        // null check on context.
        TypedValue outValue = new TypedValue();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    public static int dipToPixels(float dip, Resources resources) {
        int metricsType = TypedValue.COMPLEX_UNIT_DIP;

        DisplayMetrics metrics = resources.getDisplayMetrics();
        float px = TypedValue.applyDimension(metricsType, dip, metrics);
        // The cast truncates, so 3dp at density 1.5 gives 4.5 and returns 4.
        return (int) px;
    }

    public static Bitmap loadRawBitmap(Context context, int rawId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB_565 drops alpha and uses two bytes per pixel, half the memory of ARGB_8888 for
        // opaque images.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inPurgeable = true;
        options.inInputShareable = true;
        InputStream is = context.getResources().openRawResource(rawId);
        try {
            return BitmapFactory.decodeStream(is, null, options);
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static String getStringRes(Activity activity, final int resourceId) {
        return activity.getResources().getString(resourceId);
    }


    public static void updateBadgeCount(Context context, int count) {
        String launcherClassName = getLauncherActivityName(context);
        // Without the launcher class name the broadcast cannot be built, so the method returns
        // without sending anything.
        if (launcherClassName == null) {
            return;
        }
        // The count travels in a broadcast with this custom action, with extras naming the package
        // and the launcher class.
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", launcherClassName);
        context.sendBroadcast(intent);
    }

    public static String getLauncherActivityName(Context context) {
        PackageManager localPackageManager = context.getPackageManager();
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.LAUNCHER");
        List resolveInfoList = localPackageManager.queryIntentActivities(intent, 0);

        // Returns the first resolved launcher activity whose package matches this app's, compared
        // ignoring case, or null when none matches.
        for (Iterator localIterator = resolveInfoList.iterator(); localIterator
                .hasNext(); ) {
            ResolveInfo resolveInfo = (ResolveInfo) localIterator.next();
            if (resolveInfo.activityInfo.applicationInfo.packageName
                    .equalsIgnoreCase(context.getPackageName())) {
                return resolveInfo.activityInfo.name;
            }
        }
        return null;
    }

    public static void configureWebView(LorrevoWebView webView) {
        if (webView != null) {
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDisplayZoomControls(false);
            webSettings.setUseWideViewPort(true);
            webSettings.setPluginState(WebSettings.PluginState.ON);
            webSettings.setDomStorageEnabled(true);

            // Text zoom is fixed at 100 percent and zoom support is off, so pages render at their
            // own scale.
            webSettings.setTextZoom(100);
            webSettings.setSupportZoom(false);

            // Remote debugging of web contents is turned on only for debuggable builds on API 19
            // or later.
            if (Build.VERSION.SDK_INT >= 19) {
                if ((0 != (webView.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE))) {
                    WebView.setWebContentsDebuggingEnabled(true);
                }
            }
        }
    }

    public static boolean isWeChatInstalled(Context context) {
        boolean wechatInstalled = false;
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> packageInfoList = pm.getInstalledPackages(0);
        // A null package list counts as not installed; otherwise the scan stops at the first exact
        // match of the package-name literal.
        if (null == packageInfoList)
            return false;

        for (int i = 0; i < packageInfoList.size(); i++) {
            PackageInfo packageInfo = packageInfoList.get(i);
            if (packageInfo.packageName.equals("com.tencent.mm")) {
                return true;
            }
        }
        return wechatInstalled;
    }


    public static void addSpecialCharFilter(EditText editText) {
        // The filter drops the whole inserted chunk, by returning an empty string, if the chunk
        // holds any character in the class; returning null keeps the input as typed. Pasting
        // "ab#c" inserts nothing, while "abc" goes through.
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String speChat = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
                Pattern pattern = Pattern.compile(speChat);
                Matcher matcher = pattern.matcher(source.toString());
                if (matcher.find()) return "";
                return null;
            }
        };
        // setFilters replaces the view's whole filter array, so any filter set earlier on this
        // EditText no longer applies.
        editText.setFilters(new InputFilter[]{filter});

    }

    /**
     * Delegates through openNewsService and openServiceWithType down to showCallDialog, so the
     * user sees the dial confirmation.
     */
    public static void openDefaultService(Context context) {
        openNewsService(context, null);
    }

    public static void openNewsService(Context context, ProductDetail detail) {
        openServiceWithType(context, -1, "News");
    }

    public static void openServiceWithType(final Context context, int type, String title) {
        showCallDialog(context, type, title, null);
    }

    public static void showCallDialog(final Context context, final int type, final String title, final ProductDetail detail) {
        // This literal number is used unless the application's global config passes
        // Utils.isNotNull, in which case the config's consumer service phone replaces it.
        String service_phone = "13000000000";
        if (Utils.isNotNull(BaseApplication.getInstance().globalConfig)) {
            service_phone = BaseApplication.getInstance().globalConfig.getConsumer_service_phone();

        }
        // Copied into a final local so that the anonymous click listener can capture it.
        final String dialNumber = service_phone;
        new CommonAlertDialog.Builder(context)
                .setMessage("拨打电话:\n" + service_phone + "?")
                .setRightButton(R.string.setting_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Uri number = Uri.parse("tel:"
                                + dialNumber);
                        // ACTION_DIAL opens the dialer with the number filled in and leaves
                        // placing the call to the user; the left button has no listener of its
                        // own.
                        Intent callIntent = new Intent(Intent.ACTION_DIAL,
                                number);
                        context.startActivity(callIntent);
                    }
                })
                .setLeftButton(R.string.cancel, null)
                .create().show();


    }

    private static boolean hasCustomerServiceTool() {
        OperationResponse operationResponse = BaseApplication.getInstance().operationConfigs.get("customer_service_tool");
        // True only when the customer_service_tool config exists, has info, has at least one item
        // and that first item's text is exactly "1". Each check guards the next one from a null
        // dereference.
        return operationResponse != null && operationResponse.getInfo() != null && !CollectionUtils.isEmpty(operationResponse.getDatas()) && !TextUtils.isEmpty(operationResponse.getDatas().get(0).getText()) && operationResponse.getDatas().get(0).getText().equals("1");
    }


    public static int pxToDip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    public static String formatRelativeTime(DateFormat dateFormat, long timestamp) {
        // Divides down in steps: under 60 seconds uses the first format with a seconds count, then
        // minutes under 60, hours under 24 and days under 3. Anything older goes through
        // dateFormat. For example 5400 seconds ago becomes 90 minutes and then 1 hour. Integer
        // division truncates, so 119 seconds reports 1 minute, and a future timestamp gives a
        // negative span that takes the first branch.
        long span = (System.currentTimeMillis() - timestamp) / 1000;

        if (span < 60) {
            return String.format(Locale.getDefault(), "%d\u79d2\u524d", span);
        } else {
            span = span / 60;
            if (span < 60) {
                return String.format(Locale.getDefault(), "%d\u5206\u949f\u524d", span);
            } else {
                span = span / 60;
                if (span < 24) {
                    return String.format(Locale.getDefault(), "%d\u5c0f\u65f6\u524d", span);
                } else {
                    span = span / 24;
                    if (span < 3) {
                        return String.format(Locale.getDefault(), "%d\u5929\u524d", span);
                    } else {
                        return dateFormat.format(new Date(timestamp));
                    }
                }
            }
        }
    }

    public void showCouponRulePopup(Activity activity, View view) {

        View popView = LayoutInflater.from(activity).inflate(R.layout.dialog_coupon_rule, null);

        LinearLayout mPopLayout = (LinearLayout) popView.findViewById(R.id.parent_coupon_rule);
        LinearLayout ll_coupon_rule = (LinearLayout) popView.findViewById(R.id.coupon_rule);
        String[] couponList = activity.getResources().getStringArray(R.array.coupon_list);

        // Tapping the full-screen root dismisses the popup. The listener reads the popupWindow
        // field at click time, so it dismisses whichever popup this singleton opened last.
        mPopLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Adds one 14sp black TextView to the coupon_rule container for each entry of the
        // coupon_list string array.
        for (int i = 0; i < couponList.length; i++) {
            TextView textView = new TextView(activity);
            textView.setText(couponList[i]);
            textView.setTextColor(ContextCompat.getColor(activity, R.color.common_black));
            textView.setTextSize(14);
            ll_coupon_rule.addView(textView);
        }
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // A background drawable is set so that outside touches and back presses can dismiss the
        // focusable popup on older platform versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAsDropDown(view);
    }


    @Override
    public void onClick(View v) {


    }

    /**
     * Orders camera sizes by width alone, ascending. Heights are ignored, so sizes of equal width
     * compare as equal and keep their list order under the stable Collections.sort.
     */
    public class CameraSizeComparator implements Comparator {
        @Override
        public int compare(Object object1, Object object2) {
            return compareByWidth((Camera.Size) object1, (Camera.Size) object2);
        }

        public int compareByWidth(Camera.Size a, Camera.Size b) {
            if (a.width == b.width) {
                return 0;
            } else if (a.width > b.width) {
                return 1;
            } else {
                return -1;
            }
        }
    }

    public Bitmap toBitmap(byte[] data) {
        // An empty array yields null without decoding; otherwise it returns the decoder's result,
        // which is null for data the decoder cannot read.
        return data.length != 0 ? BitmapFactory.decodeByteArray(data, 0, data.length) : null;
    }

    public String saveBitmapAsPng(Context context, Bitmap bitmap, String fileName) throws IOException {
        String appPackageName = AndroidUtils.getAppPackageName(context);
        // Uses the app's external cache dir plus png/ when external storage is mounted and that
        // dir is available. Otherwise it builds a similar path by hand under the external storage
        // root: Android/data/<package>/cache/png/.
        String cacheDirStr = (Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState()) && context.getExternalCacheDir() != null) ? context
                .getExternalCacheDir().getAbsoluteFile()
                + File.separator
                + "png"
                + File.separator
                : Environment.getExternalStorageDirectory()
                + File.separator
                + "Android"
                + File.separator
                + "data"
                + File.separator
                + appPackageName
                + File.separator + "cache" + File.separator + "png"
                + File.separator;
        File cacheDir = new File(cacheDirStr);
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }

        // fileName is appended as given, so it must carry its own extension; an existing file with
        // that name is overwritten.
        File file = new File(cacheDirStr + fileName);
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
        // Quality 100 is passed, but PNG is lossless, so the value does not change the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
        bos.flush();
        bos.close();
        return file.getPath().toString();
    }


    public void openMainActivity(Activity activity, int homeType) {
        // A home type of 0 becomes 6 when the SDK config's default index is 6; every other value
        // passes through unchanged.
        if (homeType == 0 && SdkConfig.self().getDefalutIndex() == 6) {
            homeType = 6;
        }
        Intent intent = new Intent(activity, MainActivity.class);
        // CLEAR_TOP together with SINGLE_TOP reuses a running MainActivity: it finishes the
        // activities above it and delivers this intent to it instead of stacking a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("home_type", homeType);
        activity.startActivity(intent);
    }

    public void showLoading(Context context, String msg) {
        // Only one loading dialog is tracked, and the singleton shares it; any previous dialog is
        // dismissed before the new one replaces it in the field.
        if (this.loadingDialog != null) {
            this.loadingDialog.dismiss();
        }
        this.loadingDialog = new QCSDialogLoading(context, msg);
        WindowManager.LayoutParams layoutParams = this.loadingDialog.getWindow().getAttributes();
        this.loadingDialog.getWindow().setAttributes(layoutParams);
        this.loadingDialog.show();

    }

    public void showDefaultLoading(Context context) {
        showLoading(context, (String) null);
    }

    public void hideLoading(Context context) {
        if (this.loadingDialog != null) {
            // Clearing the field makes repeated hide calls do nothing and lets showLoading start
            // fresh.
            this.loadingDialog.dismiss();
            this.loadingDialog = null;
        }
    }


    public void logSupportedPictureSizes(Camera.Parameters parameters) {
        List<Camera.Size> pictureSizes = parameters.getSupportedPictureSizes();
        int i = 0;
        while (i < pictureSizes.size()) {
            Camera.Size size = pictureSizes.get(i);
            i++;
        }
    }


    public void logSupportedPreviewSizes(Camera.Parameters parameters) {
        List<Camera.Size> supportedPreviewSizes = parameters.getSupportedPreviewSizes();
        int i = 0;
        while (i < supportedPreviewSizes.size()) {
            Camera.Size size = supportedPreviewSizes.get(i);
            i++;
        }
    }

    public Camera.Size chooseOptimalPictureSize(List<Camera.Size> previewSizes, float screenRatio, int targetWidth) {
        // Sorts the caller's list in place by width, then takes the narrowest size that is at
        // least targetWidth wide and whose ratio is within 0.03 of screenRatio. If none qualifies,
        // the index reaches the list size and the narrowest size overall is returned; an empty
        // list makes get(0) throw. Example: sizes 640x480, 1280x720 and 1920x1080 with ratio 1.778
        // and target 1000 give 1280x720.
        Collections.sort(previewSizes, this.cameraSizeComparator);
        int index = 0;
        Iterator<Camera.Size> it = previewSizes.iterator();
        while (it.hasNext()) {
            Camera.Size next = it.next();
            if (next.width >= targetWidth && isAspectRatioMatch(next, screenRatio)) {
                break;
            }
            index++;
        }
        return previewSizes.get(index != previewSizes.size() ? index : 0);
    }

    public boolean isAspectRatioMatch(Camera.Size s, float screenAspectRatio) {
        // A size matches when width/height is within 0.03 of the ratio. 1280x720 gives 1.778,
        // which matches 1.75 (difference 0.028) but not 1.6. A zero height gives infinity or NaN,
        // and neither ever matches.
        return Math.abs((((float) s.width) / ((float) s.height)) - screenAspectRatio) <= 0.03;
    }

    public Camera.Size chooseOptimalPreviewSize(List<Camera.Size> supportedPreviewSizes, float previewRatio, int targetHeight) {
        // Runs the same search as chooseOptimalPictureSize, except that each size's width is
        // compared against the targetHeight argument.
        Collections.sort(supportedPreviewSizes, this.cameraSizeComparator);
        int index = 0;
        Iterator<Camera.Size> it = supportedPreviewSizes.iterator();
        while (it.hasNext()) {
            Camera.Size size = it.next();
            if (size.width >= targetHeight && isAspectRatioMatch(size, previewRatio)) {
                break;
            }
            index++;
        }
        return supportedPreviewSizes.get(index != supportedPreviewSizes.size() ? index : 0);
    }

    public void logFocusModes(Camera.Parameters parameters) {
        List<String> focusModes = parameters.getSupportedFocusModes();
        int i = 0;
        while (i < focusModes.size()) {
            String mode = focusModes.get(i);
            i++;
        }

    }


    public int getScreenHeight() {
        // Asks the application context's window service for the default display's height in
        // pixels; "window" is the value of Context.WINDOW_SERVICE.
        return ((WindowManager) BaseApplication.getInstance().getApp().getSystemService("window"))
                .getDefaultDisplay().getHeight();
    }

    public static void sendShowLoadProtocol(Context activity, WebView view, boolean showLoad) {
        if (activity != null && view != null) {
            // Encodes the flag into an app-protocol URL, bool=1 to show and bool=0 to hide, and
            // hands it to the protocol handler. Nothing happens when either the context or the web
            // view is null.
            String url = "a5app-protocol://" + "showload" + "?"
                    + "bool" + "=" + (showLoad ? "1" : "0");
            ProtocolHandleHelper.getInstance().handleUrl(activity, url, "", view);
        }
    }

    public static void rotateImage(ImageView imageView, boolean isUp) {
        // Pivots at the view's current center, so a view that has not been laid out yet (size 0)
        // turns around its top-left corner.
        float pivotX = imageView.getWidth() / 2f;
        float pivotY = imageView.getHeight() / 2f;
        float fromDegrees = 0f;
        // Up animates from 180 to 360 degrees, which brings the image back to its upright
        // orientation; down animates from 0 to 180 and leaves it flipped. setFillAfter holds the
        // final angle after the 100 ms run.
        float toDegrees = isUp ? 360f : 180f;
        fromDegrees = isUp ? 180f : 0f;
        RotateAnimation rotateAnimation = new RotateAnimation(fromDegrees, toDegrees, pivotX, pivotY);
        rotateAnimation.setDuration(100);
        rotateAnimation.setFillAfter(true);
        imageView.startAnimation(rotateAnimation);


    }

    public static int measureHeight(View view) {
        // Measures with no size limits, so the height is what the view asks for on its own rather
        // than what a parent would allow. It also overwrites the view's stored measured size.
        measureView(view);
        return view.getMeasuredHeight();
    }

    /**
     * 测量view对应的宽高
     *
     * @param v 要测量的view
     */
    private static void measureView(View v) {
        int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        v.measure(width, height);
    }



    public static void openCustomerService(Context context, ProductDetail detail) {
        String title = context.getResources().getText(R.string.common_qiyukf_tv).toString();
        String user_id = PreferencesUtils.getString("user_code", (String) null);
        String phone = PreferencesUtils.getString("phone", (String) null);
        String nickName = PreferencesUtils.getString("name", (String) null);
        String avatar = PreferencesUtils.getString("head_url", "https://cdn.example//upload/73798c2a.png");
        // User info is registered with Unicorn only when the user code, phone and name are all
        // stored; the avatar falls back to a default image URL.
        if (!TextUtils.isEmpty(user_id) && !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(nickName)) {
            YSFUserInfo userInfo = new YSFUserInfo();
            userInfo.userId = user_id;
            userInfo.data = buildUserInfoArray(nickName, phone, avatar).toString();
            Unicorn.setUserInfo(userInfo);
        }
        OperationResponse customerServicetoolmenus = BaseApplication.getInstance().operationConfigs.get("customer_service_tool_menu");
        ConsultSource source = new ConsultSource(null, null, null);
        source.isSendProductonRobot = false;
        // Each item of the customer_service_tool_menu config becomes a quick entry, with its list
        // index as id and its text as label; without that config no quick entries are set.
        if (customerServicetoolmenus != null && !CollectionUtils.isEmpty(customerServicetoolmenus.getDatas())) {
            source.quickEntryList = new ArrayList<>();
            QuickEntry onlinerentry;
            for (int i = 0; i < customerServicetoolmenus.getDatas().size(); i++) {
                onlinerentry = new QuickEntry(i, customerServicetoolmenus.getDatas().get(i).getText(), null);
                source.quickEntryList.add(onlinerentry);
            }
        }

        // A product detail is attached only when one is given; otherwise the service screen opens
        // without product context.
        if (detail != null) {
            source.productDetail = detail;
        }

        Unicorn.openServiceActivity(context, title, source);
    }

    private static JSONArray buildUserInfoArray(String realName, String mobilePhone, String avatar) {
        JSONArray array = new JSONArray();
        // Passing false, -1 and nulls makes buildField write only key and value, for example
        // {"key":"real_name","value":name}.
        array.put(buildField("real_name", realName, false, -1, (String) null, (String) null));
        array.put(buildField("mobile_phone", mobilePhone, false, -1, (String) null, (String) null));
        array.put(buildField("avatar", avatar, false, -1, (String) null, (String) null));
        return array;
    }

    private static JSONObject buildField(String key, Object value, boolean hidden, int index, String label, String href) {
        JSONObject json = new JSONObject();
        // Optional fields are written only when set: hidden when true, index when 0 or more, label
        // and href when non-empty. A null value leaves the value key absent under org.json's put.
        // A JSONException is printed, and the partly filled object is still returned.
        try {
            json.put("key", key);
            json.put("value", value);
            if (hidden) {
                json.put("hidden", hidden);
            }
            if (index >= 0) {
                json.put("index", index);
            }
            if (!TextUtils.isEmpty(label)) {
                json.put("label", label);
            }
            if (!TextUtils.isEmpty(href)) {
                json.put("href", href);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}

/*
 * Shows a debug screen with rows for app version, login state, device, location, network type,
 * public IP, device id and build type, and links to a ping screen. Once ipInfoTv has been laid
 * out, showTraceInfo fills most rows at once and starts two async jobs. The first is a location
 * client, started only when fine-location permission is granted; its listener writes coordinates
 * and stops the client. The second is a string request whose response fills the IP row. Both
 * callbacks return early when the activity is no longer usable, and onDestroy cancels requests
 * tagged with this activity and stops the location client.
 */
package com.a5.mobile.activity.eggshell;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.a5.mobile.R;
import com.a5.mobile.business.user.WSUserBiz;
import com.a5.mobile.common.activity.BaseActivity;
import com.a5.mobile.lib.base.util.AndroidUtils;
import com.a5.mobile.lib.base.util.CollectionUtils;
import com.a5.mobile.lib.base.util.NetworkUtils;
import com.a5.mobile.lib.base.util.PermissionUtils;
import com.a5.mobile.lib.base.util.SafeUtils;
import com.a5.mobile.lib.base.util.ViewTreeObserverUtils;
import com.a5.mobile.lib.network.HttpEngineWrap;
import com.a5.mobile.lib.network.utils.ApiUtils;
import com.a5.mobile.lib.network.utils.NetworkUtil;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.lorrevo.network.NetworkEngineListener;
import com.lorrevo.network.impl.StringRequest;
import com.lorrevo.network.internal.NetworkError;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * 调试信息页
 */
public class TraceActivity extends BaseActivity implements NetworkEngineListener<String> {

    /**
     * The four placeholders are filled in order with name, user id, push id and phone.
     */
    private static final String USER_INFO_FORMAT = "name(%s) | userid (%s) | pushid(%s) | phone(%s)";

    /**
     * Joins two values with " | "; it is used for the coordinates, version and IP rows.
     */
    private static final String PAIR_FORMAT = "%s | %s";

    private static final String[] PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * Each host in the first array lines up by index with its display label in the second; this
     * map is what the ping screen receives.
     */
    private static final Map<String, String> HOST_LABELS = CollectionUtils.zipToMap(
            new String[]{"gw.mall.example", "h5.mall.example", "asset.mall.example", "tracker.mall.example", "image.shopimg.example"},
            new String[]{"主站", "专题活动", "静态文件", "统计", "图片资源"});

    @BindView(R.id.network_trace_tv)
    TextView networkTraceTv;
    @BindView(R.id.version_info_tv)
    TextView versionInfoTv;
    @BindView(R.id.user_info_tv)
    TextView userInfoTv;
    @BindView(R.id.device_info_tv)
    TextView deviceInfoTv;
    @BindView(R.id.location_tv)
    TextView locationTv;
    @BindView(R.id.network_info_tv)
    TextView networkInfoTv;
    @BindView(R.id.ip_info_tv)
    TextView ipInfoTv;

    @BindView(R.id.device_id_tv)
    TextView deviceIdTv;
    @BindView(R.id.build_type_tv)
    TextView build_type_tv;

    /**
     * Stays null unless location permission was granted, so both the listener and onDestroy check
     * for null.
     */
    private LocationClient locationClient;

    private final BDLocationListener locationListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (SafeUtils.isActivityUnusable(TraceActivity.this)) {
                return;
            }

            // A null fix leaves the client running. The first non-null fix unregisters and stops
            // it, so the row is written once; longitude 116.4 and latitude 39.9 give "经度：116.4 |
            // 纬度：39.9".
            if (bdLocation != null && locationClient != null) {
                locationClient.unRegisterLocationListener(this);
                locationClient.stop();

                locationTv.setText(String.format(
                        Locale.getDefault(),
                        PAIR_FORMAT,
                        "经度：" + bdLocation.getLongitude(),
                        "纬度：" + bdLocation.getLatitude()
                ));
            }
        }
    };

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_trace;
    }

    @Override
    protected void initViews() {
        setTitle("调试信息");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // 等 ipInfoTv 布局完成后再执行后续操作
        ViewTreeObserverUtils.addOnGlobalLayoutListener(ipInfoTv, new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Runs the whole fill-in, including the location start and IP request, from the
                // layout callback.
                showTraceInfo();
            }
        });
    }

    private void showTraceInfo() {
        // An empty list of denied permissions means fine location is granted.
        if (PermissionUtils.findDeniedPermissions(this, PERMISSIONS).isEmpty()) {
            locationClient = new LocationClient(this);
            locationClient.registerLocationListener(locationListener);
            locationClient.start();
        } else {
            locationTv.setText("无定位权限");
        }

        if (NetworkUtils.isNetworkAvailable(this)) {
            networkInfoTv.setText(NetworkUtil.getNetworkTypeName(this));
        } else {
            networkInfoTv.setText("无网络连接");
        }

        // Example result: "Android 10 | Brand Model | rom Maker | unroot".
        StringBuilder sb = new StringBuilder();
        sb.append("Android ").append(Build.VERSION.RELEASE).append(" | ");
        sb.append(Build.BRAND).append(" ");
        sb.append(Build.MODEL).append(" | ");
        sb.append("rom ").append(Build.MANUFACTURER).append(" | ");
        sb.append(AndroidUtils.isRooted(this) ? "rooted" : "unroot");

        deviceInfoTv.setText(sb);


        // When logged out, the placeholders are never formatted and the row shows a fixed message.
        if (WSUserBiz.isLoggedIn()) {
            userInfoTv.setText(String.format(Locale.getDefault(), USER_INFO_FORMAT,
                    WSUserBiz.getName(),
                    WSUserBiz.getUserId(),
                    WSUserBiz.getPushId(),
                    WSUserBiz.getPhone()
            ));
        } else {
            userInfoTv.setText("未登录");
        }

        // 获取 IP 地址
        StringRequest stringRequest = new StringRequest("http://ip.chinaz.com/getip.aspx", 0);
        // Makes onResponse and onError on this activity receive the result.
        stringRequest.setListener(this);
        // The tag is what onDestroy passes to cancel, so this request is dropped when the screen
        // closes.
        stringRequest.setTag(this);
        HttpEngineWrap.getInstance().getHttpEngine().enqueue(stringRequest);

        // A version name 1.2.0 with code 120 shows "1.2.0 | 120".
        versionInfoTv.setText(String.format(
                Locale.getDefault(),
                PAIR_FORMAT,
                AndroidUtils.getAppVersionName(this),
                String.valueOf(AndroidUtils.getAppVersionCode(this))
        ));

        deviceIdTv.setText(ApiUtils.getDeviceId(this));
        // Lets the user select and copy the id.
        deviceIdTv.setTextIsSelectable(true);

        build_type_tv.setText("release");
    }

    @Override
    protected String getPageId() {
        return null;
    }

    @Override
    public void onResponse(String s) {
        if (SafeUtils.isActivityUnusable(this)) {
            return;
        }

        // An empty body leaves the IP row as it is.
        if (TextUtils.isEmpty(s)) {
            return;
        }

        // Turns a single-quoted reply with bare keys into JSON by swapping quotes and quoting the
        // keys ip and address, so {ip:'a',address:'b'} becomes {"ip":"a","address":"b"} and the
        // row reads "a | b".
        String json = s.replace("'", "\"")
                .replace("ip", "\"ip\"")
                .replace("address", "\"address\"");

        // If the text still does not parse, the exception is swallowed and the row stays
        // unchanged.
        try {
            JSONObject jsonObject = new JSONObject(json);
            // A missing key shows "unknown" instead of failing.
            String ip = jsonObject.optString("ip", "unknown");
            String address = jsonObject.optString("address", "unknown");
            ipInfoTv.setText(String.format(Locale.getDefault(), PAIR_FORMAT, ip, address));
        } catch (Exception e) {
            // ignore
        }
    }

    @Override
    public void onError(NetworkError networkError) {
        // On failure the IP row is left as laid out.
        if (SafeUtils.isActivityUnusable(this)) {
            return;
        }
    }

    @Override
    protected void reloadData() {

    }

    @Override
    protected void onRightAction() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancels by the tag set on the IP request, so a late response does not reach this
        // activity.
        HttpEngineWrap.getInstance().getHttpEngine().cancel(this);

        // Also covers a client still waiting for its first fix, whose listener never stopped it.
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.stop();
        }
    }

    @OnClick({R.id.network_trace_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.network_trace_tv:
                // Copies the shared static map into a new HashMap of the same size, and that copy
                // is what goes to the ping screen.
                HashMap<String, String> hostLabels = new HashMap<>(HOST_LABELS.size());
                hostLabels.putAll(HOST_LABELS);

                PingActivity.startPingActivity(this, hostLabels);
                break;
            default:
                // ignored
        }
    }

    @Override
    protected void onLeftAction() {
        // The left toolbar action closes the screen.
        finish();
    }
}

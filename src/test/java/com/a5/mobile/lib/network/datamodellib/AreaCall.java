package com.a5.mobile.lib.network.datamodellib;

import android.app.Application;
import android.os.Looper;

import com.a5.gateway.Gateway;
import com.a5.mobile.application.WSSettingConfig;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.HttpEngineWrap;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.utils.PreferencesUtils;

import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * One request of the app's own network layer against the gateway stand-in, waited for on the main
 * looper; {@link #start} starts the stand-in and logs user u1 in.
 */
public class AreaCall<T> implements HttpEngine.CallBack<T> {
    public T data;
    public BaseBean error;
    private boolean done;

    public static Gateway start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DataModellib.getInstance().init(app, "1.4.9");
        Gateway gateway = Gateway.startForApp(app);
        HttpEngineWrap.init(app, false, new WSSettingConfig(app));
        PreferencesUtils.putString("access_token", gateway.state().issueTokens("u1").get("access_token"));
        return gateway;
    }

    @Override
    public void onSuccess(String tag, BaseBean bean, T data) {
        this.data = data;
        done = true;
    }

    @Override
    public void onError(String tag, BaseBean bean) {
        error = bean;
        done = true;
    }

    @Override
    public void onException(String tag, Exception e) {
        done = true;
    }

    public AreaCall<T> await() {
        long end = System.currentTimeMillis() + 10000;
        while (!done && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        return this;
    }
}

package com.a5.mobile.application;

import com.a5.mobile.common.imageloader.internal.fresco.WSWrapImageView;
import com.baidu.location.LocationClient;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilderSupplier;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.soloader.SoLoader;
import com.lorrevo.network.IHttpEngine;
import com.lorrevo.network.impl.okhttp.OkHttpEngine;

import okhttp3.Dispatcher;

/**
 * Robolectric picks "Test" + the manifest's Application by itself. Fresco's SoLoader needs the
 * native library dir that Robolectric leaves unset: put it in test mode before BaseApplication
 * initialises Fresco.
 */
public class TestBaseApplication extends BaseApplication {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
        // the JVM has no Fresco native code (memory chunks, transcoder): the image pipeline takes Java's
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this).experiment().setNativeCodeDisabled(true).build());
        // and the app's drawee (WSImageView) takes its controllers from it, as QcsImageLoader.init sets it up
        WSWrapImageView.initialize(new PipelineDraweeControllerBuilderSupplier(this));
    }

    /**
     * Robolectric ends each test here. A request still in flight would answer into the next test's
     * main looper (on screens of this test): cancel them and wait until their calls have ended. A
     * position that the test set on the location stand-in goes with it.
     */
    @Override
    public void onTerminate() {
        LocationClient.setLocation(null);
        IHttpEngine engine = IHttpEngine.getEngine(1);
        if (engine instanceof OkHttpEngine) {
            Dispatcher dispatcher = ((OkHttpEngine) engine).client.dispatcher();
            dispatcher.cancelAll();
            long end = System.currentTimeMillis() + 10000;
            while (dispatcher.runningCallsCount() > 0 && System.currentTimeMillis() < end) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    break;
                }
            }
        }
        super.onTerminate();
    }
}

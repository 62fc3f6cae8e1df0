package com.a5.mobile;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.a5.gateway.Gateway;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The start command (README): the host's part of starting the app. It runs the API gateway
 * stand-in on 127.0.0.1, launches the manifest's MAIN/LAUNCHER activity as Android would (or, with
 * -Dlink=a5app-protocol://..., delivers the link as a VIEW intent), follows the activities the app
 * starts, lets the main looper settle, prints the texts the screen shows and writes its PNG to
 * target/screen.png. Not a test: surefire runs it only when named (-Dtest=AppLauncher).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    private static final Map<String, ActivityController<? extends Activity>> launched = new HashMap<>();

    @Test
    public void start() throws Exception {
        Gateway.start(Gateway.DEFAULT_PORT);
        // the user allows what the app asks for at its first start
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.CAMERA, android.Manifest.permission.READ_PHONE_STATE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String link = System.getProperty("link", "");
        Intent intent;
        if (link.isEmpty()) {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        } else {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        }
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0);
        if (found.isEmpty()) {
            throw new IllegalStateException("no activity takes " + intent);
        }
        Activity top = launch(intent, found.get(0).activityInfo.name);
        for (int i = 0; i < 10; i++) {
            settle();
            // Robolectric hands the started activities newest first: launch them in the order in
            // which they were started, so that the last one started is the one on top
            List<Intent> started = new ArrayList<>();
            for (Intent next; (next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                    || (next = Shadows.shadowOf(top).getNextStartedActivity()) != null; ) {
                started.add(0, next);
            }
            if (started.isEmpty()) {
                break;
            }
            for (Intent next : started) {
                if (next.getComponent() != null) {
                    Activity activity = launch(next, next.getComponent().getClassName());
                    top = activity.isFinishing() ? top : activity;
                }
            }
        }
        settle();
        View root = top.getWindow().getDecorView();
        System.out.println("SCREEN " + top.getClass().getName());
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        for (String text : texts) {
            System.out.println("  " + text);
        }
        writePng(root, new File("target/screen.png"));
    }

    private static Activity launch(Intent intent, String className) throws Exception {
        intent.setClassName(RuntimeEnvironment.getApplication(), className);
        ActivityController<? extends Activity> running = launched.get(className);
        int mode = RuntimeEnvironment.getApplication().getPackageManager()
                .getActivityInfo(intent.getComponent(), 0).launchMode;
        // as Android does, a singleTask or singleInstance activity that runs gets the intent as a new one
        if (running != null && !running.get().isFinishing() && mode >= ActivityInfo.LAUNCH_SINGLE_TASK) {
            running.newIntent(intent);
            return running.get();
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(className);
        // as Android does, the lowest activity of the task that is not finishing is its root
        boolean root = true;
        for (ActivityController<? extends Activity> other : launched.values()) {
            root &= other.get().isFinishing();
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
        Shadows.shadowOf(controller.get()).setIsTaskRoot(root);
        controller.setup();
        launched.put(className, controller);
        return controller.get();
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            Thread.sleep(50);
        }
    }

    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    private static void writePng(View root, File file) throws Exception {
        int width = root.getWidth() > 0 ? root.getWidth() : 720;
        int height = root.getHeight() > 0 ? root.getHeight() : 1280;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // a picture that Fresco has just loaded fades in over the frames drawn after it arrives
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("PNG " + file.getAbsolutePath());
    }
}

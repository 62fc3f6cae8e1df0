/*
 * Runs the screenshot watch end to end under Robolectric. A test content provider, registered
 * under the media store's authority, answers each query with at most one row: the path held in its
 * static field and the current time in seconds. The test starts the main screen, checks that it
 * started the service, and builds that service. It then sets a path and notifies the external
 * images URI. A camera path must open nothing within half a second, while a screenshot path must
 * open the share page with that path. Destroying the main screen stops the service, and destroying
 * the service removes its observer.
 */
package com.a5.mobile.bg.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.a5.mobile.activity.MainActivityStart;
import com.a5.mobile.activity.ScreenShotActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

/**
 * The screenshot watch: the main screen starts the service and stops it with it; the service
 * observes the media store, and a new screenshot there opens the screenshot share page with its path.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenShotServiceTest {

    /** The phone's media store, holding one picture. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance from its class, so the test can
         * only reach it through this field; null makes every query return an empty cursor.
         */
        static String latestPath;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The columns are the caller's projection, so the two values of the row fill the first
            // two requested columns in order; addRow needs exactly as many values as there are
            // columns.
            MatrixCursor cursor = new MatrixCursor(projection);
            if (latestPath != null) {
                // Seconds rather than milliseconds, e.g. 1700000000123 ms becomes 1700000000.
                cursor.addRow(new Object[]{latestPath, System.currentTimeMillis() / 1000});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void aNewScreenshotOpensTheSharePage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Registered before the service is built so that its observer and its queries reach this
        // provider.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        MainActivityStart.prepare();
        MainActivityStart.launch();
        Intent watch = shadowOf(app).getNextStartedService();
        assertEquals(ScreenShotService.class.getName(), watch.getComponent().getClassName());
        ServiceController<ScreenShotService> service = Robolectric.buildService(ScreenShotService.class, watch).create();
        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        assertEquals(1, shadowOf(app.getContentResolver()).getContentObservers(images).size());

        // a camera photo is no screenshot
        MediaStoreProvider.latestPath = "/sdcard/DCIM/Camera/IMG_0001.jpg";
        app.getContentResolver().notifyChange(images, null);
        // Null here means no share page started during the whole 500 ms.
        assertNull(waitForSharePage(app, 500));

        MediaStoreProvider.latestPath = "/sdcard/Pictures/Screenshots/Screenshot_0001.png";
        app.getContentResolver().notifyChange(images, null);
        Intent opened = waitForSharePage(app, 5000);
        assertEquals(MediaStoreProvider.latestPath, opened.getStringExtra("screen_shot_pic"));

        MainActivityStart.destroy();
        // Robolectric only records the stop request, so the service is destroyed by hand next, and
        // that must unregister its observer.
        assertEquals(ScreenShotService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        service.destroy();
        assertEquals(0, shadowOf(app.getContentResolver()).getContentObservers(images).size());
    }

    /** The share page once opened (the observer runs on the service's own thread), or null. */
    private static Intent waitForSharePage(Application app, long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(20);
            // Runs main-looper work, so a start posted from the observer's thread reaches the
            // started-activity queue before it is read.
            ShadowLooper.idleMainLooper();
            Intent next;
            // Drains every started activity, skipping any other screen, and returns the first
            // share page found.
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                if (ScreenShotActivity.class.getName().equals(next.getComponent().getClassName())) {
                    return next;
                }
            }
        }
        return null;
    }
}

package com.a5.mobile.store.view;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.a5.gateway.Gateway;
import com.a5.mobile.R;
import com.a5.mobile.activity.login.AccountTestSupport;
import com.a5.mobile.business.protocol.AddressStoreJobsTest;
import com.a5.mobile.common.fragment.BaseFragment;
import com.a5.mobile.lib.network.utils.PreferencesUtils;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FilenameFilter;

import static com.a5.mobile.activity.login.AccountTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A store's task, picked from the Stores tab's store panel: its detail screen, and its share, a
 * poster drawn with the QR code of the task's share address.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreTaskJobTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the poster drawn as a phone draws it
    public void aTaskFromTheStorePanelOpensItsDetailAndSharesItsPoster() throws Exception {
        Gateway gateway = Gateway.startForApp(RuntimeEnvironment.getApplication());
        PreferencesUtils.putString("access_token", gateway.state().issueTokens("u1").get("access_token"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION);
        BaseFragment tab = AddressStoreJobsTest.storeTab(AddressStoreJobsTest.fix(31.22, 121.48)); // A5 Central's panel
        tap(tab.getView(), "Post the store poster"); // the grid's second task
        StoreTaskDetailActivity screen = Robolectric.buildActivity(StoreTaskDetailActivity.class,
                shadowOf(tab.getActivity()).getNextStartedActivity()).setup().get();
        AccountTestSupport.waitFor(() -> screen.viewPager.getCurrentPosition() == 1);
        View page = screen.getWindow().getDecorView();
        tap(page, screen.getString(R.string.menu_share)); // the first visit's tips cover the page until a tap
        tap(page, screen.getString(R.string.menu_share));
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.applicationInfo = new ApplicationInfo();
        wechat.applicationInfo.packageName = wechat.packageName;
        shadowOf(screen.getPackageManager()).installPackage(wechat);
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.share_wechat1));
        // the task's detail comes, the poster is drawn and saved, and goes to the SDK (which finds no WeChat here)
        AccountTestSupport.waitFor(() -> screen.getString(R.string.share_fail).equals(ShadowToast.getTextOfLatestToast()));
        File[] posters = screen.getCacheDir().listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                return name.endsWith(".png");
            }
        });
        Bitmap poster = BitmapFactory.decodeFile(posters[0].getPath());
        int[] pixels = new int[poster.getWidth() * poster.getHeight()];
        poster.getPixels(pixels, 0, poster.getWidth(), 0, 0, poster.getWidth(), poster.getHeight());
        String code = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(poster.getWidth(), poster.getHeight(), pixels)))).getText();
        assertEquals("http://127.0.0.1:18080/h5/central_visit.html", code); // the seed task's share address
    }
}

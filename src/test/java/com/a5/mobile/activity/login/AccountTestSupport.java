package com.a5.mobile.activity.login;

import android.graphics.Rect;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.a5.gateway.Gateway;
import com.a5.gateway.api.AccountApi;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.user.PersonalCenter;
import com.a5.mobile.lib.network.datamodellib.user.login.MobileLoginData;
import com.a5.mobile.lib.network.utils.PreferencesUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The gateway stand-in for the account screens (logged out at the start), waiting for the
 * stand-in's answers on the main looper, and finding and tapping a screen's texts as a user does.
 */
public class AccountTestSupport {

    public static final String CODE = "246810";

    public static Gateway start() throws Exception {
        Gateway gateway = Gateway.startForApp(RuntimeEnvironment.getApplication());
        PreferencesUtils.putString("access_token", "");
        return gateway;
    }

    public static AccountApi.AccountState account(Gateway gateway) {
        return gateway.state().area(AccountApi.AccountState.class);
    }

    /**
     * Gives the phone a known code on the stand-in, as if the SMS had arrived.
     */
    public static void smsCode(Gateway gateway, String mobile) {
        synchronized (gateway) {
            account(gateway).codes.put(mobile, CODE);
        }
    }

    /**
     * An account that the stand-in knows, logged in on the app by code: its user id.
     */
    public static String loggedInUser(Gateway gateway, final String mobile) {
        smsCode(gateway, mobile);
        PersonalCenter.mobileLogin(mobile, CODE, new HttpEngine.SimpleCallBack<MobileLoginData>() {
            @Override
            public void onSuccess(String tag, BaseBean bean, MobileLoginData data) {
                PreferencesUtils.putString("access_token", data.getLogin().getAccess_token());
                PreferencesUtils.putString("refresh_token", data.getLogin().getRefresh_token());
                PreferencesUtils.putString("phone", mobile);
            }
        });
        waitFor(() -> !PreferencesUtils.getString("access_token", "").isEmpty());
        return gateway.state().userOf(PreferencesUtils.getString("access_token", ""));
    }

    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertTrue("condition not met in time, last toast: " + ShadowToast.getTextOfLatestToast(), condition.call());
        } catch (RuntimeException | AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The view that shows this text (or, while empty, this hint), scrolled into the window as a
     * user scrolls to it: it must show there in full.
     */
    public static View shown(View root, String text) {
        View view = find(root, text);
        assertNotNull("no view shows " + text, view);
        return inWindow(view, text);
    }

    /** The view, scrolled into the window as a user scrolls to it: it must show there in full. */
    public static View shown(View view) {
        return inWindow(view, view.getId() == View.NO_ID ? String.valueOf(view) : view.getResources().getResourceEntryName(view.getId()));
    }

    private static View inWindow(View view, String name) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        Rect inWindow = new Rect();
        assertTrue(name + " has a size inside the window", view.getGlobalVisibleRect(inWindow) && !inWindow.isEmpty()
                && inWindow.width() == view.getWidth() && inWindow.height() == view.getHeight());
        return view;
    }

    /**
     * Taps a view (one that shows no text of its own) as a finger does: scrolled into the window,
     * it must show there in full, and the touch lands at its centre, on whatever lies there.
     */
    public static void tap(View view) {
        shown(view);
        Rect at = new Rect();
        view.getGlobalVisibleRect(at);
        long now = android.os.SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at.exactCenterX(), at.exactCenterY(), 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, at.exactCenterX(), at.exactCenterY(), 0));
        // a list row's click comes once its pressed state has shown
        shadowOf(Looper.getMainLooper()).idleFor(ViewConfiguration.getPressedStateDuration(), TimeUnit.MILLISECONDS);
    }

    /**
     * Lets a view's slide (a pager turning to a tab, a drawer opening) reach its end: Robolectric
     * draws no frames, so the frame at the end of the slide is drawn by hand.
     */
    public static void slid(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        view.computeScroll();
    }

    private static View find(View view, String text) {
        TextView tv = view instanceof TextView ? (TextView) view : null;
        if (tv != null && view.isShown() && text.equals(String.valueOf(tv.length() > 0 ? tv.getText() : tv.getHint()))) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Taps the text where it shows, as a finger does: the touch reaches whatever lies there.
     */
    public static void tap(View root, String text) {
        tap(shown(root, text));
    }
}

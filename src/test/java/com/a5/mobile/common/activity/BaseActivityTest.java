/*
 * Robolectric tests of BaseActivity through TitledScreen, a small subclass, and its hand-written
 * view binder. The first test drives the whole lifecycle with an ActivityController. Setup must
 * leave the title from initViews on the toolbar and frameImage bound inside the content container,
 * a tap on the toolbar's right text must reach onRightAction, and destroy must leave the bound
 * field set. The second test takes one screen through the background loading states in order
 * (begin, net error, response error, success), tracking the child that the states add to the
 * content container and later remove.
 */
package com.a5.mobile.common.activity;

import static com.a5.mobile.activity.login.AccountTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.a5.mobile.R;
import com.a5.mobile.common.request.loadingmanager.LoadingUiType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseActivityTest {

    /**
     * A screen as the app writes them: content layout, title set in initViews, one view bound by
     * its $$ViewBinder.
     */
    public static class TitledScreen extends BaseActivity {
        /**
         * Set by TitledScreen$$ViewBinder.bind from the inflated content, and cleared again only
         * by InnerUnbinder.resetFields.
         */
        ImageView frameImage;
        /**
         * These counters go up each time the base class calls back, and the tests compare them
         * with the taps they made.
         */
        int leftClicks;
        int rightClicks;
        int reloads;

        @Override
        protected int getContentLayoutId() {
            // The loading-dialog layout serves as content because it holds a view with id
            // im_loading_one for the binder to find.
            return R.layout.dialog_new_loading;
        }

        @Override
        protected void initViews() {
            // Both texts go on the base toolbar; the first test reads the title back and taps the
            // right text.
            setTitle("Orders");
            setRightText("Help");
        }

        @Override
        protected void initData(Bundle savedInstanceState) {
        }

        @Override
        protected String getPageId() {
            return "test_page";
        }

        @Override
        protected void onLeftAction() {
            leftClicks++;
        }

        @Override
        protected void onRightAction() {
            rightClicks++;
        }

        @Override
        protected void reloadData() {
            reloads++;
        }
    }

    /**
     * Named after its target with the $$ViewBinder suffix, the naming ButterKnife uses to find a
     * binder for TitledScreen.
     */
    public static class TitledScreen$$ViewBinder<T extends TitledScreen> extends BaseActivity$$ViewBinder<T> {
        @Override
        public Unbinder bind(Finder finder, T target, Object source) {
            // The cast relies on the base bind building its unbinder through the createUnbinder
            // override below, so this subclass's InnerUnbinder comes back.
            InnerUnbinder<T> unbinder = (InnerUnbinder<T>) super.bind(finder, target, source);
            // findRequiredView fails with the quoted field description if the content lacks the
            // id; castView then gives the ImageView.
            target.frameImage = finder.castView(finder.findRequiredView(source, R.id.im_loading_one, "field 'frameImage'"),
                    R.id.im_loading_one, "field 'frameImage'");
            return unbinder;
        }

        @Override
        protected InnerUnbinder<T> createUnbinder(T target) {
            return new InnerUnbinder<>(target);
        }

        /**
         * Extends the base unbinder so that unbinding clears this screen's field after the base
         * fields.
         */
        protected static class InnerUnbinder<T extends TitledScreen> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
            protected InnerUnbinder(T target) {
                super(target);
            }

            @Override
            protected void resetFields(T target) {
                super.resetFields(target);
                target.frameImage = null;
            }
        }
    }

    @Test
    public void aScreenStartsWithItsTitleAndContentAndBindsThroughItsViewBinder() {
        // setup runs create, start, resume and makes the activity visible, so the layout and
        // binding are done before the assertions.
        ActivityController<TitledScreen> controller = Robolectric.buildActivity(TitledScreen.class).setup();
        TitledScreen screen = controller.get();

        assertEquals("Orders", screen.getTitleView().getText().toString());
        assertNotNull(screen.getToolbar());
        assertNotNull(screen.frameImage);
        // frameImage sits three parents below getContentContainer, which pins where the base class
        // attaches the content layout.
        assertSame(screen.getContentContainer(), screen.frameImage.getParent().getParent().getParent());

        // The right text view belongs to the base toolbar; one tap must reach onRightAction
        // exactly once.
        tap(screen.findViewById(R.id.base_toolbar_right_tv));
        assertEquals(1, screen.rightClicks);

        // frameImage is still set after destroy, which shows resetFields did not run during it.
        controller.pause().stop().destroy();
        // screens use their views after super.onDestroy()
        assertNotNull(screen.frameImage);
    }

    @Test
    public void theBackgroundStatesGoFromLoadingToNetErrorAndRetryCallsReloadData() {
        TitledScreen screen = Robolectric.buildActivity(TitledScreen.class).setup().get();
        // Counted after setup so the later assertions measure only the view that the background
        // state adds.
        int contentChildren = screen.getContentContainer().getChildCount();

        // In BACKGROUND mode one loading view joins the content container, with its begin section
        // shown and its net error section hidden.
        screen.showBeginLoadingView(LoadingUiType.BACKGROUND, false);
        assertEquals(contentChildren + 1, screen.getContentContainer().getChildCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.loaing_begin_ll).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.loaing_neterror_ll).getVisibility());

        // The loading view switches to its net error section and hides the begin section.
        screen.showNetErrorView(LoadingUiType.BACKGROUND);
        assertEquals(View.GONE, screen.findViewById(R.id.loaing_begin_ll).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.loaing_neterror_ll).getVisibility());
        // The retry button in the net error section calls reloadData once.
        tap(screen.findViewById(R.id.loading_manager_net_work_again));
        assertEquals(1, screen.reloads);

        // The message argument, here "offline", is what appears in the error section's text view.
        screen.showResponseErrorView(LoadingUiType.BACKGROUND, "-1009", "offline");
        assertEquals("offline", ((TextView) screen.findViewById(R.id.loading_manager_net_work_tv)).getText().toString());

        // Success removes the loading view, so the child count returns to its value after setup
        // and the begin section's id is no longer found.
        screen.showSuccessView(LoadingUiType.BACKGROUND);
        assertEquals(contentChildren, screen.getContentContainer().getChildCount());
        assertNull(screen.findViewById(R.id.loaing_begin_ll));
    }
}

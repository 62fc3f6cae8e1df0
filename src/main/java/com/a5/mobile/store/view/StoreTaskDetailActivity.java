/*
 * Shows store task items as full-screen pages in a vertical pager, with a close button and a share
 * button laid over the pages. Each page is either a web page or an image, chosen per item by its
 * share action. The presenter is built from the static task list of NewStoreDetailFragment, and
 * the adapter reads its pages from presenter.getItems(). The caller passes a start position and a
 * result key as extras; initData reads them, initViews builds every view in code, and the adapter
 * is attached only after the pager's first layout. Vertical swipes slide the two buttons off or
 * back on screen. Closing or pressing back returns the page being shown, stored under the caller's
 * key.
 */
package com.a5.mobile.store.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.support.v4.util.Pair;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.a5.mobile.R;
import com.a5.mobile.base.ui.activity.BaseMVPActivity;
import com.a5.mobile.business.protocol.ProtocolHandleHelper;
import com.a5.mobile.common.imageloader.ImageSize;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.QcsImageLoaderOption;
import com.a5.mobile.common.imageloader.internal.SimpleImageLoadingListener;
import com.a5.mobile.common.request.loadingmanager.LoadingUiType;
import com.a5.mobile.fragment.store.NewStoreDetailFragment;
import com.a5.mobile.lib.base.util.AndroidUtils;
import com.a5.mobile.lib.base.util.SafeUtils;
import com.a5.mobile.lib.base.util.ViewTreeObserverUtils;
import com.a5.mobile.lib.network.datamodellib.store.bean.StoreTaskItemBean;
import com.a5.mobile.lib.network.utils.PreferencesUtils;
import com.a5.mobile.store.base.IStoreTaskDetail;
import com.a5.mobile.store.presenter.StoreTaskDetailPresenter;
import com.a5.mobile.widget.VerticalViewPage;
import com.a5.mobile.widget.LorrevoWebView;
import com.a5.mobile.widget.dialog.ShareDialog;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class StoreTaskDetailActivity extends BaseMVPActivity<IStoreTaskDetail.IStoreTaskDetailPresenter> implements View.OnClickListener, IStoreTaskDetail.IStoreTaskDetailView {
    /**
     * Starts as "result_key" and is replaced by the caller's key in initData; finishWithResult
     * uses it as the extra name for the final page index.
     */
    private String resultKey = "result_key";
    private static final String EXTRA_CURRENT_POS = "current_pos";
    private static final String EXTRA_RESULT_KEY = "result_key";

    /**
     * Pairs the given view with the transition name "enter" for a shared-element entrance. No
     * position or key extra is set, so the pager starts at page 0 and the result goes back under
     * the default key.
     */
    public static void startWithSharedElement(Activity activity, View view){
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, new Pair<View, String>(view, "enter"));
        Intent i = new Intent(activity, StoreTaskDetailActivity.class);
        activity.startActivity(i, options.toBundle());
    }

    /**
     * The result reaches the fragment's onActivityResult with requestCode. currentPos becomes the
     * first page shown, and key is the extra name under which the final page index comes back.
     */
    public static void startForResult(Context context, Fragment fragment, int currentPos, int requestCode, String key){
        Intent i = new Intent(context, StoreTaskDetailActivity.class);
        i.putExtra(EXTRA_CURRENT_POS, currentPos);
        i.putExtra(EXTRA_RESULT_KEY, key);
        fragment.startActivityForResult(i, requestCode);
    }

    private static final long ANIMATION_DURATION = 300;
    /**
     * Pixel distance between the Y positions of two consecutive touch events. For example, a move
     * from y=500 to y=470 is 30, which is over 20, so the buttons hide.
     */
    private static final int SCROLL_THRESHOLD = 20;

    /**
     * The shown margins equal each button's initial layout margin. The hidden margins are the
     * negative of the button's size, which pushes it fully past the screen edge.
     */
    private int hiddenShareBottomMargin;
    private int shownShareBottomMargin;
    private int hiddenCloseTopMargin;
    private int shownCloseTopMargin;

    protected ViewGroup rootLayout;
    protected View shareView;
    protected View closeView;
    protected VerticalViewPage viewPager;
    protected View hintView;

    private PageAdapter adapter;

    private int initialPosition = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void createPresenter() {
        // Pages come from the task list held statically by NewStoreDetailFragment, so that list
        // has to be filled before this activity builds its pages.
        presenter = new StoreTaskDetailPresenter(NewStoreDetailFragment.taskItems);
    }

    private static final String TAG = StoreTaskDetailActivity.class.getSimpleName();

    @Override
    protected String getPageId() {
        return null;
    }

    @Override
    protected boolean useToolbarContainer() {
        return false;
    }

    @Override
    protected int getContentLayoutId() {
        return 0;
    }

    private AnimatorSet showAnimator;
    private AnimatorSet hideAnimator;

    /**
     * Does nothing while showAnimator is non-null, so repeated swipe-down events do not restart
     * the animation. It cancels any running hide and clears hideAnimator so the next hide builds a
     * fresh set. Each animator starts from the current margin, so a reversal partway through
     * continues from where the button stopped.
     */
    private void showButtons(){
        if(showAnimator == null) {
            if (hideAnimator != null && hideAnimator.isRunning())
                hideAnimator.cancel();
            hideAnimator = null;

            showAnimator = new AnimatorSet();
            showAnimator.setDuration(ANIMATION_DURATION);
            showAnimator.setInterpolator(new LinearInterpolator());

            final MarginLayoutParams closeParams = (MarginLayoutParams) closeView.getLayoutParams();
            // This animator has no target object. The value reaches the view only through the
            // update listener, which writes the margin and requests a new layout on every frame.
            ValueAnimator closeAnimator = ObjectAnimator.ofInt(closeParams.topMargin, shownCloseTopMargin);
            closeAnimator.setDuration(showAnimator.getDuration());
            closeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (Integer) animation.getAnimatedValue();
                    closeParams.topMargin = value;
                    closeView.requestLayout();
                }
            });

            final MarginLayoutParams shareParams = (MarginLayoutParams) shareView.getLayoutParams();
            ValueAnimator shareAnimator = ObjectAnimator.ofInt(shareParams.bottomMargin, shownShareBottomMargin);
            shareAnimator.setDuration(showAnimator.getDuration());
            shareAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (Integer) animation.getAnimatedValue();
                    shareParams.bottomMargin = value;
                    shareView.requestLayout();
                }
            });

            showAnimator.playTogether(closeAnimator, shareAnimator);
            showAnimator.start();
        }
    }

    /**
     * Mirror of showButtons, animating toward the hidden margins. For example, at density 2 the
     * close button is 84 px, so its top margin runs from 24 to -84 over 300 ms.
     */
    private void hideButtons(){
        if(hideAnimator == null) {
            if (showAnimator != null && showAnimator.isRunning())
                showAnimator.cancel();
            showAnimator = null;

            hideAnimator = new AnimatorSet();
            hideAnimator.setDuration(ANIMATION_DURATION);
            hideAnimator.setInterpolator(new LinearInterpolator());

            final MarginLayoutParams closeParams = (MarginLayoutParams) closeView.getLayoutParams();
            ValueAnimator closeAnimator = ObjectAnimator.ofInt(closeParams.topMargin, hiddenCloseTopMargin);
            closeAnimator.setDuration(hideAnimator.getDuration());
            closeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (Integer) animation.getAnimatedValue();
                    closeParams.topMargin = value;
                    closeView.requestLayout();
                }
            });

            final MarginLayoutParams shareParams = (MarginLayoutParams) shareView.getLayoutParams();
            ValueAnimator shareAnimator = ObjectAnimator.ofInt(shareParams.bottomMargin, hiddenShareBottomMargin);
            shareAnimator.setDuration(hideAnimator.getDuration());
            shareAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (Integer) animation.getAnimatedValue();
                    shareParams.bottomMargin = value;
                    shareView.requestLayout();
                }
            });

            hideAnimator.playTogether(closeAnimator, shareAnimator);
            hideAnimator.start();
        }
    }

    @Override
    protected void initViews() {
        // dispatchTouchEvent is overridden on the root so it sees every move, even those the pager
        // consumes.
        rootLayout = new FrameLayout(this){
            private float lastY;

            // Swiping up hides the close and share buttons, swiping down shows them again
            @Override
            public boolean dispatchTouchEvent(MotionEvent ev) {
                switch (MotionEventCompat.getActionMasked(ev)) {
                    case MotionEvent.ACTION_MOVE: {
                        float curY = ev.getY();
                        if (lastY - curY > SCROLL_THRESHOLD) {
                            hideButtons();
                        }else if(curY - lastY > SCROLL_THRESHOLD){
                            showButtons();
                        }
                        break;
                    }
                }
                // lastY is updated on every event, including ACTION_DOWN, so each move is compared
                // with the previous event, not with the touch start. A slow drag whose steps never
                // exceed 20 px therefore never toggles the buttons.
                lastY = ev.getY();
                // The event still goes on to the children, so the pager scrolls as usual.
                return super.dispatchTouchEvent(ev);
            }
        };
        getContentContainer().addView(rootLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        viewPager = new VerticalViewPage(this);
        rootLayout.addView(viewPager, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Opaque black shows behind pages that do not fill the screen, such as centred short
        // images.
        viewPager.setBackgroundColor(0xFF000000);

        // the close and share buttons read their words over their placeholder art
        closeView = wordButton(R.string.widget_close);
        int closeSize = AndroidUtils.dpToPx(42, this);
        MarginLayoutParams closeParams = new MarginLayoutParams(closeSize, closeSize);
        int leftMargin = AndroidUtils.dpToPx(12, this);
        closeParams.leftMargin = leftMargin;
        int topMargin = leftMargin;
        closeParams.topMargin = topMargin;
        shownCloseTopMargin = topMargin;
        // Moves the close button above the top edge by its own height when hidden.
        hiddenCloseTopMargin = -closeSize;
        rootLayout.addView(closeView, closeParams);
        closeView.setBackgroundResource(R.drawable.store_task_detail_close_icon);
        closeView.setId(R.id.close_v);

        shareView = wordButton(R.string.menu_share);
        int width = AndroidUtils.dpToPx(63, this);
        int height = AndroidUtils.dpToPx(79, this);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, height);
        lp.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        int margin = AndroidUtils.dpToPx(25, this);
        lp.rightMargin = margin;
        final int bottomMargin = margin;
        lp.bottomMargin = bottomMargin;
        shownShareBottomMargin = bottomMargin;
        // Moves the share button below the bottom edge by its own height when hidden.
        hiddenShareBottomMargin = -height;
        rootLayout.addView(shareView, lp);
        shareView.setBackgroundResource(R.drawable.store_task_detail_share_icon);
        shareView.setId(R.id.share_btn);

        // Usage tips are shown only the first time
        if(PreferencesUtils.getBoolean("store_task_first_usage", true)){
            // The flag is cleared as soon as the tips appear, so they do not return even if the
            // user leaves without tapping them.
            PreferencesUtils.putBoolean("store_task_first_usage", false);
            final FrameLayout tipsLayout = new FrameLayout(this);
            tipsLayout.setBackgroundColor(0x99000000);
            tipsLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // The tips are added to the content container after rootLayout, so they draw on top
            // and receive taps before the pager does.
            getContentContainer().addView(tipsLayout);

            View tipsUpView = new View(this);
            tipsUpView.setBackgroundResource(R.drawable.store_task_detail_tips_up);
            width = AndroidUtils.dpToPx(222, this);
            height = AndroidUtils.dpToPxFromFloat(88.5f, this);
            FrameLayout.LayoutParams upParams = new FrameLayout.LayoutParams(width, height);
            upParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            upParams.topMargin = AndroidUtils.dpToPx(125, this);
            tipsLayout.addView(tipsUpView, upParams);

            View tipsDownView = new View(this);
            tipsDownView.setBackgroundResource(R.drawable.store_task_detail_tips_down);
            width = AndroidUtils.dpToPx(222, this);
            height = AndroidUtils.dpToPxFromFloat(88f, this);
            FrameLayout.LayoutParams downParams = new FrameLayout.LayoutParams(width, height);
            downParams.bottomMargin = AndroidUtils.dpToPx(125, this);
            downParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            tipsLayout.addView(tipsDownView, downParams);

            tipsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the dim overlay removes it and then places the hint view in
                    // rootLayout, near the share button in the bottom-right corner.
                    getContentContainer().removeView(tipsLayout);
                    Context context = v.getContext();
                    hintView = new View(context);
                    int width = AndroidUtils.dpToPxFromFloat(177.5f, context);
                    int height = AndroidUtils.dpToPxFromFloat(62.5f, context);
                    FrameLayout.LayoutParams hintLayoutParams = new FrameLayout.LayoutParams(width, height);
                    hintLayoutParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
                    hintLayoutParams.bottomMargin = AndroidUtils.dpToPxFromFloat(97.5f, context);
                    hintLayoutParams.rightMargin = AndroidUtils.dpToPx(15, context);
                    rootLayout.addView(hintView, hintLayoutParams);
                    // The hint is removed again after three seconds
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The delayed task can run after the activity has finished, so views
                            // are touched only while it is still usable.
                            if(!SafeUtils.isActivityUnusable(StoreTaskDetailActivity.this)){
                                rootLayout.removeView(hintView);
                                hintView = null;
                            }
                        }
                    }, 3000);
                }
            });
        }

        closeView.setOnClickListener(this);
        shareView.setOnClickListener(this);

        // The adapter is attached only once the pager has been laid out. The image callback in
        // bindHolder divides by the pager's measured width and centres using its measured height.
        ViewTreeObserverUtils.addOnGlobalLayoutListener(viewPager, new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if(!SafeUtils.isActivityUnusable(StoreTaskDetailActivity.this)) {
                    adapter = new PageAdapter();
                    viewPager.setAdapter(adapter);
                    viewPager.setSelection(initialPosition);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share_btn:
                ShareDialog dialog = new ShareDialog(this);
                dialog.setListener(new ShareDialog.SimpleOnShareListener() {
                    @Override
                    public void onShare(SHARE_MEDIA data) {
                        // Passes the chosen share target and the index of the page on screen to
                        // the presenter.
                        presenter.share(data, viewPager.getCurrentPosition());
                    }
                });
                dialog.show(getContentContainer());
                break;
            case R.id.close_v:
                finishWithResult();
                break;
        }
    }

    /**
     * Always reports RESULT_OK with the pager's current index. The close button, the back key and
     * onLeftAction all end here.
     */
    private void finishWithResult(){
        Intent resultIntent = new Intent();
        resultIntent.putExtra(resultKey, viewPager.getCurrentPosition());
        setResult(Activity.RESULT_OK, resultIntent);
        finish();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // Back-key down events finish with a result and are consumed. Every other key goes to the
        // base class.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            finishWithResult();
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    /**
     * A white, centred TextView with the given string resource, used as the base of both overlay
     * buttons.
     */
    private TextView wordButton(int word) {
        TextView button = new TextView(this);
        button.setText(word);
        button.setTextColor(Color.WHITE);
        button.setGravity(Gravity.CENTER);
        return button;
    }

    @Override
    protected void initData(Bundle bundle) {
        Bundle extras = getIntent().getExtras();
        if(extras != null){
            // Missing extras keep the current defaults: page 0 and "result_key". getString with a
            // default also returns the default when the stored value is null.
            initialPosition = extras.getInt(EXTRA_CURRENT_POS, initialPosition);
            resultKey = extras.getString(EXTRA_RESULT_KEY, resultKey);
        }
    }

    @Override
    protected void onLeftAction() {
        finishWithResult();
    }

    @Override
    protected void onRightAction() {

    }

    @Override
    protected void reloadData() {

    }

    @Override
    public void showLoading(){
        // Any Exception from the base class loading view is swallowed, so a loading callback from
        // the presenter cannot crash the screen.
        try {
            showBeginLoadingView(LoadingUiType.BACKGROUND, true);
        } catch (Exception ex) {
        }
    }

    @Override
    public void hideLoading(){
        // Any Exception from the base class is swallowed here too.
        try {
            showSuccessView(LoadingUiType.BACKGROUND);
        } catch (Exception ex) {
        }
    }

    /**
     * Type 1 is a web page, used when an item's share action equals "1". Every other item is type
     * 2, an image page.
     */
    class PageAdapter extends VerticalViewPage.Adapter{
        ViewGroup pageView;

        @Override
        protected void bindViewHolder(VerticalViewPage.ViewHolder holder, int position) {
            bindHolder((Holder) holder, position);
        }

        @Override
        protected VerticalViewPage.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
            return obtainHolder(parent, viewType);
        }

        @Override
        protected void onAttached(VerticalViewPage pager) {
            // Keeps the pager so the image callback can read its measured size. It is cleared on
            // detach, so callbacks that arrive later skip resizing.
            pageView = pager;
        }

        @Override
        protected void onDetached(VerticalViewPage pager) {
            pageView = null;
        }

        protected Holder obtainHolder(ViewGroup parent, int viewType){
            Context context = parent.getContext();
            Holder holder;
            // The image page starts with WRAP_CONTENT height and FIT_XY scaling. bindHolder later
            // sets an explicit height, so the bitmap is stretched to the pager width in
            // proportion.
            if(2 == viewType){
                FrameLayout frameLayout = new FrameLayout(context);
                frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                MarginLayoutParams lp = new MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                imageView.setLayoutParams(lp);
                frameLayout.addView(imageView);

                holder = new Holder(frameLayout);
                holder.imageView = imageView;
            }else{
                View view = LayoutInflater.from(context).inflate(R.layout.activity_task_detail_webview_item, parent, false);
                final Holder viewHolder = new Holder(view);
                viewHolder.webView = (LorrevoWebView) view.findViewById(R.id.webview);
                viewHolder.progressBar = (ProgressBar) view.findViewById(R.id.webview_progress_bar);
                viewHolder.webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        String _url = url.trim().toLowerCase();
                        if (_url.startsWith("https://") || _url.startsWith("http://")) {
                            ProtocolHandleHelper.getInstance().handleUrl(view.getContext(), url);
                            return true;
                        }
                        return super.shouldOverrideUrlLoading(view, url);
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        // The bar is hidden when a page finishes, and onProgressChanged shows it
                        // again for any progress below 100.
                        viewHolder.progressBar.setVisibility(View.GONE);
                    }
                });
                viewHolder.webView.setWebChromeClient(new WebChromeClient(){
                    @Override
                    public void onProgressChanged(WebView webView, int progress) {
                        if(progress <100 &&viewHolder.progressBar.getVisibility() != View.VISIBLE){
                            viewHolder.progressBar.setVisibility(View.VISIBLE);
                        }
                        viewHolder.progressBar.setProgress(progress);
                    }
                });
                holder = viewHolder;
            }
            return holder;
        }

        /**
         * Acts only when the item's direct parent is a NestedScrollView, scrolling it all the way
         * in the given direction.
         */
        private void scrollParentToEdge(Holder holder, int direction){
            ViewParent parent = holder.itemView.getParent();
            if(parent != null && parent instanceof NestedScrollView){
                NestedScrollView scrollView = (NestedScrollView) parent;
                scrollView.fullScroll(direction);
            }
        }

        protected void bindHolder(final Holder holder, final int position){
            int type = getItemViewType(position);
            StoreTaskItemBean taskItem = presenter.getItems().get(position);
            if(2 == type){
                // The item view's tag remembers the image url last bound. Rebinding the same url
                // skips the reload and keeps the size already computed.
                if(!taskItem.getShareImg().equals(holder.itemView.getTag())) {
                    ViewGroup.MarginLayoutParams lp = (MarginLayoutParams) holder.imageView.getLayoutParams();
                    // Resets margin and height before loading, so a recycled holder does not keep
                    // the previous image's size.
                    lp.topMargin = 0;
                    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    holder.imageView.setLayoutParams(lp);
                    QcsImageLoader.getInstance().loadImageWithListener(taskItem.getShareImg(), holder.imageView, ImageSize.LARGE, QcsImageLoaderOption.getLoadingOptions(), new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            if(pageView != null) {
                                int parentHeight = pageView.getMeasuredHeight();
                                // Scales the bitmap height to the pager width while keeping its
                                // aspect. For a 1080x1920 pager, a 750x1500 bitmap gives 2160,
                                // which is taller than the pager, so the top margin is 0. A
                                // 750x600 bitmap gives 864, so the top margin is (1920-864)/2 =
                                // 528 and the image is centred.
                                int imageHeight = loadedImage.getHeight()*pageView.getMeasuredWidth()/loadedImage.getWidth();
                                MarginLayoutParams lp = (MarginLayoutParams) holder.imageView.getLayoutParams();
                                if(imageHeight >= parentHeight)
                                    lp.topMargin = 0;
                                else
                                    lp.topMargin = (parentHeight-imageHeight)/2;
                                lp.height = imageHeight;
                                holder.imageView.setLayoutParams(lp);

                                // Pages after the current one are scrolled to their top and pages
                                // before it to their bottom. The edge that meets the current page
                                // is then the one in view.
                                if(position > getCurrentPage())
                                    scrollParentToEdge(holder, NestedScrollView.FOCUS_UP);
                                else if(position < getCurrentPage()){
                                    scrollParentToEdge(holder, NestedScrollView.FOCUS_DOWN);
                                }
                            }
                        }
                    });
                }
                holder.itemView.setTag(taskItem.getShareImg());
            }else{
                // The web page reloads only when the item's url differs from the url already
                // loaded, so rebinding the same item keeps its scroll position and state.
                if(!TextUtils.equals(holder.webView.getUrl(), taskItem.getShareUrl())) {
                    holder.webView.loadUrl(taskItem.getShareUrl());
                }
            }
        }

        @Override
        protected int getCount() {
            // The page count follows the presenter's list, so an empty list shows no pages.
            return presenter.getItems().size();
        }

        @Override
        protected int getItemViewType(int position) {
            StoreTaskItemBean taskItem = presenter.getItems().get(position);
            // Any share action other than "1", including null, falls into type 2.
            return TextUtils.equals(taskItem.getShareAction(), String.valueOf(1))?1:2;
        }
    }

    /**
     * Which fields are filled depends on the view type. Image holders set only imageView, web
     * holders set webView and progressBar, and the rest stay null.
     */
    static class Holder extends VerticalViewPage.ViewHolder{
        ImageView imageView;
        LorrevoWebView webView;
        ProgressBar progressBar;

        public Holder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}

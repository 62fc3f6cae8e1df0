/*
 * Shows a store's coupon images, fetched in one request, in a list that does not scroll on its
 * own. The list has two row types. Tapping a coupon image expands it to offer save and share. Both
 * actions compose the image with a logo in a background task and write it to storage; the share
 * path opens a share dialog with the saved file. Rows that carry text claim the coupon whose id is
 * that text, and they first require a login. Three pieces of state bridge the interruptions:
 * pendingBitmap and pendingCallback wait out a permission request, pendingCouponId waits out a
 * login, and shareImagePath passes the saved file to the chosen share platform.
 */
package com.a5.mobile.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a5.mobile.R;
import com.a5.mobile.activity.login.LoginNewActivity;
import com.a5.mobile.business.WSShare;
import com.a5.mobile.common.activity.BaseActivity;
import com.a5.mobile.common.imageloader.ImageSize;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.QcsImageLoaderOption;
import com.a5.mobile.common.request.loadingmanager.LoadingUiType;
import com.a5.mobile.data.event.LoginSuccessEvent;
import com.a5.mobile.lib.base.util.DisplayUtil;
import com.a5.mobile.lib.base.util.PermissionUtils;
import com.a5.mobile.lib.base.util.SafeUtils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.operation.OperationPositionCenter;
import com.a5.mobile.lib.network.datamodellib.operation.OperationResponse;
import com.a5.mobile.lib.network.datamodellib.store.StoreBiz;
import com.a5.mobile.lib.network.datamodellib.user.UserCenterUtil;
import com.a5.mobile.utils.StorageUtil;
import com.a5.mobile.widget.CropImageView;
import com.a5.mobile.widget.dialog.ShareDialog;
import com.a5.mobile.widget.loadmore.DefaultHolder;
import com.a5.mobile.widget.loadmore.LoadMoreAdapter;
import com.a5.mobile.widget.loadmore.LoadMoreRecycleView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 门店优惠券列表页
 */
public class StoreCouponsListActivity extends BaseActivity implements ShareDialog.OnShareListener {
    /**
     * Reference width and the two image heights in design units; only their ratios matter, since
     * bindDataHolder scales each height by itemWidth / DESIGN_WIDTH.
     */
    private static final int DESIGN_WIDTH = 325;
    private static final int EXPANDED_HEIGHT = 310;
    private static final int COLLAPSED_HEIGHT = 90;

    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.rv_coupons)
    LoadMoreRecycleView rvCoupons;

    /* 列表适配器 */
    private ListAdapter adapter;
    /* 待保存的图片 */
    private Bitmap pendingBitmap;
    /* 分享保存的图片 */
    private String shareImagePath;
    /* 待领券的Id */
    private String pendingCouponId;
    /* 保存完成回调 */
    private SaveListener saveCallback = new SaveListener() {
        @Override
        public void onFinish(String path) {
            // A null or empty path counts as failure, because SaveTask forwards whatever
            // StorageUtil.saveBitmap returned.
            Toast.makeText(StoreCouponsListActivity.this, !TextUtils.isEmpty(path) ? R.string.save_success : R.string.save_fail, Toast.LENGTH_SHORT).show();
        }
    };
    /* 分享保存完成回调 */
    private SaveListener shareCallback = new SaveListener() {
        @Override
        public void onFinish(String path) {
            // Only a successful save opens the dialog, and the path is stored first because
            // onShare(SHARE_MEDIA) reads shareImagePath once a platform is picked; a failed save
            // shows nothing.
            if (!TextUtils.isEmpty(path)) {
                shareImagePath = path;
                new ShareDialog(StoreCouponsListActivity.this, StoreCouponsListActivity.this).show(findViewById(android.R.id.content));
            }
        }
    };
    /* 待执行的保存完成回调 */
    private SaveListener pendingCallback = null;

    /**
     * 启动
     */
    public static void start(Context context) {
        startWithFlags(context, false);
    }

    /**
     * 启动
     *
     * @param isAddFlag 是否新界面启动
     */
    public static void startWithFlags(Context context, boolean isAddFlag) {
        Intent intent = new Intent(context, StoreCouponsListActivity.class);
        // Starting an Activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, which
        // callers request through isAddFlag.
        if (isAddFlag) {
            // 新界面启动
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_store_coupons_list;
    }

    @Override
    protected String getPageId() {
        return "Store_coupon_list";
    }

    @Override
    protected void initViews() {
        MobclickAgent.onEvent(this, "10206");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // 设置标题
        setTitle(R.string.store_coupons);

        // 顶部提示
        String tip = getString(R.string.store_coupons_tip);
        tvTip.setText(Html.fromHtml(tip));

        // RecycleView设置
        rvCoupons.setLayoutManager(new LinearLayoutManager(this) {
            // Returning false stops the list from scrolling vertically by itself.
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        adapter = new ListAdapter(rvCoupons, new AdapterListener() {
            @Override
            public void onSave(Bitmap b) {
                // A true result means the permissions are already held and the save runs at once;
                // false parks the bitmap and saveCallback so onRequestPermissionsResult can resume
                // the save after the grant.
                if (PermissionUtils.requestPermissions(StoreCouponsListActivity.this, PermissionUtils.REQUIRED_PERMISSIONS, 1)) {
                    if (b != null) {
                        MobclickAgent.onEvent(StoreCouponsListActivity.this, "10207");
                        // The two-argument constructor leaves recycleSource false, so the bitmap
                        // the row still displays stays usable.
                        new SaveTask(StoreCouponsListActivity.this, saveCallback).execute(b);
                    }
                } else {
                    pendingBitmap = b;
                    pendingCallback = saveCallback;
                }
            }

            @Override
            public void onShare(Bitmap b) {
                // Mirrors onSave but parks shareCallback, so after the grant the save ends in the
                // share dialog instead of a toast.
                if (PermissionUtils.requestPermissions(StoreCouponsListActivity.this, PermissionUtils.REQUIRED_PERMISSIONS, 1)) {
                    if (b != null) {
                        MobclickAgent.onEvent(StoreCouponsListActivity.this, "10208");
                        saveForShare(b);
                    }
                } else {
                    pendingBitmap = b;
                    pendingCallback = shareCallback;
                }
            }

            @Override
            public void onTextClick(String couponId) {
                // receiveCoupon decides between claiming now and deferring until login.
                if (!TextUtils.isEmpty(couponId)) {
                    receiveCoupon(couponId);
                }
            }
        });
        rvCoupons.setAdapter(adapter);
        // All items arrive in the single operation response, so paging is switched off.
        rvCoupons.setLoadMoreEnable(false);

        // 加载运营数据
        loadOperationData();
    }

    /**
     * 分享保存数据
     */
    private void saveForShare(Bitmap b) {
        new SaveTask(this, shareCallback).execute(b);
    }

    @Override
    protected void onLeftAction() {
        finish();
    }

    @Override
    protected void onRightAction() {
        // do nothing
    }

    @Override
    protected void reloadData() {
        // do nothing
    }

    /**
     * 加载运营数据
     */
    private void loadOperationData() {
        // 提示加载中
        showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);

        // Every callback returns early once the activity is no longer usable, and otherwise closes
        // the loading dialog opened just above before reporting.
        OperationPositionCenter.queryByCode("Guang_store_coupon_list", new HttpEngine.CallBack<OperationResponse>() {
            @Override
            public void onSuccess(String what, BaseBean baseBean, OperationResponse data) {
                if (SafeUtils.isActivityUnusable(StoreCouponsListActivity.this)) {
                    return;
                }
                // 提示成功
                showSuccessView(LoadingUiType.DIALOGTOAST);
                // A null or empty result leaves the adapter's current items untouched instead of
                // clearing them.
                if (data != null && data.getDatas() != null && data.getDatas().size() > 0) {
                    adapter.replaceAll(data.getDatas());
                }
            }

            @Override
            public void onError(String what, BaseBean baseBean) {
                if (SafeUtils.isActivityUnusable(StoreCouponsListActivity.this)) {
                    return;
                }
                // 提示成功
                showSuccessView(LoadingUiType.DIALOGTOAST);
                toast(baseBean.getMsg());
            }

            @Override
            public void onException(String what, Exception e) {
                if (SafeUtils.isActivityUnusable(StoreCouponsListActivity.this)) {
                    return;
                }
                // 提示成功
                showSuccessView(LoadingUiType.DIALOGTOAST);
                toast(R.string.http_error);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Resumes the parked action only when isAllPermissionDone accepts the results; otherwise
        // pendingBitmap and pendingCallback stay set until the next save or share overwrites them.
        if (isAllPermissionDone(grantResults)) {
            // 权限已满申请
            if (pendingCallback != null) {
                // The parked bitmap is the one the coupon's picture still shows, so it is not
                // recycled: a recycled one fails every later save or share and cannot be drawn.
                new SaveTask(this, false, pendingCallback).execute(this.pendingBitmap);
            }
        }
    }

    @Override
    public void onShare(SHARE_MEDIA media) {
        // Shares the file last written by shareCallback; each result callback skips its toast if
        // the activity is no longer usable.
        WSShare.share(this, media, null, null, shareImagePath, null, new WSShare.ShareCallback() {
            @Override
            public void onShareStart() {
                // do nothing.
            }

            @Override
            public void onShareResult() {
                if (SafeUtils.isActivityUnusable(StoreCouponsListActivity.this)) {
                    return;
                }
                toast(R.string.share_success);
            }

            @Override
            public void onShareError(Throwable throwable) {
                if (SafeUtils.isActivityUnusable(StoreCouponsListActivity.this)) {
                    return;
                }
                toast(R.string.share_fail);
            }

            @Override
            public void onCancel() {
                if (SafeUtils.isActivityUnusable(StoreCouponsListActivity.this)) {
                    return;
                }
                toast(R.string.share_cancle);
            }
        });
    }

    /**
     * This is the share dialog's cancel hook, and closing the dialog needs no action here.
     */
    @Override
    public void onCancel() {
        // do nothing
    }

    /**
     * Runs on whichever thread posts the event. Retries the claim deferred by receiveCoupon. Once
     * logged in, receiveCoupon clears pendingCouponId, so a repeated login event does not claim
     * the same coupon again.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onLoginSuccess(LoginSuccessEvent successEvent) {
        // 登录成功时执行待执行的领券工作
        if (!TextUtils.isEmpty(pendingCouponId)) {
            receiveCoupon(pendingCouponId);
        }
    }

    /**
     * 执行领取优惠卷
     *
     * @param couponId 优惠券Id
     */
    private void receiveCoupon(String couponId) {
        // 判断是否已登录
        if (UserCenterUtil.isLoggedIn()) {
            // Cleared before the request so a later login event cannot replay a claim that already
            // ran.
            pendingCouponId = null;
            // 加载领取的提示
            showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
            // The callbacks follow the loading pattern of loadOperationData: skip if unusable,
            // close the dialog, then toast the outcome.
            StoreBiz.exchangeCoupon(couponId, new HttpEngine.CallBack() {
                @Override
                public void onSuccess(String what, BaseBean baseBean, Object data) {
                    if (SafeUtils.isActivityUnusable(StoreCouponsListActivity.this)) {
                        return;
                    }
                    showSuccessView(LoadingUiType.DIALOGTOAST);
                    toast(R.string.receive_coupons_success);
                }

                @Override
                public void onError(String what, BaseBean baseBean) {
                    if (SafeUtils.isActivityUnusable(StoreCouponsListActivity.this)) {
                        return;
                    }
                    showSuccessView(LoadingUiType.DIALOGTOAST);
                    toast(baseBean.getMsg());
                }

                @Override
                public void onException(String what, Exception e) {
                    if (SafeUtils.isActivityUnusable(StoreCouponsListActivity.this)) {
                        return;
                    }
                    showSuccessView(LoadingUiType.DIALOGTOAST);
                    toast(R.string.http_error);
                }
            });
        } else {
            // 滞留待领取的券Id
            pendingCouponId = couponId;
            // The id stays in pendingCouponId, and onLoginSuccess retries it once the login event
            // arrives.
            LoginNewActivity.start(this);
        }
    }

    /**
     * 适配器
     */
    static class ListAdapter extends LoadMoreAdapter<OperationResponse.ItemData> {
        private static final int TYPE_COUPON = 1;
        private static final int TYPE_TEXT = 2;

        private AdapterListener listener;
        private LayoutInflater inflater;
        private int itemWidth;
        /**
         * The single expanded coupon row, or NO_POSITION when all rows are collapsed; setting a
         * new position replaces the old one, so at most one row is expanded.
         */
        private int expandedPosition = RecyclerView.NO_POSITION;

        public ListAdapter(@NonNull LoadMoreRecycleView recyclerView, AdapterListener listener) {
            super(recyclerView);
            inflater = LayoutInflater.from(recyclerView.getContext());
            // Pixel width that the image heights are scaled against: screen width minus 52dp.
            itemWidth = DisplayUtil.getScreenWidth() - DisplayUtil.dipToPxSystem(52);
            this.listener = listener;
        }

        @Override
        public void bindDataHolder(DefaultHolder vh, final int position) {
            final OperationResponse.ItemData data = getItem(position);
            int type = getDataViewType(position);
            if (type == TYPE_COUPON) {
                final ListHolder holder = (ListHolder) vh;
                ViewGroup.LayoutParams lp = holder.ivCoupons.getLayoutParams();
                int wantHeight;

                // 根据展开状态调整显示内容
                if (expandedPosition == position) {
                    // An expanded row shows the save/share bar and hides the tip that expands it.
                    holder.llOpera.setVisibility(View.VISIBLE);
                    holder.tvShow.setVisibility(View.GONE);
                    // Example: with itemWidth 975px, expanded height is 310*975/325 = 930px and
                    // collapsed is 90*975/325 = 270px; the double arithmetic truncates only the
                    // final result.
                    wantHeight = (int) ((double) EXPANDED_HEIGHT * itemWidth / DESIGN_WIDTH);
                } else {
                    holder.llOpera.setVisibility(View.GONE);
                    holder.tvShow.setVisibility(View.VISIBLE);
                    wantHeight = (int) ((double) COLLAPSED_HEIGHT * itemWidth / DESIGN_WIDTH);
                }

                // 如高度不一致，重新设置高度
                if (lp.height != wantHeight) {
                    // Layout params are reassigned only on a real change, because setLayoutParams
                    // requests a new layout pass.
                    lp.height = wantHeight;
                    holder.ivCoupons.setLayoutParams(lp);
                }

                // 加载图片
                QcsImageLoader.getInstance().loadImageWithListener(data.getImage_url(), holder.ivCoupons, ImageSize.LARGE, QcsImageLoaderOption.getGreenLoadingOptions(), null);

                // 底部tip点击事件
                holder.tvShow.setOnClickListener(new View.OnClickListener() {
                    // Toggle: tapping the expanded row collapses it, and tapping another row
                    // expands it and implicitly collapses the previous one. notifyDataSetChanged
                    // rebinds every row so both heights update.
                    @Override
                    public void onClick(View v) {
                        // 设置待展开item
                        if (expandedPosition == position) {
                            expandedPosition = RecyclerView.NO_POSITION;
                        } else {
                            expandedPosition = position;
                        }
                        notifyDataSetChanged();
                    }
                });

                // 图片点击事件
                holder.ivCoupons.setOnClickListener(new View.OnClickListener() {
                    // Tapping the image toggles exactly as tapping the tip does, using the
                    // position captured at bind time.
                    @Override
                    public void onClick(View v) {
                        // 设置待展开item
                        if (expandedPosition == position) {
                            expandedPosition = RecyclerView.NO_POSITION;
                        } else {
                            expandedPosition = position;
                        }
                        notifyDataSetChanged();
                    }
                });

                // Without a listener the save and share buttons get no click handler at all.
                if (listener != null) {
                    // 保存事件
                    holder.tvSave.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Passes the bitmap the row is currently showing, which is why the
                            // save tasks started from here keep it instead of recycling it.
                            listener.onSave(((BitmapDrawable) holder.ivCoupons.getDrawable()).getBitmap());
                        }
                    });

                    // 分享事件
                    holder.tvShare.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onShare(((BitmapDrawable) holder.ivCoupons.getDrawable()).getBitmap());
                        }
                    });
                }
            } else if (type == TYPE_TEXT) {
                // Text rows inflate an ImageView as their root, so the holder's itemView is itself
                // the image.
                ImageView iv = (ImageView) vh.itemView;
                QcsImageLoader.getInstance().loadImageWithListener(data.getImage_url(), iv, ImageSize.LARGE, QcsImageLoaderOption.getGreenLoadingOptions(), null);
                if (listener != null) {
                    iv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The item's text doubles as the coupon id to claim.
                            listener.onTextClick(data.getText());
                        }
                    });
                }
            }
        }

        @Override
        public DefaultHolder createDataHolder(ViewGroup parent, int viewType) {
            // Any type other than TYPE_COUPON gets the plain holder, which has no bound child
            // views.
            if (viewType == TYPE_COUPON) {
                return new ListHolder(inflater.inflate(R.layout.adapter_store_coupons, parent, false));
            } else {
                return new DefaultHolder(inflater.inflate(R.layout.adapter_store_coupons_coupons, parent, false));
            }
        }

        @Override
        protected int getDataViewType(int i) {
            OperationResponse.ItemData data = getItem(i);
            // TextUtils.isEmpty treats null like empty, so items without text become coupon rows
            // and any text makes a claim row.
            return TextUtils.isEmpty(data.getText()) ? TYPE_COUPON : TYPE_TEXT;
        }
    }

    /**
     * 优惠券图片条目的ViewHolder
     */
    static class ListHolder extends DefaultHolder {
        @BindView(R.id.iv_coupons)
        CropImageView ivCoupons;
        @BindView(R.id.tv_show)
        TextView tvShow;
        @BindView(R.id.tv_save)
        TextView tvSave;
        @BindView(R.id.tv_share)
        TextView tvShare;
        @BindView(R.id.ll_opera)
        LinearLayout llOpera;

        public ListHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the ListHolder view binder; the item layout must
            // contain all five ids.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 图片保存AsyncTask
     */
    class SaveTask extends AsyncTask<Bitmap, Object, String> {
        private Context context;
        /*是否需要回收Bitmap内存*/
        private boolean recycleSource = false;
        /*保存完成回调*/
        private SaveListener listener;

        /**
         * Keeps the source bitmap by default.
         */
        public SaveTask(Context context, SaveListener listener) {
            this.context = context;
            this.recycleSource = false;
            this.listener = listener;
        }

        public SaveTask(Context context, boolean recycleSource, SaveListener listener) {
            this.context = context;
            this.recycleSource = recycleSource;
            this.listener = listener;
        }

        @Override
        protected String doInBackground(Bitmap... params) {
            // Runs off the main thread; the resulting path comes back on the main thread through
            // onPostExecute.
            return buildAndSave(params);
        }

        @Override
        protected void onPostExecute(String s) {
            notifyListener(s);
        }

        /**
         * 构建图片并保存，返回保存路径
         */
        protected String buildAndSave(Bitmap... params) {
            // Layout: a 24dp white border on the left, right and top, the image, a 24dp gap, the
            // centred logo, and a 24dp bottom margin. Example: space 72px, source 975x930 and logo
            // height 100 give a canvas of 1119 x 1246, with the logo drawn at y = 1074.
            int space = DisplayUtil.dipToPxSystem(24);
            // The logo is decoded again on every save and sets the extra height below the image.
            Bitmap margin = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_lorrevo_logo);
            int dstWidth = params[0].getWidth() + space * 2;
            int dstHeight = params[0].getHeight() + space * 3 + margin.getHeight();
            // RGB_565 stores no alpha, and the white fill gives every area the images do not cover
            // a solid background.
            Bitmap dst = Bitmap.createBitmap(dstWidth, dstHeight, Bitmap.Config.RGB_565);
            Paint paint = new Paint();
            Canvas canvas = new Canvas(dst);
            // 绘制背景白色
            canvas.drawColor(Color.WHITE);
            // 绘制主图
            canvas.drawBitmap(params[0], space, space, paint);
            // 绘制底部logo
            canvas.drawBitmap(margin, (dstWidth - margin.getWidth()) / 2, space + params[0].getHeight() + space, paint);
            // A null or empty path reports failure to the listener.
            String path = StorageUtil.saveBitmap(context, dst);
            // 释放传入Bitmap的内存
            if (recycleSource) {
                // Only callers that pass recycleSource true lose the source; once recycled, the
                // bitmap cannot be drawn again.
                params[0].recycle();
                params[0] = null;
            }
            return path;
        }

        /**
         * 监听回调，参数为保存地址，空为保存失败
         */
        protected void notifyListener(String path) {
            // Then hands the path to the listener, if there is one; a null or empty path means the
            // save failed.
            super.onPostExecute(path);
            if (listener != null) {
                listener.onFinish(path);
            }
        }
    }

    /**
     * ListAdapter回调
     */
    interface AdapterListener {
        /*保存点击*/
        void onSave(Bitmap b);

        /*分享点击*/
        void onShare(Bitmap b);

        /*文本点击*/
        void onTextClick(String couponId);
    }

    /**
     * SaveListener回调
     */
    interface SaveListener {
        /**
         * Receives the saved file's path, null or empty on failure, on the main thread.
         */
        void onFinish(String path);
    }
}

/*
 * Shows a coupon code as text, as a QR code and as a barcode, with optional remarks, in a dialog
 * closed by its right button. onCreate sets window options, loads the layout, binds the views,
 * then fills each part. The barcode is drawn on the calling thread, while the QR code is built on
 * a worker thread and posted back through qrHandler. Closing clears qrHandler's queue, dropping a
 * QR bitmap that has been posted but not yet applied.
 */
package com.a5.mobile.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a5.mobile.R;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.utils.QRCodeUtil;

public class StoreCouponDialog extends Dialog implements View.OnClickListener {

    @BindView(R.id.right_btn)
    Button mRightBtn;
    private DialogInterface.OnClickListener leftListener;
    private DialogInterface.OnClickListener rightListener;
    private OnResultChangedListener resultListener;
    private String couponCode = null;
    private String storeName = null;
    private String remarks = null;
    @BindView(R.id.store_coupon_number)
    public TextView storeCouponNumber;
    private Context context;
    @BindView(R.id.store_coupon_qr_code)
    public ImageView storeCouponQrCode;
    @BindView(R.id.store_coupon_bar_code)
    public ImageView storeCouponBarCode;
    @BindView(R.id.store_remarks_tv)
    public TextView storeRemarksTv;

    public StoreCouponDialog(Context context, String couponCode, String storeName, String remarks) {
        // couponCode feeds the number text, the QR code and the barcode.
        super(context, R.style.CommonAlertDialogTheme);
        this.couponCode = couponCode;
        this.context = context;
        this.storeName = storeName;
        this.remarks = remarks;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // FLAG_NOT_TOUCH_MODAL lets touches outside the dialog reach the windows behind it; the
        // no-title request comes before setContentView, as Android requires for window features.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_store_coupon_alert);
        // Binding must follow setContentView so that the ids exist in the window.
        ButterKnife.bind(this);

        storeCouponNumber.setText(couponCode);

        //disable back event in the alert dialog
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(true);
        mRightBtn.setOnClickListener(this);

        // Remarks and barcode are filled in directly, while the QR code arrives later from the
        // worker thread.
        showRemarks();
        generateQrCode();
        showBarCode();
    }

    private void showRemarks() {
        // A null or empty remarks value hides the line; otherwise it fills the dummy_code_hint
        // format string.
        if (!TextUtils.isEmpty(remarks)) {
            storeRemarksTv.setVisibility(View.VISIBLE);
            storeRemarksTv.setText(String.format(context.getResources().getText(R.string.dummy_code_hint).toString(), remarks));
        } else {
            storeRemarksTv.setVisibility(View.GONE);
        }
    }

    private void showBarCode() {
        // The barcode is 240 by 60 before Utils.dpToPx converts it, and is built from the same
        // couponCode as the QR code.
        int width = Utils.dpToPx(context, 240);
        int height = Utils.dpToPx(context, 60);
        storeCouponBarCode.setImageBitmap(QRCodeUtil.createBarcode(context, couponCode, width, height, false));
    }

    @Override
    public void onClick(View view) {
        // In onCreate this listener is set only on mRightBtn; both branches clear queued QR
        // messages before dismissing.
        if (R.id.left_btn == view.getId()) {

            qrHandler.removeCallbacksAndMessages(null);

            this.dismiss();
        } else if (R.id.right_btn == view.getId()) {

            qrHandler.removeCallbacksAndMessages(null);

            this.dismiss();
        }
    }

    /**
     * Set the invokers result Changed listener.
     */
    public void setOnResultChangedListener(OnResultChangedListener listener) {
        this.resultListener = listener;
    }

    /**
     * alter invoke callback interface, used to monitor results
     */
    public interface OnResultChangedListener {
        void onResultChanged(String result);
    }

    /**
     * Builds the square QR code off the main thread, trying up to three times and, after each null
     * result, requesting garbage collection and waiting 200 ms. For example, failing twice and
     * then succeeding costs about 400 ms of sleep before the bitmap is posted. If all three
     * attempts fail, nothing is posted and the QR view keeps whatever the layout gave it.
     */
    private void generateQrCode() {
        final int width = Utils.dpToPx(context, 140);
        final int height = width;
        Thread generateQrCodeThread = new Thread(new Runnable() {
            @Override
            public void run() {
                int tryTimes = 3;
                Bitmap bitmap = null;
                while (bitmap == null && tryTimes > 0) {
                    bitmap = QRCodeUtil.createQRCode(couponCode, width, height, null);
                    if (bitmap == null) {
                        System.gc();
                        SystemClock.sleep(200);
                        tryTimes--;
                    }
                }
                // Only a non-null bitmap is sent, so handleMessage can cast msg.obj without a
                // check.
                if (bitmap != null) {
                    Message msg = new Message();
                    msg.obj = bitmap;
                    qrHandler.sendMessage(msg);
                }
            }
        });

        generateQrCodeThread.start();
    }

    /**
     * A Handler made with the no-argument constructor uses the looper of the thread that creates
     * the dialog, so setImageBitmap runs there rather than on the worker thread.
     */
    private Handler qrHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            storeCouponQrCode.setImageBitmap((Bitmap) msg.obj);
        }
    };
}

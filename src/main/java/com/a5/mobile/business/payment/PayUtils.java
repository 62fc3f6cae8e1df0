/*
 * Starts mobile payments through two SDKs. For Alipay, the blocking pay call runs on a worker
 * thread and its result map is posted back to a Handler, which reports success or failure to a
 * listener. For WeChat Pay, a request built from the server's payment parameters is sent through
 * the WeChat API. Alipay success is decided only by resultStatus inside a pay-result message.
 */
package com.a5.mobile.business.payment;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.a5.mobile.application.BaseApplication;
import com.a5.mobile.lib.base.util.ToastUtils;
import com.a5.mobile.lib.network.datamodellib.payment.bean.PayResult;
import com.a5.mobile.lib.network.datamodellib.payment.bean.PaymentResponse;
import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 * Description:支付工具
 */
public class PayUtils {

    public interface PayServiceListener {
        void onSuccess(PayResult result);

        void onFailure(PayResult result);
    }

    private static final int LEGACY_PAY_FLAG = 1;
    private static final int LEGACY_CHECK_FLAG = 2;
    public static final int MSG_PAY_RESULT = 1;
    public static final int MSG_CHECK_RESULT = 2;

    /**
     * 支付宝支付业务
     */
    public static void pay(final Activity activity , final String payInfo, final PayServiceListener listener) {
        try {
          // Created without a Looper argument, so it binds to the calling thread's looper; pay
          // must be called from a thread that has one, such as the main thread.
          Handler mHandler=new Handler(){
                @Override
                public void handleMessage(Message msg) {

                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    if (listener == null)
                        return;
                    // A missing result map reports failure, but when listener is null nothing is
                    // reported at all.
                    if(msg == null || msg.obj == null){
                        listener.onFailure(payResult);
                        return;
                    }
                    // 判断resultStatus 为9000则代表支付成功
                    switch (msg.what){
                        case LEGACY_CHECK_FLAG:
                            ToastUtils.show(activity,"检查结果为：" + msg.obj);
                            break;
                        // MSG_PAY_RESULT and LEGACY_PAY_FLAG are both 1, so the message posted by
                        // the pay thread lands here.
                        case LEGACY_PAY_FLAG:
                            if (TextUtils.equals(resultStatus, "9000")) {
                                listener.onSuccess(payResult);
                            } else {
                                listener.onFailure(payResult);
                            }
                            break;
                        default:
                            listener.onFailure(payResult);
                            break;
                    }
                }
            };
            Thread payThread = new Thread() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(activity);
                    // Blocks until the Alipay flow ends, which is why it runs off the calling
                    // thread.
                    Map<String, String> result = alipay.payV2(payInfo, true);

                    Message msg = new Message();
                    msg.what = MSG_PAY_RESULT;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };
            payThread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final int REQUEST_CODE_PAY = 7;
    public static final int RESULT_CODE_NETWORK = 9;
    public static final int RESULT_CODE_CANCEL = 3;

    public static void payWithWechat(PaymentResponse.Param payResp){
        // A null response returns silently without notifying anyone.
        if(payResp == null){
            return;
        }
        PayReq req = new PayReq();
        String appId = payResp.getAppid();//appid
        IWXAPI api = WXAPIFactory.createWXAPI( BaseApplication.getInstance().getApp(), appId);
        // Registers the app id with the WeChat API before sending, using the same id placed in the
        // request.
        api.registerApp(appId);
        req.appId = payResp.getAppid();
        req.partnerId = payResp.getPartnerid();
        req.prepayId = payResp.getPrepayid();
        req.timeStamp = payResp.getTimestamp();
        req.packageValue = payResp.getmPackage();
        req.nonceStr = payResp.getNoncestr();
        req.sign = payResp.getSign();
        api.sendReq(req);
    }
}

/*
 * Uploads files or byte arrays to OSS through one app-wide instance that init must create before
 * getInstance is used. upload validates a bean and starts its put at once when an OSS client
 * exists; otherwise it queues the bean and, once, asks the server for STS credentials. A
 * successful credential reply builds the client and drains the queue back through upload, while
 * failures retry every 500 ms through a main-looper Handler and, after the last retry, fail every
 * queued bean. Access-denied errors from a put requeue the bean and start a fresh credential
 * request. The queue, client, credentials and flags are shared and guarded by locking on the
 * singleton.
 */
package com.a5.mobile.business.fileupload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.a5.mobile.R;
import com.a5.mobile.business.BaseBusiness;
import com.a5.mobile.lib.base.util.LogUtils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.upload.UploadAuthBean;
import com.a5.mobile.lib.network.datamodellib.upload.UploadAuthDataBean;
import com.a5.mobile.lib.network.datamodellib.upload.UploadBiz;
import com.a5.mobile.lib.network.utils.PreferencesUtils;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.lorrevo.nativelib.NativeSigner;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * The singleton is held as a raw type, so T is not checked at runtime; beans drained from the
 * queue are cast back to T.
 */
public class FileUpload<T extends FileUploadBean> extends BaseBusiness {
 
    /**
     * Besides holding the singleton, this object is the lock for pending, ossClient, authBean and
     * authPending.
     */
    private static volatile FileUpload instance;

    private static final String TAG = FileUpload.class.getSimpleName();

    protected Context context;
    /**
     * Bound to the main looper: progress and result callbacks, credential requests and retry
     * messages all run there.
     */
    protected final Handler handler;
    /**
     * Beans waiting for credentials, in arrival order; drained by resumePending on success or
     * failPending on final failure.
     */
    private Queue<T> pending;
    /**
     * Null until the first credential request succeeds; once set, upload starts puts directly and
     * never queues.
     */
    private OSSClient ossClient = null;
    private UploadAuthBean authBean = null;
    private boolean authPending = false;      // 是否正在鉴权中
    /**
     * Counts credential requests since the last reset. The first request sets it to 1; failures at
     * 1, 2 and 3 each schedule a retry, and a failure at 4 fails the queue, so at most four
     * requests are made.
     */
    private int retryCount = 0;               // 鉴权请求失败后重试次数

    /**
     * Only the first call creates the instance; later calls, even with another Context, are
     * ignored.
     */
    public static void init(Context context){
        if (instance == null) {
            synchronized(FileUpload.class) {
                if (instance == null) {

                    instance = new FileUpload(context);
                }
            }
        }
    }

    /**
     * Throws IllegalAccessError until init has run.
     */
    public static FileUpload getInstance(){
        if(instance == null){
            throw new IllegalAccessError("You should call init(Context) method first");
        }
        return instance;
    }

    /**
     * Keeps the application context so the singleton does not hold an Activity.
     */
    protected FileUpload(Context context) {
        pending = new ArrayDeque<>();
        this.context =  context.getApplicationContext();
        handler =  new FileUploadHandler(context.getMainLooper());
    }

    //构造OSS文件key
    public static String buildObjectKey(String filePath){
        // Returns null for a null or empty path; no file access is done, only string work.
        String result=null;

        if(TextUtils.isEmpty(filePath)){
            return null;
        }

        String fileExtension="";
        // The extension is the text after the last dot, e.g. "photos/a.jpg" gives "jpg"; a path
        // with no dot gives an empty extension and a key ending in ".".
        if (filePath.contains(".")){
            String[] temp = filePath.split("\\.");
            fileExtension = temp[temp.length-1];
        }

        StringBuilder str = new StringBuilder();
        // Falls back to an empty string when no phone is stored.
        String phone = PreferencesUtils.getString("phone","");

        // The last part is the builder's own hashCode, which StringBuilder does not override, so
        // it is an identity hash taken before the text is finished.
        str.append("Android").append("-").append(System.currentTimeMillis()).append("-").append(phone).append("-").append(str.hashCode());
        // The seed text goes through NativeSigner.a, and the key is "Android" + that result + "."
        // + extension.
        String keySuffix = "Android"+ NativeSigner.a(str.toString())+"."+fileExtension;
        result = keySuffix;

        return result;
    }

    /**
     * Called only from a successful credential reply, with the endpoint and temporary key, secret
     * and token it carried.
     */
    private static OSSClient createOssClient(Context context, String endpoint, String accessKeyId,String accessKeySecret,String securityToken){
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时，15秒
        conf.setSocketTimeout(15 * 1000); // socket超时，15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数，5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数，2次
        return new OSSClient(context.getApplicationContext(), endpoint,  credentialProvider,conf);
    }

    /**
     * Returns the bean's cached key, which cancel and the callbacks use as the task tag, or null
     * when isValid rejects the bean; a rejected bean gets no callback.
     */
    public String upload(String objectKey, final T targetBean, OnFileUploadCallback callback){
        String result = null;
        if(isValid(targetBean)) {

            targetBean.setCallback(callback);
            targetBean.getUploadKey();
            targetBean.setObjectKey(objectKey);
            // Checking ossClient and queueing happen under one lock, so a credential reply cannot
            // slip in between them.
            synchronized (instance) {
                if (ossClient != null) {
                    targetBean.setOssClient(ossClient);
                    targetBean.setAuthBean(authBean);
                    startPut(targetBean);
                } else {
                    // Only the first bean queued without credentials triggers a request; later
                    // beans wait in pending for the same reply.
                    if(!authPending){
                        pending.add(targetBean);
                        requestAuth();
                        authPending = true;
                    }else{
                        pending.add(targetBean);
                    }
                }

            }
            result = targetBean.getCachedKey();
        }

        return result;

    }

    /**
     * 取消文件上传
     * @param tag 上传任务的 key
     */
    public void cancel(String tag){
        // Removes at most the first queued bean with a matching key; a put that has already
        // started is not stopped, because its OSSAsyncTask is not kept.
        synchronized (instance) {
            FileUploadBean bean = null;
            FileUploadBean[] beans = new FileUploadBean[pending.size()];
            pending.toArray(beans);
            for(FileUploadBean b : beans){
                if(b != null && TextUtils.equals(tag,b.getCachedKey())){
                    bean = b;
                    break;
                }
            }
            if(bean != null){
                pending.remove(bean);
            }
        }
    }

    private void requestAuth(){
        // Incremented before the request is sent, so the checks below see the count that includes
        // this attempt.
        retryCount++;
        HttpEngine.CallBack callBack = new HttpEngine.CallBack<UploadAuthDataBean>(){
            @Override
            public void onSuccess(String baseUrl, BaseBean resultBean, UploadAuthDataBean dataBean) {
                // A reply without STS info counts as a failure and follows the same retry rule as
                // an error.
                if(dataBean != null && dataBean.getStsInfo() != null){
                    synchronized (instance) {
                        authBean = dataBean.getStsInfo();
                        ossClient = createOssClient(context,authBean.getEndpoint(),authBean.getAccessKeyId(),authBean.getAccessKeySecret(),authBean.getSecurityToken());
                    }

                    // Runs outside the lock above; resumePending takes the lock itself and
                    // re-sends every queued bean through upload, which now finds ossClient set.
                    resumePending();

                }else if(retryCount <= 3){             // 如果请求失败，则重新请求，最大重试3次
                    // Message 1 is handled by FileUploadHandler, which calls requestAuth again
                    // after 500 ms.
                    handler.sendMessageDelayed(handler.obtainMessage(1),500);
                }else{                                 // 如果重试后仍失败，则将等待对列中任务标记为失败
                    failPending();
                }
            }

            @Override
            public void onError(String baseUrl, BaseBean resultBean) {
                if(retryCount <= 3){
                    handler.sendMessageDelayed(handler.obtainMessage(1),500);
                }else{
                    failPending();
                }
            }

            @Override
            public void onException(String baseUrl, Exception e) {
                if(retryCount <= 3){
                    handler.sendMessageDelayed(handler.obtainMessage(1),500);
                }else{
                    failPending();
                }
            }
        };
        // The network call is started from the main looper, not from the thread that called
        // upload.
        handler.post(new java.lang.Runnable() {
            @Override
            public void run() {
                UploadBiz.requestUploadAuth(callBack);
            }
        });
    }

    /**
     * upload inside the loop takes the same lock again; Java monitors are reentrant, so this does
     * not block.
     */
    private void resumePending(){
        synchronized(instance) {
            authPending = false;
            retryCount = 0;
            FileUploadBean bean;
            while ((bean = pending.poll())!=null) {

                upload(bean.getObjectKey(),(T)bean,bean.getCallback());
            }
        }
    }

    /**
     * Clears the flag and count so a later upload starts a fresh credential request; each queued
     * bean's onFailure is called directly on the current thread, not posted through the handler.
     */
    private void failPending(){
        synchronized(instance) {
            authPending = false;
            retryCount = 0;
            FileUploadBean bean;
            while ((bean = pending.poll())!=null) {

                if(bean.getCallback() != null){
                    // 代表认证token失败
                    bean.getCallback().onFailure(bean.getCachedKey(),"鉴权失败");
                }
            }
        }
    }

    /**
     * The remote object name is the folder the credentials map for the bean's object key, a slash
     * and the file name. For example, folder "avatar" and file "a.jpg" give "avatar/a.jpg", and
     * the remote path becomes imgUrl + "/avatar/a.jpg".
     */
    private OSSAsyncTask startPut(final T bean) {
        StringBuilder path = new StringBuilder();
        String key = "";
        // When the credentials have no folder for this object key, the bean fails with
        // "Authentication failed" and no put is made.
        if (bean.getAuthBean().getFiles().get(bean.getObjectKey()) != null) {
            path.append(bean.getAuthBean().getFiles().get(bean.getObjectKey())).append("/");
            path.append(bean.getFileName());
            String url = path.toString();
            key = url;

            PutObjectRequest put = null;
            // FILE beans upload from their path; every other type uploads the in-memory byte
            // array.
            if (bean.getUploadType() == FileUploadBean.UploadType.FILE)
                put = new PutObjectRequest(bean.getAuthBean().getBucket(), url, bean.getFilePath());
            else
                put = new PutObjectRequest(bean.getAuthBean().getBucket(), url, bean.getData());

            // Set before the put starts, so onSuccess can report it.
            bean.setRemotePath(new StringBuilder(bean.getAuthBean().getImgUrl()).append("/").append(key).toString());
            put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest putObjectRequest, long currentSize, long totalSize) {

                    // OSS reports progress on its own thread; each update is reposted to the main
                    // looper.
                    reportProgress(putObjectRequest,currentSize,totalSize);
                }

                public void reportProgress(PutObjectRequest putObjectRequest, final long currentSize, final long totalSize){
                    if (bean.getCallback() != null) {
                        handler.post(new java.lang.Runnable() {
                            @Override
                            public void run() {

                                bean.getCallback().onProgress(bean.getCachedKey(), currentSize, totalSize);
                            }
                        });
                    }
                }
            });
            // The returned task is not kept by upload, so an in-flight put cannot be cancelled
            // through this class.
            OSSAsyncTask task = bean.getOssClient().asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {

                    handleSuccess(request, result);
                }
                @Override
                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {

                    handleFailure(request, clientException, serviceException);
                }

                public void handleSuccess(PutObjectRequest request, PutObjectResult result){
                    if (bean.getCallback() != null) {
                        handler.post(new java.lang.Runnable() {
                            @Override
                            public void run() {

                                bean.getCallback().onSuccess(bean.getCachedKey(), bean.getRemotePath());
                            }
                        });
                    }
                }

                // A client exception reports the network error text. Service codes
                // InvalidAccessKeyId and AccessDenied requeue the bean and reauthenticate without
                // a callback. RequestTimeout reports "网络超时", and other codes report the error code.
                public void handleFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException){
                    // 请求异常
                    if (clientException != null) {
                        if (bean.getCallback() != null) {
                            handler.post(new java.lang.Runnable() {
                                @Override
                                public void run() {

                                    bean.getCallback().onFailure(bean.getCachedKey(), context.getString(R.string.network_error_tips));
                                }
                            });
                        }
                        // Both branches may run for one failure, since a client and a service
                        // exception are checked independently.
                        LogUtils.logError(TAG,clientException.toString());
                    }
                    if (serviceException != null) {

                        LogUtils.log("ErrorCode", serviceException.getErrorCode());
                        LogUtils.log("RequestId", serviceException.getRequestId());
                        LogUtils.log("HostId", serviceException.getHostId());
                        LogUtils.log("RawMessage", serviceException.getRawMessage());


                        // Treated as expired credentials: the bean is queued again, and a new
                        // request starts only if none is already pending.
                        if ("InvalidAccessKeyId".equals(serviceException.getErrorCode()) || "AccessDenied".equals(serviceException.getErrorCode())) {

                            // code为阿里云的错误码，标记为token过期
                            synchronized (instance) {
                                pending.add(bean);
                                if(!authPending) {
                                    requestAuth();
                                    authPending = true;
                                }
                            }
                        }else if("RequestTimeout".equals(serviceException.getErrorCode())){

                            if(bean.getCallback() != null) {
                                handler.post(new java.lang.Runnable() {
                                    @Override
                                    public void run() {

                                        bean.getCallback().onFailure(bean.getCachedKey(), "网络超时");
                                    }
                                });
                            }
                        }else if(bean.getCallback() != null){
                            final String errorCode = serviceException.getErrorCode();
                            handler.post(new java.lang.Runnable() {
                                @Override
                                public void run() {

                                    bean.getCallback().onFailure(bean.getCachedKey(), errorCode);
                                }
                            });
                        }
                    }
                }
            });
            return task;
        } else {

            if (bean.getCallback() != null) {

                handler.post(new java.lang.Runnable() {
                    @Override
                    public void run() {

                        bean.getCallback().onFailure(bean.getCachedKey(), "Authentication failed");
                    }
                });
            }
            return null;
        }

    }

    /**
     * A null bean or empty file name is rejected. DATA then needs a non-empty byte array, and FILE
     * or any other type needs a non-empty path.
     */
    protected boolean isValid(T targetBean) {
        boolean result = true;

        if(targetBean == null || TextUtils.isEmpty(targetBean.getFileName())){
            result = false;
        }else {
            switch (targetBean.getUploadType()) {
                case DATA:
                    if (targetBean.getData() == null || targetBean.getData().length <= 0)
                        result = false;
                    break;
                case FILE:
                default:
                    if (TextUtils.isEmpty(targetBean.getFilePath()))
                        result = false;
            }
        }
        return result;
    }

    /**
     * Message 1 re-runs requestAuth on the main looper; any other message code is ignored.
     */
    private class FileUploadHandler extends Handler {
        public FileUploadHandler(Looper looper){
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what){
                case 1:

                    requestAuth();
                    break;

            }
        }
    }
}

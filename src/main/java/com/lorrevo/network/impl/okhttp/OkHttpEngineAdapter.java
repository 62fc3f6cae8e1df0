/*
 * Converts between the library's BaseRequest/BaseResponse and OkHttp's request and response types.
 * buildRequest copies URL, tag and headers, maps the numeric method code to an HTTP verb, and
 * attaches a body, gzip-wrapped if the request asks for it, only for verbs OkHttp says require
 * one. toBaseResponse copies status and headers, renaming OkHttp's send and receive timestamp
 * headers, and reads the body fully into bytes.
 */
package com.lorrevo.network.impl.okhttp;

import android.text.TextUtils;
import android.util.Log;

import com.lorrevo.network.BaseRequest;
import com.lorrevo.network.NetRequestBody;
import com.lorrevo.network.internal.BaseResponse;
import com.lorrevo.network.internal.EngineAdapter;
import com.lorrevo.network.internal.GzipNetRequestBody;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Set;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.internal.http.HttpMethod;
import okhttp3.internal.http.OkHeaders;

/**
 * Okhttp adapter
 */

public class OkHttpEngineAdapter extends EngineAdapter<okhttp3.Request, okhttp3.Response> {
    private static final String TAG = OkHttpEngineAdapter.class.getSimpleName();

    @Override
    public BaseResponse adaptResponse(okhttp3.Response origRes) {
        return toBaseResponse(origRes);
    }

    @Override
    public okhttp3.Request adaptRequest(BaseRequest request) throws IOException {
        return buildRequest(request);
    }

    public okhttp3.Request buildRequest(BaseRequest request) throws IOException {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(request.getUrl());

        //添加tag
        builder.tag(request.getTag());
        //添加header
        for (Map.Entry<String, String> entry : (Set<Map.Entry<String, String>>) request.getHeaders().entrySet()) {
            builder.addHeader(entry.getKey(), entry.getValue());
        }

        //添加Body
        if (request.getMethod() == 0) {
            // Codes 0 and 4 map to GET and HEAD, the same mapping getMethodName uses, and never
            // carry a body.
            builder.get();
        } else if (4 == request.getMethod()) {
            builder.head();
        } else {
            okhttp3.RequestBody requestBody = null;
            // requiresRequestBody is true for POST, PUT and PATCH among the verbs here, so DELETE,
            // OPTIONS and TRACE are sent with a null body, e.g. code 3 becomes method("DELETE",
            // null).
            if (HttpMethod.requiresRequestBody(getMethodName(request))) {
                if (request.isGzipEnabled()) {
                    // addHeader appends, so this sits alongside any Content-Encoding already
                    // copied from the request headers.
                    builder.addHeader("Content-Encoding", "gzip");
                    NetRequestBody body = new GzipNetRequestBody(request.getBody());
                    requestBody = buildRequestBody(body);
                } else {
                    requestBody = buildRequestBody(request.getBody());
                }
            }
            // An unknown method code makes getMethodName throw IllegalAccessError, which is not an
            // IOException and so passes through callers that only catch IOException.
            builder.method(getMethodName(request), requestBody);
        }
        return builder.build();
    }

    private okhttp3.RequestBody buildRequestBody(NetRequestBody body) throws IOException {
        // A missing body or content is reported as IOException, which OkHttpEngine.executeAsync
        // delivers as a NetworkError.
        if (body == null || body.getContent() == null) {
            throw new IOException("body is null or body content is null");
        }
        // Defaults to JSON in UTF-8 when the body names no content type.
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        if (body.getContentType() != null) {
            mediaType = MediaType.parse(body.getContentType());
        }
        return okhttp3.RequestBody.create(mediaType, body.getContent());
    }

    /**
     * Returns null for a null response; otherwise the result always has a body, empty if the
     * response had none or reading failed.
     */
    public BaseResponse toBaseResponse(okhttp3.Response origRes) {
        BaseResponse baseResponse = null;
        if (origRes != null) {
            baseResponse = new BaseResponse();
            baseResponse.setStatusCode(origRes.code());

            if (origRes.headers() != null) {
                Headers headers = origRes.headers();
                for (int i = 0; i < headers.size(); i++) {
                    String name = headers.name(i);
                    String value = headers.value(i);

                    // OkHttp's own send and receive timestamp headers are stored under the same
                    // keys MockHttpEngine writes, so consumers read timing the same way from
                    // either engine.
                    if (TextUtils.equals(OkHeaders.SENT_MILLIS, name)) {
                        baseResponse.addHeader("Request_Sent_Time", value);
                    } else if (TextUtils.equals(OkHeaders.RECEIVED_MILLIS, name)) {
                        baseResponse.addHeader("Response_Received_Time", value);
                    } else {
                        baseResponse.addHeader(headers.name(i), headers.value(i));
                    }
                }
            }

            okhttp3.ResponseBody body = origRes.body();
            if (body != null) {
                try {
                    ByteArrayOutputStream entityBuffer = new ByteArrayOutputStream();
                    byte[] buffer = new byte[1024];

                    InputStream dataStream = body.byteStream();
                    int len;
                    // Copies the body in 1 KB chunks until read returns -1.
                    while ((len = dataStream.read(buffer)) > 0) {
                        entityBuffer.write(buffer, 0, len);
                    }
                    baseResponse.setBody(entityBuffer.toByteArray());
                    entityBuffer.close();
                    dataStream.close();
                } catch (IOException e) {
                    Log.e(TAG, e.toString());
                } finally {
                    // Closing the ResponseBody releases the connection even when reading threw.
                    body.close();
                }
            }
            if (baseResponse.getBody() == null) {
                // never hand out a null body
                baseResponse.setBody("".getBytes());
            }
        }
        return baseResponse;
    }

    /**
     * Called twice per request with a body-capable method, once for the body check and once for
     * builder.method.
     */
    String getMethodName(BaseRequest request) {
        String methodName = null;
        switch (request.getMethod()) {
            case 0:
                methodName = "GET";
                break;
            case 4:
                methodName = "HEAD";
                break;
            case 1:
                methodName = "POST";
                break;
            case 2:
                methodName = "PUT";
                break;
            case 3:
                methodName = "DELETE";
                break;
            case 6:
                methodName = "TRACE";
                break;
            case 5:
                methodName = "OPTIONS";
                break;
            case 7:
                methodName = "PATCH";
                break;
            default:
                throw new IllegalAccessError("unsupported request method!");
        }
        return methodName;
    }
}

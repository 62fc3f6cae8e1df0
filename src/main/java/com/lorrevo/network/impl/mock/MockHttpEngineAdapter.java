package com.lorrevo.network.impl.mock;

import android.content.Context;
import android.net.Uri;

import com.lorrevo.network.BaseRequest;
import com.lorrevo.network.internal.BaseResponse;
import com.lorrevo.network.internal.EngineAdapter;

import java.io.IOException;
import java.io.InputStream;

/**
 * Answers a request from the asset "mock" + the path of its URL (for example
 * mock/call.do for http://host/call.do); the response is a 200 with the file's bytes.
 */
public class MockHttpEngineAdapter extends EngineAdapter<InputStream, byte[]> {
    private final Context context;

    public MockHttpEngineAdapter(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public InputStream adaptRequest(BaseRequest request) throws IOException {
        String path = Uri.parse(request.getUrl()).getPath();
        return context.getAssets().open("mock" + (path == null ? "" : path));
    }

    @Override
    public BaseResponse adaptResponse(byte[] data) {
        BaseResponse response = new BaseResponse();
        response.setStatusCode(200);
        response.setBody(data == null ? new byte[0] : data);
        return response;
    }
}

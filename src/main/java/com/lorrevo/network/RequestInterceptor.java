/*
 * Lets callers alter each request before sending and replace its response afterward.
 */
package com.lorrevo.network;

import com.lorrevo.network.internal.BaseResponse;

public interface RequestInterceptor {

    void interceptRequest(BaseRequest request);

    BaseResponse interceptResponse(BaseRequest request, BaseResponse response);

}

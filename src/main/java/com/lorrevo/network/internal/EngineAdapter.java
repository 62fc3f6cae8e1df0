package com.lorrevo.network.internal;

import com.lorrevo.network.BaseRequest;

import java.io.IOException;

/**
 * Converts requests into an engine's own request type, and the engine's responses back.
 */
public abstract class EngineAdapter<REQ, RES> {
    public abstract REQ adaptRequest(BaseRequest request) throws IOException;

    public abstract BaseResponse adaptResponse(RES response);
}

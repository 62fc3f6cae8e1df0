package com.lorrevo.network.internal;

/**
 * A transport failure: an I/O error, or a response whose status is not a success.
 */
public class NetworkError extends Exception {
    private final BaseResponse response;

    public NetworkError(Throwable cause) {
        super(cause);
        this.response = null;
    }

    public NetworkError(BaseResponse response) {
        super("http status " + (response == null ? "unknown" : String.valueOf(response.getStatusCode())));
        this.response = response;
    }

    public BaseResponse getResponse() {
        return response;
    }
}

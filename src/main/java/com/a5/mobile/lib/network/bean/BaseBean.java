package com.a5.mobile.lib.network.bean;

import java.io.Serializable;

/**
 * The gateway's answer envelope: code ("10000" is success), msg, the payload under data, and the
 * trace id of the call. The raw HTTP body is the same envelope whose data is the encrypted inner
 * envelope.
 */
public class BaseBean<T> implements Serializable {
    private String code;
    private String msg;
    private T data;
    private String trace_id;

    public BaseBean() {
    }

    public BaseBean(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public String getTraceId() {
        return trace_id;
    }
}

package com.app.base.net;

/**
 * The server's envelope {code, msg, data}; a failure on the client side (no network, I/O, parse)
 * or an HTTP error status is put in the same shape.
 */
public class HttpResult<T> {

    private String code;

    private String msg;

    private T data;

    public HttpResult() {
    }

    public HttpResult(ErrorCode errorCode) {
        this.code = String.valueOf(errorCode.getCode());
        this.msg = errorCode.getDesc();
    }

    public HttpResult(String message, int httpCode) {
        this.code = String.valueOf(httpCode);
        this.msg = message;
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

    @Override
    public String toString() {
        return "HttpResult{code='" + code + "', msg='" + msg + "', data=" + data + '}';
    }
}

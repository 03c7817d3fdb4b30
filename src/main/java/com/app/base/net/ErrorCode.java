package com.app.base.net;

/**
 * Failures on the client side. The codes are negative, so they never equal a server code
 * ("M0001", "0000", "4001", "4002", "401").
 */
public enum ErrorCode {

    HTTP_NO_NETWORK(-1, "网络不可用，请检查网络设置"),
    HTTP_UNKNOWN(-2, "未知异常"),
    HTTP_IO_ERROR(-3, "网络连接超时，请稍后重试"),
    HTTP_HOST_ERROR(-4, "无法连接服务器"),
    HTTP_DATA_PARSE_ERROR(-5, "数据解析错误");

    private final int code;

    private String desc;

    ErrorCode(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public ErrorCode setDesc(String desc) {
        this.desc = desc;
        return this;
    }
}

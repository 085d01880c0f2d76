package com.baidu.homework.common.net;

/** An error answer: the errNo and errstr of the envelope, or a local network or parse failure. */
public class ResponseError {
    public static final ResponseError NETWORK_ERROR = new ResponseError(-3, "网络连接失败");
    public static final ResponseError PARSE_ERROR = new ResponseError(-2, "数据解析失败");
    public static final ResponseError PASSWORD_WRONG = new ResponseError(20001, "密码错误");
    public static final ResponseError NICKNAME_MODIFY_LIMIT = new ResponseError(30003, "昵称修改次数已达上限");
    public static final ResponseError NICKNAME_CHANGE_LIMITED = NICKNAME_MODIFY_LIMIT;

    private final int errorNo;
    private final String errorInfo;

    protected ResponseError(int errorNo, String errorInfo) {
        this.errorNo = errorNo;
        this.errorInfo = errorInfo == null ? "" : errorInfo;
    }

    public static ResponseError create(int errorNo, String errorInfo) {
        return new ResponseError(errorNo, errorInfo);
    }

    public int getErrorNo() {
        return errorNo;
    }

    public int getCode() {
        return errorNo;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getMessage() {
        return errorInfo;
    }

    public String getErrorMessage() {
        return errorInfo;
    }

    @Override
    public String toString() {
        return errorNo + ":" + errorInfo;
    }
}

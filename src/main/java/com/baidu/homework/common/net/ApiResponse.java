package com.baidu.homework.common.net;

import com.google.gson.JsonElement;

/** The server's answer envelope {errNo, errstr, data}; error listeners get it with its error. */
public class ApiResponse {
    public int errNo;
    public String errstr;
    public JsonElement data;
    private transient Throwable cause;

    public ApiResponse() {
    }

    public ApiResponse(int errNo, String errstr, Throwable cause) {
        this.errNo = errNo;
        this.errstr = errstr;
        this.cause = cause;
    }

    public ResponseError getErrorCode() {
        return ResponseError.create(errNo, errstr);
    }

    public ResponseError getError() {
        return getErrorCode();
    }

    public String getMessage() {
        return errstr;
    }

    public Throwable getCause() {
        return cause;
    }

    @Override
    public String toString() {
        return "ApiResponse{errNo=" + errNo + ", errstr=" + errstr + "}";
    }
}

package com.baidu.homework.common.net;

/** A failed request as the live pages read it: the net layer's error answer with its error code. */
public class NetError extends ApiResponse {
    public NetError(int errNo, String errstr, Throwable cause) {
        super(errNo, errstr, cause);
    }

    public NetError(ResponseError code) {
        this(code.getErrorNo(), code.getErrorInfo(), null);
    }

    public static NetError from(ApiResponse response) {
        return response instanceof NetError ? (NetError) response
                : new NetError(response.errNo, response.errstr, response.getCause());
    }

    @Override
    public ErrorCode getErrorCode() {
        return ErrorCode.of(errNo, errstr);
    }

    public ErrorCode getErrorInfo() {
        return getErrorCode();
    }

    /** Prints the failure and its cause to the error stream. */
    public void printStackTrace() {
        System.err.println("NetError " + errNo + ": " + errstr);
        if (getCause() != null) {
            getCause().printStackTrace();
        }
    }
}

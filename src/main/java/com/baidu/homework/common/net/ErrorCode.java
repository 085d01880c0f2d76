package com.baidu.homework.common.net;

/** An error answer's code and message, with the codes the pages tell apart. */
public class ErrorCode extends ResponseError {
    /** The answer came back without the data asked for. */
    public static final ErrorCode EMPTY_DATA = new ErrorCode(-5, "数据为空");

    public ErrorCode(int errorNo, String errorInfo) {
        super(errorNo, errorInfo);
    }
}

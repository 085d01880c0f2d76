package com.baidu.homework.common.net;

/** An error answer's code and message, with the codes the pages tell apart. */
public class ErrorCode extends ResponseError {
    private static final java.util.Map<Integer, ErrorCode> KNOWN = new java.util.HashMap<>();
    /** The answer came back without the data asked for. */
    public static final ErrorCode EMPTY_DATA = known(-5, "数据为空");
    public static final ErrorCode PHONE_FORMAT_ERROR = known(20002, "手机号格式不正确");
    public static final ErrorCode VERIFY_CODE_ERROR = known(20006, "验证码错误");

    /** A code that pages compare by identity: the error of that number is always this instance. */
    public static synchronized ErrorCode known(int errorNo, String errorInfo) {
        ErrorCode code = new ErrorCode(errorNo, errorInfo);
        KNOWN.put(errorNo, code);
        return code;
    }

    /** The known instance of the number, else a new code with the answer's text. */
    public static synchronized ErrorCode of(int errorNo, String errorInfo) {
        ErrorCode code = KNOWN.get(errorNo);
        return code != null ? code : new ErrorCode(errorNo, errorInfo);
    }

    public ErrorCode(int errorNo, String errorInfo) {
        super(errorNo, errorInfo);
    }
}

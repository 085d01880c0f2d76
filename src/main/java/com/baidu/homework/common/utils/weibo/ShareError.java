package com.baidu.homework.common.utils.weibo;

/**
 * Why a Weibo share failed.
 */
public class ShareError {
    public final int errorCode;
    public final String errorMessage;

    public ShareError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}

/*
 * Recording failure reasons delivered through onRecordError, each pairing a fixed code from 1 to 5
 * with a message.
 */
package com.dradenor.yk.js.record.impl.record;

public enum RecordError {

    START_RECORD_ERROR(1, "开始录音失败"),
    STOP_RECORD_ERROR(2, "结束录音失败"),
    STOP_RECORD_ERROR_NOT_START(3, "结束录音失败,未调开始"),
    START_RECORD_FILE_CREATE_ERROR(4, "文件创建失败"),
    /**
     * Code 5 covers a start request while a recording is already running.
     */
    START_RECORD_HAS_STARTED(5, "已经开始录制，重复调用");


    private final int errorCode;
    private final String errorStr;

    RecordError(int errorCode, String errorStr) {
        this.errorCode = errorCode;
        this.errorStr = errorStr;
    }

    public final int getErrorCode() {
        return errorCode;
    }

    public final String getErrorStr() {
        return errorStr;
    }
}

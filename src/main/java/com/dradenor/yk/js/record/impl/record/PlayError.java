/*
 * Playback failure reasons, each pairing a numeric code with a message; the single value uses code
 * 1.
 */
package com.dradenor.yk.js.record.impl.record;

public enum PlayError {

    PLAY_ERROR(1, "播放录音失败"),
    ;

    private final int errorCode;
    private final String errorStr;

    PlayError(int errorCode, String errorStr) {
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

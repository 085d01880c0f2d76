/*
 * Listener that RecordManager drives from its recorder's events: start, stop, cancel, an error
 * code with message, and volume.
 */
package com.dradenor.yk.js.record.impl.voicenew;

public interface IVoiceRecordCallback {

    /**
     * 开始录音
     */
    void onStart();

    /**
     * 结束录音
     */
    void onStop();

    /**
     * 取消
     */
    void onCancel();

    /**
     * 录音错误
     */
    void onError(int errorNo, String errorMsg);

    /**
     * 录音音量回调
     */
    void onVolume(int db);
}

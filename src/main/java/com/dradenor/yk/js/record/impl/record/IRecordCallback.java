/*
 * Callback contract for recording events: start, connected start, pause, resume, stop with its
 * result details, volume, elapsed time in seconds and errors. RecordCallBackSubject passes each
 * event to every attached implementation.
 */
package com.dradenor.yk.js.record.impl.record;

/**
 * 录音状态回调
 * <p/>
 */
public interface IRecordCallback {

    /**
     * 开始录音
     */
    void onRecordStart(String requestId, String recordUrl);

    /**
     * 开始录音连接成功
     */
    void onRecordInnerStart(String requestId, String recordUrl);

    /**
     * 暂停录音
     */
    void onRecordPause(String requestId, String recordUrl);

    /**
     * 继续录音
     */
    void onRecordResume(String requestId, String recordUrl);

    /**
     * 结束录音
     */
    void onRecordStop(String requestId, String recordUrl, int recordType, long mRecordEndTimes, boolean mRecordReuseSucc, String event);

    /**
     * 录音音量
     */
    void onRecordVolume(int volume);

    /**
     * 录音时长
     * @param curTime 秒
     */
    void onRecordTime(int curTime);

    /**
     * After this call the subject clears all its observers, so no further events of that recording
     * arrive.
     */
    public void onRecordError(RecordError error);

}

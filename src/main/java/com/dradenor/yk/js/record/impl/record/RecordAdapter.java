/*
 * Implements every IRecordCallback method as an empty body, so a subclass overrides only the
 * events it cares about and ignores the rest.
 */
package com.dradenor.yk.js.record.impl.record;

public class RecordAdapter implements IRecordCallback {

    @Override
    public void onRecordStart(String requestId, String recordUrl) {

    }

    @Override
    public void onRecordInnerStart(String requestId, String recordUrl) {

    }

    @Override
    public void onRecordPause(String requestId, String recordUrl) {

    }

    @Override
    public void onRecordResume(String requestId, String recordUrl) {

    }

    /**
     * Parameter names differ from the interface, but positions match: the long is mRecordEndTimes
     * and the boolean is mRecordReuseSucc.
     */
    @Override
    public void onRecordStop(String requestId, String recordUrl, int recordType,
                             long recordTimes, boolean recordSuc, String event) {

    }

    @Override
    public void onRecordVolume(int volume) {

    }

    @Override
    public void onRecordTime(int curTime) {

    }

    @Override
    public void onRecordError(RecordError error) {

    }
}

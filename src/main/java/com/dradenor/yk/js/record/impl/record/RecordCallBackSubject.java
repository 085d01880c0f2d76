/*
 * Keeps an ordered list of IRecordCallback observers and passes each recording event to all of
 * them in the order they were attached. attach adds one callback, setCallBack replaces the whole
 * list with a single callback, and detach removes one. Stop and error are terminal: after
 * delivering either, the list is cleared, so a callback must attach again for the next recording.
 * The list is not synchronized and is iterated directly, so a callback must not attach or detach
 * from inside a notification.
 */
package com.dradenor.yk.js.record.impl.record;

import java.util.ArrayList;
import java.util.Iterator;

public final class RecordCallBackSubject {

    /**
     * Duplicates are allowed, so a callback attached twice receives each event twice.
     */
    private ArrayList<IRecordCallback> observers = new ArrayList<>();

    /**
     * A null callback is ignored, and the list is recreated first if it is null.
     */
    public final void attach(IRecordCallback iRecordCallback) {
        if (this.observers == null) {
            this.observers = new ArrayList<>();
        }
        ArrayList<IRecordCallback> arrayList = this.observers;
        if (arrayList != null && iRecordCallback != null) {
            arrayList.add(iRecordCallback);
        }
    }

    /**
     * Clears all observers before adding; passing null leaves the list empty, which unsubscribes
     * everyone.
     */
    public final void setCallBack(IRecordCallback iRecordCallback) {
        ArrayList<IRecordCallback> arrayList = this.observers;
        if (arrayList != null) {
            arrayList.clear();
        }
        if (this.observers == null) {
            this.observers = new ArrayList<>();
        }
        ArrayList<IRecordCallback> arrayList2 = this.observers;
        if (arrayList2 != null && iRecordCallback != null) {
            arrayList2.add(iRecordCallback);
        }
    }

    /**
     * ArrayList.remove(Object) drops only the first equal entry, so a callback attached twice
     * stays attached once.
     */
    public final void detach(IRecordCallback iRecordCallback) {
        ArrayList<IRecordCallback> arrayList = this.observers;
        if (arrayList != null) {
            if (arrayList.size() > 0) {
                ArrayList<IRecordCallback> arrayList2 = this.observers;
                if (arrayList2 != null) {
                    arrayList2.remove(iRecordCallback);
                }
            }
        }
    }

    /**
     * With no observers this does nothing.
     */
    public final void notifyOnRecordStart(String taskId, String recordUrl) {
        ArrayList<IRecordCallback> arrayList = this.observers;
        if (arrayList != null) {
            if (arrayList.size() != 0) {
                Iterator<IRecordCallback> it = this.observers.iterator();
                while (it.hasNext()) {
                    it.next().onRecordStart(taskId, recordUrl);
                }
            }
        }
    }

    /**
     * 录音开始时输出
     */
    public final void notifyOnRecordInnerStart(String taskId, String recordUrl) {
        // Skips the size check the other notify methods make; iterating an empty list does
        // nothing, so the result is the same.
        ArrayList<IRecordCallback> arrayList = this.observers;
        if (arrayList != null) {
            Iterator<IRecordCallback> it = arrayList.iterator();
            while (it.hasNext()) {
                it.next().onRecordInnerStart(taskId, recordUrl);
            }
        }
    }

    public final void notifyOnRecordPause(String taskId, String recordUrl) {
        ArrayList<IRecordCallback> arrayList = this.observers;
        if (arrayList != null) {
            if (arrayList.size() != 0) {
                Iterator<IRecordCallback> it = this.observers.iterator();
                while (it.hasNext()) {
                    it.next().onRecordPause(taskId, recordUrl);
                }
            }
        }
    }

    public final void notifyOnRecordResume(String taskId, String recordUrl) {
        ArrayList<IRecordCallback> arrayList = this.observers;
        if (arrayList != null) {
            if (arrayList.size() != 0) {
                Iterator<IRecordCallback> it = this.observers.iterator();
                while (it.hasNext()) {
                    it.next().onRecordResume(taskId, recordUrl);
                }
            }
        }
    }

    public final void notifyOnRecordStop(String requestId, String recordUrl, int recordType, long mRecordEndTimes, boolean mRecordReuseSucc, String event) {
        ArrayList<IRecordCallback> arrayList = this.observers;
        if (arrayList != null) {
            if (arrayList.size() != 0) {
                Iterator<IRecordCallback> it = this.observers.iterator();
                while (it.hasNext()) {
                    it.next().onRecordStop(requestId, recordUrl, recordType, mRecordEndTimes, mRecordReuseSucc, event);
                }
                // release runs after the loop, so every observer hears the stop first; with two
                // observers, both get onRecordStop, then the list is empty and later volume or
                // time events reach no one.
                release();
            }
        }
    }

    public final void notifyOnRecordVolume(int volume) {
        ArrayList<IRecordCallback> arrayList = this.observers;
        if (arrayList != null) {
            if (arrayList.size() != 0) {
                Iterator<IRecordCallback> it = this.observers.iterator();
                while (it.hasNext()) {
                    it.next().onRecordVolume(volume);
                }
            }
        }
    }

    public final void notifyOnRecordTime(int time) {
        ArrayList<IRecordCallback> arrayList = this.observers;
        if (arrayList != null) {
            if (arrayList.size() != 0) {
                Iterator<IRecordCallback> it = this.observers.iterator();
                while (it.hasNext()) {
                    it.next().onRecordTime(time);
                }
            }
        }
    }

    public final void notifyOnRecordError(RecordError error) {
        ArrayList<IRecordCallback> arrayList = this.observers;
        if (arrayList != null) {
            if (arrayList.size() != 0) {
                Iterator<IRecordCallback> it = this.observers.iterator();
                while (it.hasNext()) {
                    it.next().onRecordError(error);
                }
                // Like stop, an error ends the session: all observers are told, then dropped.
                release();
            }
        }
    }

    /**
     * Empties the list but keeps it, so attach works again afterwards.
     */
    public final void release() {
        ArrayList<IRecordCallback> arrayList = this.observers;
        if (arrayList != null) {
            arrayList.clear();
        }
    }
}

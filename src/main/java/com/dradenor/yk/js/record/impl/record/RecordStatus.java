/*
 * States a recording moves through: not started, recording, paused or stopped.
 */
package com.dradenor.yk.js.record.impl.record;

public enum RecordStatus {
    NONE,
    RECORDING,
    PAUSE,
    STOP
}

/*
 * Start, end and next notifications for each DownloadStep, plus an exit; the end and exit calls
 * carry a JSON string.
 */
package com.baidu.homework.download.base.step.ui;

public interface StepListener {
    void doStepStart(DownloadStep stepId);
    void doStepEnd(DownloadStep stepId, String json);
    void doStepNext(DownloadStep stepId);
    void doStepExit(String json);
}

/*
 * Steps of the download flow in order (voice and camera permission, storage space check, 4G
 * reminder, then download and unpack), each with a numeric code from 1 to 4 and a display name.
 */
package com.baidu.homework.download.base.step.ui;

import com.meituan.robust.ChangeQuickRedirect;

public enum DownloadStep {
    STEP_ID_PERMISSION(0x01, "语音相机权限"),
    STEP_ID_SPACE_CHECK(0x02, "空间大小检测"),
    STEP_ID_4G_HINT(0x03, "4G提醒"),
    STEP_ID_DOWNLOADING(0x04, "下载解压过程"),
    ;

    public static ChangeQuickRedirect changeQuickRedirect;
    private final int stepCode;
    private final String stepName;

    DownloadStep(int stepCode, String stepName) {
        this.stepCode = stepCode;
        this.stepName = stepName;
    }

    public final int getStepCode() {
        return stepCode;
    }

    public final String getStepName() {
        return stepName;
    }
}

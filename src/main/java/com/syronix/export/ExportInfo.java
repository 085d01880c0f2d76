package com.syronix.export;

import com.baidu.homework.base.BaseApplication;

/** What the host app tells its exported parts about itself. */
public final class ExportInfo {
    private ExportInfo() {
    }

    public static String getAppVersion() {
        return BaseApplication.getVersionName();
    }
}

package com.dradenor.communication.core;

import com.baidu.homework.base.BaseApplication;
import com.dradenor.permission.ProcessUtils;

/** The app's processes: the main one and the live-room one (the process name ends with ":live"). */
public final class YKPocess {
    private YKPocess() {
    }

    public static String getProcessName() {
        return ProcessUtils.getCurrentProcessName(BaseApplication.getApplication());
    }

    public static boolean isLiveProcess() {
        String name = getProcessName();
        return name != null && name.endsWith(":live");
    }
}

package com.dradenor.communication.core;

import android.content.Intent;

import com.baidu.homework.base.BaseApplication;
import com.dradenor.communication.core.util.NlogProcessUtil;
import com.dradenor.permission.ProcessUtils;
import com.syronix.common.logger.Logger2;

/** The app's processes: the main one and the live-room one (the process name ends with ":live"). */
public final class YKPocess {
    public static final Logger2 L = new Logger2("YKProcess", true);
    /** Whether the live room runs in its own process; off unless the room's switch turns it on. */
    private static volatile boolean openMulProcess;

    private YKPocess() {
    }

    public static String getProcessName() {
        return ProcessUtils.getCurrentProcessName(BaseApplication.getApplication());
    }

    public static boolean isLiveProcess() {
        String name = getProcessName();
        return name != null && name.endsWith(":live");
    }

    public static void setIsOpenMulProcess(boolean isOpen) {
        openMulProcess = isOpen;
    }

    public static boolean isOpenMulProcess() {
        return openMulProcess;
    }

    /** Starts the live process ahead of the room (its service), where the room runs in one. */
    public static void startLiveProcess() {
        if (!openMulProcess || isLiveProcess()) {
            return;
        }
        android.app.Application app = BaseApplication.getApplication();
        app.startService(new Intent(app, LiveProcessService.class));
        NlogProcessUtil.stat(NlogProcessUtil.YK_MAIN_MONITOR_LIVE_START);
    }

    public static void stopLiveProcess() {
        android.app.Application app = BaseApplication.getApplication();
        if (app.stopService(new Intent(app, LiveProcessService.class))) {
            NlogProcessUtil.stat(NlogProcessUtil.YK_MAIN_MONITOR_LIVE_DIS);
        }
    }
}

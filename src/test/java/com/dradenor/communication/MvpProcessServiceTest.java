package com.dradenor.communication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.baidu.homework.common.statistics.StatisticsLogger;
import com.dradenor.communication.core.LiveProcessService;
import com.dradenor.communication.core.transact.impl.MonitorLiveActivity;
import com.syronix.airclass.services.ServiceLocator;
import com.syronix.airclass.services.in.mvp.IMvpLiveProcess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MvpProcessServiceTest {
    @Test
    public void theLiveProcessStartsOnlyWhenSwitchedOnAndItsServiceWatchesThePages() {
        Application app = RuntimeEnvironment.getApplication();
        IMvpLiveProcess process = ServiceLocator.getInstance().getService(IMvpLiveProcess.class);
        assertFalse(process.isLiveProcess());
        process.startLiveProcess();
        assertNull(shadowOf(app).getNextStartedService());

        process.setIsOpenMulProcess(true);
        process.startLiveProcess();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(LiveProcessService.class.getName(), started.getComponent().getClassName());
        List<String> stats = StatisticsLogger.recent();
        String last = stats.get(stats.size() - 1);
        assertTrue(last, last.startsWith("YK_MAIN_MONITOR_LIVE_START") && last.contains("FOREGROUND_COUNT"));

        Robolectric.buildService(LiveProcessService.class, started).create();
        ActivityController<Activity> page = Robolectric.buildActivity(Activity.class).setup();
        assertEquals(1, MonitorLiveActivity.foregroundCount);
        assertEquals("Activity", MonitorLiveActivity.actName);
        page.get().finish();
        page.pause().stop().destroy();
        assertEquals(0, MonitorLiveActivity.foregroundCount);
        assertEquals("1", MonitorLiveActivity.normalExitTag);
    }
}

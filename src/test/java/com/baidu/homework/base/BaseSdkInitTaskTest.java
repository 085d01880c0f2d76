package com.baidu.homework.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baidu.homework.activity.init.IntroActivity;
import com.baidu.homework.common.net.RequestSender;
import com.baidu.homework.common.net.model.v1.AdxAdExchange;
import com.baidu.homework.common.statistics.StatisticsLogger;
import com.baidu.homework.livecommon.baseroom.reentry.AutoReEntryActivity;
import com.dradenor.base.ExceptionReporter;
import com.dradenor.stubserver.StubServer;
import com.tencent.bugly.library.Bugly;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BaseSdkInitTaskTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        System.setProperty(HostResolver.PROPERTY, server.getBaseUrl());
    }

    @After
    public void tearDown() {
        System.clearProperty(HostResolver.PROPERTY);
        server.stop();
    }

    @Test
    public void afterTheStartRequestsCarryTheDeviceIdAndAreTrackedAndCaughtErrorsReachTheCrashReport() throws Exception {
        StartupTasks.run(BaseApplication.getApplication());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        RequestSender.send(BaseApplication.getApplication(), new AdxAdExchange.Input("home"), null, null);
        StubServer.Request sent = null;
        for (int i = 0; i < 300 && sent == null; i++) {
            Thread.sleep(10);
            sent = server.last("/adx/ad/exchange");
        }
        assertNotNull(sent);
        assertEquals(32, sent.params.get("did").length());
        assertTrue(StatisticsLogger.recent().stream().anyMatch(e -> e.startsWith("reqStart") && e.contains("/adx/ad/exchange")));

        ExceptionReporter.getExceptionReporter().reportCrash("upload failed", "net", new IllegalStateException());
        assertTrue(Bugly.caughtExceptions().contains("type:net message:upload failed: java.lang.IllegalStateException"));
    }

    @Test
    public void aClassRoomLeftMomentsAgoIsEnteredAgainFromTheTopActivity() {
        BaseApplication.getApplication().getSharedPreferences("common_storage", android.content.Context.MODE_PRIVATE).edit()
                .putLong("mvp_save_time", System.currentTimeMillis())
                .putString("mvp_save_address", "approuter://www.learnapp.example/live/native/intro").commit();
        android.app.Activity top = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        StartupTasks.run(BaseApplication.getApplication());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2600));
        android.content.Intent reentry = shadowOf(top).getNextStartedActivity();
        assertEquals(AutoReEntryActivity.class.getName(), reentry.getComponent().getClassName());
        AutoReEntryActivity page = org.robolectric.Robolectric.buildActivity(AutoReEntryActivity.class, reentry).setup().get();
        assertEquals(IntroActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}

package com.syronix.hybrid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.base.HostResolver;
import com.dradenor.stubserver.StubServer;
import com.syronix.hybrid.service.HybridPreloadService;
import com.syronix.hybrid.service.PreloadState;
import com.syronix.router.RouterManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The background preload of the packages that are not forced, from the app's start-up tasks. */
@RunWith(RobolectricTestRunner.class)
public class PreloadTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        System.setProperty(HostResolver.PROPERTY, server.getBaseUrl());
        PreloadState.running = false;
    }

    @After
    public void tearDown() {
        System.clearProperty(HostResolver.PROPERTY);
        server.stop();
    }

    @Test
    public void aPackageThatIsNotForcedIsPreloadedByTheServiceWithoutAnyScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BaseApplication.HAS_INIT = false;
        ((BaseApplication) app).onCreateInit();
        Intent start = null;
        for (int i = 0; i < 300 && start == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
            start = shadowOf(app).getNextStartedService();
        }
        assertNotNull(start);
        assertEquals(HybridPreloadService.class.getName(), start.getComponent().getClassName());
        String url = RouterManager.instance().queryRouteBy("zyb://deer-app/page/index");
        assertNull(RouterManager.instance().getLocalFile(url));

        Robolectric.buildService(HybridPreloadService.class, start).create().startCommand(0, 1);
        for (int i = 0; i < 300 && PreloadState.running; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertFalse(PreloadState.running);
        assertNotNull(RouterManager.instance().getLocalFile(url));
        assertEquals(HybridPreloadService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}

package com.baidu.homework.livecommon.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baidu.homework.base.HostResolver;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.livecommon.config.switches.SwitchKey;
import com.dradenor.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginSwitchUtilTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        System.setProperty(HostResolver.PROPERTY, server.getBaseUrl());
        LoginManager.getInstance().setUserId(42);
    }

    @After
    public void tearDown() {
        System.clearProperty(HostResolver.PROPERTY);
        server.stop();
    }

    private void settle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aLoggedInUsersSwitchesAreFetchedCachedAndRead() throws Exception {
        assertEquals(0, SwitchStore.getSwitch(SwitchKey.LoginFlutterOptimizeCom).match);
        LoginSwitchUtil.INSTANCE.requestSwitch();
        settle();
        assertEquals("LoginFlutterOptimizeCom", server.last("/zbkapp/switch/match").params.get("keys"));
        assertEquals(1, SwitchStore.getSwitch(SwitchKey.LoginFlutterOptimizeCom).match);
    }

    @Test
    public void aFailedFetchKeepsTheCachedSwitchesAndNoUserFetchesNothing() throws Exception {
        LoginSwitchUtil.INSTANCE.requestSwitch();
        settle();
        server.route("/zbkapp/switch/match", (p, s) -> {
            throw new StubServer.Fail(500, "busy");
        });
        LoginSwitchUtil.INSTANCE.requestSwitch();
        settle();
        assertEquals(1, SwitchStore.getSwitch(SwitchKey.LoginFlutterOptimizeCom).match);
        int before = server.requests().size();
        LoginManager.getInstance().logout();
        LoginSwitchUtil.INSTANCE.requestSwitch();
        settle();
        assertEquals(before, server.requests().size());
    }
}

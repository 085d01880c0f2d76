package com.syronix.arc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.baidu.homework.activity.user.LoginFlowTest;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.base.HostResolver;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.net.model.v1.LiveUserInfo;
import com.baidu.homework.livecommon.activity.NewRepairToolsActivity;
import com.baidu.homework.livecommon.activity.RepairToolsActivity;
import com.baidu.homework.utils.ArcLogger;
import com.dradenor.stubserver.StubServer;
import com.dradenor.yayaxiezi.R;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** The arc log: the app's log lines go into files that the repair tools, or the next start, send. */
@RunWith(RobolectricTestRunner.class)
public class ArcLogUploadTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        System.setProperty(HostResolver.PROPERTY, server.getBaseUrl());
        LiveUserInfo user = new LiveUserInfo();
        user.uid = 10031;
        LoginManager.getInstance().saveUserInfo(user);
        start();
        ArcLogger.instance.info("repair", "a line for support");
    }

    @After
    public void tearDown() {
        System.clearProperty(HostResolver.PROPERTY);
        server.stop();
    }

    private static void start() {
        BaseApplication.HAS_INIT = false;
        BaseApplication.getBaseApplication().onCreateInit();
    }

    private JsonObject sentLog() throws InterruptedException {
        LoginFlowTest.await(() -> server.store().has("arcLogs"));
        return server.store().getAsJsonObject("arcLogs").entrySet().iterator().next().getValue().getAsJsonObject();
    }

    @Test
    public void theRepairToolsSendTheLogAndDropItOnceSent() throws Exception {
        NewRepairToolsActivity repair = Robolectric.buildActivity(NewRepairToolsActivity.class).setup().get();
        repair.findViewById(R.id.repair_upload_log).performClick();
        Robolectric.buildActivity(RepairToolsActivity.class, shadowOf(repair).getNextStartedActivity()).setup();
        JsonObject log = sentLog();
        assertEquals("10031", log.get("uid").getAsString());
        assertEquals("0", log.get("roomId").getAsString());
        assertTrue(log.get("text").getAsString().contains("|lv:I|tag:hall/repair|content:[ a line for support ]"));
        File packed = new File(BaseApplication.getApplication().getFilesDir(), "arc");
        LoginFlowTest.await(() -> countFiles(packed) == 0);
        assertEquals(0, countFiles(packed));
    }

    @Test
    public void theNextStartSendsTheLogThatTheLastRunLeft() throws Exception {
        start();
        assertTrue(sentLog().get("text").getAsString().contains("a line for support"));
    }

    private static int countFiles(File dir) {
        File[] children = dir.listFiles();
        int n = 0;
        for (File child : children == null ? new File[0] : children) {
            n += child.isDirectory() ? countFiles(child) : 1;
        }
        return n;
    }
}

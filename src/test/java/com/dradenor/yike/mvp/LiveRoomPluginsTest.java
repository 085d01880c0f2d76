package com.dradenor.yike.mvp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dradenor.lcs.LongConnection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The room's plugins, each entered through the room route (LiveRoomTest.enterRoom) and driven by its signal. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomPluginsTest {

    private static void signal(long lessonId, int sigNo, String body) {
        assertEquals(1, LongConnection.publish(lessonId, sigNo, body));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anAuditTipSignalIsShownToTheStudent() {
        LiveRoomTest.enterRoom(31, 41);
        signal(41, 83220, "{\"tips\":\"你正在旁听本节课\"}");
        assertEquals("你正在旁听本节课", ShadowToast.getTextOfLatestToast());
    }
}

package com.dradenor.yike.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.livecommon.baseroom.component.service.core.ComponentServiceManager;
import com.dradenor.lcs.LongConnection;
import com.dradenor.yayaxiezi.R;
import com.dradenor.yike.mvp.plugin.tutor.chat.ITutorChatComponentService;

import com.dradenor.annotation.WebActionContainer;

import com.tencent.connect.share.QQShare;
import com.tencent.tauth.Tencent;

import org.json.JSONObject;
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

    @Test
    public void theTutorsPrivateMessagesFillTheChatDrawer() {
        MvpMainActivity room = LiveRoomTest.enterRoom(32, 42).get();
        signal(42, 83210, "{\"sendName\":\"王老师\",\"attrType\":2,\"sendContent\":\"请打开课本第3页\"}");
        signal(42, 83210, "{\"sendName\":\"王老师\",\"attrType\":2}");
        TextView hide = room.findViewById(R.id.tvChatHide);
        ViewGroup drawer = (ViewGroup) hide.getParent().getParent();
        RecyclerView list = (RecyclerView) drawer.getChildAt(1);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.GONE, drawer.getVisibility());

        ComponentServiceManager.getInstance().getService(ITutorChatComponentService.class).openChatDrawer(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, drawer.getVisibility());
        TextView row = (TextView) list.getChildAt(0);
        assertNotNull(row);
        assertEquals("王老师：请打开课本第3页", row.getText().toString());
        hide.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(View.GONE, drawer.getVisibility());
    }

    @Test
    public void theCoursewareCallsShowItsStateOnTheLectureView() throws Exception {
        MvpMainActivity room = LiveRoomTest.enterRoom(33, 43).get();
        View state = (View) room.findViewById(R.id.fragment_mvp_live_ppt_status_fl).getParent();
        assertEquals(View.GONE, state.getVisibility());
        WebActionContainer.newAction("ZipShowLoadingUI").onAction(room, new JSONObject(), null);
        assertEquals(View.VISIBLE, state.getVisibility());
        assertEquals(View.VISIBLE, room.findViewById(R.id.fragment_mvp_live_ppt_status_loading).getVisibility());
        WebActionContainer.newAction("ZipShowDownErrorUI").onAction(room, new JSONObject(), null);
        assertEquals(View.GONE, room.findViewById(R.id.fragment_mvp_live_ppt_status_loading).getVisibility());
        assertEquals(View.VISIBLE, room.findViewById(R.id.fragment_mvp_live_ppt_status_loadfail).getVisibility());
        WebActionContainer.newAction("CoursewareReady").onAction(room, new JSONObject(), null);
        assertEquals(View.GONE, state.getVisibility());
    }

    @Test
    public void shareMyGainsShowsTheResultCardWhichGoesToQq() throws Exception {
        MvpMainActivity room = LiveRoomTest.enterRoom(34, 44).get();
        WebActionContainer.newAction("shareMyGains").onAction(room,
                new JSONObject("{\"title\":\"第3讲 PK\",\"list\":[\"答对 5 题\",\"\",\"获得 20 学分\"]}"), null);
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup lines = room.findViewById(R.id.result_layout);
        assertEquals(2, lines.getChildCount());
        assertEquals("第3讲 PK", ((TextView) room.findViewById(R.id.title_tv)).getText().toString());
        room.findViewById(R.id.share_qq).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String image = Tencent.lastShare().getString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL);
        assertTrue(new java.io.File(image).isFile());
        room.findViewById(R.id.close_iv).performClick();
        assertNull(room.findViewById(R.id.result_layout));
    }
}

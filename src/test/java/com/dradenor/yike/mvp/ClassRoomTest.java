package com.dradenor.yike.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.dradenor.annotation.WebActionContainer;
import com.dradenor.lcs.LongConnection;
import com.dradenor.yayaxiezi.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ClassRoomTest {

    @Test
    public void theAnswerResultActionShowsTheCoinsItWins() throws Exception {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        WebActionContainer.newAction("liveCourseAnswerResult").onAction(page, new JSONObject("{\"score\":\"5\"}"), null);
        TextView coins = page.findViewById(R.id.teaching_plugin_coin_count);
        assertEquals("+5", coins.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(page.findViewById(R.id.teaching_plugin_coin_count));
        // a call without a score shows nothing
        WebActionContainer.newAction("liveCourseAnswerResult").onAction(page, new JSONObject("{}"), null);
        assertNull(page.findViewById(R.id.teaching_plugin_coin_count));
    }

    @Test
    public void aLoginElsewhereAfterEnteringClosesTheRoom() {
        MvpMainActivity room = LiveRoomTest.enterRoom(11, 31).get();
        long now = System.currentTimeMillis();
        LongConnection.publish(31, 31039, "{\"lessonId\":31,\"milliSecond\":" + (now - 60000) + "}");
        LongConnection.publish(31, 31039, "{\"lessonId\":32,\"milliSecond\":" + (now + 60000) + "}");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());

        LongConnection.publish(31, 31039, "{\"lessonId\":31,\"milliSecond\":" + (now + 60000) + "}");
        shadowOf(Looper.getMainLooper()).idle();
        Dialog told = ShadowDialog.getLatestDialog();
        assertEquals("你的账号已在别处登录，无法继续观看直播，请退出教室",
                ((TextView) told.findViewById(R.id.iknow_alert_dialog_content_message)).getText().toString());
        told.findViewById(R.id.iknow_alert_dialog_button1).performClick();
        assertTrue(room.isFinishing());
    }
}

package com.dradenor.yike.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.baidu.homework.activity.user.LoginFlowTest;
import com.baidu.homework.base.HostResolver;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.dradenor.annotation.WebActionContainer;
import com.dradenor.stubserver.StubServer;
import com.dradenor.lcs.LongConnection;
import com.dradenor.yayaxiezi.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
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
        ActivityController<MvpMainActivity> controller = LiveRoomTest.enterRoom(11, 31);
        try {
            MvpMainActivity room = controller.get();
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
        } finally {
            controller.destroy();
        }
    }

    @Test
    public void aFinishedTasksRewardIsShownAndGivenOnce() throws Exception {
        StubServer server = StubServer.start(0);
        System.setProperty(HostResolver.PROPERTY, server.getBaseUrl());
        try {
            Activity page = Robolectric.buildActivity(Activity.class).setup().get();
            HybridWebView web = new HybridWebView(page);
            page.setContentView(web);
            assertEquals("{\"rewardStatus\":1,\"rewardContent\":\"学习币 x20\"}", receive(web, server));
            Dialog reward = ShadowDialog.getLatestDialog();
            assertEquals("学习币", ((TextView) reward.findViewById(R.id.tv_reward_type)).getText().toString());
            assertEquals("完成本周学习任务", ((TextView) reward.findViewById(R.id.tv_reward_info)).getText().toString());
            assertEquals(View.VISIBLE, reward.findViewById(R.id.iv_number2).getVisibility());
            reward.findViewById(R.id.bt_sure).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(!reward.isShowing());
            assertEquals("{\"rewardStatus\":0,\"rewardContent\":\"领取失败，请重试\"}", receive(web, server));
        } finally {
            System.clearProperty(HostResolver.PROPERTY);
            server.stop();
        }
    }

    /** The study-task page's reward call for task 501, and what the page is answered. */
    private static String receive(HybridWebView web, StubServer server) throws Exception {
        int asked = server.requests().size();
        web.handleAction("studyTaskReceiveReward", "{\"taskId\":501}", "cb");
        LoginFlowTest.await(() -> server.requests().size() > asked && String.valueOf(shadowOf(web).getLastLoadedUrl()).contains("cb(")
                && !String.valueOf(shadowOf(web).getLastLoadedUrl()).equals(last));
        last = shadowOf(web).getLastLoadedUrl();
        return last.substring(last.indexOf("cb(") + 3, last.lastIndexOf(")}"));
    }

    private static String last;
}

package com.dradenor.yike.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.baidu.homework.activity.user.LoginFlowTest;
import com.baidu.homework.base.HostResolver;
import com.dradenor.lcs.LongConnection;
import com.dradenor.stubserver.StubServer;
import com.dradenor.yayaxiezi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The room's question card: its signal shows the options, the answer is scored and its result page opens. */
@RunWith(RobolectricTestRunner.class)
public class ClassRoomQuestionCardTest {

    private static void signal(int sigNo, String body) {
        assertEquals(1, LongConnection.publish(85, sigNo, body));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String answer(MvpMainActivity room, StubServer server, int option) throws Exception {
        signal(31043, "{\"status\":1,\"exerciseId\":21,\"options\":\"ABCD\",\"multiCorrectSupport\":1}");
        assertEquals(View.GONE, room.findViewById(R.id.tv_question_item_4).getVisibility());
        room.findViewById(R.id.btn_submitt).performClick(); // nothing chosen: the gray button sends nothing
        room.findViewById(option).performClick();
        room.findViewById(R.id.btn_submitt).performClick();
        LoginFlowTest.await(() -> room.findViewById(R.id.btn_submitt) == null);
        String page = room.getH5PluginController().getWebViewMap().keySet().iterator().next();
        room.getH5PluginController().hide(room.getH5PluginController().getWebViewMap().get(page).url, 901);
        return page;
    }

    @Test
    public void aRightAnswerEarnsItsCreditAndAWrongOneShowsTheRightAnswer() throws Exception {
        StubServer server = StubServer.start(0);
        System.setProperty(HostResolver.PROPERTY, server.getBaseUrl());
        ActivityController<MvpMainActivity> page = LiveRoomTest.enterRoom(75, 85);
        try {
            MvpMainActivity room = page.get();
            // the texts go percent-encoded: 学分+3 and 答案是:B
            String right = answer(room, server, R.id.tv_question_item_1);
            assertTrue(right, right.contains("correct=1&correctAnswer=%E5%AD%A6%E5%88%86%2B3&score=3&multiCorrectSupport=1&multiCorrectNum=1"));
            String wrong = answer(room, server, R.id.tv_question_item_0);
            assertTrue(wrong, wrong.contains("correct=0&correctAnswer=%E7%AD%94%E6%A1%88%E6%98%AF%3AB&score=0&multiCorrectSupport=1&multiCorrectNum=0"));
            assertEquals("\"A\"", server.store().getAsJsonObject("airclass").getAsJsonObject("choice").get("21").toString());
            signal(31043, "{\"status\":1,\"exerciseId\":21}");
            signal(31043, "{\"status\":0}");
            assertNull(room.findViewById(R.id.btn_submitt));
        } finally {
            page.destroy();
            System.clearProperty(HostResolver.PROPERTY);
            server.stop();
        }
    }
}

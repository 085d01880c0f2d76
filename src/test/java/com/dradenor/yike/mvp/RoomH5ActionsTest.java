package com.dradenor.yike.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import com.baidu.homework.activity.user.LoginFlowTest;
import com.dradenor.yayaxiezi.R;
import com.example.chivox.engine.ChivoxManager;
import com.syronix.widget.CacheHybridWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The room's H5 actions, reached through the action tables from a page in the room. */
@RunWith(RobolectricTestRunner.class)
public class RoomH5ActionsTest {

    private static CacheHybridWebView pageIn(MvpMainActivity room) {
        CacheHybridWebView web = new CacheHybridWebView(room);
        ((ViewGroup) room.findViewById(android.R.id.content)).addView(web);
        return web;
    }

    private static String last(CacheHybridWebView web) {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void aReadingIsRecordedScoredScoredAgainAndTimedOut() throws Exception {
        ActivityController<MvpMainActivity> controller = LiveRoomTest.enterRoom(73, 83);
        try {
            MvpMainActivity room = controller.get();
            shadowOf(room.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
            CacheHybridWebView web = pageIn(room);
            web.handleAction("TKEvaluatingAgain", "{\"evaluatingText\":\"apple\"}", "cb");
            assertTrue(last(web).contains("没有上次录音的地址"));
            web.handleAction("TKEvaluatingRecordStart", "{\"evaluatingText\":\"apple\"}", "cb");
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(ChivoxManager.isRecording());
            web.handleAction("TKEvaluatingRecordEnd", "{\"reason\":1}", "cb");
            LoginFlowTest.await(() -> last(web).contains("stuScore"));
            assertTrue(last(web).contains("\"localUrl\":\"" + room.getCacheDir().getPath().replace("/", "\\/")));
            web.loadUrl("about:blank");
            web.handleAction("TKEvaluatingAgain", "{\"evaluatingText\":\"apple pie\"}", "cb");
            LoginFlowTest.await(() -> last(web).contains("stuScore"));

            web.handleAction("TKEvaluatingRecordStart", "{\"evaluatingText\":\"pear\",\"overtime\":2}", "cb");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertTrue(last(web).contains("录音超时"));
            assertFalse(ChivoxManager.isRecording());
            web.handleAction("TKEvaluatingRecordStart", "{\"evaluatingText\":\"pear\"}", "cb");
            shadowOf(Looper.getMainLooper()).idle();
            web.handleAction("TKEvaluatingCancel", "{}", "cb");
            assertFalse(ChivoxManager.isRecording());
        } finally {
            controller.destroy();
        }
    }

    @Test
    public void theNativeInputBarKeepsToTheLimitAndHandsItsTextToThePage() {
        ActivityController<MvpMainActivity> controller = LiveRoomTest.enterRoom(74, 84);
        try {
            MvpMainActivity room = controller.get();
            CacheHybridWebView web = pageIn(room);
            web.handleAction("sqShowKeyBoard", "{\"maxWordNum\":5,\"content\":\"ab\"}", "cb");
            EditText input = room.findViewById(R.id.keyboard_input);
            assertEquals("ab", input.getText().toString());
            input.setText("abcdefg");
            web.handleAction("sqQueryInputContent", "{}", "cb");
            assertTrue(last(web).contains("{\"action_type\":\"sqInputContent\",\"data\":{\"content\":\"abcde\"}}"));
            room.findViewById(R.id.keyboard_done).performClick();
            assertNull(room.findViewById(R.id.keyboard_input));
            web.handleAction("sqShowKeyBoard", "{\"content\":\"again\"}", "cb");
            assertEquals("again", ((EditText) room.findViewById(R.id.keyboard_input)).getText().toString());
        } finally {
            controller.destroy();
        }
    }
}

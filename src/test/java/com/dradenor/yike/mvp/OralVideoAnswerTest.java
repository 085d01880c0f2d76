package com.dradenor.yike.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.baidu.homework.activity.user.LoginFlowTest;
import com.baidu.homework.base.HostResolver;
import com.dradenor.annotation.WebActionContainer;
import com.dradenor.stubserver.StubServer;
import com.dradenor.yayaxiezi.R;
import com.dradenor.yike.mvp.plugin.oralvideorecord.OralVideoRecordAndPlayActivity;
import com.dradenor.yike.mvp.util.videorecord.VideoRecordHelper;
import com.google.gson.JsonObject;
import com.tencent.cos.xml.CosXmlSimpleService;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/** The oral question's video answer: the courseware asks for it in the room, the record page records and plays it, upload submits it. */
@RunWith(RobolectricTestRunner.class)
public class OralVideoAnswerTest {

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The room's courseware call, and the record page it starts. */
    private static OralVideoRecordAndPlayActivity recordPage(MvpMainActivity room, String params) throws Exception {
        WebActionContainer.newAction("liveBeginVideoRecord").onAction(room, new JSONObject(params), null);
        Intent page = shadowOf(room).getNextStartedActivity();
        assertEquals(OralVideoRecordAndPlayActivity.class.getName(), page.getComponent().getClassName());
        return Robolectric.buildActivity(OralVideoRecordAndPlayActivity.class, page).setup().get();
    }

    /** Starts recording; the camera (a device) writes the bytes, and the player will know the clip's length. */
    private static void startRecording(OralVideoRecordAndPlayActivity page, int seconds, byte[] video) throws Exception {
        page.findViewById(R.id.mvp_oral_videorecord_button).performClick();
        File file = VideoRecordHelper.getInstance().getCurrentVideo();
        Files.write(file.toPath(), video);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(seconds * 1000, 0));
    }

    @Test
    public void aVideoAnswerIsRecordedPlayedThenUploadedAndSubmitted() throws Exception {
        StubServer server = StubServer.start(0);
        System.setProperty(HostResolver.PROPERTY, server.getBaseUrl());
        ActivityController<MvpMainActivity> room = LiveRoomTest.enterRoom(210, 211);
        try {
            OralVideoRecordAndPlayActivity page = recordPage(room.get(), "{\"interactId\":77,\"duration\":30}");
            startRecording(page, 2, new byte[]{1, 2, 3});
            idle(2500);
            assertEquals("00:02 / 00:30", ((TextView) page.findViewById(R.id.mvp_oral_videorecord_time)).getText().toString());
            page.findViewById(R.id.mvp_oral_videorecord_button).performClick();
            File first = VideoRecordHelper.getInstance().getCurrentVideo();
            page.findViewById(R.id.mvp_oral_videoplay_fragment_record).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
            assertEquals(View.VISIBLE, page.findViewById(R.id.mvp_oral_videorecord_view).getVisibility());
            assertFalse(first.exists());

            startRecording(page, 3, new byte[]{4, 5, 6});
            idle(3500);
            page.findViewById(R.id.mvp_oral_videorecord_button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.GONE, page.findViewById(R.id.mvp_oral_videorecord_view).getVisibility());
            assertEquals("00:03", ((TextView) page.findViewById(R.id.mvp_oral_videoplay_fragment_playtotalseconds)).getText().toString());
            idle(1500);
            assertEquals("00:01", ((TextView) page.findViewById(R.id.mvp_oral_videoplay_fragment_playseconds)).getText().toString());

            page.findViewById(R.id.mvp_oral_videoplay_fragment_uploadbutton).performClick();
            LoginFlowTest.await(page::isFinishing);
            assertTrue(page.isFinishing());
            assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
            JsonObject submitted = server.store().getAsJsonObject("videoRecord").getAsJsonObject("submitted");
            JSONObject answer = new JSONArray(submitted.get("211/77").getAsString()).getJSONObject(0);
            assertEquals(3, answer.getInt("duration"));
            assertTrue(java.util.Arrays.equals(new byte[]{4, 5, 6},
                    CosXmlSimpleService.getObject(answer.getString("bucket") + "-1250000000", answer.getString("content"))));
        } finally {
            room.destroy();
            System.clearProperty(HostResolver.PROPERTY);
            server.stop();
        }
    }

    /** Without camera and microphone the oral question asks first; the page requests them and closes when refused. */
    @Test
    public void withoutTheCameraTheOralDialogAsksAndARefusalClosesThePage() throws Exception {
        ActivityController<MvpMainActivity> room = LiveRoomTest.enterRoom(212, 213);
        try {
            shadowOf(room.get().getApplication()).denyPermissions(android.Manifest.permission.CAMERA);
            WebActionContainer.newAction("liveBeginVideoRecord").onAction(room.get(), new JSONObject("{\"interactId\":78}"), null);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("去开启", ((TextView) dialog.findViewById(R.id.tv_confirm)).getText().toString());
            dialog.findViewById(R.id.tv_cancel).performClick();
            assertNull(shadowOf(room.get()).getNextStartedActivity());
            WebActionContainer.newAction("liveBeginVideoRecord").onAction(room.get(), new JSONObject("{\"interactId\":78}"), null);
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
            OralVideoRecordAndPlayActivity page = Robolectric.buildActivity(OralVideoRecordAndPlayActivity.class,
                    shadowOf(room.get()).getNextStartedActivity()).setup().get();
            String[] asked = shadowOf(page).getLastRequestedPermission().requestedPermissions;
            page.onRequestPermissionsResult(1, asked, new int[]{-1, 0});
            assertTrue(page.isFinishing());
            assertEquals("没有相机和麦克风权限，无法录制", ShadowToast.getTextOfLatestToast());
        } finally {
            room.destroy();
        }
    }

    /**
     * A tap that ends at once keeps nothing; a swipe on the played answer seeks within it; closing the
     * new version keeps the answer, which the courseware finds, uploads and submits later.
     */
    @Test
    public void shortRecordingsAreDroppedSwipesSeekAndTheNewVersionKeepsTheAnswerForLater() throws Exception {
        StubServer server = StubServer.start(0);
        System.setProperty(HostResolver.PROPERTY, server.getBaseUrl());
        ActivityController<MvpMainActivity> room = LiveRoomTest.enterRoom(214, 215);
        try {
            OralVideoRecordAndPlayActivity page = recordPage(room.get(), "{\"interactId\":79,\"duration\":20,\"isNewVersion\":true}");
            page.findViewById(R.id.mvp_oral_videorecord_button).performClick();
            page.findViewById(R.id.mvp_oral_videorecord_button).performClick();
            assertEquals("录制时间太短", ShadowToast.getTextOfLatestToast());
            assertNull(VideoRecordHelper.getInstance().getCurrentVideo());
            assertEquals(View.VISIBLE, page.findViewById(R.id.mvp_oral_videorecord_view).getVisibility());

            startRecording(page, 20, new byte[]{7});
            idle(20500);
            assertEquals(View.GONE, page.findViewById(R.id.mvp_oral_videorecord_view).getVisibility());
            View cover = page.findViewById(R.id.mvp_oral__videoplay_fragment_cover);
            cover.layout(0, 0, 1000, 500);
            page.findViewById(R.id.mvp_oral_videoplay_fragment_playbutton).performClick();
            long t = android.os.SystemClock.uptimeMillis();
            cover.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, 0, 100, 250, 0));
            cover.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, 2, 400, 250, 0));
            assertEquals("00:06", ((TextView) page.findViewById(R.id.tv_playback_touch_progress_current_time)).getText().toString());
            cover.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, 2, 2000, 250, 0));
            cover.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 150, 1, 2000, 250, 0));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("00:20", ((TextView) page.findViewById(R.id.mvp_oral_videoplay_fragment_playseconds)).getText().toString());
            assertEquals(View.GONE, page.findViewById(R.id.mvp_playback_touch_progress_container).getVisibility());

            page.findViewById(R.id.mvp_oral_videoplay_fragment_closebutton).performClick();
            assertTrue(page.isFinishing());
            java.util.List<String> answers = new java.util.ArrayList<>();
            com.baidu.homework.common.ui.widget.HybridWebView.ReturnCallback callback =
                    new com.baidu.homework.common.ui.widget.HybridWebView.ReturnCallback("cb", null) {
                        @Override
                        public void call(String result) {
                            answers.add(result);
                        }
                    };
            JSONObject interaction = new JSONObject("{\"interactId\":79}");
            WebActionContainer.newAction("app_zbk_checkLocalVideoRecord").onAction(room.get(), interaction, callback);
            WebActionContainer.newAction("app_zbk_uploadLocalVideoRecord").onAction(room.get(), interaction, callback);
            LoginFlowTest.await(() -> answers.size() == 2);
            WebActionContainer.newAction("app_zbk_checkLocalVideoRecord").onAction(room.get(), interaction, callback);
            assertEquals(java.util.List.of("{\"code\":0,\"data\":{\"exist\":1,\"duration\":20}}",
                    "{\"code\":0,\"data\":{\"creditClerk\":5}}", "{\"code\":0,\"data\":{\"exist\":0,\"duration\":0}}"), answers);
        } finally {
            room.destroy();
            System.clearProperty(HostResolver.PROPERTY);
            server.stop();
        }
    }
}

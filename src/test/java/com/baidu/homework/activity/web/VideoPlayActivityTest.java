package com.baidu.homework.activity.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.baidu.homework.landpage.LandPageRouter;
import com.dradenor.yayaxiezi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayActivityTest {
    private static final String ROUTE = "approuter://www.learnapp.example/live/native/playvideo";

    @Test
    public void theRouteOpensThePlayerThatPlaysTapsAndSeeks() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(LandPageRouter.open(host, ROUTE + "?videoUrl=https%3A%2F%2Fv.example%2Fa.mp4&title=Lesson&isLand=0"));
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(VideoPlayPortraitActivity.class.getName(), intent.getComponent().getClassName());

        VideoPlayActivity page = Robolectric.buildActivity(VideoPlayPortraitActivity.class, intent).setup().get();
        assertEquals("Lesson", ((TextView) page.findViewById(R.id.video_titlebar_name)).getText().toString());
        VideoView video = page.findViewById(R.id.videoview);
        ShadowVideoView player = shadowOf(video);
        assertEquals("https://v.example/a.mp4", player.getVideoURIString());
        assertTrue(video.isPlaying());
        player.setDuration(120000);
        player.getOnPreparedListener().onPrepared(new MediaPlayer());
        assertEquals("02:00", ((TextView) page.findViewById(R.id.time)).getText().toString());

        // a double tap shows the controls and pauses
        View surface = page.findViewById(R.id.video_fl_container);
        tap(surface);
        tap(surface);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertFalse(video.isPlaying());
        assertEquals(View.VISIBLE, page.findViewById(R.id.mediacontroller).getVisibility());

        // dragging the bar to a quarter seeks to 30 s and plays again
        SeekBar bar = page.findViewById(R.id.mediacontroller_seekbar);
        SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(bar);
        drag.onProgressChanged(bar, 250, true);
        drag.onStopTrackingTouch(bar);
        assertEquals(30000, video.getCurrentPosition());
        assertTrue(video.isPlaying());
    }

    @Test
    public void aRouteWithoutVideoUrlOnlyToasts() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(LandPageRouter.open(host, ROUTE + "?title=x"));
        assertNull(shadowOf(host).getNextStartedActivity());
        assertEquals("地址为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theLessonPlayersFailureOffersIKnowAloneWhichClosesIt() {
        Intent intent = com.baidu.homework.activity.live.video.VideoPlayActivity.createIntentCustomStatKey(
                RuntimeEnvironment.getApplication(), "https://v.example/broken.mp4", null, "7", "lesson", "Lesson", null, 0, true);
        Activity page = Robolectric.buildActivity(com.baidu.homework.activity.live.video.VideoPlayActivity.class, intent).setup().get();
        VideoView video = page.findViewById(R.id.videoview);
        shadowOf(video).getOnErrorListener().onError(new MediaPlayer(), MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        Dialog failure = ShadowDialog.getLatestDialog();
        assertEquals("可能是您的手机不支持该视频格式或者网络环境不佳",
                ((TextView) failure.findViewById(R.id.iknow_alert_dialog_content_message)).getText().toString());
        assertEquals(View.GONE, failure.findViewById(R.id.iknow_alert_dialog_button2).getVisibility());
        TextView ok = failure.findViewById(R.id.iknow_alert_dialog_button1);
        assertEquals("我知道了", ok.getText().toString());
        ok.performClick();
        assertTrue(page.isFinishing());
    }

    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }
}

package com.baidu.homework.activity.live.video.selfvideo;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.dradenor.yayaxiezi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SelfVideoActivityTest {
    private static final String URL = "https://v.example/trial.mp4";

    @Test
    public void theTrialVideoPlaysPausesAndSeeksWhileItsPageIsOpen() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(120000, 0));
        Activity host = Robolectric.buildActivity(Activity.class).get();
        SelfVideoActivity page = Robolectric.buildActivity(SelfVideoActivity.class,
                SelfVideoActivity.createIntent(host, "last", "from", "TYPE_MAIN_VIDEO_BLOCK", URL, 7, 1, "Trial")).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(page.isPlaying());

        page.findViewById(R.id.ss_playback_play_control_status).performClick();
        assertFalse(page.isPlaying());

        // a seek while paused plays on from there
        page.seekToMs(60000);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isPlaying());
        assertTrue(page.getPositionMs() >= 60000);
    }
    @Test
    public void aTapRightBeforeThePageClosesDoesNotCrashIt() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(120000, 0));
        org.robolectric.android.controller.ActivityController<SelfVideoActivity> controller = Robolectric.buildActivity(SelfVideoActivity.class,
                SelfVideoActivity.createIntent(Robolectric.buildActivity(Activity.class).get(), URL)).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        android.view.View video = controller.get().findViewById(R.id.ss_playback_video_view_container);
        long now = android.os.SystemClock.uptimeMillis();
        video.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 50, 50, 0));
        video.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, 50, 50, 0));
        controller.pause().stop().destroy();
        // the tap is confirmed once the double-tap wait is over
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}

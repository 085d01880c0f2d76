package com.syronix.airclass.live.playback.pureplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.baidu.homework.landpage.LandPageRouter;
import com.dradenor.yayaxiezi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PlayActivityTest {
    private static final String URL = "https://v.example/replay.mp4";

    @Test
    public void theRoutePlaysTheLessonFromItsPositionAndHandsBackWhereItStopped() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(LandPageRouter.open(host, "approuter://www.learnapp.example/live/native/purityplayback?sourceUrl="
                + "https%3A%2F%2Fv.example%2Freplay.mp4&videoName=Lesson&currentTime=30"));
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(PlayActivity.class.getName(), intent.getComponent().getClassName());

        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(600000, 0));
        PlayActivity page = Robolectric.buildActivity(PlayActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, page.findViewById(R.id.ss_playback_main_status).getVisibility());

        // a tap pauses; leaving hands back the position and the paused state
        page.findViewById(R.id.play_fragment_video).performClick();
        page.finish();
        Intent result = shadowOf(page).getResultIntent();
        assertEquals(110, shadowOf(page).getResultCode());
        assertEquals(2, result.getIntExtra("playStatus", 0));
        assertEquals(31, result.getIntExtra("currentTime", 0));
    }

    @Test
    public void anEncryptedVideoThatCannotBeDecryptedShowsTheError() {
        Intent intent = PlayActivity.createIntent(Robolectric.buildActivity(Activity.class).get(), URL, "x", "key", "1", 1, 0, "");
        PlayActivity page = Robolectric.buildActivity(PlayActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_playback_error_view).getVisibility());
    }
}

package com.syronix.player.test;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.dradenor.yayaxiezi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

/** The player SDK's test page on the SDK stand-in: it plays the typed url and seeks to the typed time. */
@RunWith(RobolectricTestRunner.class)
public class VideoTestActivityTest {
    @Test
    public void playsTheTypedUrlAndSeeks() {
        String url = "https://v.example/test.mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(600000, 0));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        VideoTestActivity page = Robolectric.buildActivity(VideoTestActivity.class, VideoTestActivity.createIntent(host)).setup().get();
        ((EditText) page.findViewById(R.id.et_video_test_url)).setText(url);
        page.findViewById(R.id.bt_video_test_start_hard).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        ((EditText) page.findViewById(R.id.et_video_test_time)).setText("30000");
        page.findViewById(R.id.bt_video_test_seek).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        String info = ((TextView) page.findViewById(R.id.tv_video_test_info)).getText().toString();
        assertTrue(info, info.contains("当前播放时间:30"));
    }
}

package com.baidu.homework.livecommon.player;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dradenor.yayaxiezi.R;
import com.syronix.widget.CacheHybridWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ZbkPlayVideoActivityTest {
    private static final String URL = "https://v.example/lesson.mp4";

    /** The system player, keeping the speed that it is given. */
    @Implements(MediaPlayer.class)
    public static class SpeedKeepingMediaPlayer extends ShadowMediaPlayer {
        static float speed;

        @Implementation
        protected void setPlaybackParams(PlaybackParams params) {
            speed = params.getSpeed();
        }
    }

    @Test
    @Config(shadows = SpeedKeepingMediaPlayer.class)
    public void thePageActionOpensTheFilePlayerThatPlaysPausesSeeksAndChangesSpeed() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CacheHybridWebView web = new CacheHybridWebView(host);
        host.addContentView(web, new ViewGroup.LayoutParams(-1, -1));
        web.handleAction("zbkPlayVideo", "{\"appFileUrl\":[\"" + URL + "\"],\"title\":\"Lesson 3\",\"fileType\":\"1\"}", "cb");
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(ZbkPlayVideoActivity.class.getName(), intent.getComponent().getClassName());

        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(600000, 0));
        ZbkPlayVideoActivity page = Robolectric.buildActivity(ZbkPlayVideoActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("Lesson 3", ((TextView) page.findViewById(R.id.zbk_video_play_top_title)).getText().toString());
        assertEquals("10:00", ((TextView) page.findViewById(R.id.zbk_video_play_right_time)).getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.zbk_video_play_loading).getVisibility());

        // the play button pauses
        TextView time = page.findViewById(R.id.zbk_video_play_left_time);
        page.findViewById(R.id.zbk_video_play_bottom_iv_cover).performClick();
        String paused = time.getText().toString();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(paused, time.getText().toString());

        // a drag of the bar to a quarter seeks to 2:30
        SeekBar bar = page.findViewById(R.id.zbk_video_seek_bar);
        SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(bar);
        drag.onProgressChanged(bar, 250, true);
        drag.onStopTrackingTouch(bar);
        assertEquals("02:30", time.getText().toString());

        // the speed button's menu: 1.5X plays on at 1.5
        page.findViewById(R.id.zbk_control_bar_speed).performClick();
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        menu.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        menu.layout(0, 0, 400, 1200);
        ArrayList<View> rows = new ArrayList<>();
        menu.findViewsWithText(rows, "1.5X", View.FIND_VIEWS_WITH_TEXT);
        rows.get(0).performClick();
        assertEquals("1.5X", ((TextView) page.findViewById(R.id.zbk_control_bar_speed)).getText().toString());
        assertEquals(1.5f, SpeedKeepingMediaPlayer.speed, 0.001f);
    }
}

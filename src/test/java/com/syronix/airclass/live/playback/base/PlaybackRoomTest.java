package com.syronix.airclass.live.playback.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baidu.homework.activity.user.LoginFlowTest;
import com.baidu.homework.base.HostResolver;
import com.baidu.homework.landpage.LandPageRouter;
import com.dradenor.stubserver.StubServer;
import com.dradenor.yayaxiezi.R;
import com.syronix.airclass.live.playback.playpageui.PlaybackPageFragment;
import com.syronix.airclass.live.playback.playpageui.PlaybackPageMathFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The lesson playback room of the route /live/native/playback, on the stand-in server and Robolectric's MediaPlayer. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackRoomTest {
    StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        System.setProperty(HostResolver.PROPERTY, server.getBaseUrl());
        for (String url : new String[]{"lesson9001-1", "lesson9001-2", "lesson9002-1"}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://v.example/" + url + ".mp4"),
                    new ShadowMediaPlayer.MediaInfo(600000, 0));
        }
    }

    @After
    public void tearDown() {
        System.clearProperty(HostResolver.PROPERTY);
        server.stop();
    }

    private PlaybackActivity open(long lessonId) throws Exception {
        return open("approuter://www.learnapp.example/live/native/playback?courseId=1&lessonId=" + lessonId);
    }

    private PlaybackActivity open(String link) throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(LandPageRouter.open(host, link));
        Intent intent = shadowOf(host).getNextStartedActivity();
        PlaybackActivity room = Robolectric.buildActivity(PlaybackActivity.class, intent).setup().get();
        LoginFlowTest.await(() -> room.findViewById(R.id.tv_playback_play_control_current_time) != null
                && ((TextView) room.findViewById(R.id.tv_playback_play_control_current_time)).getText().length() > 0);
        return room;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void theRoutePlaysTheLessonWithSpeedAndSeekMenus() throws Exception {
        PlaybackActivity room = open(9001);
        assertTrue(room.getSupportFragmentManager().findFragmentById(R.id.fl_playback_fragment_container) instanceof PlaybackPageFragment);
        assertEquals("10:00", text(room, R.id.tv_playback_play_control_total_time));

        // the speed area opens the speed menu; 1.5x plays on at that speed
        room.findViewById(R.id.fl_playback_play_control_change_speed).performClick();
        View menu = room.findViewById(R.id.live_plaback_video_speed_15);
        assertEquals(View.VISIBLE, ((View) menu.getParent().getParent()).getVisibility());
        menu.performClick();
        assertEquals("1.5", text(room, R.id.btn_playback_play_control_change_speed));
        assertEquals(View.GONE, ((View) menu.getParent().getParent()).getVisibility());

        // dragging the seek bar to the middle seeks to 05:00
        SeekBar bar = room.findViewById(R.id.sb_playback_seek_bar);
        SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(bar);
        drag.onProgressChanged(bar, 500, true);
        drag.onStopTrackingTouch(bar);
        LoginFlowTest.await(() -> text(room, R.id.tv_playback_play_control_current_time).startsWith("05:0"));
        assertTrue(text(room, R.id.tv_playback_play_control_current_time).startsWith("05:0"));

        // the label list seeks to its key point
        room.findViewById(R.id.tv_playback_label_list).performClick();
        ListView labels = room.findViewById(R.id.lv_playback_card_list);
        shadowOf(labels).performItemClick(1);
        LoginFlowTest.await(() -> text(room, R.id.tv_playback_play_control_current_time).startsWith("04:0"));
        assertTrue(text(room, R.id.tv_playback_play_control_current_time).startsWith("04:0"));
    }

    @Test
    public void theStudyTabsPlaybackLinkPlaysItsLesson() throws Exception {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://v.example/lesson5001-1.mp4"), new ShadowMediaPlayer.MediaInfo(600000, 0));
        com.google.gson.JsonObject lesson = server.store().getAsJsonObject("study").getAsJsonArray("lessons").get(0).getAsJsonObject();
        assertEquals("看回放", lesson.get("buttonTitle").getAsString());
        PlaybackActivity room = open(lesson.get("jumpUrl").getAsString());
        assertEquals("10:00", text(room, R.id.tv_playback_play_control_total_time));
        assertEquals("1001", server.last("/zbkapp/playback/videomap").params.get("courseId"));
    }

    @Test
    public void theSplitLessonShowsItsChatUpToThePositionAndCanKeepToTheTeachers() throws Exception {
        PlaybackActivity room = open(9002);
        ListView chat = room.findViewById(R.id.list_playback_split_chat_message_list_view);
        LoginFlowTest.await(() -> chat.getAdapter().getCount() == 2);
        assertEquals(2, chat.getAdapter().getCount());
        room.findViewById(R.id.live_playback_only_show_teacher).performClick();
        assertEquals(1, chat.getAdapter().getCount());
    }

    @Test
    public void whenAVideoEndsTheNextOnePlays() throws Exception {
        PlaybackActivity room = open(9001);
        SeekBar bar = room.findViewById(R.id.sb_playback_seek_bar);
        SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(bar);
        drag.onProgressChanged(bar, 998, true);
        drag.onStopTrackingTouch(bar);
        LoginFlowTest.await(() -> room.currentVideo == room.videoList.get(1));
        assertEquals("part 2", room.currentVideo.name);
    }

    @Test
    public void aMathsLessonPlaysInTheMathsPageWithItsMarksAndNextVideo() throws Exception {
        server.store().getAsJsonObject("playback").getAsJsonObject("videomaps").getAsJsonObject("9001").addProperty("themeType", 1);
        PlaybackActivity room = open(9001);
        assertTrue(room.getSupportFragmentManager().findFragmentById(R.id.fl_playback_fragment_container) instanceof PlaybackPageMathFragment);
        assertEquals("10:00", text(room, R.id.tv_playback_play_control_total_time));

        // the mark list shows the lesson's exercises; a tap seeks to one
        room.findViewById(R.id.tv_playback_label_list).performClick();
        LoginFlowTest.await(() -> room.findViewById(R.id.lv_playback_card_list) != null);
        ListView marks = room.findViewById(R.id.lv_playback_card_list);
        assertEquals(1, marks.getAdapter().getCount());
        shadowOf(marks).performItemClick(0);
        LoginFlowTest.await(() -> text(room, R.id.tv_playback_play_control_current_time).startsWith("02:0"));
        assertTrue(text(room, R.id.tv_playback_play_control_current_time).startsWith("02:0"));

        // dragging to the end plays the next video
        SeekBar bar = room.findViewById(R.id.sb_playback_seek_bar);
        SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(bar);
        drag.onProgressChanged(bar, 998, true);
        drag.onStopTrackingTouch(bar);
        LoginFlowTest.await(() -> room.currentVideo == room.videoList.get(1));
        assertEquals("part 2", room.currentVideo.name);
    }
}

package com.dradenor.yike.mvp.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baidu.homework.activity.live.base.SingleFragmentContainerActivity;
import com.baidu.homework.activity.user.LoginFlowTest;
import com.baidu.homework.base.HostResolver;
import com.baidu.homework.debug.playback.DebugPlaybackFragment;
import com.baidu.homework.landpage.LandPageRouter;
import com.baidu.homework.common.net.model.v1.Videomessage;
import com.dradenor.stubserver.StubServer;
import com.dradenor.yayaxiezi.R;
import com.dradenor.yike.mvp.playback.plugin.bar.widget.PlaybackSeekView;
import com.dradenor.yike.mvp.playback.plugin.video.MvpPlayBackVideo;
import com.dradenor.yike.mvp.playback.test.PlaybackToolPersenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** The MVP playback room of the route /live/native/mvp/playback and its debug entry page. */
@RunWith(RobolectricTestRunner.class)
public class MvpPlaybackRoomTest {
    StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        System.setProperty(HostResolver.PROPERTY, server.getBaseUrl());
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://v.example/lesson9001-1.mp4"),
                new ShadowMediaPlayer.MediaInfo(600000, 0));
    }

    @After
    public void tearDown() {
        PlaybackToolPersenter.isDebugEntry = false;
        System.clearProperty(HostResolver.PROPERTY);
        server.stop();
    }

    private static MvpPlayBackActivity enter(Intent intent) throws Exception {
        MvpPlayBackActivity room = Robolectric.buildActivity(MvpPlayBackActivity.class, intent).setup().get();
        LoginFlowTest.await(() -> room.findViewById(R.id.tv_control_bar_course_timer) != null
                && ((TextView) room.findViewById(R.id.tv_control_bar_course_timer)).getText().length() > 0);
        return room;
    }

    @Test
    public void aYyAnswerResultShowsItsCreditLikeAnyOther() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        com.dradenor.yike.mvp.plugin.plugin.answerresult.InteractResultInfo info = new com.dradenor.yike.mvp.plugin.plugin.answerresult.InteractResultInfo();
        info.answerType = 0;
        info.isYaya = true;
        info.creditClerk = "+3";
        new com.dradenor.yike.mvp.plugin.plugin.answerresult.playback.AnswerResultViewPlayback(info).show(page);
        assertEquals("+3", ((TextView) page.findViewById(R.id.mvp_result_clerk_credit)).getText().toString());
    }

    @Test
    public void theRoutePlaysTheLessonUnderItsControlBar() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(LandPageRouter.open(host, "approuter://www.learnapp.example/live/native/mvp/playback?courseId=1&lessonId=9001"));
        MvpPlayBackActivity room = enter(shadowOf(host).getNextStartedActivity());
        assertEquals("part 1", ((TextView) room.findViewById(R.id.tv_control_bar_course_name)).getText().toString());
        assertTrue(((TextView) room.findViewById(R.id.tv_control_bar_course_timer)).getText().toString().endsWith("/10:00"));

        // a tap on the video shows the bar; the speed button steps on to 1.25x
        room.findViewById(R.id.mvp_playback_video_layer).performClick();
        assertTrue(room.findViewById(R.id.ll_control_bar_top_layout).isShown());
        room.findViewById(R.id.tv_control_bar_speed).performClick();
        assertEquals("1.25X", ((TextView) room.findViewById(R.id.tv_control_bar_speed)).getText().toString());
        assertEquals(1.25f, MvpPlayBackVideo.getInstance().getPlaySpeed(), 0.001f);

        // dragging the seek bar to the middle plays from 05:00
        PlaybackSeekView seekView = room.findViewById(R.id.mvp_playback_play_control_seek_view);
        SeekBar bar = (SeekBar) seekView.getChildAt(0);
        SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(bar);
        bar.setProgress(500);
        drag.onProgressChanged(bar, 500, true);
        drag.onStopTrackingTouch(bar);
        LoginFlowTest.await(() -> MvpPlayBackVideo.getInstance().getCurrentPosition() >= 300);
        assertEquals(300, MvpPlayBackVideo.getInstance().getCurrentPosition(), 5);

        // the play button pauses
        room.findViewById(R.id.mvp_playback_play).performClick();
        assertTrue(MvpPlayBackVideo.getInstance().isPause());
        room.findViewById(R.id.iv_control_bar_quit).performClick();
        assertTrue(room.isFinishing());
    }

    @Test
    public void theDebugPageChecksTheLessonIdAndOpensTheRoomWithItsTestPanel() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SingleFragmentContainerActivity.start(host, DebugPlaybackFragment.class, null);
        SingleFragmentContainerActivity page = Robolectric.buildActivity(SingleFragmentContainerActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        EditText lesson = page.findViewById(R.id.debug_fragment_lessonid);

        lesson.setText("0");
        page.findViewById(R.id.debug_fragment_go_math).performClick();
        assertEquals("章节id不合法", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(page).getNextStartedActivity());

        lesson.setText("9001");
        page.findViewById(R.id.debug_fragment_go_math).performClick();
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(MvpPlayBackActivity.class.getName(), intent.getComponent().getClassName());
        MvpPlayBackActivity room = enter(intent);
        assertTrue(room.findViewById(R.id.ll_mvp_plugin_function_list) != null);
        assertEquals(1, ((android.view.ViewGroup) room.findViewById(R.id.ll_mvp_plugin_function_list)).getChildCount());
    }

    /** The adapter of the playback chat's list at the room's side, if any. */
    private static android.widget.ListAdapter chat(MvpPlayBackActivity room) {
        android.view.ViewGroup content = room.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            android.view.View child = content.getChildAt(i);
            if (child instanceof android.widget.FrameLayout && ((android.view.ViewGroup) child).getChildAt(0) instanceof android.widget.ListView) {
                return ((android.widget.ListView) ((android.view.ViewGroup) child).getChildAt(0)).getAdapter();
            }
        }
        return null;
    }

    @Test
    public void theChatListsTheMessagesSaidUpToThePlayPositionWhereTheLessonShowsItsChat() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(LandPageRouter.open(host, "approuter://www.learnapp.example/live/native/mvp/playback?courseId=1&lessonId=9001"));
        MvpPlayBackActivity room = enter(shadowOf(host).getNextStartedActivity());
        android.widget.ListAdapter list = chat(room);
        LoginFlowTest.await(() -> list.getCount() == 2);
        assertEquals("Hello", ((Videomessage.DataListItem.MsgListItem) list.getItem(1)).content);

        MvpPlayBackVideo.getInstance().seekTo(500);
        LoginFlowTest.await(() -> list.getCount() == 3);
        MvpPlayBackVideo.getInstance().seekTo(10);
        LoginFlowTest.await(() -> list.getCount() == 1);
        assertEquals("Welcome", ((Videomessage.DataListItem.MsgListItem) list.getItem(0)).content);

        Thread.sleep(850);
        server.store().getAsJsonObject("playback").getAsJsonObject("videomaps").getAsJsonObject("9001").addProperty("showChat", 0);
        assertTrue(LandPageRouter.open(host, "approuter://www.learnapp.example/live/native/mvp/playback?courseId=1&lessonId=9001"));
        assertNull(chat(enter(shadowOf(host).getNextStartedActivity())));
    }
}

package com.syronix.airclass.live.plugin.livetest.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.baidu.homework.activity.user.LoginFlowTest;
import com.baidu.homework.base.HostResolver;
import com.baidu.homework.landpage.LandPageRouter;
import com.baidu.homework.livecommon.helper.KeyboardHelper;
import com.dradenor.stubserver.StubServer;
import com.dradenor.yayaxiezi.R;
import com.dradenor.yike.mvp.playback.MvpPlayBackActivity;
import com.dradenor.yike.mvp.playback.plugin.video.MvpPlayBackVideo;
import com.syronix.plugin.H5PluginConfig;
import com.syronix.widget.CacheHybridWebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The test of a lesson's playback in the MVP playback room: it opens when the playback reaches its start. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackLiveTestTest {
    StubServer server;
    ActivityController<MvpPlayBackActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        System.setProperty(HostResolver.PROPERTY, server.getBaseUrl());
        for (String lesson : new String[]{"lesson275", "lesson276"}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://v.example/" + lesson + ".mp4"),
                    new ShadowMediaPlayer.MediaInfo(600000, 0));
        }
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.destroy();
        }
        System.clearProperty(HostResolver.PROPERTY);
        server.stop();
    }

    private MvpPlayBackActivity enter(int lessonId) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(LandPageRouter.open(host, "approuter://www.learnapp.example/live/native/mvp/playback?courseId=1&lessonId=" + lessonId));
        controller = Robolectric.buildActivity(MvpPlayBackActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        return controller.get();
    }

    @Test
    public void anEventTestOpensItsPageAtItsStartAndIsToldOfTheHandIn() throws Exception {
        MvpPlayBackActivity room = enter(275);
        LoginFlowTest.await(() -> shadowOf(room).peekNextStartedActivity() != null);
        Intent page = shadowOf(room).getNextStartedActivity();
        assertEquals("https://www.learnapp.example/test/5.html", page.getData().getQueryParameter("url"));
        assertTrue(MvpPlayBackVideo.getInstance().getCurrentPosition() >= 2);

        // the page's submitTestSuccess action reaches the presenter
        CacheHybridWebView web = new CacheHybridWebView(room);
        web.handleAction("submitTestSuccess", "{}", "cb");
        java.lang.reflect.Field field = MvpPlayBackActivity.class.getDeclaredField("liveTest");
        field.setAccessible(true);
        assertTrue(((PlaybackLiveTestPresenter) field.get(room)).submitted);
    }

    @Test
    public void aMathsTestShowsOverTheRoomPausesThePlaybackUntilTakenOff() throws Exception {
        MvpPlayBackActivity room = enter(276);
        String url = "https://www.learnapp.example/test/6.html";
        LoginFlowTest.await(() -> room.getH5PluginController().getH5PluginConfig(url, 6) != null);
        H5PluginConfig test = room.getH5PluginController().getH5PluginConfig(url, 6);
        assertTrue(test.webContainer.isShown());
        assertTrue(test.webView.getTag(R.id.live_keyboard_tag) instanceof KeyboardHelper);
        assertFalse(MvpPlayBackVideo.getInstance().isPause());

        shadowOf(test.webView).getWebViewClient().onPageFinished(test.webView, url);
        assertTrue(MvpPlayBackVideo.getInstance().isPause());

        room.getH5PluginController().hide(url, 6);
        assertFalse(MvpPlayBackVideo.getInstance().isPause());
    }
}

package com.baidu.homework.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaMetadataRetriever;

import com.baidu.homework.activity.user.LoginFlowTest;
import com.baidu.homework.base.HostResolver;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.dradenor.stubserver.StubServer;
import com.dradenor.yayaxiezi.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;

/** The recorded video's preview: it plays, and "submit" uploads and hands it in, telling the web page its urls. */
@RunWith(RobolectricTestRunner.class)
public class VideoPreviewActivityTest {
    StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        System.setProperty(HostResolver.PROPERTY, server.getBaseUrl());
    }

    @After
    public void tearDown() {
        System.clearProperty(HostResolver.PROPERTY);
        server.stop();
    }

    @Test
    public void submitUploadsTheVideoAndHandsItsUrlsBack() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        File video = new File(host.getCacheDir(), "record.mp4");
        Files.write(video.toPath(), new byte[]{1, 2, 3, 4});
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "30000");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getPath()), new ShadowMediaPlayer.MediaInfo(30000, 0));
        ShadowStatFs.registerStats(host.getApplication().getExternalCacheDir() != null
                ? host.getApplication().getExternalCacheDir() : host.getCacheDir(), 100000, 100000, 100000);
        String[] answer = new String[1];
        VideoPreviewActivity.launcher.launch(host, video.getPath(), new HybridWebView.ReturnCallback("cb", null) {
            @Override
            public void call(String result) {
                answer[0] = result;
            }
        });
        VideoPreviewActivity page = Robolectric.buildActivity(VideoPreviewActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        assertEquals(30000, ((android.widget.SeekBar) page.findViewById(R.id.video_progress_seek_bar)).getMax());

        page.findViewById(R.id.submit_video_tv).performClick();
        LoginFlowTest.await(() -> answer[0] != null);
        assertEquals("https://cdn.learnapp.example/video/1.mp4", new org.json.JSONObject(answer[0]).getString("mp4Url"));
        assertEquals("https://cdn.learnapp.example/video/1.mp4",
                server.store().getAsJsonObject("playback").getAsJsonArray("submitted").get(0).getAsString());
        assertTrue(page.isFinishing());
    }
    @Test
    public void aTapAfterAPlaybackErrorPlaysTheVideoAgain() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        File video = new File(host.getCacheDir(), "record.mp4");
        Files.write(video.toPath(), new byte[]{1, 2, 3, 4});
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "30000");
        ShadowMediaPlayer.MediaInfo media = new ShadowMediaPlayer.MediaInfo(30000, 0);
        // The first play fails 50 ms in; the source plays once it is opened again.
        ShadowMediaPlayer.MediaEvent failure = media.scheduleErrorAtOffset(50, android.media.MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getPath()), media);
        VideoPreviewActivity.launcher.launch(host, video.getPath(), null);
        VideoPreviewActivity page = Robolectric.buildActivity(VideoPreviewActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        media.removeEvent(failure);

        page.findViewById(R.id.video_player_view).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(page.isPlaying());
    }
}

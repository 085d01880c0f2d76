package com.baidu.homework.activity.web.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.util.Base64;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.syronix.widget.CacheHybridWebView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class H5RecordTest extends BridgeTestBase {

    @Test
    public void pageAsksForTheMicRecordsAndReadsTheRecordingBack() throws Exception {
        newPage(FragmentActivity.class);
        call("media_checkAudioPermission", "{}");
        assertEquals(10001, answer().getInt("code"));
        call("media_requestAudioPermission", "{}");
        call("media_checkAudioPermission", "{}");
        assertEquals(10003, answer().getInt("code"));

        shadowOf(activity.getApplication()).grantPermissions("android.permission.RECORD_AUDIO");
        call("media_startRecord", "{\"maxDuration\":66}");
        assertEquals(400, answer().getInt("code"));
        call("media_startRecord", "{\"maxDuration\":10}");
        assertEquals(0, answer().getInt("code"));
        Thread.sleep(300);
        call("media_stopRecord", "{}");
        JSONObject stopped = answer().getJSONObject("data");
        assertTrue(stopped.getLong("size") > 0); // KB

        // the recording is a WAV file the player opens: 32000 bytes a second
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(
                (int) ((new File(ds.toString()).length() - 44) / 32), 0));
        call("media_getAudioInfo", "{\"localId\":\"" + stopped.getString("localId") + "\"}");
        JSONObject info = answer().getJSONObject("data");
        assertEquals(stopped.getLong("size"), info.getLong("size"));

        call("file_getContent", "{\"path\":\"" + stopped.getString("localId") + "\"}");
        for (int i = 0; i < 100 && !answer().optJSONObject("data").has("content"); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        byte[] wav = Base64.decode(answer().getJSONObject("data").getString("content"), Base64.DEFAULT);
        assertEquals("RIFF", new String(wav, 0, 4, "US-ASCII"));
        assertEquals(stopped.getLong("size"), wav.length / 1024);
    }

    @Test
    public void aRecordingThatRunsToItsLimitAfterAPageStopReportsTheLimit() throws Exception {
        ActivityController<FragmentActivity> page = Robolectric.buildActivity(FragmentActivity.class).setup();
        activity = page.get();
        webView = new CacheHybridWebView(activity);
        activity.addContentView(webView, new ViewGroup.LayoutParams(-1, -1));
        shadowOf(activity.getApplication()).grantPermissions("android.permission.RECORD_AUDIO");

        call("media_startRecord", "{\"maxDuration\":10}");
        assertEquals(0, answer().getInt("code"));
        page.pause().stop();
        assertTrue(shadowOf(webView).getLastLoadedUrl(), shadowOf(webView).getLastLoadedUrl().contains("inactive"));

        page.start().resume();
        call("media_startRecord", "{\"maxDuration\":1}");
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        String stopped = shadowOf(webView).getLastLoadedUrl();
        assertTrue(stopped, stopped.contains("media_onAutoStopRecord") && stopped.contains("limit"));
    }
}

package com.baidu.homework.activity.web.actions;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.util.Base64;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.dradenor.yk.js.record.impl.voicenew.IVoiceRecordCallback;
import com.dradenor.yk.js.record.impl.voicenew.RecordManager;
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
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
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
    public void pageReadsTheFilesTheAppHandedItButNoFileOutsideTheAppsFolders() throws Exception {
        newPage();
        call("fgCaptureWebView", "{}");
        String capture = answer().getString("file");
        call("file_getContent", "{\"path\":\"" + capture + "\"}");
        for (int i = 0; i < 100 && !answer().has("data"); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        byte[] png = Base64.decode(answer().getJSONObject("data").getString("content"), Base64.DEFAULT);
        assertArrayEquals(Files.readAllBytes(new File(capture.substring("file://".length())).toPath()), png);

        File notes = new File("target", "notes.txt").getAbsoluteFile();
        Files.write(notes.toPath(), "notes".getBytes("US-ASCII"));
        call("file_getContent", "{\"path\":\"file://" + notes.getPath() + "\"}");
        assertEquals(400, answer().getInt("code"));
    }

    @Test
    public void twoFilesReadAtOnceEachAnswerWithTheirOwnContent() throws Exception {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> sent = new ArrayList<>();
        webView = new CacheHybridWebView(activity) {
            @Override
            public void loadJsUrl(String js) {
                sent.add(js);
                super.loadJsUrl(js);
            }
        };
        activity.addContentView(webView, new ViewGroup.LayoutParams(-1, -1));
        File first = new File(activity.getCacheDir(), "first.txt");
        File second = new File(activity.getCacheDir(), "second.txt");
        Files.write(first.toPath(), "first".getBytes("US-ASCII"));
        Files.write(second.toPath(), "second".getBytes("US-ASCII"));

        webView.handleAction("file_getContent", "{\"path\":\"file://" + first.getPath() + "\"}", "cbFirst");
        webView.handleAction("file_getContent", "{\"path\":\"file://" + second.getPath() + "\"}", "cbSecond");
        for (int i = 0; i < 100 && sent.size() < 2; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        for (String js : sent) {
            String name = js.contains("window.cbFirst(") ? "first" : "second";
            JSONObject reply = new JSONObject(js.substring(js.indexOf("({") + 1, js.lastIndexOf(")}void(0);")));
            assertEquals(name, new String(Base64.decode(reply.getJSONObject("data").getString("content"), Base64.DEFAULT), "US-ASCII"));
        }
        assertEquals(2, sent.size());
    }

    @Test
    public void theRecorderTellsItsCallerWhenARecordingStopsOrIsCancelled() throws Exception {
        newPage(FragmentActivity.class);
        shadowOf(activity.getApplication()).grantPermissions("android.permission.RECORD_AUDIO");
        List<String> events = new ArrayList<>();
        IVoiceRecordCallback callback = new IVoiceRecordCallback() {
            public void onStart() { events.add("start"); }
            public void onStop() { events.add("stop"); }
            public void onCancel() { events.add("cancel"); }
            public void onError(int errorNo, String errorMsg) { events.add("error " + errorNo); }
            public void onVolume(int db) { }
        };
        String path = new File(activity.getCacheDir(), "voice.wav").getPath();
        RecordManager.getInstance().startRecrod(path, callback);
        RecordManager.getInstance().stopRecord();
        RecordManager.getInstance().startRecrod(path, callback);
        RecordManager.getInstance().cancelRecord();
        assertEquals("[start, stop, start, stop, cancel]", events.toString());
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

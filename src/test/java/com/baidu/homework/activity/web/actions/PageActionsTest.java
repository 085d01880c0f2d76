package com.baidu.homework.activity.web.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PageActionsTest extends BridgeTestBase {

    @Test
    public void showToastShowsThePageText() throws Exception {
        newPage();
        call("showToast", "{\"content\":\"saved\",\"duration\":1}");
        assertEquals("saved", ShadowToast.getTextOfLatestToast());
        assertNull(answer());
    }

    @Test
    public void consoleLogGoesToTheLogAtItsLevel() {
        newPage();
        call("base_console_log", "{\"level\":\"error\",\"tag\":\"quiz\",\"log\":\"boom\"}");
        ShadowLog.LogItem item = ShadowLog.getLogsForTag("xlxz_web/quiz").get(0);
        assertEquals(Log.ERROR, item.type);
        assertTrue(item.msg.endsWith("boom"));
    }

    @Test
    public void pageGetsTheAppFontsAsBase64() throws Exception {
        newPage();
        call("file_getBase64String", "{\"uri\":\"zybhost://font/fzlantingyuan/bold\"}");
        byte[] font = android.util.Base64.decode(answer().getString("data"), android.util.Base64.DEFAULT);
        assertEquals(0x00010000, java.nio.ByteBuffer.wrap(font).getInt());
        call("file_getBase64String", "{\"uri\":\"zybhost://font/none\"}");
        assertEquals("", answer().getString("data"));
    }

    @Test
    public void openAppBySchemeTellsWhetherAnAppTookTheLink() throws Exception {
        newPage();
        call("openAppByScheme", "{\"url\":\"noapp://x\"}");
        assertEquals(1, answer().getInt("errcode"));
    }

    @Test
    public void volumeIsSetAndReadAsAFractionOfTheMaximum() throws Exception {
        newPage();
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        call("setVolume", "{\"volume\":0.5}");
        assertEquals(0, answer().getInt("code"));
        assertEquals((int) (0.5 * max), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        call("getVolume", "{}");
        assertEquals((int) (0.5 * max) / (double) max, answer().getJSONObject("data").getDouble("volume"), 1e-9);
    }

    @Test
    public void wxMiniProgramNeedsItsTargetAndOpensNothingWithoutWeChat() throws Exception {
        newPage();
        call("openWxMicroprogram", "{\"appId\":\"wx1\",\"page\":\"/p\"}");
        assertEquals(-1, answer().getInt("errNo"));
        webView.clearHistory();
        call("openWxMicroprogram", "{\"appId\":\"wx1\",\"userName\":\"gh_1\",\"page\":\"/p\"}");
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void navigateToOpensTheAppPageOfThePath() {
        newPage();
        call("navigateTo", "{\"url\":\"/app/live/web?url=https%3A%2F%2Fexample.org%2Fn\"}");
        assertEquals("https://example.org/n", shadowOf(activity).getNextStartedActivity().getData().getQueryParameter("url"));
        // targets that the build doesn't hold open nothing
        call("navigateTo", "{\"url\":\"approuter://www.learnapp.example/live/native/rank\"}");
        call("navigateTo", "{\"url\":\"/app/none\"}");
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void openAppRouterPageOpensTheLinkInsideTheApp() {
        newPage();
        call("openAppRuoterPage", "{\"url\":\"https://example.org/course/9\"}");
        android.content.Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://example.org/course/9", opened.getData().getQueryParameter("url"));
        assertEquals(com.baidu.homework.activity.live.web.deer.LiveWebActivity.class.getName(), opened.getComponent().getClassName());
        // a deep link whose route service the build doesn't hold opens nothing
        call("openAppRuoterPage", "{\"url\":\"approuter://www.learnapp.example/live/native/express\"}");
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}

package com.syronix.suyang.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.baidu.homework.activity.LandscapeWebActivity;
import com.syronix.appfactory.activity.web.ZybWebActivity;
import com.syronix.page.activity.BaseCacheHybridActivity;
import com.syronix.page.params.HybridParams;
import com.syronix.widget.CacheHybridWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CocosActionsTest {

    private static String lastUrl(CacheHybridWebView webView) {
        return shadowOf(webView).getLastLoadedUrl();
    }

    /** The last cocosLoadProgress call that the page got, once it holds the state. */
    private static String progress(CacheHybridWebView webView, int state) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            String js = shadowOf(webView).getLastEvaluatedJavascript();
            if (js != null && js.contains("\"state\":" + state)) {
                return js;
            }
            Thread.sleep(20);
        }
        return shadowOf(webView).getLastEvaluatedJavascript();
    }

    @Test
    public void pageDownloadsACourseZipChecksItAndOpensItsLocalPage() throws Exception {
        File zip = File.createTempFile("course", ".zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("game/index.html"));
            out.write("<html></html>".getBytes());
        }
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(Files.readAllBytes(zip.toPath()))));
        ZybWebActivity page = Robolectric.buildActivity(ZybWebActivity.class,
                ZybWebActivity.createIntent(RuntimeEnvironment.getApplication(), "https://example.org/cocos")).setup().get();
        CacheHybridWebView webView = page.getCacheWebView();
        String course = "{\"outlineId\":\"77\",\"cocosVersion\":\"3\",\"url\":\"" + zip.toURI() + "\",\"md5\":\"%s\"}";

        webView.handleAction("cocosDownloadState", String.format(course, md5), "cb");
        assertTrue(lastUrl(webView).contains("{\"state\":0}"));
        webView.handleAction("cocosDownloadZip", String.format(course, "0bad"), "cb");
        assertTrue(progress(webView, 23).contains("\"errorInfo\":\"md5"));
        webView.handleAction("cocosDownloadZip", String.format(course, md5), "cb");
        assertTrue(progress(webView, 20).startsWith("if(window&&window.cocosLoadProgress)"));
        webView.handleAction("cocosDownloadState", String.format(course, md5), "cb");
        assertTrue(lastUrl(webView).contains("{\"state\":1}"));

        webView.handleAction("cocosJumpLocalPage", "{\"outlineId\":\"77\",\"cocosVersion\":\"3\",\"pageName\":\"game/index.html\"}", "cb");
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(LandscapeWebActivity.class.getName(), next.getComponent().getClassName());
        HybridParams params = (HybridParams) next.getSerializableExtra(BaseCacheHybridActivity.EXTRA_PARAMS_INFO);
        assertTrue(new File(params.url.substring("file://".length())).isFile());
        assertEquals(1, params.isLandscape);
        // the local page opens with its title bar, hidden as the action asks
        LandscapeWebActivity local = Robolectric.buildActivity(LandscapeWebActivity.class, next).setup().get();
        assertEquals(params.url, lastUrl(local.getCacheWebView()));
        assertEquals(android.view.View.GONE, local.getTitleBarView().getVisibility());

        webView.handleAction("cocosJumpLocalPage", "{\"outlineId\":\"77\",\"cocosVersion\":\"3\",\"pageName\":\"../../x\"}", "cb");
        assertTrue(lastUrl(webView).contains("{\"state\":-1}"));
    }

    @Test
    public void aStalledDownloadEndsInAnError() throws Exception {
        ZybWebActivity page = Robolectric.buildActivity(ZybWebActivity.class,
                ZybWebActivity.createIntent(RuntimeEnvironment.getApplication(), "https://example.org/cocos")).setup().get();
        CacheHybridWebView webView = page.getCacheWebView();
        try (java.net.ServerSocket silent = new java.net.ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress())) {
            webView.handleAction("cocosDownloadZip", "{\"outlineId\":\"78\",\"cocosVersion\":\"1\",\"url\":\"http://127.0.0.1:"
                    + silent.getLocalPort() + "/c.zip\",\"md5\":\"0bad\"}", "cb");
            String js = "";
            for (int i = 0; i < 25 && !js.contains("\"state\":13"); i++) {
                js = progress(webView, 13);
            }
            assertTrue(js.contains("timed out"));
        }
    }

    @Test
    public void resetRandomkeyReplacesTheKey() throws Exception {
        ZybWebActivity page = Robolectric.buildActivity(ZybWebActivity.class,
                ZybWebActivity.createIntent(RuntimeEnvironment.getApplication(), "https://example.org/k")).setup().get();
        android.content.SharedPreferences prefs = page.getSharedPreferences("random_key", 0);
        page.getCacheWebView().handleAction("resetRandomkey", "{}", "cb");
        for (int i = 0; i < 100 && prefs.getString("key", null) == null; i++) {
            Thread.sleep(20);
        }
        String first = prefs.getString("key", null);
        assertEquals(32, first.length());
        page.getCacheWebView().handleAction("resetRandomkey", "{}", "cb");
        for (int i = 0; i < 100 && first.equals(prefs.getString("key", null)); i++) {
            Thread.sleep(20);
        }
        assertNotEquals(first, prefs.getString("key", null));
    }
}

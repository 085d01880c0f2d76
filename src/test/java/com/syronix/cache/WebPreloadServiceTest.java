package com.syronix.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebSettings;

import com.syronix.widget.CacheHybridWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class WebPreloadServiceTest {

    private static CacheHybridWebView webViewOf(WebPreloadService service) throws Exception {
        Field f = WebPreloadService.class.getDeclaredField("webView");
        f.setAccessible(true);
        return (CacheHybridWebView) f.get(service);
    }

    @Test
    public void queuedPagesLoadOneAfterAnotherIntoTheCache() throws Exception {
        Intent intent = new Intent("com.baidu.homework.livecommon.cache.action.WebPreloadService")
                .putExtra("input_url", " https://example.org/a ")
                .putExtra("input_url_group", new ArrayList<>(Arrays.asList("https://example.org/b")));
        WebPreloadService service = Robolectric.buildService(WebPreloadService.class, intent).create().startCommand(0, 1).get();
        CacheHybridWebView web = webViewOf(service);
        assertTrue(web.preloadMode);
        assertEquals(WebSettings.LOAD_CACHE_ELSE_NETWORK, web.getSettings().getCacheMode());
        assertEquals("https://example.org/a", shadowOf(web).getLastLoadedUrl());
        // a failing page still moves the queue on
        web.getPageStatusListener().onReceivedError(web, -2, "offline", "https://example.org/a");
        assertEquals("https://example.org/b", shadowOf(web).getLastLoadedUrl());
        web.getPageStatusListener().onPageFinished(web, "https://example.org/b");
        assertNull(webViewOf(service));
    }

    @Test
    public void otherActionsAreIgnored() throws Exception {
        Intent intent = new Intent("other").putExtra("input_url", "https://example.org/a");
        WebPreloadService service = Robolectric.buildService(WebPreloadService.class, intent).create().startCommand(0, 1).get();
        assertNull(webViewOf(service));
    }
}

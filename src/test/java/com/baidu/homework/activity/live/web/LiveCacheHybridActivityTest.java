package com.baidu.homework.activity.live.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.homework.base.HostResolver;
import com.dradenor.stubserver.StubServer;
import com.dradenor.yayaxiezi.R;
import com.syronix.appfactory.activity.web.ZybWebActivity;
import com.syronix.widget.CacheHybridWebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LiveCacheHybridActivityTest {
    private StubServer server;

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
    public void openLiveWindowOpensTheLivePageWhichLoadsItWithTheBridge() {
        ZybWebActivity page = Robolectric.buildActivity(ZybWebActivity.class,
                ZybWebActivity.createIntent(RuntimeEnvironment.getApplication(), "https://example.org/home")).setup().get();
        page.getCacheWebView().handleAction("openLiveWindow",
                "{\"url\":\"/live/lesson.html\",\"hideNav\":1,\"staticTitle\":\"Lesson\"}", "cb");
        ShadowActivity.IntentForResult opened = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(2233, opened.requestCode);

        LiveCacheHybridActivity live = Robolectric.buildActivity(LiveCacheHybridActivity.class, opened.intent).setup().get();
        CacheHybridWebView webView = live.getHybridWebView();
        assertEquals(server.getBaseUrl() + "/live/lesson.html", shadowOf(webView).getLastLoadedUrl());
        assertEquals(View.GONE, ((ViewGroup) live.findViewById(R.id.hybrid_root)).getChildAt(0).getVisibility());

        // The page asks what it was opened with, then closes the native loading view itself.
        webView.handleAction("requestDataFromNative", "{}", "cb");
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(webView).getLastLoadedUrl().contains("\"staticTitle\":\"Lesson\""));
        View loading = ((ViewGroup) webView.getParent()).getChildAt(1);
        assertEquals(View.VISIBLE, loading.getVisibility());
        webView.handleAction("loadingTypeClose", "{}", "cb");
        assertEquals(View.GONE, loading.getVisibility());

        // A failed load offers a retry and a way back; the retry loads the page again.
        webView.getPageStatusListener().onReceivedError(webView, -2, "offline", server.getBaseUrl() + "/live/lesson.html");
        assertEquals(View.VISIBLE, loading.getVisibility());
        loading.performClick();
        assertEquals(1, shadowOf(webView).getReloadInvocations());

        // Closing the window answers the opening page's call.
        live.finish();
        shadowOf(page).receiveResult(opened.intent, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
        assertEquals("javascript:if(window&&window.cb){window.cb({})}void(0);", shadowOf(page.getCacheWebView()).getLastLoadedUrl());
    }

    @Test
    public void aWindowOpenedWithForbidBackStaysOnBackAndKeepsItsOrientation() {
        LiveCacheHybridActivity live = Robolectric.buildActivity(LiveCacheHybridActivity.class,
                new LiveCacheHybridActivity.IntentBuilder(RuntimeEnvironment.getApplication())
                        .setUrl(server.getBaseUrl() + "/live/exam.html").setForbidBack(true).setIsLandscape(1).getIntent()).setup().get();
        assertEquals(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, live.getRequestedOrientation());
        live.onBackPressed();
        assertFalse(live.isFinishing());

        LiveCacheHybridActivity plain = Robolectric.buildActivity(LiveCacheHybridActivity.class,
                new LiveCacheHybridActivity.IntentBuilder(RuntimeEnvironment.getApplication())
                        .setUrl(server.getBaseUrl() + "/live/exam.html").getIntent()).setup().get();
        plain.onBackPressed();
        assertTrue(plain.isFinishing());
    }

    @Test
    public void thePagesVolumeListeningReportsTheVolumeKeysUntilItStops() {
        LiveCacheHybridActivity live = Robolectric.buildActivity(LiveCacheHybridActivity.class,
                new LiveCacheHybridActivity.IntentBuilder(RuntimeEnvironment.getApplication())
                        .setUrl(server.getBaseUrl() + "/live/lesson.html").getIntent()).setup().get();
        ((android.media.AudioManager) live.getSystemService(android.content.Context.AUDIO_SERVICE)).setStreamVolume(android.media.AudioManager.STREAM_MUSIC, 8, 0);
        CacheHybridWebView webView = live.getHybridWebView();
        webView.handleAction("volumeListener", "{\"type\":1,\"api\":\"onVolume\"}", "cb");
        ShadowLooper.idleMainLooper();
        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN);
        assertTrue(live.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, down));
        assertEquals("javascript:NATIVE_CALLBACK({\"action_type\":\"onVolume\",\"data\":{\"data\":{\"volume\":0.875},\"code\":0,\"msg\":\"success\"}});void(0);",
                shadowOf(webView).getLastLoadedUrl());

        webView.handleAction("volumeListener", "{\"type\":0}", "cb");
        ShadowLooper.idleMainLooper();
        assertFalse(live.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, down));
    }

    @Test
    public void aPageThatAsksForNoOrientationIsNotTurnedToLandscapeWhenTheDeviceTurns() {
        LiveCacheHybridActivity live = Robolectric.buildActivity(LiveCacheHybridActivity.class,
                new LiveCacheHybridActivity.IntentBuilder(RuntimeEnvironment.getApplication())
                        .setUrl(server.getBaseUrl() + "/live/lesson.html").getIntent()).setup().get();
        Configuration portrait = new Configuration(live.getResources().getConfiguration());
        portrait.orientation = Configuration.ORIENTATION_PORTRAIT;
        live.onConfigurationChanged(portrait);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, live.getRequestedOrientation());
    }
}

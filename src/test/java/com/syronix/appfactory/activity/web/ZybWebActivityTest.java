package com.syronix.appfactory.activity.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.syronix.widget.CacheHybridWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ZybWebActivityTest {

    @Test
    public void pageLoadsItsUrlAndItsJsCallIsAnswered() {
        String url = "https://example.org/zyb?source_router=zyb%3A%2F%2Fweb%2Fhome";
        ZybWebActivity activity = Robolectric.buildActivity(ZybWebActivity.class,
                ZybWebActivity.createIntent(RuntimeEnvironment.getApplication(), url)).setup().get();
        CacheHybridWebView webView = activity.getCacheWebView();
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());

        webView.handleAction("getRouteStack", "{}", "cb");
        ShadowLooper.idleMainLooper();
        String answer = shadowOf(webView).getLastLoadedUrl();
        assertTrue(answer, answer.contains("window.cb({\"status\":1,\"stack\":[\"zyb:\\/\\/web\\/home\"]})"));
    }

    @Test
    public void pageWithoutAnAddressCloses() {
        ZybWebActivity activity = Robolectric.buildActivity(ZybWebActivity.class, new Intent()).setup().get();
        assertTrue(activity.isFinishing());
    }
}

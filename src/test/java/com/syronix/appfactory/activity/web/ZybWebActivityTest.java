package com.syronix.appfactory.activity.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.syronix.widget.CacheHybridWebView;

import java.util.concurrent.TimeUnit;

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
        assertTrue(answer, answer.startsWith("javascript:if(window&&window.cb){window.cb({\"status\":1,\"stack\":[")
                && answer.endsWith("\"zyb:\\/\\/web\\/home\"]})}void(0);"));
    }

    @Test
    public void showKeyboardFocusesThePageAndOpensTheKeyboard() {
        ZybWebActivity activity = Robolectric.buildActivity(ZybWebActivity.class,
                ZybWebActivity.createIntent(RuntimeEnvironment.getApplication(), "https://example.org/form")).setup().get();
        CacheHybridWebView webView = activity.getCacheWebView();
        webView.handleAction("ShowKeyboard", "{}", "cb");
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals("javascript:if(window&&window.cb){window.cb({\"code\":0,\"data\":{}})}void(0);",
                shadowOf(webView).getLastLoadedUrl());
        assertEquals(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE,
                activity.getWindow().getAttributes().softInputMode & WindowManager.LayoutParams.SOFT_INPUT_MASK_ADJUST);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        assertTrue(shadowOf(imm).isSoftInputVisible());
    }

    @Test
    public void pageWithoutAnAddressCloses() {
        ZybWebActivity activity = Robolectric.buildActivity(ZybWebActivity.class, new Intent()).setup().get();
        assertTrue(activity.isFinishing());
    }
}

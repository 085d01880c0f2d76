package com.baidu.homework.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.syronix.widget.CacheHybridWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ZybWebFragmentTest {

    @Test
    public void fragmentPageLoadsItsUrlAnswersItsJsCallAndHearsWhenHidden() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ZybWebFragment fragment = new ZybWebFragment();
        Bundle args = new Bundle();
        args.putString("url", "https://example.org/tab");
        fragment.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        CacheHybridWebView webView = fragment.getHybridWebView();
        assertEquals("https://example.org/tab", shadowOf(webView).getLastLoadedUrl());

        webView.handleAction("ShowKeyboard", "{}", "cb");
        ShadowLooper.idleMainLooper();
        assertEquals("javascript:if(window&&window.cb){window.cb({\"code\":0,\"data\":{}})}void(0);",
                shadowOf(webView).getLastLoadedUrl());

        host.getSupportFragmentManager().beginTransaction().hide(fragment).commitNow();
        assertEquals("javascript:if(window&&window.onPagePause){window.onPagePause(\"\")}void(0);",
                shadowOf(webView).getLastLoadedUrl());
    }
}

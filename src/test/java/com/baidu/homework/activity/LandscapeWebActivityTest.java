package com.baidu.homework.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.syronix.widget.CacheHybridWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LandscapeWebActivityTest {

    @Test
    public void landscapePageLoadsItsUrlAndWxLoginAnswersWithoutWeChat() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LandscapeWebActivity.class)
                .putExtra("url", "https://example.org/cocos");
        LandscapeWebActivity activity = Robolectric.buildActivity(LandscapeWebActivity.class, intent).setup().get();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE,
                activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0).screenOrientation);
        CacheHybridWebView webView = activity.getCacheWebView();
        assertEquals("https://example.org/cocos", shadowOf(webView).getLastLoadedUrl());

        webView.handleAction("wxLogin", "{\"appId\":\"wx1\"}", "cb");
        ShadowLooper.idleMainLooper();
        assertEquals("javascript:if(window&&window.cb){window.cb({\"status\":-1,\"code\":\"\"})}void(0);",
                shadowOf(webView).getLastLoadedUrl());
    }
}

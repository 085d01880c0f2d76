package com.baidu.homework.hybrids.webview;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class KidCacheHybridWebViewTest {

    @Test
    public void overScrollOfThePageReachesTheListener() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        KidCacheHybridWebView webView = new KidCacheHybridWebView(activity, true);
        int[] seen = new int[2];
        webView.setHybridWebviewCallback((x, y, clampedX, clampedY, view) -> {
            seen[0] = y;
            seen[1] = clampedY && view == webView ? 1 : 0;
        });
        // what the view system calls when the page is pulled past its top
        Method onOverScrolled = android.view.View.class.getDeclaredMethod("onOverScrolled", int.class, int.class, boolean.class, boolean.class);
        onOverScrolled.setAccessible(true);
        onOverScrolled.invoke(webView, 0, -40, false, true);
        assertEquals(-40, seen[0]);
        assertEquals(1, seen[1]);
    }
}

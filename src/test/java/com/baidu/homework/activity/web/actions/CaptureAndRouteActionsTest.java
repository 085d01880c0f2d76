package com.baidu.homework.activity.web.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.hybrids.constraint.HybridContainer;
import com.baidu.homework.hybrids.constraint.HybridContainerObserver;
import com.baidu.homework.hybrids.constraint.WebViewCache;
import com.syronix.widget.CacheHybridWebView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class CaptureAndRouteActionsTest extends BridgeTestBase {

    private CacheHybridWebView hiddenPage() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        View last = content.getChildAt(content.getChildCount() - 1);
        return last instanceof CacheHybridWebView && last != webView ? (CacheHybridWebView) last : null;
    }

    @Test
    public void backgroundCaptureLoadsThePageAndReturnsItsPicture() throws Exception {
        newPage();
        call("bgCaptureWebView", "{\"url\":\"https://example.org/report\"}");
        CacheHybridWebView hidden = hiddenPage();
        assertEquals("https://example.org/report", shadowOf(hidden).getLastLoadedUrl());
        // the loaded page asks for its capture
        hidden.handleAction("doBgCapture", "{}", "");
        JSONObject res = answer();
        assertEquals(0, res.getInt("status"));
        assertTrue(new File(res.getString("file").substring("file://".length())).exists());
        assertNull(hiddenPage());
    }

    @Test
    public void backgroundCaptureOfAFailingPageAnswersStatus1() throws Exception {
        newPage();
        call("bgCaptureWebView", "{\"url\":\"https://example.org/missing\"}");
        CacheHybridWebView hidden = hiddenPage();
        hidden.getPageStatusListener().onReceivedError(hidden, -2, "offline", "https://example.org/missing");
        assertEquals(1, answer().getInt("status"));
        assertNull(hiddenPage());
    }

    public static class Page extends AppCompatActivity implements HybridContainer {
        String route;

        @Override
        protected void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            route = getIntent().getStringExtra("route");
            getLifecycle().addObserver(new HybridContainerObserver());
        }

        public void detachWebView(WebViewCache cache) { }

        public void attachWebView(WebViewCache cache) { }

        public void setResumeCallback(HybridWebView.ReturnCallback callback) { }

        public CacheHybridWebView getContainerWebView() { return null; }

        public void closeContainer() { finish(); }

        public String getSourceRouter() { return route; }
    }

    @Test
    public void routeStackListsTheOpenHybridPages() throws Exception {
        ActivityController<Page> first = Robolectric.buildActivity(Page.class,
                new android.content.Intent().putExtra("route", "zyb://course/list")).setup();
        ActivityController<Page> second = Robolectric.buildActivity(Page.class,
                new android.content.Intent().putExtra("route", "zyb://course/detail")).setup();
        activity = second.get();
        webView = new CacheHybridWebView(activity);
        call("getRouteStack", "{}");
        assertEquals("[\"zyb://course/list\",\"zyb://course/detail\"]", answer().getJSONArray("stack").toString().replace("\\/", "/"));
        first.pause().stop().destroy();
        call("getRouteStack", "{}");
        assertEquals(1, answer().getJSONArray("stack").length());
        second.pause().stop().destroy();
    }
}

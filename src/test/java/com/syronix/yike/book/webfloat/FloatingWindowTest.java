package com.syronix.yike.book.webfloat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.syronix.airclass.sale.R;
import com.syronix.widget.CacheHybridWebView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;

/** A page opens, drives and closes the floating web window through the JS bridge's floating-window actions. */
@RunWith(RobolectricTestRunner.class)
public class FloatingWindowTest {
    private CacheHybridWebView page;

    private CacheHybridWebView newPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        page = new CacheHybridWebView(activity);
        activity.addContentView(page, new ViewGroup.LayoutParams(-1, -1));
        return page;
    }

    @After
    public void tearDown() {
        FloatAudioManager.INSTANCE.close((code, msg) -> { });
    }

    /** Calls the action as window.HybridBridge.callNative(action, params, "cb") does and returns the code handed to window.cb. */
    private int call(String action, String params) throws Exception {
        page.handleAction(action, params, "cb");
        ShadowLooper.idleMainLooper();
        String url = shadowOf(page).getLastLoadedUrl();
        String body = url.substring(url.indexOf("window.cb(") + "window.cb(".length(), url.lastIndexOf(")}void(0);"));
        return new JSONObject(body).getInt("code");
    }

    private static List<View> overlays() {
        WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        List<View> floats = new ArrayList<>();
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            if (v.findViewById(R.id.float_web_container) != null) {
                floats.add(v);
            }
        }
        return floats;
    }

    @Test
    public void aPageOpensHidesTalksToAndClosesTheFloatingWindow() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        newPage();
        assertEquals(200, call("openFloatingWindow", "{\"url\":\"https://example.org/audio\",\"width\":300,\"height\":200,"
                + "\"locationX\":0,\"locationY\":100,\"cornerRadius\":8,\"draggable\":true}"));
        assertEquals(1, overlays().size());
        View window = overlays().get(0);
        CacheHybridWebView floatPage = (CacheHybridWebView) ((ViewGroup) window.findViewById(R.id.float_web_container)).getChildAt(0);
        assertEquals("https://example.org/audio", shadowOf(floatPage).getLastLoadedUrl());
        assertEquals(429, call("checkFloatingWindow", "{}"));
        assertEquals(429, call("openFloatingWindow", "{\"url\":\"https://example.org/other\",\"width\":300,\"height\":200}"));

        assertEquals(200, call("hiddenFloatingWindow", "{\"hidden\":true}"));
        assertEquals(View.GONE, window.getVisibility());
        assertEquals(200, call("hiddenFloatingWindow", "{\"hidden\":false}"));
        assertEquals(View.VISIBLE, window.getVisibility());

        assertEquals(200, call("floatingWindowTransferBridge", "{\"script\":\"play()\"}"));
        assertEquals("javascript:play()", shadowOf(floatPage).getLastLoadedUrl());

        assertEquals(200, call("closeFloatingWindow", "{}"));
        assertTrue(overlays().isEmpty());
        assertEquals(404, call("checkFloatingWindow", "{}"));
    }

    @Test
    public void withoutAUrlOrAWindowTheActionsRefuse() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        newPage();
        assertEquals(400, call("openFloatingWindow", "{\"width\":300,\"height\":200}"));
        assertTrue(overlays().isEmpty());
        assertEquals(404, call("hiddenFloatingWindow", "{\"hidden\":true}"));
        assertEquals(404, call("closeFloatingWindow", "{}"));
    }

    /** The floating page's own exit closes its window, and the next open shows its page in the new window. */
    @Test
    public void afterTheFloatingPageExitsTheNextWindowShowsItsPage() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        newPage();
        assertEquals(200, call("openFloatingWindow", "{\"url\":\"https://example.org/audio\",\"width\":300,\"height\":200}"));
        CacheHybridWebView floatPage = (CacheHybridWebView) ((ViewGroup) overlays().get(0).findViewById(R.id.float_web_container)).getChildAt(0);
        floatPage.handleAction("exit", "{}", "cb");
        ShadowLooper.idleMainLooper();
        assertTrue(overlays().isEmpty());

        assertEquals(200, call("openFloatingWindow", "{\"url\":\"https://example.org/next\",\"width\":300,\"height\":200}"));
        ViewGroup container = overlays().get(0).findViewById(R.id.float_web_container);
        assertEquals(1, container.getChildCount());
        assertEquals("https://example.org/next", shadowOf((CacheHybridWebView) container.getChildAt(0)).getLastLoadedUrl());
    }
}

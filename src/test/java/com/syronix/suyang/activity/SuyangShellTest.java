package com.syronix.suyang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.baidu.homework.base.HostResolver;
import com.dradenor.privacy.ContextHolder;
import com.dradenor.stubserver.StubServer;
import com.syronix.suyang.tabcontrol.TabWebFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The suyang shell: its start screen (behind the consent) opens its tab index, whose tabs load their route pages. */
@RunWith(RobolectricTestRunner.class)
public class SuyangShellTest {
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
    public void theStartOpensTheTabIndexWhoseTabsLoadTheirRoutes() {
        ContextHolder.setIsInitUserPrivacy(true, true);
        InitActivity init = Robolectric.buildActivity(InitActivity.class).setup().get();
        Intent next = shadowOf(init).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(DynamicIndexActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(init.isFinishing());

        DynamicIndexActivity index = Robolectric.buildActivity(DynamicIndexActivity.class, next.putExtra("tab", "1")).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(1, index.tabHost.getCurrentTab());
        TabWebFragment page = (TabWebFragment) index.getSupportFragmentManager().findFragmentByTag("1");
        assertNotNull(page);
        assertEquals(server.getBaseUrl() + "/suyang/page/mine.html", shadowOf(webView(page.getView())).getLastLoadedUrl());
    }

    private static android.webkit.WebView webView(android.view.View view) {
        if (view instanceof android.webkit.WebView) {
            return (android.webkit.WebView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.webkit.WebView found = webView(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

package com.syronix.suyang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.baidu.homework.base.HostResolver;
import com.baidu.homework.common.utils.PreferenceUtils;
import com.dradenor.api.entity.CheckAppUpdateStatus;
import com.dradenor.privacy.ContextHolder;
import com.dradenor.stubserver.StubServer;
import com.syronix.suyang.common.CommonPreference;
import com.syronix.suyang.tabcontrol.TabWebFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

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

    @Test
    public void aForcedUpdateTheServerNoLongerForcesIsNotForcedAgain() throws Exception {
        CheckAppUpdateStatus stored = new CheckAppUpdateStatus();
        stored.apkUrl = "https://download.learnapp.example/old.apk";
        stored.forceUp = 1;
        PreferenceUtils.setBoolean(CommonPreference.FORCE_UPDATE, true);
        PreferenceUtils.setObject(CommonPreference.UPDATE_DATA, stored);

        ActivityController<DynamicIndexActivity> index =
                Robolectric.buildActivity(DynamicIndexActivity.class).setup();
        // The server now offers an update that is not forced.
        for (int i = 0; i < 300 && PreferenceUtils.getBoolean(CommonPreference.FORCE_UPDATE); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        int shown = ShadowDialog.getShownDialogs().size();
        index.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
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

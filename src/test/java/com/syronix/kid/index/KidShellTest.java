package com.syronix.kid.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TabHost;

import com.baidu.homework.activity.user.LoginFlowTest;
import com.baidu.homework.base.HostResolver;
import com.baidu.homework.common.utils.PreferenceUtils;
import com.dradenor.api.entity.CheckAppUpdateStatus;
import com.dradenor.stubserver.StubServer;
import com.syronix.suyang.common.CommonPreference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The kid shell: one tab per entry of its tab config, each loading its route's page, or the login prompt for a tab that needs login. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {KidShellTest.RealTabHost.class, KidShellTest.RealTabSpec.class})
public class KidShellTest {
    /** Robolectric's own TabHost shadow puts no indicators in the tab widget; this runs the real TabHost. */
    @Implements(TabHost.class)
    public static class RealTabHost extends org.robolectric.shadows.ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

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
    public void theIndexShowsItsTabsAndTheLoginPromptWhereATabNeedsLogin() {
        ActivityController<DynamicIndexActivity> controller = Robolectric.buildActivity(DynamicIndexActivity.class, new Intent()).setup();
        DynamicIndexActivity index = controller.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(3, index.tabHost.getTabWidget().getTabCount());
        WebView web = index.getCurrentWebFragment().getCacheHybridWebView();
        assertEquals(server.getBaseUrl() + "/kid-main-app/page/study.html", shadowOf(web).getLastLoadedUrl());

        index.tabHost.setCurrentTab(2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        DynamicTabFragment mine = (DynamicTabFragment) index.getSupportFragmentManager().findFragmentByTag("2");
        assertTrue(mine.getChildFragmentManager().findFragmentById(com.dradenor.yayaxiezi.R.id.tab_root_layout) instanceof NoLoginFragment);
        controller.pause().stop().destroy();
    }

    @Test
    public void aForcedUpdateThatTheServerNoLongerOffersStopsComingBack() throws Exception {
        CheckAppUpdateStatus stored = new CheckAppUpdateStatus();
        stored.apkUrl = "https://dl.mirror.example/pkg/kid-98.0.0.apk";
        stored.forceUp = 1;
        stored.version = "98.0.0";
        PreferenceUtils.setBoolean(CommonPreference.FORCE_UPDATE, true);
        PreferenceUtils.setObject(CommonPreference.UPDATE_DATA, stored);
        server.store().getAsJsonObject("study").addProperty("latestVersion", "0.0.1");
        ActivityController<DynamicIndexActivity> controller = Robolectric.buildActivity(DynamicIndexActivity.class, new Intent()).setup();
        LoginFlowTest.await(() -> !PreferenceUtils.getBoolean(CommonPreference.FORCE_UPDATE));
        assertFalse(PreferenceUtils.getBoolean(CommonPreference.FORCE_UPDATE));
        int shown = ShadowDialog.getShownDialogs().size();
        controller.pause().resume();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        controller.pause().stop().destroy();
    }
}

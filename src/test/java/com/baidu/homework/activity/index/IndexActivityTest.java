package com.baidu.homework.activity.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;

import com.baidu.homework.activity.UserMyProfileActivity;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.livecommon.baseroom.reentry.AutoReEntryActivity;
import com.baidu.homework.studytask.StudyContainerFragment;
import com.dradenor.yayaxiezi.R;
import com.syronix.airclass.usercenter.UserCenterFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {
    private IndexActivity open(Intent intent) {
        LoginManager.getInstance().setUserId(42);
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return index;
    }

    @Test
    public void theIndexShowsTheStudyAndMeTabsAndTheTabBarSwitchesThem() {
        IndexActivity index = open(IndexActivity.createIntent(org.robolectric.RuntimeEnvironment.getApplication()));
        LinearLayout bar = index.findViewById(R.id.index_ll_tab_container);
        assertEquals(2, bar.getChildCount());
        assertTrue(index.getSupportFragmentManager().findFragmentByTag("TAB_0") instanceof StudyContainerFragment);
        bar.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, index.getCurrentTab());
        assertTrue(index.getSupportFragmentManager().findFragmentByTag("TAB_1") instanceof UserCenterFragment);
    }

    @Test
    public void aDeepLinkOpenedBeforeTheAppRunsIsKeptForTheIndexWhichSelectsItsTab() {
        IndexActivity.isCreated = false; // static: no index of an earlier test is up
        android.app.Activity route = Robolectric.buildActivity(com.baidu.homework.router.WebRouteActivity.class,
                new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("yayaxiezi://index/live?jumpLiveClass=1"))).setup().get();
        Intent started = shadowOf(route).getNextStartedActivity();
        assertEquals(com.baidu.homework.activity.init.InitActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("yayaxiezi://index/live?jumpLiveClass=1", IndexActivity.pendingJumpUrl);
        // The "me" intent asks for tab 1, but the pending link's jumpLiveClass=1 picks the main tab.
        IndexActivity index = open(IndexActivity.createMeIntent(org.robolectric.RuntimeEnvironment.getApplication()));
        assertEquals(IndexActivity.tabMainIndex, index.getCurrentTab());
        assertEquals("", IndexActivity.pendingJumpUrl);
    }

    @Test
    public void aPendingAppLinkIsRoutedByARouterToItsScreen() {
        IndexActivity.pendingJumpUrl = "yayaxiezi://live/native/myprofile";
        IndexActivity index = open(IndexActivity.createIntent(org.robolectric.RuntimeEnvironment.getApplication()));
        Intent routed = shadowOf(index).getNextStartedActivity();
        android.app.Activity route = Robolectric.buildActivity(AutoReEntryActivity.class, routed).setup().get();
        assertEquals(UserMyProfileActivity.class.getName(), shadowOf(route).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theMeIntentOpensTheIndexOnTheMeTab() {
        IndexActivity index = open(IndexActivity.createMeIntent(org.robolectric.RuntimeEnvironment.getApplication()));
        assertEquals(1, index.getCurrentTab());
        assertTrue(index.getSupportFragmentManager().findFragmentByTag("TAB_1") instanceof UserCenterFragment);
    }

    @Test
    public void aDeepLinkWhileTheIndexIsUpOpensTheLinksTab() {
        IndexActivity index = open(IndexActivity.createIntent(org.robolectric.RuntimeEnvironment.getApplication()));
        android.app.Activity route = Robolectric.buildActivity(com.baidu.homework.router.WebRouteActivity.class,
                new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("yayaxiezi://index/live?tab=1"))).setup().get();
        Intent started = shadowOf(route).getNextStartedActivity();
        assertEquals(IndexActivity.class.getName(), started.getComponent().getClassName());
        index.onNewIntent(started);
        assertEquals(1, index.getCurrentTab());
    }
}

package com.baidu.homework.landpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.baidu.homework.activity.UserMoreSettingActivity;
import com.baidu.homework.activity.index.IndexActivity;
import com.baidu.homework.activity.live.web.deer.LiveWebActivity;
import com.baidu.homework.base.HostResolver;
import com.baidu.homework.activity.user.LoginFlowTest;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.net.model.v1.LiveUserInfo;
import com.dradenor.stubserver.StubServer;
import com.dradenor.yike.mvp.MvpMainActivity;
import com.dradenor.yike.mvp.data.MvpData;
import com.dradenor.yike.senior.secondpage.playbackcache.download.DownloadCourseDetailListActivity;
import com.dradenor.yike.senior.secondpage.playbackcache.download.DownloadCourseListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LandPageRouterTest {
    private static final String HOST = "approuter://www.learnapp.example";

    @Test
    public void routesAreFoundBySchemePathOrByTheirDeclaredPaths() {
        assertEquals(LandPageRoute.LIVE_NATIVE_COURSE_TABLE,
                LandPageRoute.tryFindLandPageByScheme(HOST + "/live/native/coursetable?courseId=3"));
        // "/app/setting/myprofile": the declared path matches once the first segment is dropped
        assertEquals(LandPageRoute.LIVE_NATIVE_MYPROFILE,
                LandPageRoute.tryFindLandPageByScheme(HOST + "/app/setting/myprofile"));
        assertEquals(LandPageRoute.NONE, LandPageRoute.tryFindLandPageByScheme(HOST + "/no/such/page"));
    }

    @Test
    public void smallMathLinksKeepTheirQueryAndAreMarked() {
        assertEquals("approuter://h/app/live/web?a=1&smallmath=1",
                LandPageRoute.formatUri("approuter://h/live/native/smallmath/video?a=1", "/app/live/web").toString());
    }

    @Test
    public void routesThatTheBuildDoesNotHoldAreReportedUnknown() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertFalse(LandPageRouter.open(activity, HOST + "/live/native/rank"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void webLinksOpenInTheAppsWebPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(LandPageRouter.open(activity, "https://example.org/a?x=1"));
        android.content.Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(LiveWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://example.org/a?x=1", web.getData().getQueryParameter("url"));

        assertTrue(LandPageRouter.open(activity, HOST + "/live/native/web?url=https%3A%2F%2Fexample.org%2Fb"));
        web = shadowOf(activity).getNextStartedActivity();
        LiveWebActivity page = Robolectric.buildActivity(LiveWebActivity.class, web).setup().get();
        assertEquals("https://example.org/b", shadowOf(page.getWebView()).getLastLoadedUrl());
    }

    /** The screen that a link opens from a page, through LandPageRouter. */
    private static Intent opened(Activity from, String path) {
        assertTrue(path, LandPageRouter.open(from, HOST + path));
        return shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void theSettingsRouteOpensTheSettings() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        assertEquals(UserMoreSettingActivity.class.getName(),
                opened(page, "/live/native/moresetting").getComponent().getClassName());
    }

    @Test
    public void theIndexRoutesBringTheIndexBackToItsStudyTab() {
        LoginManager.getInstance().setUserId(42);
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class,
                IndexActivity.createMeIntent(RuntimeEnvironment.getApplication())).setup().get();
        for (String path : new String[]{"/live/native/index/home", "/live/native/chooseClassTab",
                "/live/native/jumpLiveClass?jumpLiveClass=1"}) {
            index.selectTab(IndexActivity.tabMeIndex);
            Intent intent = opened(index, path);
            assertEquals(IndexActivity.class.getName(), intent.getComponent().getClassName());
            index.onNewIntent(intent);
            assertEquals(path, IndexActivity.tabMainIndex, index.getCurrentTab());
        }
    }

    @Test
    public void theCacheRoutesOpenThePlaybackCacheCoursesAndACoursesLessons() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        assertEquals(DownloadCourseListActivity.class.getName(),
                opened(page, "/live/native/cachecourse").getComponent().getClassName());
        Intent lessons = opened(page, "/live/native/cachelesson?courseId=31");
        assertEquals(DownloadCourseDetailListActivity.class.getName(), lessons.getComponent().getClassName());
        assertEquals(31L, lessons.getLongExtra("courseId", -1));
    }

    @Test
    public void theMvpRoomRouteEntersTheLessonsLiveRoom() throws Exception {
        Thread.sleep(850); // the room routes take one tap in 800 ms
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        LiveUserInfo user = new LiveUserInfo();
        user.uid = 7;
        LoginManager.getInstance().saveUserInfo(user);
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        StubServer server = StubServer.start(0); // the entry flow asks it for the lesson's room data
        System.setProperty(HostResolver.PROPERTY, server.getBaseUrl());
        Intent room;
        try {
            assertTrue(LandPageRouter.open(page, HOST + "/live/native/mvp/video?courseId=51&lessonId=52"));
            LoginFlowTest.await(() -> shadowOf(page).peekNextStartedActivity() != null);
            room = shadowOf(page).getNextStartedActivity();
        } finally {
            System.clearProperty(HostResolver.PROPERTY);
            server.stop();
        }
        assertEquals(MvpMainActivity.class.getName(), room.getComponent().getClassName());
        MvpData data = (MvpData) room.getSerializableExtra(MvpMainActivity.INPUT_MVP_DATA);
        assertEquals(51L, data.courseId);
        assertEquals(52L, data.lessonId);
    }

    @Test
    public void theCourseDetailRouteOpensItsPageInTheAppsWebPage() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        Intent web = opened(page, "/live/native/coursedetail?url=https%3A%2F%2Fexample.org%2Fcourse%3Fid%3D3");
        assertEquals(LiveWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://example.org/course?id=3", web.getData().getQueryParameter("url"));
    }
}

package com.baidu.homework.landpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.baidu.homework.activity.live.web.deer.LiveWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
}

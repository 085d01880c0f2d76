package com.syronix.action.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;

import com.syronix.appfactory.activity.web.ZybWebActivity;
import com.syronix.widget.CacheHybridWebView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** liveOpenWebPage and liveExitWebPage from a page in ZybWebActivity, through the action tables. */
@RunWith(RobolectricTestRunner.class)
public class CoreWebPageActionsTest {
    private static final String FIRST = "https://example.org/first";
    private static final String SECOND = "https://example.org/second";
    private CacheHybridWebView page;

    @Before
    public void openHost() {
        ZybWebActivity activity = Robolectric.buildActivity(ZybWebActivity.class,
                ZybWebActivity.createIntent(RuntimeEnvironment.getApplication(), "https://example.org/host")).setup().get();
        page = activity.getCacheWebView();
    }

    private void call(String action, String params) {
        page.handleAction(action, params, "cb");
        ShadowLooper.idleMainLooper();
    }

    /** The urls that the pages stacked in the host's container show, bottom first. */
    private List<String> stack() {
        ViewGroup container = (ViewGroup) page.getParent();
        List<String> urls = new ArrayList<>();
        for (int i = 0; i < container.getChildCount(); i++) {
            urls.add(shadowOf((CacheHybridWebView) container.getChildAt(i)).getLastLoadedUrl());
        }
        return urls;
    }

    @Test
    public void openWebPageStacksASecondPage() {
        call("liveOpenWebPage", "{\"data\":{\"url\":\"" + FIRST + "\"}}");
        assertEquals(List.of("https://example.org/host", FIRST), stack());
    }

    @Test
    public void exitWebPageClosesTheListedPageOfThatPid() {
        call("liveOpenWebPage", "{\"data\":{\"url\":\"" + FIRST + "\",\"pid\":1}}");
        call("liveOpenWebPage", "{\"data\":{\"url\":\"" + SECOND + "\",\"pid\":2}}");
        call("liveExitWebPage", "{\"urls\":[{\"url\":\"" + FIRST + "\",\"pid\":1},{\"url\":\"" + SECOND + "\",\"pid\":5}]}");
        assertEquals(List.of("https://example.org/host", SECOND), stack());
    }

    @Test
    public void exitAllClosesEveryOpenedPageAfterTheDelay() {
        call("liveOpenWebPage", "{\"data\":{\"url\":\"" + FIRST + "\"}}");
        call("liveOpenWebPage", "{\"data\":{\"url\":\"" + SECOND + "\"}}");
        call("liveExitWebPage", "{\"exitAll\":1,\"needDelay\":1,\"delayTime\":500}");
        assertEquals(3, stack().size());
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(List.of("https://example.org/host"), stack());
    }
}

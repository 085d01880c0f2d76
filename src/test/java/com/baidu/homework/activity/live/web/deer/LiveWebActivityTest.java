package com.baidu.homework.activity.live.web.deer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ProgressBar;

import com.dradenor.yayaxiezi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LiveWebActivityTest {

    @Test
    public void pageReportsItsProgressAndAsksForRetry() {
        LiveWebActivity activity = Robolectric.buildActivity(LiveWebActivity.class,
                LiveWebActivity.createIntent(RuntimeEnvironment.getApplication(), "https://example.org/pass")).setup().get();
        ProgressBar bar = activity.findViewById(R.id.p2_live_web_progress);
        View retry = activity.findViewById(R.id.p2_live_web_retry);

        activity.getWebView().handleAction("passLoadProgress", "{\"status\":2}", "cb");
        assertEquals(80, bar.getProgress());
        activity.getWebView().handleAction("passLoadProgress", "{\"status\":4}", "cb");
        assertEquals(80, bar.getProgress());
        activity.getWebView().handleAction("passLoadProgress", "{\"status\":3}", "cb");
        assertEquals(View.GONE, bar.getVisibility());

        activity.getWebView().handleAction("passShowRetry", "{}", "cb");
        assertEquals(View.VISIBLE, retry.getVisibility());
        retry.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, retry.getVisibility());
        assertEquals("https://example.org/pass", shadowOf(activity.getWebView()).getLastLoadedUrl());
    }
}

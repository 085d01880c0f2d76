package com.baidu.homework.activity.live.video;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baidu.homework.activity.user.LoginFlowTest;
import com.baidu.homework.base.HostResolver;
import com.dradenor.stubserver.StubServer;
import com.dradenor.yayaxiezi.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** The sale video: it loads the course its sku recommends; the shrunk tab opens the card, whose button opens the course. */
@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {
    StubServer server;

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
    public void theRecommendedCourseShowsAndOpensItsPage() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = VideoActivity.createRecommendCourseIntent(host, "https://v.example/sale.mp4", 3, 7, "sku42", "Spring");
        VideoActivity page = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        View shrink = page.findViewById(R.id.video_recommend_view_shrink);
        LoginFlowTest.await(() -> shrink.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, shrink.getVisibility());

        shrink.performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.video_recommend_view_expand).getVisibility());
        assertEquals("Spring maths class", ((TextView) page.findViewById(R.id.recommend_class_name)).getText().toString());
        page.findViewById(R.id.recommend_class_detail).performClick();
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals("https://www.learnapp.example/sku/42", opened.getData().getQueryParameter("url"));
    }

    @Test
    public void pressingAndReleasingTheSeekBarWithoutMovingItKeepsThePlace() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = VideoActivity.createRecommendCourseIntent(host, "https://v.example/sale.mp4", 3, 7, "sku42", "Spring");
        VideoActivity page = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        shadowOf(page.videoView).setDuration(600000);
        page.seekBar.setProgress(500);

        // Pressing the thumb and letting go reports a start and a stop, with no progress change between.
        SeekBar.OnSeekBarChangeListener listener = ReflectionHelpers.getField(page, "seekBarListener");
        listener.onStartTrackingTouch(page.seekBar);
        listener.onStopTrackingTouch(page.seekBar);

        assertEquals(300000, page.videoView.getCurrentPosition());
    }
}

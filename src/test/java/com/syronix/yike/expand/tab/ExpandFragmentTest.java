package com.syronix.yike.expand.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.base.HostResolver;
import com.dradenor.banner.Banner;
import com.dradenor.stubserver.StubServer;
import com.syronix.airclass.expand.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The expand tab loads its banner and the students' works from the server; a failed load retries on a tap. */
@RunWith(RobolectricTestRunner.class)
public class ExpandFragmentTest {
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

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private static ExpandFragment open() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ExpandFragment tab = new ExpandFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        return tab;
    }

    @Test
    public void showsTheBannerAndTheWorkList() throws Exception {
        ExpandFragment tab = open();
        RecyclerView works = tab.requireView().findViewById(R.id.rvWorkList);
        Banner<?, ?> banner = tab.requireView().findViewById(R.id.expandBanner);
        waitFor(() -> works.getAdapter().getItemCount() == 3 && banner.getAdapter().getRealCount() == 2);
        assertEquals(2, banner.getAdapter().getRealCount());
        assertEquals(0xFFFFD84D, ((ColorDrawable) tab.getTopBgView().getBackground()).getColor());
        assertEquals("", server.last("/literacy/main/worklist").params.get("practiceIds"));
    }

    @Test
    public void theModelIsLoadingWhileTheEntranceIsPendingAndNotOnceItHasLoaded() throws Exception {
        ExpandFragment tab = open();
        ExpandViewModel model = tab.getExpandViewModel();
        assertTrue(model.isLoading());
        Banner<?, ?> banner = tab.requireView().findViewById(R.id.expandBanner);
        waitFor(() -> banner.getAdapter().getRealCount() == 2);
        assertFalse(model.isLoading());
    }

    @Test
    public void aPullToRefreshIsReportedAsARefresh() throws Exception {
        ExpandFragment tab = open();
        RecyclerView works = tab.requireView().findViewById(R.id.rvWorkList);
        waitFor(() -> works.getAdapter().getItemCount() == 3);
        com.google.gson.JsonObject work = server.store().getAsJsonObject("expand").getAsJsonArray("works").get(0).getAsJsonObject().deepCopy();
        work.addProperty("practiceId", 304);
        server.store().getAsJsonObject("expand").getAsJsonArray("works").add(work);
        ExpandViewModel model = tab.getExpandViewModel();
        model.request(ExpandViewModel.RequestType.REFRESH);
        waitFor(() -> model.getLoadState().getValue() == com.syronix.yike.expand.tab.view.state.LoadState.RefreshSuccess.INSTANCE);
    }

    @Test
    public void aFailedLoadShowsTheErrorPageAndATapLoadsAgain() throws Exception {
        server.stop();
        ExpandFragment tab = open();
        View content = tab.requireView().findViewById(R.id.expandContent);
        android.view.ViewGroup frame = (android.view.ViewGroup) content.getParent();
        // loading, then the error page once both requests have failed
        waitFor(() -> server.last("/literacy/main/worklist") == null && frame.getChildCount() == 3
                && frame.getChildAt(2).getVisibility() == View.VISIBLE);
        View errorView = frame.getChildAt(2);
        server = StubServer.start(0);
        System.setProperty(HostResolver.PROPERTY, server.getBaseUrl());
        errorView.performClick();
        waitFor(() -> content.getVisibility() == View.VISIBLE);
        RecyclerView works = tab.requireView().findViewById(R.id.rvWorkList);
        waitFor(() -> works.getAdapter().getItemCount() == 3);
    }
}

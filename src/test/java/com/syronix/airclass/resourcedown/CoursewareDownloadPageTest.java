package com.syronix.airclass.resourcedown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.homework.activity.user.LoginFlowTest;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.dradenor.stubserver.StubServer;
import com.dradenor.yayaxiezi.R;
import com.syronix.airclass.resourcedown.core.download.ui.DownloadController;
import com.syronix.airclass.resourcedown.core.download.ui.DownloadState;
import com.syronix.airclass.resourcedown.core.download.ui.status.DownloadStatus;
import com.syronix.airclass.resourcedown.courseware.model.ResourceItem;
import com.syronix.airclass.resourcedown.preload.SliceDownloadManager;
import com.syronix.down.DownloadListener;
import com.syronix.down.control.task.DownloadTaskInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The courseware download (resourcedown): the page's screens, and the preload that sends the first package at once. */
@RunWith(RobolectricTestRunner.class)
public class CoursewareDownloadPageTest {

    @Test
    public void theMobileDataNoticeGoesOnByItselfAndAFailedDownloadIsRetried() {
        LiveBaseActivity page = Robolectric.buildActivity(LiveBaseActivity.class).setup().get();
        FrameLayout box = new FrameLayout(page);
        page.setContentView(box);
        List<Boolean> starts = new ArrayList<>();
        int[] retries = new int[1];
        DownloadController screens = new DownloadController(page, box, new DownloadController.Host() {
            @Override
            public void onStartDownload(boolean mobileAllowed) {
                starts.add(mobileAllowed);
            }

            @Override
            public void onRetryRequest() {
                retries[0]++;
            }
        });
        screens.show(DownloadState.TRAFFIC_REMAIND);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(((Button) box.findViewById(R.id.hx_live_down_error_bt)).getText().toString().startsWith("继续加载("));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals("[true]", starts.toString());

        screens.setStatus(DownloadStatus.DOWNLOAD);
        screens.updateSpeed(2048, "2KB");
        screens.setProgress(33);
        assertEquals("（2KB/s）", ((TextView) box.findViewById(R.id.tv_net_speed)).getText().toString());
        assertEquals("33%", ((TextView) box.findViewById(R.id.hx_live_down_rate)).getText().toString());
        screens.setProgress(20);
        assertEquals("33%", ((TextView) box.findViewById(R.id.hx_live_down_rate)).getText().toString());

        screens.showError(DownloadState.DOWN_ERROR, "(404)");
        assertEquals(1, box.getChildCount());
        assertTrue(((TextView) box.findViewById(R.id.hx_live_down_error_tv)).getText().toString().endsWith("(404)"));
        box.findViewById(R.id.hx_live_down_error_bt).performClick();
        assertEquals("[true, true]", starts.toString());

        screens.showError(DownloadState.REQUEST_ERROR, null);
        box.findViewById(R.id.hx_live_down_error_bt).performClick();
        assertTrue(page.isFinishing());
        assertEquals(0, retries[0]);
    }

    @Test
    public void theProgressScreenShowsTheBarOnceLaidOutAndTheLastStepToAHundred() {
        LiveBaseActivity page = Robolectric.buildActivity(LiveBaseActivity.class).setup().get();
        FrameLayout box = new FrameLayout(page);
        page.setContentView(box);
        DownloadController screens = new DownloadController(page, box, new DownloadController.Host() {
            @Override
            public void onStartDownload(boolean mobileAllowed) {
            }

            @Override
            public void onRetryRequest() {
            }
        });
        screens.startDownload(false);
        screens.setProgress(50);
        shadowOf(Looper.getMainLooper()).idle();
        View track = box.findViewById(R.id.hx_live_down_loaing_bot);
        assertEquals(track.getWidth() / 2, box.findViewById(R.id.hx_live_down_loaing_ps).getLayoutParams().width);
        screens.setProgress(96);
        screens.setProgress(100);
        assertEquals("100%", ((TextView) box.findViewById(R.id.hx_live_down_rate)).getText().toString());
    }

    private static ResourceItem resource(StubServer server, String zip, String name) {
        ResourceItem item = new ResourceItem();
        item.url = server.getBaseUrl() + "/offline/zip?name=" + zip;
        item.name = name;
        return item;
    }

    @Test
    public void thePreloadFetchesTheDocumentsAndFirstPackageNowAndTheOthersOnWifiLater() throws Exception {
        StubServer server = StubServer.start(0);
        try {
            List<String> saved = Collections.synchronizedList(new ArrayList<>());
            SliceDownloadManager preload = SliceDownloadManager.getInstance();
            preload.addListener(new DownloadListener() {
                @Override
                public void onTaskFinished(DownloadTaskInfo task, File file) {
                    saved.add(task.getName() + (file.length() > 0 ? "" : " empty"));
                }

                @Override
                public void onTaskFailed(DownloadTaskInfo task, Exception error) {
                    saved.add(task.getName() + " failed");
                }
            });
            preload.loadSliceData(0, 0, Arrays.asList(resource(server, "lesson_1001_media.zip", "doc.zip")),
                    Arrays.asList(resource(server, "lesson_1001_courseware.zip", "a.zip"), resource(server, "lesson_1001_courseware.zip", "b.zip")), false);
            LoginFlowTest.await(() -> saved.size() == 2);
            Collections.sort(saved);
            assertEquals("[a.zip, doc.zip]", saved.toString());
            ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
            shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
            preload.loadLastSlices();
            LoginFlowTest.await(() -> saved.size() == 3);
            assertEquals("b.zip", saved.get(2));
            assertTrue(new File(RuntimeEnvironment.getApplication().getCacheDir(), "courseware/b.zip").length() > 0);
            preload.close();
        } finally {
            server.stop();
        }
    }
}

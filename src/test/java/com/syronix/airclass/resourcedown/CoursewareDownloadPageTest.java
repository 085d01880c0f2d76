package com.syronix.airclass.resourcedown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.dradenor.yayaxiezi.R;
import com.syronix.airclass.resourcedown.core.download.ui.DownloadController;
import com.syronix.airclass.resourcedown.core.download.ui.DownloadState;
import com.syronix.airclass.resourcedown.core.download.ui.status.DownloadStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The courseware download page's screens (P9 resourcedown): mobile-data notice, progress, errors. */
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
}

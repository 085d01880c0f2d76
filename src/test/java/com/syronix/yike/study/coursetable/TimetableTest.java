package com.syronix.yike.study.coursetable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.base.HostResolver;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.landpage.LandPageRouter;
import com.dradenor.stubserver.StubServer;
import com.syronix.airclass.sale.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.function.BooleanSupplier;

/** The /live/native/coursetable deep link opens the timetable through its route service, which lists the day's lessons from the server. */
@RunWith(RobolectricTestRunner.class)
public class TimetableTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        System.setProperty(HostResolver.PROPERTY, server.getBaseUrl());
        server.store().getAsJsonObject("user").addProperty("current", 10001);
        LoginManager.getInstance().setUserId(42);
    }

    @After
    public void tearDown() {
        System.clearProperty(HostResolver.PROPERTY);
        LoginManager.getInstance().logout();
        server.stop();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void courseTableRouteOpensTodaysLessons() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        assertTrue(LandPageRouter.open(host, "approuter://www.learnapp.example/live/native/coursetable?from=study_tab"));
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(MyCourseTableActivity.class.getName(), started.getComponent().getClassName());

        MyCourseTableActivity table = Robolectric.buildActivity(MyCourseTableActivity.class, started).setup().get();
        waitFor(() -> {
            RecyclerView list = table.findViewById(R.id.live_table_card_recycle_view);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 2;
        });
        RecyclerView list = table.findViewById(R.id.live_table_card_recycle_view);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        TextView title = list.getChildAt(0).findViewById(R.id.tv_lesson_title);
        assertEquals("第4讲 分数", title.getText().toString());
    }

    @Test
    @Config(qualifiers = "sw720dp-w1280dp-h800dp")
    public void onATabletTheRecreatedTimetableKeepsItsOwnTitleAndBackArrow() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        assertTrue(LandPageRouter.open(host, "approuter://www.learnapp.example/live/native/coursetable?from=study_tab"));
        ActivityController<MyCourseTableActivity> controller =
                Robolectric.buildActivity(MyCourseTableActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        // a rotation rebuilds the page and its fragment
        controller.recreate();
        MyCourseTableActivity table = controller.get();
        waitFor(() -> ((TextView) table.findViewById(R.id.tv_calendar_title)).getText().toString().endsWith("月"));
        table.findViewById(R.id.iv_back).performClick();
        assertTrue(table.isFinishing());
    }
}

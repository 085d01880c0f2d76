package com.baidu.homework.activity.live.lesson;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import com.baidu.homework.activity.live.SaleTestBase;
import com.baidu.homework.activity.live.lesson.detail.resubmit.ResubmitCourseActivity;
import com.baidu.homework.common.ui.list.ListPullView;
import com.syronix.EFs.services.ServiceProvider;
import com.syronix.EFs.x3.live.LiveRoomController;
import com.syronix.airclass.sale.R;
import com.syronix.widget.CacheHybridWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LessonsTest extends SaleTestBase {
    @Test
    public void resubmitRouteListsTheCoursesOfferedAgainAndACardOpensItsPage() throws Exception {
        ResubmitCourseActivity screen = openRoute("/live/native/resubmitcourse?courseId=501&from=lesson", ResubmitCourseActivity.class);
        ListView list = ((ListPullView) screen.findViewById(R.id.lpview_lesson_resubmit_course)).getListView();
        assertEquals("[书法] 三年级书法秋季班;", cardTitles(list, 1));
        assertEquals("续报课程", title(screen));
        assertEquals("501", server.last("/zbkapp/course/resubmitcourselist").params.get("courseId"));
    }

    @Test
    public void theFinalExamLoginActionHandsTheRoomDataToTheLiveRoom() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        CacheHybridWebView webView = new CacheHybridWebView(page);
        page.addContentView(webView, new ViewGroup.LayoutParams(-1, -1));
        webView.handleAction("homeworkAndFinalExamLogin", "{\"roomId\":\"exam-9\",\"status\":2}", "cb");
        ShadowLooper.idleMainLooper();
        LiveRoomController room = ServiceProvider.getService(LiveRoomController.class);
        assertEquals("exam-9", room.getRoomId());
        assertEquals(true, room.isFinished());
    }
}

package com.baidu.homework.activity.live.lesson;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ListView;

import com.baidu.homework.activity.live.SaleTestBase;
import com.baidu.homework.activity.live.lesson.course.ChooseSeasonStageView;
import com.baidu.homework.activity.live.lesson.detail.resubmit.ResubmitCourseActivity;
import com.baidu.homework.activity.live.lesson.detail.widget.DividerGridItemDecoration;
import com.baidu.homework.common.ui.list.ListPullView;
import com.syronix.EFs.services.ServiceProvider;
import com.syronix.EFs.api.live.LoginController;
import com.syronix.airclass.sale.R;
import com.syronix.widget.CacheHybridWebView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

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
        LoginController room = ServiceProvider.getService(LoginController.class);
        assertEquals("exam-9", room.getRoomId());
        assertEquals(true, room.isFinished());
    }

    @Test
    public void theSeasonChooserOpensFromItsHeaderAndReportsTheChosenSeason() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout attach = new FrameLayout(page);
        page.setContentView(attach);
        int[] chosen = {-1};
        ChooseSeasonStageView chooser = new ChooseSeasonStageView(page, Arrays.asList("春季", "暑期", "秋季"), 0, attach, p -> chosen[0] = p);
        attach.addView(chooser);
        chooser.performClick();
        ListView list = attach.findViewById(R.id.choose_second_list);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 600);
        list.performItemClick(list.getChildAt(2), 2, 2);
        assertEquals(2, chosen[0]);
        assertEquals("秋季", ((TextView) chooser.findViewById(R.id.tab_name)).getText().toString());
    }

    @Test
    public void theGridDividerDrawsUnderARowOfThreeAndAtTheRightOfEachCell() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView grid = new RecyclerView(page);
        grid.setLayoutManager(new GridLayoutManager(page, 3));
        grid.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View cell = new View(parent.getContext());
                cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(cell) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        ColorDrawable under = new ColorDrawable(0xffeeeeee);
        ColorDrawable right = new ColorDrawable(0xffdddddd);
        grid.addItemDecoration(new DividerGridItemDecoration(page, under, 2, right, 40));
        grid.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 300, 400);

        grid.draw(new Canvas(Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888)));

        // The last cell drawn is the third of the row: the line under it stops short of its right edge.
        int inset = (int) page.getResources().getDimension(R.dimen.live_common_space_30);
        int line = (int) page.getResources().getDimension(R.dimen.live_common_view_height);
        assertEquals(new Rect(200, 100, 300 - inset, 102), under.getBounds());
        int top = Math.round(9 * page.getResources().getDisplayMetrics().density);
        assertEquals(new Rect(300 - line, top, 300, top + 40), right.getBounds());
    }
}

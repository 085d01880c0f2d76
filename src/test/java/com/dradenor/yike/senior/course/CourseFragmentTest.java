package com.dradenor.yike.senior.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.baidu.homework.activity.live.base.SingleFragmentContainerActivity;
import com.baidu.homework.base.HostResolver;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.ui.list.ListPullView;
import com.dradenor.stubserver.StubServer;
import com.syronix.airclass.sale.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The senior course list in the app's fragment host: today's lesson cards over the course rows. */
@RunWith(RobolectricTestRunner.class)
public class CourseFragmentTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        System.setProperty(HostResolver.PROPERTY, server.getBaseUrl());
        LoginManager.getInstance().setUserId(42);
    }

    @After
    public void tearDown() {
        System.clearProperty(HostResolver.PROPERTY);
        server.stop();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private static List<String> shown(View view, List<String> into) {
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView) {
                into.add(((TextView) view).getText().toString().replace('\u00a0', ' ').trim());
            } else if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    shown(((ViewGroup) view).getChildAt(i), into);
                }
            }
        }
        return into;
    }

    @Test
    public void showsTodaysLessonsOverTheCoursesAndOpensTheLiveLesson() throws Exception {
        Bundle args = new Bundle();
        args.putInt(CourseFragment.COME_FROM_TYPE, CourseFragment.INDEX_FROM);
        android.app.Activity from = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        SingleFragmentContainerActivity.start(from, CourseFragment.class, args);
        FragmentActivity page = Robolectric.buildActivity(SingleFragmentContainerActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        ListView list = ((ListPullView) page.findViewById(R.id.list_senior_course)).getListView();
        View root = page.findViewById(android.R.id.content);
        // the course list and today's cards come from two requests
        waitFor(() -> {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 4000);
            return list.getAdapter() != null && list.getAdapter().getCount() > 3 && shown(root, new ArrayList<>()).contains("第8讲 分数的意义");
        });
        List<String> texts = shown(root, new ArrayList<>());
        assertTrue(texts.toString(), texts.containsAll(List.of("第8讲 分数的意义", "直播中", "提前进教室", "收起",
                "进行中", "四年级数学秋季班", "四年级语文秋季班", "已结课", "三年级数学暑期班", "同学，已经到底啦")));

        // the lesson two hours away cannot be entered yet
        List<View> enter = new ArrayList<>();
        root.findViewsWithText((ArrayList<View>) (ArrayList<?>) enter, "提前进教室", View.FIND_VIEWS_WITH_TEXT);
        enter.get(0).performClick();
        assertEquals("课程未开始，提前30分钟才能进教室", ShadowToast.getTextOfLatestToast());
        // the live one opens its live page
        List<View> live = new ArrayList<>();
        root.findViewsWithText((ArrayList<View>) (ArrayList<?>) live, "进教室", View.FIND_VIEWS_WITH_TEXT);
        live.get(0).performClick();
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertTrue(String.valueOf(opened), opened.getDataString().contains("live%2F9011"));
        // folding leaves the first card
        List<View> fold = new ArrayList<>();
        root.findViewsWithText((ArrayList<View>) (ArrayList<?>) fold, "收起", View.FIND_VIEWS_WITH_TEXT);
        fold.get(0).performClick();
        assertTrue(!shown(root, new ArrayList<>()).contains("第5讲 古诗两首"));
    }
}

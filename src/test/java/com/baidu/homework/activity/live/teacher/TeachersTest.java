package com.baidu.homework.activity.live.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.baidu.homework.activity.live.SaleTestBase;
import com.baidu.homework.activity.live.main.card.CardAdapter;
import com.baidu.homework.activity.live.main.card.commonClass.CommonClassData;
import com.baidu.homework.eventbus.Subscribe;
import com.baidu.homework.eventbus.core.CardCountDownEvent;
import com.baidu.homework.eventbus.core.EventBusClient;
import com.baidu.homework.common.ui.list.ListPullView;
import com.syronix.airclass.sale.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TeachersTest extends SaleTestBase {
    @Test
    public void teacherClassListRouteListsTheTeachersCoursesOfTheType() throws Exception {
        TeacherCourseListActivity screen = openRoute("/live/native/teacherClassList?teacherId=7001&teacherName=王老师&courseType=2",
                TeacherCourseListActivity.class);
        ListView list = ((ListPullView) screen.findViewById(R.id.live_main_list)).getListView();
        assertEquals("[书法] 二年级书法暑期班;", cardTitles(list, 1));
        assertEquals("王老师的长期班课", title(screen));
    }

    @Test
    public void theFollowedTeachersListOpensATeachersPageWithAllTheirCourses() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MyFollowTeacherListFragment follows = new MyFollowTeacherListFragment();
        Bundle args = new Bundle();
        args.putInt("INPUT_FROM", 1);
        follows.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, follows).commitNow();
        ListView list = ((ListPullView) follows.getView().findViewById(R.id.live_main_list)).getListView();
        waitFor(() -> list.getAdapter().getCount() == 1);
        list.performItemClick(null, 0, 0);
        Intent detail = shadowOf(host).getNextStartedActivity();
        TeacherDetailActivity page = Robolectric.buildActivity(TeacherDetailActivity.class, detail).setup().get();
        ListView courses = ((ListPullView) page.findViewById(R.id.live_main_list)).getListView();
        assertEquals("[书法] 二年级书法暑期班;[书法] 硬笔书法专题课;", cardTitles(courses, 2));
        assertEquals("王老师", title(page));
    }
    @Test
    public void aRecycledCardOfACourseOnSaleInDaysRunsNoCountdownOfItsFormerCourse() throws Exception {
        FrameLayout list = shownList();
        CommonClassData former = new CommonClassData();
        former.registerStartTime = System.currentTimeMillis() / 1000 + 2; // on sale within the day: a running countdown
        CommonClassData next = new CommonClassData();
        next.registerStartTime = System.currentTimeMillis() / 1000 + 3 * 24 * 3600;
        assertNoRefreshFromTheFormerCountdown(list, former, next);
    }

    @Test
    public void aRecycledCardOfARegisteredCourseClosingInDaysRunsNoCountdownOfItsFormerCourse() throws Exception {
        FrameLayout list = shownList();
        CommonClassData former = new CommonClassData();
        former.registerStatus = 1;
        former.stopViewTime = 1;
        former.registerStopTime = System.currentTimeMillis() / 1000 + 2; // registration closes within the day
        CommonClassData next = new CommonClassData();
        next.registerStatus = 1;
        next.stopViewTime = 1;
        next.registerStopTime = System.currentTimeMillis() / 1000 + 3 * 24 * 3600;
        assertNoRefreshFromTheFormerCountdown(list, former, next);
    }

    /** A list on a shown window, where a card's countdown ticks as on a device. */
    private static FrameLayout shownList() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout list = new FrameLayout(host);
        host.setContentView(list);
        // the test window is not marked shown to the user, which keeps every countdown still
        ReflectionHelpers.callInstanceMethod(host.getWindow().getDecorView().getParent(), "handleAppVisibility",
                ReflectionHelpers.ClassParameter.from(boolean.class, true));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list;
    }

    /** A card drawn for the former course and then reused for the next one: the former course's end asks no refresh. */
    private static void assertNoRefreshFromTheFormerCountdown(FrameLayout list, CommonClassData former, CommonClassData next) throws Exception {
        CardAdapter adapter = new CardAdapter(list.getContext(), "", "");
        adapter.setData(Arrays.asList(former, next));
        List<Object> refreshes = new ArrayList<>();
        Object refreshListener = new Object() {
            @Subscribe(code = 11)
            public void onRefresh(CardCountDownEvent<?> event) {
                refreshes.add(event);
            }
        };
        EventBusClient.register(refreshListener);
        try {
            View card = adapter.getView(0, null, list);
            list.addView(card);
            assertSame(card, adapter.getView(1, card, list)); // the list reuses the card for the next course
            for (int i = 0; i < 40; i++) { // 4s, past the former course's time
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                Thread.sleep(100);
            }
        } finally {
            EventBusClient.unregister(refreshListener);
        }
        assertEquals(Collections.emptyList(), refreshes);
    }
}

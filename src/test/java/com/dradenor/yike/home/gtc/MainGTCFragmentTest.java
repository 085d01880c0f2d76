package com.dradenor.yike.home.gtc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.baidu.homework.activity.live.base.SingleFragmentContainerActivity;
import com.baidu.homework.base.HostResolver;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.statistics.StatisticsLogger;
import com.dradenor.stubserver.StubServer;
import com.baidu.homework.livecommon.util.playback.GuardVideoInfoDispatcher;
import com.baidu.homework.livecommon.util.playback.VideoInfo;
import com.dradenor.yike.home.gtc.widget.fragment.MainGTCFragment;
import com.dradenor.yike.home.gtc.widget.view.MainGTCCardView;
import com.dradenor.yike.senior.secondpage.playbackcache.download.DownloadCourseListActivity;
import com.syronix.airclass.sale.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The home course page as the course screen hosts it: tabs from the config, the list from the server, the filters. */
@RunWith(RobolectricTestRunner.class)
public class MainGTCFragmentTest {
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

    private static void texts(View view, List<String> into) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            into.add(((TextView) view).getText().toString().replace('\u00a0', ' ').trim());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    private static List<String> shown(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        List<String> out = new ArrayList<>();
        texts(root, out);
        return out;
    }

    /** The course screen's way in: the page in a fragment host, from the "上课" entry (come_from_type 2). */
    private static FragmentActivity openPage() {
        Bundle args = new Bundle();
        args.putInt("come_from_type", 2);
        android.app.Activity from = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        SingleFragmentContainerActivity.start(from, MainGTCFragment.class, args);
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(SingleFragmentContainerActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheTypesCoursesAndFiltersThemBySubject() throws Exception {
        FragmentActivity page = openPage();
        View root = page.findViewById(android.R.id.content);

        waitFor(() -> shown(root).contains("已完结"));
        List<String> texts = shown(root);
        assertTrue(texts.toString(), texts.containsAll(List.of("系统课", "专题课", "进行中", "7月1日-8月20日 · 第3/12讲")));
        assertTrue(texts.toString(), texts.contains("四年级数学暑期班") && texts.contains("四年级语文阅读课"));
        assertTrue(texts.contains("主讲 王老师"));

        page.findViewById(R.id.tv_main_course_page_phone_subject).performClick();
        PopupWindow filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        List<String> choices = new ArrayList<>();
        texts(filter.getContentView(), choices);
        ViewGroup rows = (ViewGroup) filter.getContentView();
        rows.getChildAt(choices.indexOf("数学")).performClick();
        waitFor(() -> !shown(root).contains("四年级语文阅读课"));
        assertTrue(server.requests().stream().anyMatch(r -> r.path.equals("/frontcourse/teach/main/mycourselistv3full")
                && "2".equals(r.params.get("type")) && "2".equals(r.params.get("subject"))));
        assertTrue(shown(root).contains("四年级数学暑期班"));
        assertEquals("数学", ((TextView) page.findViewById(R.id.tv_main_course_page_phone_subject)).getText().toString());
    }

    @Test
    public void aFailedFullListFallsBackToThePartListAndTwoFailuresShowTheErrorCard() throws Exception {
        String full = "/frontcourse/teach/main/mycourselistv3full";
        server.route(full, (p, s) -> {
            throw new StubServer.Fail(500, "busy");
        });
        View root = openPage().findViewById(android.R.id.content);
        waitFor(() -> shown(root).contains("四年级数学暑期班"));
        assertTrue(server.requests().stream().anyMatch(r -> r.path.equals("/frontcourse/teach/main/mycourselistv3part")
                && "2".equals(r.params.get("type"))));

        server.route("/frontcourse/teach/main/mycourselistv3part", (p, s) -> {
            throw new StubServer.Fail(500, "busy");
        });
        View again = openPage().findViewById(android.R.id.content);
        waitFor(() -> shown(again).contains("课程加载失败，下拉刷新试试"));
    }

    @Test
    public void aListFailureWithAnEmptyMessageStillShowsTheErrorCard() throws Exception {
        StubServer.Handler busy = (p, s) -> {
            throw new StubServer.Fail(500, "");
        };
        server.route("/frontcourse/teach/main/mycourselistv3full", busy);
        server.route("/frontcourse/teach/main/mycourselistv3part", busy);
        View root = openPage().findViewById(android.R.id.content);
        waitFor(() -> shown(root).contains("课程加载失败，下拉刷新试试"));
    }

    @Test
    public void backFromACourseThatIsNoLongerListedKeepsTheList() throws Exception {
        Bundle args = new Bundle();
        args.putInt("come_from_type", 2);
        android.app.Activity from = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        SingleFragmentContainerActivity.start(from, MainGTCFragment.class, args);
        ActivityController<SingleFragmentContainerActivity> controller =
                Robolectric.buildActivity(SingleFragmentContainerActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        View root = controller.get().findViewById(android.R.id.content);
        waitFor(() -> shown(root).contains("四年级数学暑期班"));

        View card = find(root, "四年级数学暑期班");
        while (!(card instanceof MainGTCCardView)) {
            card = (View) card.getParent();
        }
        card.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the course is gone from the user's courses when the page comes back
        server.route("/frontcourse/teach/main/mycoursev3info", (p, s) -> {
            JsonObject out = new JsonObject();
            out.add("courseList", new JsonArray());
            return out;
        });
        controller.pause().resume();
        waitFor(() -> StatisticsLogger.recent().stream().anyMatch(e -> e.startsWith("gtc_cell_hit [response_type, 5, response_detail, 1")));
        assertTrue(shown(root).contains("四年级数学暑期班"));
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().replace('\u00a0', ' ').trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static VideoInfo video(long courseId, String course, boolean finished) {
        VideoInfo info = new VideoInfo();
        info.courseId = courseId;
        info.courseName = course;
        info.finished = finished;
        return info;
    }

    /** Offline, the page's "downloaded courses" button opens the cache (the offline course route); managing deletes a course's videos. */
    @Test
    public void offlineTheDownloadButtonOpensTheCachedCoursesWhichCanBeDeleted() throws Exception {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        List<VideoInfo> store = GuardVideoInfoDispatcher.getInstance().getVideoList();
        store.addAll(List.of(video(7, "数学暑期班", true), video(7, "数学暑期班", true), video(8, "语文课", false)));
        FragmentActivity page = openPage();
        waitFor(() -> page.findViewById(R.id.error_btn_check_download) != null && page.findViewById(R.id.error_btn_check_download).isShown());
        page.findViewById(R.id.error_btn_check_download).performClick();
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(DownloadCourseListActivity.class.getName(), intent.getComponent().getClassName());

        DownloadCourseListActivity cache = Robolectric.buildActivity(DownloadCourseListActivity.class, intent).setup().get();
        View root = cache.findViewById(android.R.id.content);
        assertTrue(shown(root).toString(), shown(root).contains("数学暑期班 (2)") && !shown(root).contains("语文课 (1)"));
        cache.findViewById(R.id.right_layout_text_view).performClick();
        ViewGroup list = ((com.baidu.homework.common.ui.list.ListPullView) cache.findViewById(R.id.senior_download_list)).getListView();
        shown(root);
        list.getChildAt(0).performClick();
        assertEquals("删除(2)", ((TextView) cache.findViewById(R.id.senior_download_delete)).getText().toString());
        cache.findViewById(R.id.senior_download_delete).performClick();
        assertEquals(1, store.size());
        assertTrue(!shown(root).contains("数学暑期班 (2)"));
        store.clear();
    }
}

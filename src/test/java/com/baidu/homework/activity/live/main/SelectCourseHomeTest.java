package com.baidu.homework.activity.live.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.baidu.homework.activity.index.IndexActivity;
import com.baidu.homework.activity.live.SaleTestBase;
import com.baidu.homework.activity.live.main.coursepage.LiveCourseFragment;
import com.baidu.homework.activity.live.main.index.LiveContainerFragment;
import com.baidu.homework.activity.live.main.tab.SelectCourseTabFragment;
import com.baidu.homework.activity.live.main.teachercard.viewholder.YiKeViewHolder;
import com.baidu.homework.activity.live.video.selfvideo.SelfVideoActivity;
import com.baidu.homework.activity.live.web.deer.LiveWebActivity;
import com.baidu.homework.activity.live.usercenter.mycourse.CourseActivity;
import com.baidu.homework.eventbus.core.EventBusClient;
import com.dradenor.yike.home.gtc.widget.fragment.MainGTCFragment;
import com.syronix.EFs.services.ServiceProvider;
import com.syronix.EFs.api.live.GradeStore;
import com.syronix.airclass.sale.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SelectCourseHomeTest extends SaleTestBase {
    private static String courses(LiveCourseFragment page, int count) throws InterruptedException {
        ListView list = page.listPullView.getListView();
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == count + list.getHeaderViewsCount());
        StringBuilder sb = new StringBuilder();
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++) {
            sb.append(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.live_course_card_name)).getText()).append(';');
        }
        return sb.toString();
    }

    private static LiveContainerFragment container(LiveSelectTabFragment tab) throws InterruptedException {
        waitFor(() -> tab.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof LiveContainerFragment));
        return (LiveContainerFragment) tab.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof LiveContainerFragment).findFirst().get();
    }

    private static LiveCourseFragment page(LiveContainerFragment container, int index) throws InterruptedException {
        waitFor(() -> container.getChildFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof LiveCourseFragment && f.getArguments().getInt("position") == index && f.getView() != null));
        return (LiveCourseFragment) container.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof LiveCourseFragment && f.getArguments().getInt("position") == index).findFirst().get();
    }

    private IndexActivity index;
    private ActivityController<?> opened;

    @org.junit.After
    public void closeScreen() {
        if (opened != null) {
            opened.pause().stop().destroy();
        }
    }

    /** The index with the course-selection flag on (the code leaves it off): its first tab's container. */
    private LiveContainerFragment openSelectionTab() throws Exception {
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class,
                IndexActivity.createIntent(RuntimeEnvironment.getApplication()));
        java.lang.reflect.Field flag = IndexActivity.class.getDeclaredField("isSelectCourseEnabled");
        flag.setAccessible(true);
        flag.setBoolean(controller.get(), true);
        opened = controller;
        index = controller.setup().get();
        Fragment tab = index.getSupportFragmentManager().findFragmentByTag("TAB_0");
        assertTrue(tab instanceof SelectCourseTabFragment);
        return container((SelectCourseTabFragment) tab);
    }

    @Test
    public void withCourseSelectionOnTheIndexFirstTabListsTheGradesCoursesAndPlaysATrialVideo() throws Exception {
        ServiceProvider.getService(GradeStore.class).setGradeId(1);
        LiveContainerFragment container = openSelectionTab();
        assertEquals("一年级硬笔启蒙班;一年级控笔练习课;", courses(page(container, 0), 2));
        EventBusClient.post(new YiKeViewHolder.PlayVideoEvent(801, "试听", "http://127.0.0.1/v.mp4", ""));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(index).getNextStartedActivity();
        assertEquals(SelfVideoActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("http://127.0.0.1/v.mp4", started.getStringExtra("VIDEO_URL"));
    }

    @Test
    public void loadingTheNextPageKeepsTheListWhereTheUserScrolled() throws Exception {
        com.google.gson.JsonArray all = server.store().getAsJsonObject("select").getAsJsonArray("courses");
        for (int i = 0; i < 10; i++) {
            com.google.gson.JsonObject course = all.get(0).getAsJsonObject().deepCopy();
            course.addProperty("skuId", 900 + i);
            all.add(course);
        }
        ServiceProvider.getService(GradeStore.class).setGradeId(1);
        LiveCourseFragment page = page(openSelectionTab(), 0);
        courses(page, 10);
        ListView list = page.listPullView.getListView();
        list.setSelection(list.getAdapter().getCount() - 1); // scrolled to the end: the next page loads
        courses(page, 12);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(list.getFirstVisiblePosition() > 0);
    }

    @Test
    public void theScoreShopIconOpensTheShopsPage() throws Exception {
        ServiceProvider.getService(GradeStore.class).setGradeId(1);
        openSelectionTab();
        LiveSelectTabFragment tab = (LiveSelectTabFragment) index.getSupportFragmentManager().findFragmentByTag("TAB_0");
        SelectTabModel.SubTabItem shop = new SelectTabModel.SubTabItem();
        shop.label = SelectTabModel.SCORE_SHOP;
        tab.initRightLayout(java.util.Collections.singletonList(shop));
        tab.bindScoreShopView(SelectTabModel.GOTO_COURSE);
        SelectTabModel.TabConfig config = new SelectTabModel.TabConfig();
        config.tag = SelectTabModel.SCORE_SHOP;
        config.titleText = "https://shop.learnapp.example/score";
        tab.setViewStatus(config);
        org.robolectric.util.ReflectionHelpers.setStaticField(com.baidu.homework.livecommon.util.FastClickUtil.class, "lastClick", 0L);
        shop.pointView.performClick();
        Intent started = shadowOf(index).getNextStartedActivity();
        assertEquals(LiveWebActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://shop.learnapp.example/score", started.getStringExtra(LiveWebActivity.EXTRA_URL));
    }

    @Test
    public void choosingAnotherGradeSavesItAndListsThatGradesCourses() throws Exception {
        server.store().getAsJsonObject("user").addProperty("current", 10001); // logged in on the server too
        ServiceProvider.getService(GradeStore.class).setGradeId(1);
        LiveContainerFragment container = openSelectionTab();
        courses(page(container, 0), 2);
        container.onGradeSelected(2, "二年级"); // the grade picker's row
        waitFor(() -> ServiceProvider.getService(GradeStore.class).getGradeId() == 2);
        assertEquals("二年级硬笔提高班;", courses(page(container, 0), 1));
        assertEquals(2, server.store().getAsJsonObject("user").getAsJsonArray("users").get(0).getAsJsonObject().get("gradeId").getAsInt());
    }

    @Test
    public void theLiveHomeHostsTheSelectionTabTheCategoriesChoose() throws Exception {
        ServiceProvider.getService(GradeStore.class).setGradeId(2);
        ActivityController<LiveHomeActivity> controller = Robolectric.buildActivity(LiveHomeActivity.class,
                LiveHomeActivity.createIntent(RuntimeEnvironment.getApplication()));
        opened = controller;
        LiveHomeActivity home = controller.setup().get();
        waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.fl_live_home_container) != null);
        Fragment tab = home.getSupportFragmentManager().findFragmentById(R.id.fl_live_home_container);
        assertTrue(tab instanceof SelectCourseTabFragment); // isNewHomepageV1 = 1
        assertEquals("二年级硬笔提高班;", courses(page(container((SelectCourseTabFragment) tab), 0), 1));
    }

    @Test
    public void myCourseScreenShowsItsTitleAndTheCourseHomePage() {
        ActivityController<CourseActivity> controller = Robolectric.buildActivity(CourseActivity.class,
                CourseActivity.createFromIntent(RuntimeEnvironment.getApplication(), "from_native_class"));
        opened = controller;
        CourseActivity screen = controller.setup().get();
        assertEquals("上课", ((TextView) screen.findViewById(R.id.live_cousrse_title_name)).getText().toString());
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.fl_my_course_container) instanceof MainGTCFragment);
    }
}

package com.syronix.yike.study.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baidu.homework.base.HostResolver;
import com.dradenor.stubserver.StubServer;
import com.syronix.yike.study.tab.list.MyCourseViewModel;
import com.syronix.yike.study.tab.model.OptionListItem;
import com.syronix.yike.study.tab.model.StudyCourseInfo;
import com.syronix.yike.study.tab.model.SySelectListItem;
import com.syronix.yike.study.tab.model.TabInfo;
import com.syronix.yike.study.tab.view.state.ListState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.function.BooleanSupplier;

/** The my-courses list's paging, filters and error rows against the replacement server's seeded courses. */
@RunWith(RobolectricTestRunner.class)
public class MyCourseListTest {
    private StubServer server;
    private MyCourseViewModel vm;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        System.setProperty(HostResolver.PROPERTY, server.getBaseUrl());
        server.store().getAsJsonObject("user").addProperty("current", 10001);
        vm = new MyCourseViewModel();
        TabInfo tab = new TabInfo(1, "进行中", "1", 0);
        tab.setTabTypeKey("courseStatus");
        ArrayList<SySelectListItem> selects = new ArrayList<>();
        selects.add(new SySelectListItem("subject", "学科", Collections.singletonList(new OptionListItem("全部", "-1"))));
        vm.setTabInfo(tab, selects);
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

    @Test
    public void pagesThroughTheTabsCoursesAndFilters() throws Exception {
        vm.requestData(false);
        waitFor(() -> vm.getCourseList().getValue() != null);
        assertEquals(18, vm.getCourseList().getValue().size());
        assertTrue(vm.getState().getValue() instanceof ListState.PartialLoaded);
        assertEquals("1", server.last("/syclass/index/courselist").params.get("courseStatus"));

        vm.selectOption("subject", "2");
        waitFor(() -> vm.getCourseList().getValue().size() == 6);
        for (StudyCourseInfo.SyclCourseListItem item : vm.getCourseList().getValue()) {
            assertTrue(item.syclCardInfo.title.startsWith("数学"));
        }
    }

    @Test
    public void aNewUserHasNoneOfTheSeededCourses() throws Exception {
        com.google.gson.JsonObject user = new com.google.gson.JsonObject();
        user.addProperty("uid", 10002);
        server.store().getAsJsonObject("user").getAsJsonArray("users").add(user);
        server.store().getAsJsonObject("user").addProperty("current", 10002);
        vm.requestData(false);
        waitFor(() -> vm.getCourseList().getValue() != null);
        assertEquals(3, vm.getCourseList().getValue().get(0).courseShowType);
    }

    @Test
    public void loadMoreAppendsTheNextPage() throws Exception {
        vm.selectOption("courseStatus", "0");
        waitFor(() -> vm.getCourseList().getValue() != null && vm.getCourseList().getValue().size() == 20);
        assertTrue(vm.getState().getValue() instanceof ListState.PageLoaded);
        vm.requestData(true);
        waitFor(() -> vm.getMoreCourseList().getValue() != null);
        assertEquals(5, vm.getMoreCourseList().getValue().size());
        assertEquals("20", server.last("/syclass/index/courselist").params.get("lastOffsetFlag"));
    }

    @Test
    public void aServerErrorShowsTheErrorRowAndAFailedLoadMoreKeepsTheList() throws Exception {
        server.route("/syclass/index/courselist", (p, s) -> {
            throw new StubServer.Fail(500, "down");
        });
        vm.requestData(false);
        waitFor(() -> vm.getCourseList().getValue() != null);
        assertEquals(1, vm.getCourseList().getValue().get(0).courseShowType);
        assertEquals(ListState.Idle.INSTANCE, vm.getState().getValue());
        vm.requestData(true);
        waitFor(() -> vm.getState().getValue() == ListState.LoadFailed.INSTANCE);
    }

    @Test
    public void noNetworkShowsTheNoNetworkRow() throws Exception {
        System.setProperty(HostResolver.PROPERTY, "http://127.0.0.1:1");
        vm.requestData(false);
        waitFor(() -> vm.getCourseList().getValue() != null);
        assertEquals(2, vm.getCourseList().getValue().get(0).courseShowType);
    }
}

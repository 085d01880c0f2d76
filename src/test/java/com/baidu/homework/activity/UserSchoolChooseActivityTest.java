package com.baidu.homework.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.baidu.homework.activity.user.LoginFlowTest;
import com.baidu.homework.base.HostResolver;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.net.model.v1.LiveUserInfo;
import com.baidu.homework.common.net.model.v1.common.SchoolItem;
import com.baidu.homework.common.ui.list.ListViewLayout;
import com.baidu.homework.livecommon.LiveApp;
import com.dradenor.stubserver.StubServer;
import com.dradenor.yayaxiezi.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The school picker: province, city, district, school, then the school is saved. */
@RunWith(RobolectricTestRunner.class)
public class UserSchoolChooseActivityTest {
    StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        System.setProperty(HostResolver.PROPERTY, server.getBaseUrl());
        server.store().getAsJsonObject("user").addProperty("current", 10001);
        LiveUserInfo user = new LiveUserInfo();
        user.uid = 10001;
        LoginManager.getInstance().saveUserInfo(user);
    }

    @After
    public void tearDown() {
        System.clearProperty(HostResolver.PROPERTY);
        server.stop();
    }

    /** Waits for the row named {@code name} and taps it. */
    static void pick(Activity page, String name) throws Exception {
        ListView list = ((ListViewLayout) page.findViewById(R.id.user_school_list_layout_id)).getListView();
        int[] found = {-1};
        LoginFlowTest.await(() -> {
            ListAdapter adapter = list.getAdapter();
            for (int i = 0; i < adapter.getCount(); i++) {
                Object item = adapter.getItem(i);
                if (item instanceof SchoolItem && ((SchoolItem) item).name.equals(name)) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        assertTrue(name, found[0] >= 0);
        list.performItemClick(null, found[0], 0);
    }

    @Test
    public void drillsDownToASchoolAndSavesIt() throws Exception {
        Activity page = Robolectric.buildActivity(UserSchoolChooseActivity.class, UserSchoolChooseActivity.createIntent(LiveApp.getApplication())).setup().get();
        pick(page, "浙江省");
        pick(page, "杭州市");
        pick(page, "西湖区");
        pick(page, "杭州市文一街小学");
        LoginFlowTest.await(page::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals("9002", server.last("/live/user/bindschool").params.get("schoolId"));
        assertEquals("杭州市文一街小学", server.store().getAsJsonObject("user").getAsJsonArray("users").get(0).getAsJsonObject().get("schoolName").getAsString());
        assertEquals("杭州市文一街小学", LoginManager.getInstance().getUserInfo().schoolName);
    }

    @Test
    public void aProvinceWithoutCitiesEndsTheLoadingSpinner() throws Exception {
        Activity page = Robolectric.buildActivity(UserSchoolChooseActivity.class, UserSchoolChooseActivity.createIntent(LiveApp.getApplication())).setup().get();
        // The seed has no cities under 北京市, so its level comes back empty.
        pick(page, "北京市");
        android.view.View spinner = page.findViewById(R.id.right_layout_progress_loading);
        LoginFlowTest.await(() -> spinner.getVisibility() != android.view.View.VISIBLE);
        assertEquals("11", server.last("/live/user/schoolinfo").params.get("parentId"));
        assertEquals(android.view.View.GONE, spinner.getVisibility());
    }

    @Test
    public void aNearbySchoolIsPickedFromTheHeader() throws Exception {
        shadowOf(LiveApp.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION);
        android.location.Location here = new android.location.Location(android.location.LocationManager.NETWORK_PROVIDER);
        here.setLongitude(120.131);
        here.setLatitude(30.262);
        shadowOf((android.location.LocationManager) LiveApp.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE))
                .setLastKnownLocation(android.location.LocationManager.NETWORK_PROVIDER, here);
        Activity page = Robolectric.buildActivity(UserSchoolChooseActivity.class, UserSchoolChooseActivity.createIntent(LiveApp.getApplication())).setup().get();
        android.view.ViewGroup header = (android.view.ViewGroup) ((ListViewLayout) page.findViewById(R.id.user_school_list_layout_id)).getListView().getChildAt(0);
        LoginFlowTest.await(() -> header.getChildCount() == 3);
        // Both seeded schools are near; the nearer comes first.
        android.view.View nearest = header.getChildAt(1);
        assertEquals("杭州市西湖小学", ((android.widget.TextView) nearest.findViewById(R.id.user_choose_info_name_txt_id)).getText().toString());
        nearest.performClick();
        LoginFlowTest.await(page::isFinishing);
        assertEquals("9001", server.last("/live/user/bindschool").params.get("schoolId"));
        assertEquals("杭州市西湖小学", LoginManager.getInstance().getUserInfo().schoolName);
    }
}

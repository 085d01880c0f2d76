package com.baidu.homework.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import android.os.Looper;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.baidu.homework.ListItem;
import com.baidu.homework.UserCenterAdapter;
import com.baidu.homework.activity.index.IndexActivity;
import com.baidu.homework.activity.user.newpassport.LoginSplashNewActivity;
import com.baidu.homework.base.HostResolver;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.net.model.v1.LiveUserInfo;
import com.baidu.homework.livecommon.LiveApp;
import com.dradenor.stubserver.StubServer;
import com.syronix.airclass.usercenter.UserCenterFragment;
import com.dradenor.yayaxiezi.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The index's "me" tab: header and menu rows, before and after login. */
@RunWith(RobolectricTestRunner.class)
public class UserFragmentTest {
    StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        System.setProperty(HostResolver.PROPERTY, server.getBaseUrl());
        LoginManager.getInstance().logout();
    }

    @After
    public void tearDown() {
        System.clearProperty(HostResolver.PROPERTY);
        server.stop();
    }

    /** The index, with its "me" tab picked in the tab bar. */
    private FragmentActivity show() {
        FragmentActivity host = Robolectric.buildActivity(IndexActivity.class, IndexActivity.createIntent(LiveApp.getApplication())).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((LinearLayout) host.findViewById(R.id.index_ll_tab_container)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        UserCenterFragment tab = (UserCenterFragment) host.getSupportFragmentManager().findFragmentByTag("TAB_1");
        assertTrue(tab.getChildFragmentManager().findFragmentById(R.id.user_center_content) instanceof UserFragment);
        return host;
    }

    private static List<String> titles(FragmentActivity host) {
        UserCenterAdapter adapter = (UserCenterAdapter) ((ListView) host.findViewById(R.id.user_menu_list)).getAdapter();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            ListItem item = adapter.getListItem(i);
            titles.add(item.isDivider ? "-" : item.title + (item.unreadDot == null || item.unreadDot.isEmpty() ? "" : "(" + item.unreadDot + ")"));
        }
        return titles;
    }

    @Test
    public void aNewUserSeesTheLoginEntryAndTheMenu() {
        FragmentActivity host = show();
        assertEquals(host.getString(R.string.user_center_login_hint), ((TextView) host.findViewById(R.id.user_name)).getText().toString());
        List<String> titles = titles(host);
        assertEquals("-", titles.get(0));
        assertEquals(host.getString(R.string.homework_user_item_setting), titles.get(titles.size() - 1));
        host.findViewById(R.id.user_header).performClick();
        assertEquals(LoginSplashNewActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    /** The "me" tab of user 10001, logged in under the given name and known to the server as the session. */
    private FragmentActivity showLoggedIn(String uname) {
        server.store().getAsJsonObject("user").addProperty("current", 10001);
        LiveUserInfo user = new LiveUserInfo();
        user.uid = 10001;
        user.uname = uname;
        LoginManager.getInstance().saveUserInfo(user);
        return show();
    }

    @Test
    public void aLoggedInUserSeesTheirNameAndTheServersEntries() throws Exception {
        FragmentActivity host = showLoggedIn("小鹿同学");
        assertEquals("小鹿同学", ((TextView) host.findViewById(R.id.user_name)).getText().toString());
        com.baidu.homework.activity.user.LoginFlowTest.await(() -> titles(host).contains(host.getString(R.string.homework_user_raccon) + "(免费试听)")
                && titles(host).contains(host.getString(R.string.homework_user_item_coupon) + "(2张可用)"));
        assertTrue(titles(host).contains(host.getString(R.string.homework_user_item_coupon) + "(2张可用)"));
        assertTrue(titles(host).contains(host.getString(R.string.homework_user_raccon) + "(免费试听)"));
        ListView list = host.findViewById(R.id.user_menu_list);
        list.performItemClick(null, list.getAdapter().getCount() - 1, 0);
        assertEquals(UserMoreSettingActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    /** A catalog reply without data leaves the menu without the raccoon entry, and the tab goes on. */
    @Test
    public void aCatalogReplyWithoutDataLeavesTheRaccoonOut() throws Exception {
        server.route("/live/user/cataloginfo", (p, s) -> com.google.gson.JsonNull.INSTANCE);
        FragmentActivity host = showLoggedIn("小鹿同学");
        com.baidu.homework.activity.user.LoginFlowTest.await(() -> server.last("/live/user/cataloginfo") != null
                && titles(host).contains(host.getString(R.string.homework_user_item_coupon) + "(2张可用)"));
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(titles(host).toString(), !titles(host).contains(host.getString(R.string.homework_user_raccon) + "(免费试听)"));
    }

    @Test
    public void eachRowOpensThePageTheFetchedUserInfoGivesIt() throws Exception {
        com.google.gson.JsonObject record = server.store().getAsJsonObject("user").getAsJsonArray("users").get(0).getAsJsonObject();
        com.google.gson.JsonObject mall = new com.google.gson.JsonObject();
        mall.addProperty("isShow", 1);
        mall.addProperty("title", "商城");
        mall.addProperty("isShowPoint", 1);
        mall.addProperty("activeId", 7);
        mall.addProperty("url", "https://mall.example/index.html");
        record.add("shopping", mall);
        record.addProperty("orderUrl", "https://shop.example/orders.html");
        FragmentActivity host = showLoggedIn("旧名字");
        TextView name = host.findViewById(R.id.user_name);
        com.baidu.homework.activity.user.LoginFlowTest.await(() -> titles(host).contains("商城"));
        assertEquals("小鹿同学", name.getText().toString());
        ListView list = host.findViewById(R.id.user_menu_list);
        for (String[] row : new String[][]{{"商城", "https://mall.example/index.html"}, {host.getString(R.string.homework_user_item_order), "https://shop.example/orders.html"}}) {
            list.performItemClick(null, titles(host).indexOf(row[0]), 0);
            android.content.Intent page = shadowOf(host).getNextStartedActivity();
            assertEquals(com.baidu.homework.activity.live.web.deer.LiveWebActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(row[1], page.getData().getQueryParameter("url"));
        }
        // The mall's click is reported, which hides its red dot from then on.
        assertTrue(!com.baidu.homework.user.UserMenuBuilder.RedDotHelper.shouldShowRedDot());
    }
}

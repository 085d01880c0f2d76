package com.baidu.homework.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.homework.activity.user.LoginFlowTest;
import com.baidu.homework.base.HostResolver;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.net.model.v1.LiveUserInfo;
import com.baidu.homework.livecommon.LiveApp;
import com.dradenor.stubserver.StubServer;
import com.dradenor.yayaxiezi.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The QQ number page: a number of 5 to 12 digits is sent and then shown. */
@RunWith(RobolectricTestRunner.class)
public class UserQQActivityTest {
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

    @Test
    public void sendsAValidNumberAndRefusesAShortOne() throws Exception {
        UserQQActivity page = Robolectric.buildActivity(UserQQActivity.class, UserQQActivity.createIntent(LiveApp.getApplication())).setup().get();
        EditText input = page.findViewById(R.id.qq_et);
        input.setText("1234");
        page.findViewById(R.id.user_qq_submit).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.error_hint).getVisibility());
        assertNull(server.last("/live/user/qqupdate"));

        input.setText("123456789");
        page.findViewById(R.id.user_qq_submit).performClick();
        TextView shown = page.findViewById(R.id.qq_tv);
        LoginFlowTest.await(() -> shown.getVisibility() == View.VISIBLE);
        assertEquals(page.getString(R.string.user_qq, "123456789"), shown.getText().toString());
        assertEquals("123456789", server.store().getAsJsonObject("user").getAsJsonArray("users").get(0).getAsJsonObject().get("qq").getAsString());
        assertEquals("123456789", LoginManager.getInstance().getUserInfo().qq);
    }
}

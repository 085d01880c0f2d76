package com.baidu.homework.debug.debug.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.activity.UserMoreSettingActivity;
import com.baidu.homework.base.HostResolver;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.net.RequestSender;
import com.baidu.homework.common.net.model.v1.LiveUserInfo;
import com.baidu.homework.common.net.model.v1.OfflineLessonResources;
import com.baidu.homework.livecommon.LiveApp;
import com.dradenor.stubserver.StubServer;
import com.dradenor.yayaxiezi.R;
import com.work.debugplugin.DebugPlugin;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The debug panel's host list, opened from the settings screen: a chosen host gets the app's requests. */
@RunWith(RobolectricTestRunner.class)
public class DebugHostAdapterTest {
    private StubServer chosen;
    private StubServer setting;

    @After
    public void tearDown() {
        DebugPlugin.getInstance().setEnabled(false);
        System.clearProperty(HostResolver.PROPERTY);
        chosen.stop();
        setting.stop();
    }

    @Test
    public void aHostChosenInTheDebugPanelGetsTheRequestsOverTheHostSetting() throws Exception {
        chosen = StubServer.start(0);
        setting = StubServer.start(0);
        System.setProperty(HostResolver.PROPERTY, chosen.getBaseUrl());
        LiveUserInfo user = new LiveUserInfo();
        user.uid = 10001;
        LoginManager.getInstance().saveUserInfo(user);
        UserMoreSettingActivity settings = Robolectric.buildActivity(UserMoreSettingActivity.class,
                UserMoreSettingActivity.createIntent(LiveApp.getApplication())).setup().get();
        settings.findViewById(R.id.user_bt_debug).performClick();
        settings.findViewById(R.id.user_bt_debug).performClick();
        settings.findViewById(com.work.debugplugin.R.id.debug_plugin_content_bt_setting).performClick();
        RecyclerView hosts = (RecyclerView) ((ViewGroup) settings.findViewById(com.work.debugplugin.R.id.debug_plugin_content_setting)).getChildAt(0);
        hosts.measure(0, 0);
        hosts.layout(0, 0, 1080, 1920);
        assertEquals(chosen.getBaseUrl(), ((TextView) hosts.getChildAt(0).findViewById(R.id.debug_host_item_content)).getText().toString());
        assertEquals(Color.BLUE, ((TextView) hosts.getChildAt(0).findViewById(R.id.debug_host_item_title)).getCurrentTextColor());
        assertEquals(HostResolver.DEFAULT_HOST, ((TextView) hosts.getChildAt(1).findViewById(R.id.debug_host_item_content)).getText().toString());

        hosts.getChildAt(0).performClick();
        System.setProperty(HostResolver.PROPERTY, setting.getBaseUrl());
        RequestSender.send(settings, OfflineLessonResources.Input.buildInput(1001), new RequestSender.ResponseListener<OfflineLessonResources>() {
            @Override
            public void onResponse(OfflineLessonResources response) {
            }
        }, null);
        com.baidu.homework.activity.user.LoginFlowTest.await(() -> chosen.last("/offline/lesson/resources") != null);
        assertNull(setting.last("/offline/lesson/resources"));
    }
}

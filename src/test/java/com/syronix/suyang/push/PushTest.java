package com.syronix.suyang.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.base.HostResolver;
import com.baidu.homework.common.utils.PreferenceUtils;
import com.dradenor.stubserver.StubServer;
import com.dradenor.umeng.PushPreferences;
import com.dradenor.umeng.UmengNotifyClickActivity;
import com.syronix.appfactory.activity.web.ZybWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Push: registered when a web page opens, and a tapped notification opens its link. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    @Test
    public void openingAWebPageBindsThePushTokenOnTheServer() throws Exception {
        StubServer server = StubServer.start(0);
        System.setProperty(HostResolver.PROPERTY, server.getBaseUrl());
        try {
            ActivityController<ZybWebActivity> page = Robolectric.buildActivity(ZybWebActivity.class,
                    ZybWebActivity.createIntent(RuntimeEnvironment.getApplication(), "https://example.org/page")).setup();
            for (int i = 0; i < 100 && PreferenceUtils.getLong(PushPreferences.PUSH_UMENG_REGISTER_TIME) < 0; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            String token = PreferenceUtils.getString(PushPreferences.PUSH_UMENG_DEVICE_TOKEN);
            assertEquals(token, server.last("/uregister/user/tokenbind").params.get("deviceToken"));
            assertEquals(token, PreferenceUtils.getString(PushPreferences.PUSH_UMENG_REGISTERED_DEVICE_TOKEN));
            page.pause().stop().destroy();
        } finally {
            System.clearProperty(HostResolver.PROPERTY);
            server.stop();
        }
    }

    @Test
    public void tappingANotificationOpensItsLinkInTheWebPage() {
        Intent tap = new Intent(RuntimeEnvironment.getApplication(), PushNotifyClickActivity.class)
                .putExtra(UmengNotifyClickActivity.MESSAGE_BODY, "{\"body\":{\"url\":\"https://example.org/lesson\"}}");
        PushNotifyClickActivity activity = Robolectric.buildActivity(PushNotifyClickActivity.class, tap).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals("https://example.org/lesson", opened.getData().getQueryParameter("url"));
        assertEquals(true, activity.isFinishing());
    }
}

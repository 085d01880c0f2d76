package com.syronix.suyang.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.baidu.homework.common.statistics.StatisticsLogger;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class NotificationDismissReceiverTest {

    private static String last() {
        List<String> recent = StatisticsLogger.recent();
        return recent.get(recent.size() - 1);
    }

    @Test
    public void dismissingANotificationLogsItsTypeAndAnAskLinkOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NotificationDismissReceiver.createDismissPendingIntent(app, 3).send();
        ShadowLooper.idleMainLooper();
        assertTrue(last(), last().startsWith("NOTIFICATION_DISMISS") && last().contains("3"));

        AppLinkStore.setAppLinkUrl("yayaxiezi://ask/message?id=9");
        NotificationDismissReceiver.createDismissPendingIntent(app, 5).send();
        ShadowLooper.idleMainLooper();
        assertTrue(last(), last().contains("askUrl") && last().contains("yayaxiezi://ask/message?id=9"));
        assertEquals("", AppLinkStore.getAppLinkUrl());
    }
}

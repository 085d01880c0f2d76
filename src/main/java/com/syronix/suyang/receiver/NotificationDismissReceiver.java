/*
 * Logs a statistics event when a notification is dismissed, and builds the PendingIntent that
 * sends that dismissal broadcast. The notification type travels in an intent extra and is read
 * back with -1 as the default. If the stored app link URL contains "/ask/message", the event also
 * records that URL and the stored link is cleared. Otherwise only the type is logged.
 */
package com.syronix.suyang.receiver;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.baidu.homework.common.statistics.StatisticsLogger;
import com.baidu.homework.common.utils.TextUtil;
import com.syronix.suyang.AppLog;

/**
 * 通知栏消失的广播
 */

public class NotificationDismissReceiver extends BroadcastReceiver {
    private static String TAG = "NotificationDismissReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        String appLinkUrl = AppLinkStore.getAppLinkUrl();
        AppLog.log(TAG, "onReceive appLinkUrl:" + appLinkUrl);
        if (!TextUtil.isEmpty(appLinkUrl) && appLinkUrl.contains("/ask/message")) {
            // The values go as the key "askUrl", then the URL, then the notification type as a
            // string.
            StatisticsLogger.logEvent("NOTIFICATION_DISMISS", new String[]{"askUrl", appLinkUrl, String.valueOf(intent.getIntExtra("com.baidu.homework.param.NOTIFICATION_DISMISS_NOTIFICATION_TYPE", -1))});
            // Clearing the link means a later dismissal does not report the same URL again.
            AppLinkStore.setAppLinkUrl("");
        } else {
            // When the extra is missing, the logged value is "-1".
            StatisticsLogger.logEventValue("NOTIFICATION_DISMISS", String.valueOf(intent.getIntExtra("com.baidu.homework.param.NOTIFICATION_DISMISS_NOTIFICATION_TYPE", -1)));
        }
    }

    /**
     * 获取消失时触发的intent
     *
     * @param context           上下文
     * @param notificationType         通知类型
     * @return 设置的intent
     */
    public static PendingIntent createDismissPendingIntent(Context context, int notificationType) {
        Intent intent = new Intent(context, NotificationDismissReceiver.class);
        intent.setAction("com.baidu.homework.action.NOTIFICATION_DISMISS");
        intent.putExtra("com.baidu.homework.param.NOTIFICATION_DISMISS_NOTIFICATION_TYPE", notificationType);
        // The type doubles as the request code. Types 3 and 4 get separate PendingIntents, while
        // two calls with type 3 share one, and FLAG_UPDATE_CURRENT refreshes its extras.
        return PendingIntent.getBroadcast(context, notificationType, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

}

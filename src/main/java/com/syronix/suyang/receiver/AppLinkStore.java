package com.syronix.suyang.receiver;

/** The app link of the notification that shows last; NotificationDismissReceiver reports and clears it. */
public final class AppLinkStore {
    private static volatile String appLinkUrl = "";

    private AppLinkStore() {
    }

    public static String getAppLinkUrl() {
        return appLinkUrl;
    }

    public static void setAppLinkUrl(String url) {
        appLinkUrl = url == null ? "" : url;
    }

    /**
     * Posts a local notification; a tap opens the payload's url (the push click screen), a dismiss
     * is reported (NotificationDismissReceiver). The url becomes the app link.
     */
    public static void sendNotification(android.content.Context context, String title, String text,
                                        org.json.JSONObject payload, String channel, String tag) {
        String url = payload == null ? "" : payload.optString("url");
        setAppLinkUrl(url);
        String channelId = android.text.TextUtils.isEmpty(channel) ? "suyang_local" : channel;
        android.app.NotificationManager manager = (android.app.NotificationManager) context.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new android.app.NotificationChannel(channelId, channelId, android.app.NotificationManager.IMPORTANCE_DEFAULT));
        }
        String body = "{}";
        try {
            body = new org.json.JSONObject().put("body", new org.json.JSONObject().put("title", title).put("text", text).put("url", url))
                    .put("extra", payload == null ? new org.json.JSONObject() : payload).toString();
        } catch (org.json.JSONException ignored) {
        }
        android.content.Intent open = new android.content.Intent(context, com.syronix.suyang.push.PushNotifyClickActivity.class)
                .putExtra(com.dradenor.umeng.UmengNotifyClickActivity.MESSAGE_BODY, body)
                .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        android.content.Intent dismiss = new android.content.Intent(context, NotificationDismissReceiver.class)
                .setAction("com.baidu.homework.action.NOTIFICATION_DISMISS");
        int flags = android.app.PendingIntent.FLAG_UPDATE_CURRENT | android.app.PendingIntent.FLAG_IMMUTABLE;
        android.app.Notification notification = new androidx.core.app.NotificationCompat.Builder(context, channelId)
                .setSmallIcon(context.getApplicationInfo().icon).setContentTitle(title).setContentText(text).setAutoCancel(true)
                .setContentIntent(android.app.PendingIntent.getActivity(context, tag.hashCode(), open, flags))
                .setDeleteIntent(android.app.PendingIntent.getBroadcast(context, tag.hashCode(), dismiss, flags)).build();
        manager.notify(tag, 0, notification);
    }
}

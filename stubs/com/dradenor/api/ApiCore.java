// Stand-in for the app maker's native API library (libApiCore), which encrypts values such as the
// phone number for the login API with a key inside the native code. That library can't be had: the
// value goes Base64-encoded (UTF-8), and the replacement server reads it back the same way.
package com.dradenor.api;

import java.nio.charset.StandardCharsets;

public final class ApiCore {
    private static final ApiCore INSTANCE = new ApiCore();

    private ApiCore() {
    }

    public static ApiCore getInstance() {
        return INSTANCE;
    }

    public String encryptString(String value) {
        return value == null ? "" : CustomBase64.getEncoder().encodeToString(value.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The update check: asks the app's upgrade endpoint and answers the newer version (with the
     * package url the server names) or an empty one; errors answer the empty one too.
     */
    public void checkAppUpdate(android.content.Context context, String model, int type,
                               final com.baidu.homework.base.Callback<com.dradenor.api.entity.CheckAppUpdateStatus> callback,
                               Object unused) {
        com.baidu.homework.common.net.RequestSender.send(context,
                new com.baidu.homework.activity.live.update.AppRequestUpdateInfo.Input("app", com.baidu.homework.base.BaseApplication.getVersionName()),
                new com.baidu.homework.common.net.RequestSender.ResponseListener<com.baidu.homework.activity.live.update.AppRequestUpdateInfo.UpgradeInfo>() {
                    @Override
                    public void onResponse(com.baidu.homework.activity.live.update.AppRequestUpdateInfo.UpgradeInfo info) {
                        com.dradenor.api.entity.CheckAppUpdateStatus status = new com.dradenor.api.entity.CheckAppUpdateStatus();
                        if (info != null && info.hasUpgrade == 1) {
                            status.apkUrl = info.apkUrl;
                            status.forceUp = info.forceUp;
                            status.version = info.version;
                            status.desc = info.desc;
                        }
                        callback.callback(status);
                    }
                }, new com.baidu.homework.common.net.RequestSender.ErrorListener() {
                    @Override
                    public void onErrorResponse(com.baidu.homework.common.net.ApiResponse error) {
                        callback.callback(new com.dradenor.api.entity.CheckAppUpdateStatus());
                    }
                });
    }
}

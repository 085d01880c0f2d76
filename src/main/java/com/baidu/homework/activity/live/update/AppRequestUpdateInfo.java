package com.baidu.homework.activity.live.update;

import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.base.Callback;
import com.baidu.homework.common.net.ApiResponse;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.RequestSender;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.livecommon.LiveApp;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the server whether a newer app version is out for a page (its source id). The callback gets
 * null when there is one, else the error (an answer saying there is none counts as an error).
 */
public final class AppRequestUpdateInfo {
    public static final int NO_UPGRADE = 1;

    private AppRequestUpdateInfo() {
    }

    /** The server's answer: whether an upgrade is out, its version and what it brings. */
    public static class UpgradeInfo {
        public int hasUpgrade;
        public String version = "";
        public String desc = "";
        /** The new version's package, and 1 when it must be installed (where the server says). */
        public String apkUrl = "";
        public int forceUp;
    }

    public static class Input extends InputBase {
        public final String source;
        public final String versionName;

        public Input(String source, String versionName) {
            this.__aClass = UpgradeInfo.class;
            this.__url = "/app/upgrade/info";
            this.source = source;
            this.versionName = versionName == null ? "" : versionName;
        }

        @Override
        public Map<String, Object> getParams() {
            Map<String, Object> params = new HashMap<>();
            params.put("source", source);
            params.put("vc", versionName);
            return params;
        }
    }

    public static void requestAppUpgradeInfo(String source, Object unused1, Object unused2, Object unused3, Callback<NetError> callback) {
        RequestSender.send(LiveApp.getApplication(), new Input(source, currentVersion()), new RequestSender.ResponseListener<UpgradeInfo>() {
            @Override
            public void onResponse(UpgradeInfo info) {
                callback.callback(info != null && info.hasUpgrade == 1 ? null : new NetError(NO_UPGRADE, "已是最新版本", null));
            }
        }, new RequestSender.ErrorListener() {
            @Override
            public void onErrorResponse(ApiResponse error) {
                callback.callback(NetError.from(error));
            }
        });
    }

    /** Called as the course pages start; this version keeps no local upgrade record to report. */
    public static void judgeLocalUpgradeDataIsNeedReport() {
    }

    private static String currentVersion() {
        return BaseApplication.getVersionName();
    }
}

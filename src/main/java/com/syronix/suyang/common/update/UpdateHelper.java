package com.syronix.suyang.common.update;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.baidu.homework.activity.live.update.AppRequestUpdateInfo;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.net.ApiResponse;
import com.baidu.homework.common.net.RequestSender;
import com.dradenor.api.entity.CheckAppUpdateStatus;
import com.dradenor.yayaxiezi.R;
import com.syronix.design.dialog.DialogUtil;

/** The app's version check, asked for by pages and settings. */
public class UpdateHelper {
    static final String SOURCE = "hybrid";

    /**
     * Asks the server whether a newer version is out and offers it in the update dialog
     * (util.UpdateHelper), forced when {@code force} is set or the server says so. With no newer
     * version, {@code showLatest} tells the user the app is up to date; otherwise nothing shows.
     */
    public static void checkUpdate(final Activity activity, final boolean showLatest, final boolean force) {
        if (activity == null) {
            return;
        }
        RequestSender.send(activity, new AppRequestUpdateInfo.Input(SOURCE, BaseApplication.getVersionName()),
                new RequestSender.ResponseListener<AppRequestUpdateInfo.UpgradeInfo>() {
                    @Override
                    public void onResponse(AppRequestUpdateInfo.UpgradeInfo info) {
                        if (activity.isFinishing()) {
                            return;
                        }
                        if (info != null && info.hasUpgrade == 1) {
                            CheckAppUpdateStatus status = new CheckAppUpdateStatus();
                            status.apkUrl = info.apkUrl;
                            status.forceUp = force ? 1 : info.forceUp;
                            status.version = info.version;
                            status.desc = TextUtils.isEmpty(info.desc) ? activity.getString(R.string.update_message) : info.desc;
                            com.syronix.suyang.common.util.UpdateHelper.showUpdateDialog(new DialogUtil(), activity, status, false);
                        } else if (showLatest) {
                            Toast.makeText(activity, R.string.update_latest, Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new RequestSender.ErrorListener() {
                    @Override
                    public void onErrorResponse(ApiResponse error) {
                    }
                });
    }
}

package com.syronix.suyang.common.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;
import android.widget.Toast;

import com.baidu.homework.activity.live.update.AppRequestUpdateInfo;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.net.ApiResponse;
import com.baidu.homework.common.net.RequestSender;
import com.dradenor.yayaxiezi.R;

/** The app's version check, asked for by pages and settings. */
public class UpdateHelper {
    static final String SOURCE = "hybrid";

    /**
     * Asks the server whether a newer version is out and shows it in a dialog, which can't be
     * dismissed when {@code force} is set. With no newer version, {@code showLatest} tells the user
     * the app is up to date; otherwise nothing shows.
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
                            new AlertDialog.Builder(activity)
                                    .setTitle(activity.getString(R.string.p2_update_title, info.version))
                                    .setMessage(TextUtils.isEmpty(info.desc) ? activity.getString(R.string.p2_update_message) : info.desc)
                                    .setPositiveButton(android.R.string.ok, null)
                                    .setCancelable(!force)
                                    .show();
                        } else if (showLatest) {
                            Toast.makeText(activity, R.string.p2_update_latest, Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new RequestSender.ErrorListener() {
                    @Override
                    public void onErrorResponse(ApiResponse error) {
                    }
                });
    }
}

package com.syronix.suyang.common.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.homework.common.ui.dialog.DialogEvents;
import com.baidu.homework.common.utils.PreferenceUtils;
import com.dradenor.api.entity.CheckAppUpdateStatus;
import com.syronix.design.dialog.DialogBuilder;
import com.syronix.design.dialog.DialogUtil;
import com.syronix.suyang.common.CommonPreference;

/** The suyang main page's update dialog, and how often a skipped (not forced) update is offered again. */
public final class UpdateHelper {
    /** A skipped update is offered again after a day. */
    static final long IGNORE_INTERVAL = 24L * 60 * 60 * 1000;

    private UpdateHelper() {
    }

    public static boolean shouldShowUpdate(long lastIgnoreTime) {
        return System.currentTimeMillis() - lastIgnoreTime >= IGNORE_INTERVAL;
    }

    /**
     * Offers the update: "update" opens the package url; a forced update has no skip and can't be
     * dismissed, a skip of another one is remembered (shouldShowUpdate).
     */
    public static void showUpdateDialog(DialogUtil waiting, final Activity activity, final CheckAppUpdateStatus data,
                                        boolean fromIndex) {
        if (activity == null || activity.isFinishing() || data == null || TextUtils.isEmpty(data.apkUrl)) {
            return;
        }
        waiting.dismissWaitingDialog();
        final boolean force = data.forceUp == 1;
        new DialogBuilder().messageDialog(activity).title("发现新版本 " + data.version).message(data.desc)
                .leftButton(force ? null : "以后再说").rightButton("立即更新")
                .cancelable(!force).canceledOnTouchOutside(!force)
                .clickListener(new DialogEvents.DialogClickListener() {
                    @Override
                    public void OnLeftButtonClick() {
                        if (!force) {
                            PreferenceUtils.setLong(CommonPreference.KEY_VERSION_LAST_IGNORE_TIME, System.currentTimeMillis());
                        }
                    }

                    @Override
                    public void OnRightButtonClick() {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(data.apkUrl)));
                    }
                }).show();
    }
}

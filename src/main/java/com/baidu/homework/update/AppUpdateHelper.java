package com.baidu.homework.update;

import android.app.AlertDialog;
import androidx.fragment.app.Fragment;
import com.baidu.homework.activity.live.update.AppUpdateStoreInfo;
import com.baidu.homework.common.net.model.v1.Indexappupdate;
import com.baidu.homework.landpage.LandPageLauncher;

/** Offers the stored app update (if the server sent one) in a dialog whose button opens the download page. */
public final class AppUpdateHelper {
    private AppUpdateHelper() {
    }

    public static void showUpdateDialog(Fragment fragment, String title, String message) {
        Object info = AppUpdateStoreInfo.getInstance().getUpdateInfo();
        if (!(info instanceof Indexappupdate) || fragment == null || fragment.getActivity() == null) {
            return;
        }
        final Indexappupdate update = (Indexappupdate) info;
        if (update.hasUpdate != 1) {
            return;
        }
        new AlertDialog.Builder(fragment.getActivity())
                .setTitle(title.isEmpty() ? update.version : title)
                .setMessage(message.isEmpty() ? update.content : message)
                .setPositiveButton(com.dradenor.yayaxiezi.R.string.confirm, (d, w) -> LandPageLauncher.open(fragment.getActivity(), update.url))
                .setNegativeButton(com.dradenor.yayaxiezi.R.string.cancel, null)
                .show();
    }
}

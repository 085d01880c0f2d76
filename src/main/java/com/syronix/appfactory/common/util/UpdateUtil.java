package com.syronix.appfactory.common.util;

import android.app.Activity;

import com.dradenor.api.entity.CheckAppUpdateStatus;
import com.syronix.design.dialog.DialogUtil;
import com.syronix.suyang.common.util.UpdateHelper;

/** The shell's update dialog, shown by the suyang UpdateHelper. */
public class UpdateUtil {
    public static void showDialog(DialogUtil dialogUtil, Activity activity, CheckAppUpdateStatus status, boolean fromIndex) {
        UpdateHelper.showUpdateDialog(dialogUtil, activity, status, fromIndex);
    }
}

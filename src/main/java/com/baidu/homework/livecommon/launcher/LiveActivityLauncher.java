package com.baidu.homework.livecommon.launcher;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

/** Opens system pages for the live room. */
public final class LiveActivityLauncher {
    private LiveActivityLauncher() {
    }

    /** The app's page in the system settings (where its permissions are granted), with extras if any. */
    public static void openAppSettings(Activity activity, Bundle extras) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivity(intent);
    }
}

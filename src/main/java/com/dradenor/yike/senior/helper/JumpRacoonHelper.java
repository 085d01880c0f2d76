package com.dradenor.yike.senior.helper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Courses of the other brand (brandId 2, liveType 2) are taught in that brand's own app: open it when
 * it is installed, else its page in the app store.
 */
public class JumpRacoonHelper {
    public static final String RACOON_PACKAGE = "com.dradenor.racoon";

    public static void jumpRacoonApp(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(RACOON_PACKAGE);
        if (intent == null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + RACOON_PACKAGE));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

package com.syronix.airclass.flutter;

import android.app.Activity;
import android.content.Intent;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Opens Flutter pages by tag. The Flutter engine is not part of this build: the intent names the
 * page and its parameters, and it opens only where an activity answers it.
 */
public final class FlutterNavigator {
    public static final String ACTION = "com.dradenor.yayaxiezi.FLUTTER_PAGE";

    private FlutterNavigator() {
    }

    public static Intent buildIntent(Activity from, String tag, Map<String, Object> params) {
        Intent intent = new Intent(ACTION).setPackage(from.getPackageName()).putExtra("tag", tag);
        intent.putExtra("params", params instanceof Serializable ? (Serializable) params : new HashMap<>(params));
        return intent;
    }

    public static void openPage(Activity activity, String tag, HashMap<String, Object> params) {
        Intent intent = buildIntent(activity, tag, params);
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            FlutterPageStats.pageOpened(tag);
            activity.startActivity(intent);
        }
    }
}

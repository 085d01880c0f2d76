// Stand-in for the Qiyu customer-service SDK's behaviour tracker (com.qiyukf.unicorn), which no
// registry serves: it keeps each behaviour the app reports, in order.
package com.qiyukf.unicorn.api;

import android.app.Activity;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class QiyuTracker {
    private static final List<String> behaviors = new ArrayList<>();

    private QiyuTracker() {
    }

    public static synchronized void onBehavior(Activity activity, String title, JSONObject params) {
        behaviors.add(title + (params == null ? "" : " " + params));
    }

    public static synchronized List<String> getBehaviors() {
        return new ArrayList<>(behaviors);
    }
}

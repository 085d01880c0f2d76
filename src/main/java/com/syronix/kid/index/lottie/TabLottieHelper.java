package com.syronix.kid.index.lottie;

import android.app.Activity;
import android.content.SharedPreferences;

import com.syronix.kid.index.LottieRelativeLayout;

/** The second tab's guide animation: shown once, until that tab is opened. */
public class TabLottieHelper {
    static final String KEY = "tab_guide_shown";
    private final SharedPreferences prefs;
    private LottieRelativeLayout guideView;

    public TabLottieHelper(Activity activity) {
        prefs = activity.getSharedPreferences("TabLottieHelper", Activity.MODE_PRIVATE);
    }

    public boolean shouldShowGuide() {
        return !prefs.getBoolean(KEY, false);
    }

    public void showGuide(LottieRelativeLayout view) {
        guideView = view;
        view.setShowLottie("kid_tab.json");
    }

    public void onTabShown() {
        if (guideView != null) {
            prefs.edit().putBoolean(KEY, true).apply();
            guideView = null;
        }
    }

    public void release() {
        guideView = null;
    }
}

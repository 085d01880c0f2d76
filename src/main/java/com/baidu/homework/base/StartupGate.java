package com.baidu.homework.base;

import android.app.Activity;

import com.baidu.homework.livecommon.preference.LiveCommonPreference;
import com.baidu.homework.privacypermissions.PrivacyPermissionTip;
import com.syronix.common.datastorage.DataStorage;

/**
 * The consent gate before the start: with the privacy policy agreed (earlier or now in the dialog)
 * it runs {@code onAgreed}; on the first launch it marks the first start done and runs
 * {@code onFirstLaunch}; a refusal closes the start screen.
 */
public final class StartupGate {
    private StartupGate() {
    }

    public static void run(Activity activity, Runnable onAgreed, Runnable onFirstLaunch) {
        PrivacyPermissionTip.checkPrivacy(activity, null, new PrivacyPermissionTip.PrivacyListener() {
            @Override
            public void onAccepted() {
                onAgreed.run();
            }

            @Override
            public void onDismissed() {
            }

            @Override
            public void onFirstLaunch() {
                DataStorage.putBoolean(LiveCommonPreference.KEY_LIVE_USER_FIRST_START.name(), true);
                onFirstLaunch.run();
            }

            @Override
            public void onReject() {
                activity.finish();
            }

            @Override
            public void onResult(boolean agreed) {
                if (agreed) {
                    onAgreed.run();
                } else {
                    activity.finish();
                }
            }
        }, false);
    }
}

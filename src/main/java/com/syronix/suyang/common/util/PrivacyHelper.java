package com.syronix.suyang.common.util;

import android.app.Activity;

import com.baidu.homework.base.StartupGate;
import com.dradenor.privacy.ContextHolder;
import com.syronix.services.core.ServiceLocator;
import com.syronix.services.privacy.api.PrivacyService;

/** The suyang start's consent: the app's own privacy gate. */
public final class PrivacyHelper {
    private PrivacyHelper() {
    }

    /** Runs onAgreed once the privacy policy is agreed (earlier or in the dialog); a refusal closes the activity. */
    public static void checkPrivacy(Activity activity, Runnable onAgreed) {
        StartupGate.run(activity, onAgreed, onAgreed);
    }

    public static boolean getAgreementState() {
        return ServiceLocator.get(PrivacyService.class).isPrivacyAgreed();
    }

    public static boolean isAgreementPending() {
        return !getAgreementState();
    }

    /** With the policy agreed, the app's privacy-bound parts may start. */
    public static void applyAgreementState(boolean agreed, Activity activity) {
        if (agreed) {
            ContextHolder.setIsInitUserPrivacy(true, false);
        }
    }
}

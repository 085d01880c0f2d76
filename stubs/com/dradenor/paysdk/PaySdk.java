// Stand-in for the payment channels' SDKs (WeChat Pay, Alipay, QQ Wallet and the study-coin wallet),
// which are billing services outside this build. No payment app is present, so every payment answers
// unpaid (1: failed) and is kept; only a test's own call to setAnswer changes the answer.
package com.dradenor.paysdk;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public final class PaySdk {
    public static final String WEIXIN = "weixin";
    public static final String ALIPAY = "alipay";
    public static final String QQ = "qq";
    public static final String STUDY_COIN = "studycoin";

    private static final List<String> PAYMENTS = new ArrayList<>();
    private static int answer = 1;

    private PaySdk() {
    }

    /** Pays payParam on the channel; answers 0 paid, 1 failed, 2 cancelled. */
    public static synchronized int pay(Activity activity, String channel, String payParam) {
        PAYMENTS.add(channel + ":" + payParam);
        return answer;
    }

    /** For tests: the answer of the next payments. */
    public static synchronized void setAnswer(int status) {
        answer = status;
    }

    public static synchronized List<String> payments() {
        return new ArrayList<>(PAYMENTS);
    }
}

// Stand-in for Tencent's carrier one-key login SDK (not served; only a carrier can issue its tokens).
// Init checks the app id and answers 1022 (success); with no carrier to ask, every phone-info and token
// request answers 1023 with innerCode 1003 "one-key verification unavailable", so the app falls back to its
// code/password login. The operator and SIM count are read from the telephony service.
package com.tencent.tendinsv;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.tencent.tendinsv.listener.GetPhoneInfoListener;
import com.tencent.tendinsv.listener.InitListener;
import com.tencent.tendinsv.listener.LoginAuthListener;

public final class OneKeyLoginManager {
    static final int INIT_SUCCESS = 1022;
    static final int UNAVAILABLE = 1023;
    static final String UNAVAILABLE_RESULT = "{\"innerCode\":1003,\"innerDesc\":\"one-key verification unavailable\"}";

    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean debug;
    private int preLoginTimeout = 4;
    private String appId;

    private OneKeyLoginManager() {
    }

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setTimeOutForPreLogin(int seconds) {
        preLoginTimeout = seconds;
    }

    public void init(Context context, String appId, InitListener listener) {
        this.appId = appId;
        boolean ok = context != null && !TextUtils.isEmpty(appId);
        main.post(() -> listener.getInitStatus(ok ? INIT_SUCCESS : UNAVAILABLE, ok ? "{\"appId\":\"" + appId + "\"}" : "{\"innerCode\":1001,\"innerDesc\":\"no app id\"}"));
    }

    public void getPhoneInfo(GetPhoneInfoListener listener) {
        main.post(() -> listener.getPhoneInfoStatus(UNAVAILABLE, UNAVAILABLE_RESULT));
    }

    public void loginAuth(LoginAuthListener listener) {
        main.post(() -> listener.getLoginTokenStatus(UNAVAILABLE, UNAVAILABLE_RESULT));
    }

    /** No phone info is ever fetched, so there is no cache to drop. */
    public void clearScripCache(Context context) {
    }

    /** CMCC, CUCC or CTCC by the SIM's operator code; "" for none or another. */
    public String getOperatorType(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = tm == null ? null : tm.getSimOperator();
        if (operator == null) {
            return "";
        }
        if (operator.matches("4600[0247]|46008")) {
            return "CMCC";
        } else if (operator.matches("4600[169]")) {
            return "CUCC";
        } else if (operator.matches("4600[35]|46011")) {
            return "CTCC";
        }
        return "";
    }

    public int currentSimCounts(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY ? 1 : 0;
    }
}

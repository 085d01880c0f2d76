// Stand-in for the Linkface "suyan" carrier one-key login SDK (not served by any registry). The
// real SDK asks the phone's carrier, over the mobile data network, for the SIM's number. There is
// no carrier here: init checks its settings, and every pre-login and login answers that one-key
// verification is unavailable (code 1003), so the app takes its code/password path.
package cn.linkface.suyansdk.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class LFSuyanManager {
    public static final int NOT_INITIALISED = 1001;
    public static final int BAD_SETTINGS = 1002;
    public static final int CARRIER_UNAVAILABLE = 1003;

    private static final LFSuyanManager INSTANCE = new LFSuyanManager();
    private final Handler main = new Handler(Looper.getMainLooper());
    private String accountUrl;
    private String phoneNumberUrl;
    private String asyncUrl;
    private boolean initialised;

    private LFSuyanManager() {
    }

    public static LFSuyanManager getInstance() {
        return INSTANCE;
    }

    public void setAccountUrl(String url) {
        accountUrl = url;
    }

    public void setGetPhoneNumberUrl(String url) {
        phoneNumberUrl = url;
    }

    public void setAsyncUrl(String url) {
        asyncUrl = url;
    }

    public void initSDK(Context context, LFResultListener listener) {
        if (context == null || accountUrl == null || phoneNumberUrl == null || asyncUrl == null) {
            answer(listener, BAD_SETTINGS, "{\"msg\":\"SDK 参数未设置\"}");
            return;
        }
        initialised = true;
        answer(listener, 0, "{\"msg\":\"初始化成功\"}");
    }

    public void preLogin(LFResultListener listener) {
        unavailable(listener);
    }

    public void login(LFResultListener listener) {
        unavailable(listener);
    }

    private void unavailable(LFResultListener listener) {
        if (!initialised) {
            answer(listener, NOT_INITIALISED, "{\"msg\":\"SDK 未初始化\"}");
        } else {
            answer(listener, CARRIER_UNAVAILABLE, "{\"msg\":\"本机号码校验不可用，请使用其他方式登录\"}");
        }
    }

    private void answer(final LFResultListener listener, final int code, final String message) {
        if (listener == null) {
            return;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(code, message);
            }
        });
    }
}

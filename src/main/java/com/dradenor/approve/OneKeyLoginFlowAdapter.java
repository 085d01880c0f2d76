package com.dradenor.approve;

import android.content.Context;

import com.baidu.sapi2.social.config.Sex;

/**
 * One carrier one-key login SDK behind the app's one-key login flow: init, the masked phone info,
 * the token, login, binding and third-party registration with the verified phone. Results use the
 * app's callbacks, 0 for success.
 */
public abstract class OneKeyLoginFlowAdapter {

    public abstract void initSDKManager(Context context, String appKey, JiguangRequestCallback initCallback);

    public abstract void preGetPhoneInfo(JiguangCallback callback);

    public abstract void preGetToken(JiguangCallback callback);

    public abstract void loginAuth(Context context, JiguangCallback callback, String from);

    public abstract void clearGetPhoneInfoCache(Context context);

    /** 1 China Mobile, 2 China Unicom, 3 China Telecom, 0 unknown. */
    public abstract int getOperatorType(Context context);

    public abstract void setDebug(boolean isDebug);

    public abstract void setTimeOutForPreLogin(int timeOut);

    public abstract void userBindOneKeyPhone(Context context, JiguangBindCallback bindCallback);

    public abstract void thirdAccountRegister(Context context, String openid, String avatar, String uname, Sex sex, JiguangBindCallback bindCallback);

    public abstract boolean haveSimCard(Context context);
}

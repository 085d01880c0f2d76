package com.baidu.homework.common.pay;

import android.app.Activity;
import android.os.Handler;

import com.dradenor.paysdk.PaySdk;

/** Starts a payment through its channel's SDK and posts the SDK's answer to the screen's handler. */
public class PayManager {
    private static final PayManager INSTANCE = new PayManager();

    public static PayManager getInstance() {
        return INSTANCE;
    }

    private void pay(Activity activity, Handler handler, String channel, String payParam, int payType) {
        int status = PaySdk.pay(activity, channel, payParam);
        handler.obtainMessage(status, payType, 0).sendToTarget();
    }

    public void payWeixin(Activity activity, Handler handler, String payParam, int payType) {
        pay(activity, handler, PaySdk.WEIXIN, payParam, payType);
    }

    public void payAlipay(Activity activity, Handler handler, String payParam, int payType) {
        pay(activity, handler, PaySdk.ALIPAY, payParam, payType);
    }

    public void payQq(Activity activity, Handler handler, String payParam, int payType) {
        pay(activity, handler, PaySdk.QQ, payParam, payType);
    }

    public void payStudyCoin(Activity activity, Handler handler, String payParam, int payType) {
        pay(activity, handler, PaySdk.STUDY_COIN, payParam, payType);
    }
}

package com.syronix.pay;

import com.syronix.pay.log.PayLogger;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/** Takes WeChat's payment answers. */
public final class NewPayManager {
    private static final NewPayManager INSTANCE = new NewPayManager();
    private int lastErrCode = Integer.MIN_VALUE;

    public static NewPayManager getInstance() {
        return INSTANCE;
    }

    /** WeChat's answer to a payment: its code is kept; payment itself is not part of this build, so nothing is paid. */
    public void handleWxResp(BaseResp resp) {
        lastErrCode = resp.errCode;
        PayLogger.log("wx pay result " + resp.errCode + " " + resp.errStr);
    }

    public int getLastErrCode() {
        return lastErrCode;
    }
}

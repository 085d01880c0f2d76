package com.baidu.homework.common.pay;

import com.syronix.pay.log.PayLogger;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/** Takes WeChat's payment answers. */
public final class OldPayManager {
    private static final OldPayManager INSTANCE = new OldPayManager();
    private int lastErrCode = Integer.MIN_VALUE;

    public static OldPayManager getInstance() {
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

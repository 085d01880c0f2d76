/*
 * Receives WeChat pay results and passes each pay response to either the new or the old payment
 * manager, chosen by the PaySdkSwitch flag, and logs which path was taken.
 */
package com.dradenor.yayaxiezi.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.homework.common.pay.OldPayManager;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.syronix.pay.NewPayManager;
import com.syronix.pay.PaySdkSwitch;
import com.syronix.pay.log.PayLogger;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK instance is created without an app ID and serves only to dispatch the incoming
        // intent to onResp.
        api = WXAPIFactory.createWXAPI(this, null);
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {

        // Only pay responses are handled and only they finish the activity; incoming requests are
        // ignored.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (PaySdkSwitch.isNewSdkEnabled()) {
                PayLogger.log("fe pay weixin result go newSdk");
                NewPayManager.getInstance().handleWxResp(resp);
            } else {
                PayLogger.log("fe pay weixin result go oldSdk");
                OldPayManager.getInstance().handleWxResp(resp);
            }
            finish();
        }
    }

}

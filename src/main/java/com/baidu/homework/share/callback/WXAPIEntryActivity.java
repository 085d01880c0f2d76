/*
 * Receives WeChat SDK callbacks for share requests. Each launch or new intent is handed to the
 * SDK, which calls back onReq or onResp. Any response other than a SendAuth.Resp goes to the
 * static listener as success, -3 for a user cancel, or -4 for any other code. The activity then
 * finishes. The listener has to be registered with setWXShareUtil before the share starts, and it
 * is cleared when this activity is destroyed.
 */
package com.baidu.homework.share.callback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.homework.share.ShareConfig;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXAPIEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;
    /**
     * Static and read once at class initialization, so a WeChat app id changed in ShareConfig
     * afterwards is not seen by this activity.
     */
    private static String APP_ID = ShareConfig.getInstance().getWxAppId();//微信的APP_ID

    /**
     * 微信分享结果的监听
     */
    private static ShareResultListener sWXEntryListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, APP_ID, false);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls return the intent that was just
        // delivered, not the one the activity was created with.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        baseReq.getType();
    }

    /**
     * 设置微信分享结果的监听
     */
    public static void setWXShareUtil(ShareResultListener listener) {
        sWXEntryListener = listener;
    }

    @Override
    public void onResp(BaseResp baseResp) {
        try {
            // SendAuth.Resp results are skipped here, so only non-login responses reach the share
            // listener.
            if (!(baseResp instanceof SendAuth.Resp)) {
                onWxShareResp(baseResp.errCode, baseResp.errStr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after the catch, so the activity closes even when the listener throws.
        finish();
    }

    //微信分享的返回值处理
    public void onWxShareResp(int errorCode, String errorExtra) {
        switch (errorCode) {

            case BaseResp.ErrCode.ERR_OK:
                if (sWXEntryListener != null) {
                    sWXEntryListener.onSuccess();
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                // 用户取消分享
                if (sWXEntryListener != null) {
                    sWXEntryListener.onError(-3);
                }
                break;
            default:
                // 其他情况均按分享失败处理
                if (sWXEntryListener != null) {
                    sWXEntryListener.onError(-4);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener is static and outlives any instance, so destroying the activity drops it;
        // each new share must call setWXShareUtil again.
        sWXEntryListener = null;
    }

    public interface ShareResultListener {
        void onSuccess();

        void onError(int errorCode);
    }
}

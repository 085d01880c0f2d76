/*
 * Receives WeChat SDK intents for this app and routes them. A show-message request from WeChat
 * opens an in-app router URI, a mini-program launch result goes to a registered
 * MiniProgramRespCallback, and other responses go to the static WxShareUtil. The activity
 * registers the app ID and hands its intent to the SDK in onCreate or onNewIntent, then finishes
 * once a request or response is handled. Callers set the callbacks and the share helper in static
 * fields before starting a WeChat action, and onDestroy clears them.
 */
package com.dradenor.yayaxiezi.wxapi;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.wechat.MiniProgramRespCallback;
import com.baidu.homework.common.wechat.WxRespCallback;
import com.baidu.homework.common.utils.WxShareUtil;
import com.baidu.homework.livecommon.LiveUrlConfig;
import com.baidu.homework.livecommon.base.YKBaseActivity;
import com.baidu.homework.livecommon.helper.WxAppIds;
import com.baidu.homework.router.RouterConfig;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.concurrent.CopyOnWriteArrayList;

public class WXEntryActivity extends YKBaseActivity implements IWXAPIEventHandler {
    public static String APP_ID;
    static {
        // The app ID is fixed once at class load and depends on whether the application reports a
        // release build.
        if (BaseApplication.isReleased()) {
            APP_ID = WxAppIds.RELEASE_APP_ID;
        } else {
            APP_ID = WxAppIds.DEBUG_APP_ID;
        }
    }

    private IWXAPI api;
    private static WxShareUtil sWXShareUtil;
    /**
     * A copy-on-write list lets callbacks be registered or removed while find iterates, without a
     * ConcurrentModificationException.
     */
    private static CopyOnWriteArrayList<WxRespCallback> callbacks = new CopyOnWriteArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, APP_ID, true);
        api.registerApp(APP_ID);
        try {
            Intent intent = getIntent();
            // Exceptions from handling the launch intent are printed and swallowed, so onCreate
            // still completes.
            api.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        if (req.getType() == ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX && req instanceof ShowMessageFromWX.Req) {
            String pushString = ((ShowMessageFromWX.Req) req).message.messageExt;
            String path = RouterConfig.getPath();
            // The WeChat message extension is appended unencoded as the url query value, after the
            // app's router scheme and path.
            Uri routerUri = Uri.parse(RouterConfig.getScheme() + "://" + path + "?url=" + pushString);
            try {
                // Unless the URI carries notLogin=true, a logged-out user gets no navigation and
                // the activity just closes; a parsing error here falls through to navigation.
                boolean notNeedLogin = routerUri.getBooleanQueryParameter("notLogin", false);
                if (!notNeedLogin) {
                    boolean islogin = LiveUrlConfig.getInstance().isLogin();
                    if (!islogin) {
                        finish();
                        return;
                    }
                }
            } catch (Exception e) {
            }
            Intent intent = new Intent();
            intent.setData(routerUri);
            startActivity(intent);
        }
        req.getType();
        finish();
    }


    public static void setWXShareUtil(WxShareUtil WXShareUtil) {
        sWXShareUtil = WXShareUtil;
    }

    /**
     * 注册微信回调监听
     */
    public static void registerCallback(WxRespCallback callback) {
        if (callback == null) {
            return;
        }
        // Before adding, any registered callback that directly implements the same WxRespCallback
        // sub-interface, such as MiniProgramRespCallback, is removed, so one is kept per
        // sub-interface; getInterfaces lists only interfaces declared on the callback's own class.
        for (Class<?> anInterface : callback.getClass().getInterfaces()) {
            if (anInterface != WxRespCallback.class && WxRespCallback.class.isAssignableFrom(anInterface)) {
                unRegisterCallback(find(anInterface.asSubclass(WxRespCallback.class)));
            }
        }
        callbacks.add(callback);
    }

    public static void unRegisterCallback(WxRespCallback callback) {
        if (callback == null) {
            return;
        }
        if (!callbacks.contains(callback)) {
            return;
        }
        callbacks.remove(callback);
    }

    // 查找实现了指定接口的已注册回调
    private static WxRespCallback find(Class<? extends WxRespCallback> clazz) {
        if (clazz == null) {
            return null;
        }
        for (WxRespCallback wxRespCallback : callbacks) {
            if (wxRespCallback == null) {
                continue;
            }
            // Only interfaces declared directly on the callback's class match; one inherited from
            // a superclass is not found.
            Class[] interfaces = wxRespCallback.getClass().getInterfaces();
            if (interfaces != null) {
                for (Class anInterface : interfaces) {
                    if (anInterface != null && anInterface == clazz) {
                        return wxRespCallback;
                    }
                }
            }
        }
        return null;
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp == null) {
            finish();
            return;
        }
        // A mini-program result is delivered once to the matching callback, which is then
        // unregistered; other response types go to the share helper if one is set.
        if (resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            WXLaunchMiniProgram.Resp wxLaunchMiniProgramResp = (WXLaunchMiniProgram.Resp) resp;
            WxRespCallback wxRespCallback = find(MiniProgramRespCallback.class);
            if (wxRespCallback != null) {
                wxRespCallback.onResult(wxLaunchMiniProgramResp.errCode, wxLaunchMiniProgramResp.errStr);
                unRegisterCallback(wxRespCallback);
            }
        } else if (sWXShareUtil != null) {
            sWXShareUtil.onShareResult(resp.errCode, resp.errStr);
        }
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Static state is cleared whenever this activity is destroyed, so callbacks and the share
        // helper must be set again before the next WeChat action.
        sWXShareUtil = null;
        callbacks.clear();
    }


}

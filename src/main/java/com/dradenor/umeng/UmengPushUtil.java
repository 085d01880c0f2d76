/*
 * Registers the device for Umeng push and binds the resulting device token to the app's server.
 * registerPush stores the application context and callback in static fields, initializes Umeng and
 * starts registration; its success callback saves the token, sets the cuid alias with retries, and
 * runs registerId as a background task. registerId and registerMe read those static fields, so
 * registerPush must run first. After starting Umeng registration, registerPush also registers the
 * vendor channel for the detected OS.
 */
package com.dradenor.umeng;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.homework.common.log.Logger;
import com.baidu.homework.common.stat.StatUtils;
import com.baidu.homework.common.task.Task;
import com.baidu.homework.common.task.ThreadUtils;
import com.baidu.homework.common.net.NetManager;
import com.baidu.homework.common.net.model.v1.UregisterUserTokenBind;
import com.baidu.homework.common.utils.PreferenceUtils;
import com.baidu.homework.common.utils.TimeUtils;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.mezu.MeizuRegister;
import org.android.agoo.oppo.OppoRegister;
import org.android.agoo.vivo.VivoRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

public class UmengPushUtil {
    public static final String FROM = "umeng";

    private static PushCallback sPushCallback;
    /**
     * Holds the application context, so this static reference does not keep an Activity alive.
     */
    private static Context sContext;

    private static Logger log = Logger.getLogger(UmengPushUtil.class.getSimpleName());

    public static void registerPush(final PushBean pushBean) {
        sContext = pushBean.getContext().getApplicationContext();
        sPushCallback = pushBean.getPushCallback();
        UMConfigure.init(pushBean.getContext(), pushBean.appKey, "Umeng", UMConfigure.DEVICE_TYPE_PHONE, pushBean.appSecret);
        PushAgent mPushAgent = PushAgent.getInstance(pushBean.getContext());
        mPushAgent.setMessageHandler(pushBean.getMessageHandler());

        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(final String deviceToken) {
                try {
                    // Saved before the bind so registerMe can resend the same token later.
                    PreferenceUtils.setString(PushPreferences.PUSH_UMENG_DEVICE_TOKEN, deviceToken);
                    setAliasCuid(pushBean.getContext(), pushBean.mPushCallback, 0);
                    ThreadUtils.execute(new Task() {
                        @Override
                        public void work() {
                            registerId(deviceToken);
                            log.debug("onSuccess : deviceToken=" + deviceToken);
                        }
                    });
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String s, String s1) {
                // Failures are only reported to stats and the log; nothing retries the
                // registration.
                StatUtils.logEvent("PUSH_REGISTER_ERROR", "push_from", FROM, "resultCode", s, "reason", s1);
                log.debug("onFailure : code=" + s + "   message=" + s1);
            }
        });

        // At most one vendor channel is registered, chosen by OS type; any other OS relies on the
        // Umeng channel alone.
        OsTypeUtil.OsType osType = OsTypeUtil.getOsType();
        if (osType == OsTypeUtil.OsType.MIUI) {
            MiPushRegistar.register(pushBean.getContext(), pushBean.miId, pushBean.miKey); // 小米推送
        } else if (osType == OsTypeUtil.OsType.EMUI) {
            HuaWeiRegister.register(pushBean.getContext()); // 华为
        } else if (osType == OsTypeUtil.OsType.MEIZU) {
            MeizuRegister.register(pushBean.getContext(), pushBean.meizuId, pushBean.meizuKey); // 魅族
        } else if (osType == OsTypeUtil.OsType.OPPO) {
            OppoRegister.register(pushBean.getContext(), pushBean.oppoKey, pushBean.oppoSecret); // oppo
        } else if (osType == OsTypeUtil.OsType.VIVO) {
            VivoRegister.register(pushBean.getContext()); // vivo
        }
    }

    private static void setAliasCuid(final Context context, final PushCallback pushCallback, final int retryCount) {
        PushAgent pushAgent = PushAgent.getInstance(context);
        // Without a cuid there is no alias to set, so the method returns without scheduling a
        // retry.
        if (pushAgent == null || TextUtils.isEmpty(pushCallback.getCuid())) {
            return;
        }
        // The alias type is the app id plus "_cuid"; for example, app id 7 gives "7_cuid".
        pushAgent.setAlias(pushCallback.getCuid(), sPushCallback.getAppId() + "_cuid", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean isSuccess, String message) {
                if (!isSuccess) {
                    StatUtils.logEvent("PUSH_SET_ALIAS_ERROR", "push_from", FROM, "resultCode", "", "reason", message);
                    // Retries every 2 seconds while retryCount is 0 to 4, so one call from
                    // registerPush makes at most 6 attempts: the first attempt plus 5 retries.
                    if (retryCount < 5) {
                        ThreadUtils.executeDelayed(new Task() {
                            @Override
                            public void work() {
                                setAliasCuid(context, pushCallback, retryCount + 1);
                            }
                        }, 1000 * 2);
                    }
                }
                log.debug("setAlias onMessage : isSuccess=" + isSuccess + "   message=" + message);
            }
        });
    }

    public static void onAppStart(Context context) {
        try {
            PushAgent.getInstance(context).onAppStart();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resends the token saved by the last successful registration. The same-day check in
     * registerId still applies, and nothing is sent if no token was saved.
     */
    public static void registerMe() {
        registerId(PreferenceUtils.getString(PushPreferences.PUSH_UMENG_DEVICE_TOKEN));
    }

    static void registerId(final String deviceToken) {
        if (!TextUtils.isEmpty(deviceToken)) {
            long lastTime = PreferenceUtils.getLong(PushPreferences.PUSH_UMENG_REGISTER_TIME);
            final long current = TimeUtils.getCurrentTime();
            // Sends the bind at most once per calendar day for the same token, while a token that
            // differs from the last bound one is sent at once. For example, on the same day a new
            // token is sent and the same token is skipped.
            if (!TimeUtils.isSameDay(lastTime, current) ||
                    !deviceToken.equals(PreferenceUtils.getString(PushPreferences.PUSH_UMENG_REGISTERED_DEVICE_TOKEN))) {
                NetManager.request(sContext, UregisterUserTokenBind.Input.buildInput(deviceToken, 101L, sPushCallback.getGradeId()),
                        new NetManager.ResponseCallback<UregisterUserTokenBind>() {
                            @Override
                            public void onResponse(UregisterUserTokenBind response) {
                                // The time and token are stored only in onResponse, so a request
                                // that never reaches it leaves the old values in place and the
                                // next call tries again.
                                PreferenceUtils.setLong(PushPreferences.PUSH_UMENG_REGISTER_TIME, current);
                                PreferenceUtils.setString(PushPreferences.PUSH_UMENG_REGISTERED_DEVICE_TOKEN, deviceToken);
                            }
                        }, null);
            }
        }
    }
}

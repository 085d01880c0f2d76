package com.syronix.suyang.push;

import android.content.Context;

import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.net.model.v1.LiveUserInfo;
import com.baidu.homework.livecommon.LiveUrlConfig;
import com.dradenor.umeng.MessageHandler;
import com.dradenor.umeng.PushBean;
import com.dradenor.umeng.PushCallback;
import com.dradenor.umeng.UmengPushUtil;
import com.syronix.services.api.user.UserInfoService;
import com.syronix.services.core.ServiceManager;

/** Starts push once per process (its application): registers with the push SDK, the cuid as alias, the user's grade. */
public class PushInitializer {
    private static Context initializedFor;

    public static void init() {
        init(BaseApplication.getApplication());
    }

    public static synchronized void init(Context context) {
        if (initializedFor == context.getApplicationContext()) {
            return;
        }
        initializedFor = context.getApplicationContext();
        UmengPushUtil.registerPush(new PushBean(context, new PushCallback() {
            @Override
            public String getCuid() {
                return BaseApplication.getCuid();
            }

            @Override
            public String getAppId() {
                return context.getPackageName();
            }

            @Override
            public int getGradeId() {
                LiveUserInfo userInfo = LiveUrlConfig.get().isLogin()
                        ? ServiceManager.getService(UserInfoService.class).getUserInfo() : null;
                return userInfo == null ? 0 : userInfo.gradeId;
            }
        }, new MessageHandler()));
    }
}

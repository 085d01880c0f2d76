/*
 * Router entry point that turns a URI into a call to AITeachingUtil.enterAITeaching, reading
 * courseId, lessonId and isClose from the URI's query; init does nothing.
 */
package com.dradenor.yike.ai.teaching.router;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.baidu.homework.activity.base.ZybBaseActivity;
import com.baidu.homework.livecommon.util.UriQueryUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.airclass.services.in.ai.IAITeachingEnterService;
import com.dradenor.yike.ai.teaching.AITeachingUtil;

/**
 * AI教学模块入口服务
 */
public class AITeachingEnterServiceImpl implements IAITeachingEnterService {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void init(Context context) {

    }

    @Override
    public void invokeService(Activity activity, Uri uri) {
        if (PatchProxy.proxy(new Object[]{activity, uri}, this, changeQuickRedirect, false, 37332, new Class[]{Activity.class, Uri.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null URI is ignored without any navigation.
        if (uri == null) {
            return;
        }
        // The activity must be a ZybBaseActivity, or this cast throws; isClose falls back to 0
        // when the query lacks it.
        AITeachingUtil.enterAITeaching((ZybBaseActivity) activity, UriQueryUtil.getQueryId(uri, "courseId"), UriQueryUtil.getQueryId(uri, "lessonId"), UriQueryUtil.getQueryOrDefault(uri, "isClose", 0));
    }
}

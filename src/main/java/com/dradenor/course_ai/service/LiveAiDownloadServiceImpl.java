/*
 * Opens the download page for a product and room after logging the step, unless the calling
 * activity is a live room activity; init defers to the interface's default implementation.
 */
package com.dradenor.course_ai.service;

import android.app.Activity;
import android.content.Context;

import com.baidu.homework.download.base.log.DownloadLog;
import com.baidu.homework.livecommon.util.LiveUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.airclass.services.ai.IAiERService;
import com.dradenor.course_ai.download.LiveAiDownloadActivity;

public final class LiveAiDownloadServiceImpl implements IAiERService {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 30433, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        IAiERService.DefaultImpls.init(this, context);
    }

    @Override
    public void enterDownloadPage(Activity activity, long productId, long roomId) {
        if (PatchProxy.proxy(new Object[]{activity, new Long(productId), new Long(roomId)}, this, changeQuickRedirect, false, 30432, new Class[]{Activity.class, Long.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        DownloadLog.INSTANCE.log("跳转到下载页 开始下载页面相关逻辑");
        // When the caller is a live room activity, nothing is started; only the log line above has
        // been written.
        if (LiveUtil.isLiveActivity(activity)) {
            return;
        }
        // The intent is built from the same activity, product id and room id the caller passed.
        activity.startActivity(LiveAiDownloadActivity.Companion.buildIntent(activity, productId, roomId));
    }
}

package com.baidu.homework.activity.web;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.homework.livecommon.util.ToastUtils;
import com.baidu.homework.livecommon.util.UriParams;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.airclass.services.in.common.IPlayVideoService;

/**
 * Opens VideoPlayActivity from a route Uri that carries videoUrl and optional playback details.
 */
public class PlayVideoServiceImpl implements IPlayVideoService {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void init(Context context) {
    }

    @Override
    public void invokeService(Activity activity, Uri uri) {
        // A null activity or uri does nothing, with no toast.
        if (PatchProxy.proxy(new Object[]{activity, uri}, this, changeQuickRedirect, false, 4302, new Class[]{Activity.class, Uri.class}, Void.TYPE).isSupported || activity == null || uri == null) {
            return;
        }
        String videoUrl = UriParams.getString(uri, "videoUrl");
        String logInfo = UriParams.getString(uri, "syNloginfo");
        String title = UriParams.getString(uri, "title");
        int funcId = UriParams.getInt(uri, "funcId");
        int customId = UriParams.getInt(uri, "customId");
        long courseId = UriParams.getLong(uri, "courseId");
        int funcStatus = UriParams.getInt(uri, "funcStatus");
        // Landscape is the default when isLand is absent.
        boolean isLand = UriParams.getBoolean(uri, "isLand", true);
        // Only videoUrl is required. An empty or missing one shows a toast instead of starting
        // playback.
        if (!TextUtils.isEmpty(videoUrl)) {
            activity.startActivity(VideoPlayActivity.createIntent(activity, videoUrl, title, logInfo, funcId, customId, courseId, funcStatus, isLand));
            return;
        }
        ToastUtils.showToast("地址为空");
    }
}

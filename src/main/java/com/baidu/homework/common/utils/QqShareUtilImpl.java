package com.baidu.homework.common.utils;

import android.app.Activity;

import com.baidu.homework.livecommon.util.ShareCallback;
import com.baidu.homework.router.service.IQqShareUtil;

import java.io.File;

/** The QQ picture share of the live pages, through the QQ SDK (QQShareUtil). */
public class QqShareUtilImpl implements IQqShareUtil {
    @Override
    public void shareImageToQq(Activity activity, File imageFile, ShareCallback callback) {
        callback.onShareChannelClick(ShareCallback.ShareChannel.QQ);
        QQShareUtil.shareImageToQQ(activity, imageFile, new QQShareUtil.QQShareListener() {
            @Override
            public void onComplete() {
                callback.onShareSuccess(ShareCallback.ShareChannel.QQ);
            }

            @Override
            public void onError(String msg) {
                callback.onShareFail(ShareCallback.ShareChannel.QQ, -1, msg);
            }

            @Override
            public void onCancel() {
                callback.onShareCancel(ShareCallback.ShareChannel.QQ);
            }
        });
    }
}

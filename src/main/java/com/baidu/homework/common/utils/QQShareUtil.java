package com.baidu.homework.common.utils;

import android.app.Activity;
import android.os.Bundle;

import com.baidu.homework.share.ShareConfig;
import com.tencent.connect.share.QQShare;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.File;

/** Shares to QQ friends or Qzone through the QQ SDK: a local picture, or a link card. */
public final class QQShareUtil {

    public interface QQShareListener {
        void onComplete();

        void onError(String msg);

        void onCancel();
    }

    private QQShareUtil() {
    }

    public static void shareImageToQQ(Activity activity, File imageFile, QQShareListener listener) {
        send(activity, image(imageFile), false, listener);
    }

    public static void shareImageToQZone(Activity activity, File imageFile, QQShareListener listener) {
        send(activity, image(imageFile), true, listener);
    }

    /** A link card whose thumbnail is a local file. */
    public static void shareToQQ(Activity activity, String title, String summary, File thumbnail, String url, QQShareListener listener) {
        Bundle bundle = link(title, summary, url);
        bundle.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, thumbnail.getAbsolutePath());
        send(activity, bundle, false, listener);
    }

    /** A link card whose thumbnail is an image url. */
    public static void shareToQQ(Activity activity, String title, String summary, String imageUrl, String url, QQShareListener listener) {
        Bundle bundle = link(title, summary, url);
        bundle.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, imageUrl);
        send(activity, bundle, false, listener);
    }

    /** A Qzone link card: the local thumbnail when it exists, else the image url. */
    public static void shareToQZone(Activity activity, String title, String summary, File thumbnail, String imageUrl, String url, QQShareListener listener) {
        Bundle bundle = link(title, summary, url);
        if (thumbnail != null && thumbnail.exists()) {
            bundle.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, thumbnail.getAbsolutePath());
        } else {
            bundle.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, imageUrl);
        }
        send(activity, bundle, true, listener);
    }

    /** The bundle of a local picture; ShareUtils_Impl builds its QQ shares here too. */
    public static Bundle image(File imageFile) {
        Bundle bundle = new Bundle();
        bundle.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_IMAGE);
        bundle.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, imageFile.getAbsolutePath());
        return bundle;
    }

    /** The bundle of a link card, without its thumbnail. */
    public static Bundle link(String title, String summary, String url) {
        Bundle bundle = new Bundle();
        bundle.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        bundle.putString(QQShare.SHARE_TO_QQ_TITLE, title);
        bundle.putString(QQShare.SHARE_TO_QQ_SUMMARY, summary);
        bundle.putString(QQShare.SHARE_TO_QQ_TARGET_URL, url);
        return bundle;
    }

    private static void send(Activity activity, Bundle bundle, boolean qzone, final QQShareListener listener) {
        IUiListener ui = new IUiListener() {
            @Override
            public void onComplete(Object response) {
                listener.onComplete();
            }

            @Override
            public void onError(UiError error) {
                listener.onError(error.errorMessage);
            }

            @Override
            public void onCancel() {
                listener.onCancel();
            }
        };
        send(activity, bundle, qzone, ui);
    }

    /** Hands the bundle to the QQ SDK, to Qzone or to QQ friends. */
    public static void send(Activity activity, Bundle bundle, boolean qzone, IUiListener ui) {
        Tencent tencent = Tencent.createInstance(ShareConfig.getInstance().getQqAppId(), activity.getApplicationContext());
        if (qzone) {
            tencent.shareToQzone(activity, bundle, ui);
        } else {
            tencent.shareToQQ(activity, bundle, ui);
        }
    }
}

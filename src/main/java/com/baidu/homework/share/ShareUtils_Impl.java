package com.baidu.homework.share;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.baidu.homework.common.utils.QQShareUtil;
import com.baidu.homework.common.utils.WxShareUtil;
import com.baidu.homework.common.utils.weibo.ShareError;
import com.baidu.homework.common.utils.weibo.WeiboFragment;
import com.baidu.homework.common.utils.weibo.WeiboShareHelper;
import com.baidu.homework.share.callback.WXAPIEntryActivity;
import com.baidu.homework.share.views.WeiboShareActivity;
import com.baidu.homework.share.widgets.ShareListView;
import com.dradenor.yayaxiezi.wxapi.WXEntryActivity;
import com.syronix.design.dialog.CommonDialog;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The implementation of ShareUtils: the share grid dialog, and the shares to WeChat (through the
 * WeChat SDK, whose answer comes back to WXAPIEntryActivity), QQ and Qzone (QQ SDK), Weibo
 * (WeiboShareActivity, then WeiboFragment) and the clipboard. Each outcome goes to the
 * ShareCallback: onStart, then onComplete, onCancel or onError, then onFinish.
 */
public class ShareUtils_Impl extends ShareUtils {

    private CommonDialog dialog;

    @Override
    public List<ShareItem> getCommonList() {
        return new ArrayList<>(STATIC_SHARE_COMM_ITEM);
    }

    @Override
    public void showShareDialog(ShareParams params) {
        showShareDialog(params, false, ShareSource.FROM_DEFAULT);
    }

    @Override
    public void showShareDialog(ShareParams params, ShareSource source) {
        showShareDialog(params, false, source);
    }

    @Override
    public void showShareDialog(final ShareParams params, boolean isHorizontalImg, ShareSource source) {
        final Activity activity = params.activity;
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dismissDialog();
        final ShareListView<ShareItem> listView = new ShareListView<>(activity);
        listView.updateItems(params.items == null || params.items.isEmpty() ? getCommonList() : params.items);
        listView.updateGenericItems(null);
        listView.setCommonCallBack((view, position) -> {
            ShareItem item = listView.getShareItems().get(position);
            dismissDialog();
            params.setSharePosition(item.getId());
            if (params.callback != null && item.getId() >= 0 && item.getId() < SharePlatform.values().length) {
                params.callback.onClick(SharePlatform.values()[item.getId()]);
            }
            if (params.interceptor != null && params.interceptor.intercept(activity, item.getId(), params, null)) {
                return;
            }
            directShare(params);
        });
        dialog = new CommonDialog(activity);
        dialog.setContentView(listView);
        listView.setDialog(dialog);
        dialog.show();
    }

    @Override
    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    /** Shares to the platform of params' share position (a SHARE_TYPE_* value), after the processors. */
    @Override
    public void directShare(ShareParams params) {
        if (params.preprocessor != null) {
            params.preprocessor.process(params);
        }
        if (params.processors != null) {
            for (ShareProcessor processor : params.processors) {
                processor.process(params);
            }
        }
        if (params.platformOverride != null) {
            params.platformOverride.share(params);
            return;
        }
        if (params.sharePosition < 0 && params.imageIds != null && params.imageIds.size() == 1) {
            // Screens that share a rendered image (the poster dialog) pass the platform as the single image id.
            params.sharePosition = params.imageIds.get(0);
        }
        Activity a = params.activity;
        String text = params.text == null ? "" : params.text.toString();
        File image = params.imageFile;
        switch (params.sharePosition) {
            case SHARE_TYPE_QQ:
                if (image != null) {
                    shareImageToQQ(a, image, text, params.callback);
                } else {
                    shareUrlToQQ(a, params.title, params.content, params.url, params.imageUrl, text, params.callback);
                }
                break;
            case SHARE_TYPE_QZ:
                if (image != null) {
                    shareImageToQzone(a, image, text, params.callback);
                } else {
                    shareUrlToQzone(a, params.title, params.content, params.url, params.imageUrl, text, params.callback);
                }
                break;
            case SHARE_TYPE_WX:
                if (params.shareModeTAG == ShareMode.SHARE_MINIPROGRAM) {
                    shareProgramToWx(a, params.miniProgramId, params.miniProgramPath, params.title, image, params.url, params.miniProgramId, params.callback);
                } else if (image != null) {
                    shareImageToWx(a, image, text, params.callback);
                } else {
                    shareUrlToWX(a, params.title, params.content, null, params.imageUrl, params.url, params.callback);
                }
                break;
            case SHARE_TYPE_WX_CIRCLE:
                if (image != null) {
                    shareImageToWXCircle(a, image, text, params.callback);
                } else {
                    shareUrlToWXCircle(a, params.title, params.content, null, params.imageUrl, params.url, params.callback);
                }
                break;
            case SHARE_TYPE_WEIBO:
                WeiboShareActivity.setShareCallback(params.callback);
                a.startActivity(WeiboShareActivity.createIntent(a, params.shareModeTAG.name(),
                        TextUtils.isEmpty(text) ? params.content + " " + params.url : text, image, params.url, params.imageUrl));
                break;
            case SHARE_TYPE_COPY:
                start(params.callback);
                ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText(params.title, params.url));
                done(params.callback, SharePlatform.COPY);
                break;
            default:
                break;
        }
    }

    // WeChat

    /** text: the page link. */
    @Override
    public void shareUrlToWX(Activity activity, String title, String content, File thumbnail, String imageUrl, String text, ShareCallback callback) {
        sendToWx(activity, webPage(title, content, thumbnail, text), SendMessageToWX.Req.WXSceneSession, SharePlatform.WEIXIN_FRIEND, callback);
    }

    /** text: the page link. */
    @Override
    public void shareUrlToWXCircle(Activity activity, String title, String content, File thumbnail, String imageUrl, String text, ShareCallback callback) {
        sendToWx(activity, webPage(title, content, thumbnail, text), SendMessageToWX.Req.WXSceneTimeline, SharePlatform.WEIXIN_CIRCLE, callback);
    }

    @Override
    public void shareImageToWx(Activity activity, File imageFile, String text, ShareCallback callback) {
        sendToWx(activity, image(imageFile, text), SendMessageToWX.Req.WXSceneSession, SharePlatform.WEIXIN_FRIEND, callback);
    }

    @Override
    public void shareImageToWXCircle(Activity activity, File imageFile, String text, ShareCallback callback) {
        sendToWx(activity, image(imageFile, text), SendMessageToWX.Req.WXSceneTimeline, SharePlatform.WEIXIN_CIRCLE, callback);
    }

    @Override
    public void shareProgramToWx(Activity activity, String miniProgramId, String path, String text, File imageFile, String shareUrl, String userName, ShareCallback callback) {
        WXMiniProgramObject program = new WXMiniProgramObject();
        program.webpageUrl = shareUrl;
        program.userName = TextUtils.isEmpty(userName) ? miniProgramId : userName;
        program.path = path;
        WXMediaMessage message = new WXMediaMessage(program);
        message.title = text;
        message.thumbData = thumb(imageFile);
        sendToWx(activity, message, SendMessageToWX.Req.WXSceneSession, SharePlatform.WEIXIN_FRIEND, callback);
    }

    private static WXMediaMessage webPage(String title, String content, File thumbnail, String url) {
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(page);
        message.title = title;
        message.description = content;
        message.thumbData = thumb(thumbnail);
        return message;
    }

    private static WXMediaMessage image(File imageFile, String text) {
        WXImageObject image = new WXImageObject();
        image.imagePath = imageFile.getAbsolutePath();
        WXMediaMessage message = new WXMediaMessage(image);
        message.description = text;
        message.thumbData = thumb(imageFile);
        return message;
    }

    /** A small JPEG of the file for the message card, or null without one. */
    private static byte[] thumb(File file) {
        if (file == null || !file.exists()) {
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        if (bitmap == null) {
            return null;
        }
        Bitmap small = Bitmap.createScaledBitmap(bitmap, 120, Math.max(1, 120 * bitmap.getHeight() / Math.max(1, bitmap.getWidth())), true);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        small.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return out.toByteArray();
    }

    private void sendToWx(Activity activity, WXMediaMessage message, int scene, final SharePlatform platform, final ShareCallback callback) {
        start(callback);
        IWXAPI api = WXAPIFactory.createWXAPI(activity, ShareConfig.getInstance().getWxAppId(), false);
        if (!api.isWXAppInstalled()) {
            fail(callback, platform, -2, "WeChat is not installed");
            return;
        }
        final WXAPIEntryActivity.ShareResultListener result = new WXAPIEntryActivity.ShareResultListener() {
            @Override
            public void onSuccess() {
                done(callback, platform);
            }

            @Override
            public void onError(int errorCode) {
                // The entry reports a cancel as -3 and any other failure as -4.
                if (errorCode == -3) {
                    cancel(callback, platform);
                } else {
                    fail(callback, platform, errorCode, "WeChat share failed");
                }
            }
        };
        WXAPIEntryActivity.setWXShareUtil(result);
        // WeChat answers the app's own entry (<package>.wxapi.WXEntryActivity); it hands the answer
        // on here in the same terms as this module's entry.
        WXEntryActivity.setWXShareUtil(new WxShareUtil((errCode, errStr) -> {
            if (errCode == BaseResp.ErrCode.ERR_OK) {
                result.onSuccess();
            } else {
                result.onError(errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? -3 : -4);
            }
        }));
        api.registerApp(ShareConfig.getInstance().getWxAppId());
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = platform.name() + System.currentTimeMillis();
        req.message = message;
        req.scene = scene;
        if (!api.sendReq(req)) {
            fail(callback, platform, -4, "WeChat refused the share");
        }
    }

    // QQ

    @Override
    public void shareUrlToQQ(Activity activity, String title, String content, String url, String imageUrl, String text, ShareCallback callback) {
        sendToQQ(activity, urlBundle(title, content, url, imageUrl), false, SharePlatform.QQ_FRIEND, callback);
    }

    @Override
    public void shareUrlToQzone(Activity activity, String title, String content, String url, String imageUrl, String text, ShareCallback callback) {
        sendToQQ(activity, urlBundle(title, content, url, imageUrl), true, SharePlatform.QQ_CIRCLE, callback);
    }

    @Override
    public void shareImageToQQ(Activity activity, File imageFile, String text, ShareCallback callback) {
        sendToQQ(activity, QQShareUtil.image(imageFile), false, SharePlatform.QQ_FRIEND, callback);
    }

    @Override
    public void shareImageToQzone(Activity activity, File imageFile, String text, ShareCallback callback) {
        sendToQQ(activity, QQShareUtil.image(imageFile), true, SharePlatform.QQ_CIRCLE, callback);
    }

    private static Bundle urlBundle(String title, String content, String url, String imageUrl) {
        Bundle bundle = QQShareUtil.link(title, content, url);
        bundle.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, imageUrl);
        return bundle;
    }

    private void sendToQQ(Activity activity, Bundle bundle, boolean qzone, final SharePlatform platform, final ShareCallback callback) {
        start(callback);
        IUiListener listener = new IUiListener() {
            @Override
            public void onComplete(Object response) {
                done(callback, platform);
            }

            @Override
            public void onError(UiError error) {
                fail(callback, platform, error.errorCode, error.errorMessage);
            }

            @Override
            public void onCancel() {
                cancel(callback, platform);
            }
        };
        QQShareUtil.send(activity, bundle, qzone, listener);
    }

    // Weibo

    @Override
    public void shareToWeibo(Activity activity, ShareMode shareMode, String text, File imageFile, String imageUrl, String userName, final ShareCallback callback) {
        start(callback);
        if (!(activity instanceof FragmentActivity)) {
            fail(callback, SharePlatform.WEIBO, -1, "Weibo needs a FragmentActivity");
            return;
        }
        WeiboFragment fragment = WeiboFragment.getInstance((FragmentActivity) activity);
        fragment.setShareCallback(new WeiboShareHelper.ShareCallback() {
            @Override
            public void shareSuccess() {
                done(callback, SharePlatform.WEIBO);
            }

            @Override
            public void shareFail(ShareError error) {
                fail(callback, SharePlatform.WEIBO, error.errorCode, error.errorMessage);
            }

            @Override
            public void shareCancel() {
                cancel(callback, SharePlatform.WEIBO);
            }
        });
        fragment.shareToWeibo(SHARE_DEFAULT_TITLE, text, imageFile);
    }

    @Override
    public void shareUrlToWeibo(Activity activity, String title, File thumbnail, String imageUrl, String text, ShareCallback callback) {
        shareToWeibo(activity, ShareMode.SHARE, title + " " + text, thumbnail, imageUrl, null, callback);
    }

    private static void start(ShareCallback callback) {
        if (callback != null) {
            callback.onStart();
        }
    }

    private static void done(ShareCallback callback, SharePlatform platform) {
        if (callback != null) {
            callback.onComplete(platform);
            callback.onFinish(platform);
        }
    }

    private static void cancel(ShareCallback callback, SharePlatform platform) {
        if (callback != null) {
            callback.onCancel(platform);
            callback.onFinish(platform);
        }
    }

    private static void fail(ShareCallback callback, SharePlatform platform, int code, String message) {
        if (callback != null) {
            callback.onError(platform, code, message);
            callback.onFinish(platform);
        }
    }
}

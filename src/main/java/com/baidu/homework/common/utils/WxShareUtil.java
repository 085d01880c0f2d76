package com.baidu.homework.common.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.baidu.homework.router.service.IWXShareUtil;
import com.dradenor.yayaxiezi.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * A WeChat share in progress and the listener of its result. The share methods send the message
 * through the WeChat SDK; WeChat's answer comes back through WXEntryActivity to onShareResult.
 */
public class WxShareUtil implements IWXShareUtil {
    public interface Listener {
        void onShareResult(int errCode, String errStr);
    }

    public interface ShareCallback {
        void onSuccess(String message);

        void onFail(int errorCode, String message);
    }

    private final Listener listener;
    private ShareCallback shareCallback;

    public WxShareUtil() {
        this(null);
    }

    public WxShareUtil(Listener listener) {
        this.listener = listener;
    }

    public void setShareCallback(ShareCallback shareCallback) {
        this.shareCallback = shareCallback;
    }

    /** WeChat's answer to a share (0 done, -2 cancelled, other codes failed). */
    public void onShareResult(int errCode, String errStr) {
        if (listener != null) {
            listener.onShareResult(errCode, errStr);
        }
        if (shareCallback != null) {
            if (errCode == BaseResp.ErrCode.ERR_OK) {
                shareCallback.onSuccess(errStr);
            } else {
                // The callers read -3 as a cancel.
                shareCallback.onFail(errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? -3 : errCode, errStr);
            }
        }
    }

    @Override
    public void shareImage(Activity activity, Scene scene, File imageFile) {
        WXImageObject image = new WXImageObject();
        image.imagePath = imageFile.getAbsolutePath();
        WXMediaMessage message = new WXMediaMessage(image);
        message.thumbData = thumb(imageFile);
        send(activity, scene, message);
    }

    @Override
    public void shareWebPage(Activity activity, Scene scene, String title, String description, File thumbnail, String url) {
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(page);
        message.title = title;
        message.description = description;
        message.thumbData = thumb(thumbnail);
        send(activity, scene, message);
    }

    private void send(Activity activity, Scene scene, WXMediaMessage message) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, WXEntryActivity.APP_ID, false);
        if (!api.isWXAppInstalled()) {
            fail(BaseResp.ErrCode.ERR_UNSUPPORT, "WeChat is not installed");
            return;
        }
        api.registerApp(WXEntryActivity.APP_ID);
        WXEntryActivity.setWXShareUtil(this);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "share" + System.currentTimeMillis();
        req.message = message;
        req.scene = scene == Scene.TIMELINE ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        if (!api.sendReq(req)) {
            fail(BaseResp.ErrCode.ERR_SENT_FAILED, "WeChat refused the share");
        }
    }

    private void fail(int code, String message) {
        if (shareCallback != null) {
            shareCallback.onFail(code, message);
        }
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
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        small.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return out.toByteArray();
    }
}

/*
 * Supplies the camera intents and the avatar update behind PhotoCameraService. The two intent
 * methods both build a SystemCameraActivity capture tagged PhotoSource.HEADER. updateAvatar sends
 * the new avatar URL to the server; on a parsed response it writes the URL into the cached user
 * info, posts an AvatarChangeEvent and reports to the caller's callback. All methods except the
 * empty init first ask the Robust PatchProxy whether a patch handles the call, and return the
 * patch result if it does.
 */
package com.baidu.homework.common.camera;

import com.syronix.suyang.camera.SystemCameraActivity;
import com.baidu.homework.activity.event.AvatarChangeEvent;
import com.baidu.homework.eventbus.core.EventBusClient;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.homework.common.net.NetCallbacks;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.model.v1.LiveUserInfo;
import com.baidu.homework.common.net.model.v1.UserAvatarUpdate;
import com.baidu.homework.common.photo.model.PhotoSource;
import com.baidu.homework.common.stats.StatsLogger;
import com.baidu.homework.livecommon.net.NetRequestHelper;
import com.baidu.homework.router.service.PhotoCameraService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.services.api.user.UserInfoService;
import com.syronix.services.core.ServiceManager;

public class PhotoCameraServiceImpl implements PhotoCameraService {

    /**
     * Patch hook read by each PatchProxy.proxy call in this class; a method runs its own body
     * whenever the proxy result is not supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Needs no setup: the body is empty, so the other methods do not depend on it being called
     * first.
     */
    @Override
    public void init(Context context) {

    }

    /**
     * Returns a camera intent for the avatar source; it differs from getCameraIntentWithFlag only
     * in which SystemCameraActivity factory builds it.
     */
    @Override
    public Intent getCameraIntent(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 5400, new Class[]{Context.class}, Intent.class);
        if (proxy.isSupported) {
            return (Intent) proxy.result;
        }
        return SystemCameraActivity.createIntent(context, PhotoSource.HEADER);
    }

    /**
     * Same HEADER source as getCameraIntent, but built through createIntentWithFlag.
     */
    @Override
    public Intent getCameraIntentWithFlag(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 5401, new Class[]{Context.class}, Intent.class);
        if (proxy.isSupported) {
            return (Intent) proxy.result;
        }
        return SystemCameraActivity.createIntentWithFlag(context, PhotoSource.HEADER);
    }

    /**
     * Local state changes only inside the response listener, after the server replies. The
     * callback may be null, and each path checks it before use, so passing null just skips
     * notification.
     */
    @Override
    public void updateAvatar(final Context context, final String avatarUrl, final PhotoCameraService.PhotoCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, avatarUrl, callback}, this, changeQuickRedirect, false, 5402, new Class[]{Context.class, String.class, PhotoCameraService.PhotoCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        NetRequestHelper.request(context, UserAvatarUpdate.Input.buildInput(avatarUrl), new NetCallbacks.ResponseListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResponse(Object response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 5404, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                handleUpdate((UserAvatarUpdate) response);
            }

            public void handleUpdate(UserAvatarUpdate userAvatarUpdate) {
                if (PatchProxy.proxy(new Object[]{userAvatarUpdate}, this, changeQuickRedirect, false, 5403, new Class[]{UserAvatarUpdate.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The stat is logged for every response, even a null one, before the result is
                // checked.
                StatsLogger.log("USER_PORTRAIT_UPDATE");
                if (userAvatarUpdate != null) {
                    LiveUserInfo liveUserInfo = ServiceManager.get(UserInfoService.class).getUserInfo();
                    // With no cached user the server change is still reported as success, but
                    // nothing is saved and no event is posted.
                    if (liveUserInfo == null) {
                        PhotoCallback photoCallback = callback;
                        if (photoCallback != null) {
                            photoCallback.success();
                        }
                        return;
                    }
                    // Only a non-empty URL sets avatarChecking to 1; an empty or null URL keeps
                    // the old flag, yet the line below still overwrites avatar with it.
                    if (!TextUtils.isEmpty(avatarUrl)) {
                        liveUserInfo.checkInfo.avatarChecking = 1;
                    }
                    liveUserInfo.avatar = avatarUrl;
                    ServiceManager.get(UserInfoService.class).saveUserInfo(liveUserInfo);
                    // The event carries the same URL and the flag as saved: 1 after a non-empty
                    // URL, or the earlier value after an empty one.
                    EventBusClient.post(new AvatarChangeEvent(avatarUrl, liveUserInfo.checkInfo.avatarChecking, ""));
                    PhotoCallback photoCallback2 = callback;
                    if (photoCallback2 != null) {
                        photoCallback2.success();
                        return;
                    }
                    return;
                }
                // A null parsed response counts as failure and is reported with a fixed message,
                // not with network error text.
                PhotoCallback photoCallback3 = callback;
                if (photoCallback3 != null) {
                    photoCallback3.error("\u5934\u50cf\u4fee\u6539\u5f02\u5e38");
                }
            }
        }, new NetCallbacks.ErrorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onErrorResponse(NetError netError) {
                // A null NetError returns without calling the callback, so the caller then hears
                // neither success nor error.
                if (PatchProxy.proxy(new Object[]{netError}, this, changeQuickRedirect, false, 5405, new Class[]{NetError.class}, Void.TYPE).isSupported || netError == null) {
                    return;
                }
                PhotoCallback photoCallback = callback;
                if (photoCallback != null) {
                    // Otherwise the error's toString text becomes the message.
                    photoCallback.error(netError.toString());
                }
            }
        });
    }
}

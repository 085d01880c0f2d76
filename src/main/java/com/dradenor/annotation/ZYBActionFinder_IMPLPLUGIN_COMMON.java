/*
 * Performs the same kind of lookup as the other action finders, here for 15 common plugin actions
 * such as cache download, room mode and audio permission dialogs. The constructor fills a static
 * table mapping action names to handler class names. findAction first lets a hotfix patch answer,
 * then returns the table entry or null.
 */
package com.dradenor.annotation;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;

public final class ZYBActionFinder_IMPLPLUGIN_COMMON implements WebActionContainer.IActionFinder {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final HashMap<String, String> annoCaches = new HashMap<>();

    /**
     * Every instance re-puts the same 15 constant pairs into the shared static table, so creating
     * several finders leaves its contents the same.
     */
    public ZYBActionFinder_IMPLPLUGIN_COMMON() {
        annoCaches.put("getCacheSpaceInfo", "com.syronix.airclass.live.h5.action.h5down.GetCacheSpaceInfoAction");
        annoCaches.put("submitTestSuccess", "com.syronix.airclass.live.h5.action.SubmitTestSuccessAction");
        annoCaches.put("uploadILabPhotoToCDN", "com.syronix.airclass.live.h5.action.UploadILabPhotoToCDN");
        annoCaches.put("getLiveCacheList", "com.syronix.airclass.live.h5.action.h5down.GetLiveCacheListAction");
        annoCaches.put("mixFloatingButtonControl", "com.dradenor.yike.mvp.container.base.action.MixLiveFloatingButtonControlAction");
        annoCaches.put("getCurrentDownloadTask", "com.syronix.airclass.live.h5.action.h5down.GetCurrentDownloadTaskAction");
        annoCaches.put("exerciseBookCommonFeedback", "com.baidu.homework.activity.web.actions.ExerciseBookCommonFeedbackAction");
        // The key and the class name differ slightly here (getLiveImpResult against
        // GetLiveImplResultAction); lookups use the key exactly as written.
        annoCaches.put("getLiveImpResult", "com.baidu.homework.activity.web.actions.GetLiveImplResultAction");
        annoCaches.put("applyAudioPermissionDialog", "com.dradenor.yike.mvp.actions.ApplyPermissionDialogAction");
        annoCaches.put("requestRoomMode", "com.baidu.homework.activity.web.actions.RequestRoomModeAction");
        annoCaches.put("deleteCacheVideo", "com.syronix.airclass.live.h5.action.h5down.DeleteCacheVideoAction");
        annoCaches.put("corebusInteractResult", "com.baidu.homework.activity.web.actions.CorebusInteractResultAction");
        annoCaches.put("addLiveCacheDownLoad", "com.syronix.airclass.live.h5.action.h5down.AddLiveCacheDownLoadAction");
        annoCaches.put("TimeSynchronization", "com.syronix.airclass.live.h5.action.TimeSynchronization");
        annoCaches.put("updateSellBoxSize", "com.baidu.homework.activity.web.actions.UpdateSellBoxSizeAction");
    }


    @Override
    public String findAction(String actionName) {
        // Robust hotfix hook: a loaded patch may supply the result instead
        PatchProxyResult result = PatchProxy.proxy(new Object[]{actionName}, this, changeQuickRedirect, false, 29463,
                new Class[]{String.class}, String.class);
        // When a patch supports this call, its value is returned as is and the table below is
        // skipped.
        if (result.isSupported) {
            return (String) result.result;
        }
        // Returns null for any name not listed above. For example, "mvpvideoclose" is held by the
        // MVP UI finder's table, not this one.
        return annoCaches.get(actionName);
    }
}

/*
 * Resolves a string action name into the fully qualified name of the class that handles it, for a
 * large group of MVP UI actions, under WebActionContainer's IActionFinder contract. The
 * constructor fills a static name-to-class-name table and findAction reads it, so a lookup always
 * follows at least one construction. A hotfix patch hook is consulted before the table. Only class
 * names come back, as strings; nothing here loads or instantiates the handler classes.
 */
package com.dradenor.annotation;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;

public final class ZYBActionFinder_IMPLMVP_UI implements WebActionContainer.IActionFinder {
    /**
     * Nothing in this class assigns this field; findAction hands it to PatchProxy.proxy on every
     * call, and the patch framework uses it to decide whether a patched body takes over.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Static, so every instance shares one table. Keys are exact, case-sensitive action names:
     * "mvpvideoclose" is all lower case while "AppReady" is capitalised. Values are handler class
     * names held as plain strings.
     */
    private static final HashMap<String, String> annoCaches = new HashMap<>();

    /**
     * Writes 91 put calls into the shared static table each time an instance is built. Every put
     * uses a constant key and value, so building a second finder overwrites each entry with an
     * identical pair and leaves the contents unchanged. A new action needs a put here. Reusing an
     * existing key would replace the earlier mapping without any error, because HashMap.put
     * overwrites.
     */
    public ZYBActionFinder_IMPLMVP_UI() {
        annoCaches.put("exerciseBookCocosReset", "com.dradenor.yike.mvp.container.base.action.ExerciseBookCocosResetAction");
        annoCaches.put("mvpLowPerformanceShow", "com.dradenor.yike.mvp.actions.MvpLowPerformanceShowAction");
        annoCaches.put("mvpvideoclose", "com.dradenor.yike.mvp.actions.MvpVideoClose");
        annoCaches.put("exerciseBookChangeTid", "com.dradenor.yike.mvp.container.base.action.ExerciseBookChangeTidAction");
        annoCaches.put("mvpvideoposition", "com.dradenor.yike.mvp.actions.MvpVideoPosition");
        annoCaches.put("exerciseBookRemoveTid", "com.dradenor.yike.mvp.container.base.action.ExerciseBookRemoveTidAction");
        annoCaches.put("exerciseBookProgramList", "com.dradenor.yike.mvp.container.base.action.ExerciseBookProgramListAction");
        annoCaches.put("InteractiveQuestionClosed", "com.dradenor.yike.mvp.actions.PPTInteractiveQuestionClosed");
        annoCaches.put("InteractiveQuestionStopAnswering", "com.dradenor.yike.mvp.actions.PPTInteractiveQuestionStopAnswering");
        annoCaches.put("FileAppend", "com.dradenor.yike.mvp.actions.PPTFileAppendWebAction");
        annoCaches.put("preCoursewareControl", "com.dradenor.yike.mvp.container.base.action.PreCoursewareControlAction");
        annoCaches.put("updatePreviewFrame", "com.dradenor.yike.mvp.actions.UpdatePreviewFrameAction");
        annoCaches.put("flowerAudioRecord", "com.dradenor.yike.mvp.actions.FlowerAudioRecord");
        // The key text need not resemble the class name; this key carries an app_zbk_ prefix that
        // the class name lacks. Find a handler by its exact key, not by guessing from the class.
        annoCaches.put("app_zbk_uploadLocalVideoRecord", "com.dradenor.yike.mvp.actions.MvpOralLiveUploadLocalVideo");
        annoCaches.put("closeMvpSellCourseRecommend", "com.dradenor.yike.mvp.actions.CloseMvpSellCourseRecommendAction");
        annoCaches.put("exerciseBookCloseCocos", "com.dradenor.yike.mvp.container.base.action.ExerciseBookCloseCocosAction");
        annoCaches.put("AppReady", "com.dradenor.yike.mvp.plugin.ppt.action.PPTAppReadyWebAction");
        annoCaches.put("mvpresumeplay", "com.dradenor.yike.mvp.actions.MvpVideoResumeAction");
        annoCaches.put("captureStyle", "com.dradenor.yike.mvp.plugin.ppt.capture.actions.CaptureStyleAction");
        annoCaches.put("livePlayAudio", "com.dradenor.yike.mvp.actions.MvpOralLivePlayAudio");
        annoCaches.put("exerciseBookSourceList", "com.dradenor.yike.mvp.container.base.action.ExerciseBookSourceListAction");
        // HDStartRecord resolves to HxStartRecord, and HDEndRecord below resolves to HxStopRecord,
        // so the key prefix and the class prefix differ.
        annoCaches.put("HDStartRecord", "com.dradenor.yike.mvp.actions.HxStartRecord");
        annoCaches.put("dictateBeginShowAnimate", "com.dradenor.yike.mvp.plugin.oralquestion.actions.MvpOralDictateBeginShowAnimate");
        annoCaches.put("FileDelete", "com.dradenor.yike.mvp.actions.PPTFileDeleteWebAction");
        annoCaches.put("liveBeginVideoRecord", "com.dradenor.yike.mvp.actions.MvpOralLiveBeginVideoRecord");
        annoCaches.put("exerciseBookOpenCocos", "com.dradenor.yike.mvp.container.base.action.ExerciseBookOpenCocosAction");
        annoCaches.put("ZipIsReady", "com.dradenor.yike.mvp.actions.MvpZipIsReadyAction");
        annoCaches.put("removeMvpLoading", "com.dradenor.yike.mvp.plugin.ppt.action.PPTRemoveMvpLoadingWebAction");
        annoCaches.put("mvpCanShowHandRecognise", "com.dradenor.yike.mvp.aidetect.actions.MvpCanShowHandRecogniseAction");
        annoCaches.put("liveShowThumb", "com.dradenor.yike.mvp.hx.interact1vn.actions.LiveShowThumbAction");
        annoCaches.put("liveMVPShowCommonAlertView", "com.dradenor.yike.mvp.plugin.oralquestion.actions.MvpLiveMVPShowCommonAlertView");
        annoCaches.put("liveUploadRecord", "com.dradenor.yike.mvp.actions.MvpOralLiveUploadRecord");
        // The values span more than one package root. This entry and openAppRuoterPage point
        // outside the package that most neighbouring entries use.
        annoCaches.put("openLiveWindow", "com.baidu.homework.activity.web.actions.OpenLiveWindowAction");
        annoCaches.put("mvpvideopause", "com.dradenor.yike.mvp.actions.MvpVideoPauseAction");
        annoCaches.put("interactFullScreen", "com.dradenor.yike.mvp.actions.MvpInteractFullScreenAction");
        annoCaches.put("InteractiveBottomHeight", "com.dradenor.yike.mvp.actions.InteractiveBottomHeightAction");
        annoCaches.put("checkWebgl", "com.dradenor.yike.mvp.actions.CheckWebglAction");
        annoCaches.put("startVideoRecord", "com.dradenor.yike.mvp.actions.StartVideoRecordAction");
        annoCaches.put("CoursewareReady", "com.dradenor.yike.mvp.plugin.ppt.action.PPTCoursewareReadyWebAction");
        annoCaches.put("interactionAnswerResult", "com.dradenor.yike.mvp.actions.InteractionAnswerResultAction");
        annoCaches.put("liveCommonAudioAuthority", "com.dradenor.yike.mvp.actions.LiveCommonAudioAuthority");
        annoCaches.put("HDMakeInteractFullScreen", "com.dradenor.yike.mvp.actions.HDMakeInteractFullScreenAction");
        annoCaches.put("GetGroupUserInfo", "com.dradenor.yike.mvp.actions.GetGroupUserInfoAction");
        annoCaches.put("mvpcurposition", "com.dradenor.yike.mvp.actions.MvpVideoCurPositionAction");
        annoCaches.put("exerciseBookCocosSubmitData", "com.dradenor.yike.mvp.container.base.action.ExerciseBookCocosSubmitDataAction");
        annoCaches.put("communicateFE2NA", "com.dradenor.yike.mvp.actions.CommunicateFE2NA");
        annoCaches.put("ToolbarClickTimer", "com.dradenor.yike.mvp.actions.PPTToolbarClickTimerWebAction");
        annoCaches.put("ZipShowDownErrorUI", "com.dradenor.yike.mvp.plugin.ppt.action.MvpZipShowDownErrorUIAction");
        annoCaches.put("liveBeginRecord", "com.dradenor.yike.mvp.plugin.oralquestion.actions.MvpOralLiveBeginRecord");
        annoCaches.put("captureData", "com.dradenor.yike.mvp.plugin.ppt.capture.actions.CaptureDataAction");
        annoCaches.put("liveAudioAuthority", "com.dradenor.yike.mvp.actions.LiveAudioAuthority");
        annoCaches.put("ZipDownload", "com.dradenor.yike.mvp.actions.MvpZipDownloadAction");
        annoCaches.put("ZipShowLoadingUI", "com.dradenor.yike.mvp.plugin.ppt.action.MvpZipShowLoadingUIAction");
        annoCaches.put("mvpExerciseFinish", "com.dradenor.yike.mvp.actions.MvpExerciseFinishAction");
        annoCaches.put("HDGetCommonParams", "com.dradenor.yike.mvp.actions.HDGetCommonParamsAction");
        annoCaches.put("mvpplayvideo", "com.dradenor.yike.mvp.actions.MvpPlayVideoAction");
        annoCaches.put("exerciseBookCloseCocosPage", "com.dradenor.yike.mvp.container.base.action.exerciseBookCloseCocosPageAction");
        annoCaches.put("recognitionCancel", "com.dradenor.yike.mvp.container.base.action.RecognitionCancelAction");
        annoCaches.put("checkVolumeLevel", "com.dradenor.yike.mvp.actions.CheckVolumeLevelAction");
        annoCaches.put("RecoverPage", "com.dradenor.yike.mvp.actions.PPTRecoverPageWebAction");
        annoCaches.put("recognitionStart", "com.dradenor.yike.mvp.container.base.action.RecognitionStartAction");
        annoCaches.put("ReadyToReceive", "com.dradenor.yike.mvp.plugin.ppt.action.PPTReadyToReceiveWebAction");
        annoCaches.put("interactPraiseData", "com.dradenor.yike.mvp.actions.InteractPraiseDataAction");
        annoCaches.put("FileRead", "com.dradenor.yike.mvp.actions.PPTFileReadWebAction");
        annoCaches.put("HDEndRecord", "com.dradenor.yike.mvp.actions.HxStopRecord");
        // isLowDevice maps to JudgLowDeviceAction. Both strings are used exactly as spelled.
        annoCaches.put("isLowDevice", "com.dradenor.yike.mvp.actions.JudgLowDeviceAction");
        annoCaches.put("liveEndRecord", "com.dradenor.yike.mvp.plugin.oralquestion.actions.MvpOralLiveEndRecord");
        annoCaches.put("stopVideoRecord", "com.dradenor.yike.mvp.actions.StopVideoRecordAction");
        annoCaches.put("checkAudioPermission", "com.dradenor.yike.mvp.container.base.action.CheckAudioPermissionAction");
        annoCaches.put("mvpvideoseek", "com.dradenor.yike.mvp.actions.MvpVideoSeekAction");
        annoCaches.put("GetDrawImage", "com.dradenor.yike.mvp.plugin.ppt.capture.actions.GetDrawImageAction");
        annoCaches.put("HDEndOnStageAnswer", "com.dradenor.yike.mvp.actions.HDEndOnStageAnswerAction");
        annoCaches.put("HDRemoveAvatar", "com.dradenor.yike.mvp.hx.interact1vn.actions.HDRemoveAvatarAction");
        annoCaches.put("exitRoom", "com.dradenor.yike.mvp.actions.ExitRoomAction");
        annoCaches.put("mvpRecordStop", "com.dradenor.yike.mvp.actions.MVPRecordStopAction");
        annoCaches.put("app_zbk_checkLocalVideoRecord", "com.dradenor.yike.mvp.actions.MvpOralLiveCheckLocalVideo");
        annoCaches.put("SendSignal", "com.dradenor.yike.mvp.actions.PPTSendSignalWebAction");
        annoCaches.put("app_zbk_deleteLocalVideoRecord", "com.dradenor.yike.mvp.actions.MvpOralLiveDelLocalVideo");
        annoCaches.put("delVideoRecord", "com.dradenor.yike.mvp.actions.MvpOralLiveDelVideoRecord");
        annoCaches.put("PutLocalStorage", "com.dradenor.yike.mvp.actions.PPTPutLocalStorageWebAction");
        annoCaches.put("closeLiveAudioAuthority", "com.dradenor.yike.mvp.actions.CloseLiveAudioAuthority");
        annoCaches.put("mvpRecordCancel", "com.dradenor.yike.mvp.actions.MVPRecordCancelAction");
        annoCaches.put("mvpvideotime", "com.dradenor.yike.mvp.actions.MvpVideoTime");
        annoCaches.put("openAppRuoterPage", "com.baidu.homework.activity.web.actions.OpenAppRuoterPageAction");
        annoCaches.put("CoursewareAreaClicked", "com.dradenor.yike.mvp.actions.CoursewareAreaClickedWebAction");
        annoCaches.put("mvpRecordStart", "com.dradenor.yike.mvp.actions.MVPRecordStartAction");
        annoCaches.put("HDAvatarLocate", "com.dradenor.yike.mvp.hx.interact1vn.actions.HDAvatarLocateAction");
        annoCaches.put("mvpvideofast", "com.dradenor.yike.mvp.actions.MvpVideoFast");
        annoCaches.put("startPreviewAndUp", "com.dradenor.yike.mvp.actions.StartPreviewAndUpAction");
        annoCaches.put("recognitionStop", "com.dradenor.yike.mvp.container.base.action.RecognitionStopAction");
        annoCaches.put("RecoveryFinished", "com.dradenor.yike.mvp.plugin.ppt.action.PPTRecoveryFinishedWebAction");
    }


    /**
     * Returns the handler class name registered for actionName, or null when the name is not in
     * the table. A null actionName also returns null, since no null key is ever put. Example:
     * "mvpvideoclose" yields the full MvpVideoClose class name, but "MvpVideoClose" yields null
     * because the lookup is case-sensitive.
     */
    @Override
    public String findAction(String actionName) {
        // Robust hotfix hook: a loaded patch may supply the result instead
        PatchProxyResult result = PatchProxy.proxy(new Object[]{actionName}, this, changeQuickRedirect, false, 29462,
                new Class[]{String.class}, String.class);
        // When a loaded patch supports this call, its result replaces the table lookup entirely,
        // and the map is not read.
        if (result.isSupported) {
            // The patched value is cast to String, so a patch must supply a String or null for
            // this cast to succeed.
            return (String) result.result;
        }
        // HashMap.get returns null for an unregistered name, so a null here means this finder has
        // no handler for that action.
        return annoCaches.get(actionName);
    }
}

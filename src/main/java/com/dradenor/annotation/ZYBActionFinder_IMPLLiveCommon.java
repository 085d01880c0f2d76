/*
 * Maps short action names to fully qualified class names, both held as strings, for the web action
 * container's IActionFinder interface. The constructor fills a static HashMap that every instance
 * shares, and findAction reads it with a plain get. Before reading, findAction passes its argument
 * to Robust's PatchProxy together with the static changeQuickRedirect, so an installed patch can
 * return its own answer and skip the table. No class is loaded or checked here: a value is only
 * text handed back to the caller, and nothing verifies that the class it names exists.
 */
package com.dradenor.annotation;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;

/**
 * Final, so no subclass can add entries; because the table is static, all instances answer
 * identically.
 */
public final class ZYBActionFinder_IMPLLiveCommon implements WebActionContainer.IActionFinder {

  /**
   * Hook read by PatchProxy.proxy in findAction. While it is null, the proxy reports the call as
   * unsupported and the table answers. Because the field is public and static, one assignment
   * changes the behaviour of every instance of this class at once, but not of the other finders,
   * which each have their own field.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Static, so every instance shares one table, yet it is filled by the constructor. Each new
   * instance puts the same pairs again, and put replaces by key, so the size stays at 99 however
   * many instances are built.
   */
  private final static HashMap<String, String> annoCaches = new HashMap<>();

  /**
   * Returns the class name stored for aAction, or null when no entry matches. For example,
   * findAction("seekAudio") returns the name ending in LiveAudioSeekAcition, while
   * findAction("SeekAudio") returns null, because String keys are compared with equals, which is
   * case-sensitive. A null argument also yields null, since no null key is ever put.
   */
  @Override public String findAction(String aAction) {
    // The argument array, the receiving instance, the hook, and the declared parameter and return
    // types let a patch recognise this method and run in its place. The boolean false marks this
    // as an instance call rather than a static one.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{aAction}, this, changeQuickRedirect, false, 29458, new Class[]{String.class}, String.class);
    // Only a supported result short-circuits the lookup. Its result is cast to String, so a patch
    // must return a String or null; any other type throws ClassCastException here.
    if (result.isSupported) {
      return (String) result.result;
    }

    // Reached when no patch handles the call. The table is filled at this point, because an
    // instance can exist only after the constructor's puts have run.
    return annoCaches.get(aAction);
  }

  /**
   * Writes 102 pairs into the shared static table, all with different keys. Each later instance
   * therefore overwrites every entry with an equal value, and the size stays at 102. Because put
   * replaces by key, the order of these lines would matter only if a key were repeated, in which
   * case the last put would win. This constructor is the only code that writes to the table.
   */
  public ZYBActionFinder_IMPLLiveCommon() {
    annoCaches.put("startAudio", "com.baidu.homework.activity.web.actions.LiveAudioStartAction");
    annoCaches.put("startUploadAudio", "com.dradenor.yike.mvp.actions.StartUploadAudio");
    annoCaches.put("saleFEPay", "com.baidu.homework.action.SaleFePayAction");
    annoCaches.put("pauseAudio", "com.baidu.homework.activity.web.actions.LiveAudioPauseAction");
    // ZybPausePlayAudio, ZybPlayAudio and ZybStopPlayAudio lead to one package, while pauseAudio,
    // resumeAudio, closeAudio and the like lead to another. The key a page sends, not what it
    // means, picks the handler.
    annoCaches.put("ZybPausePlayAudio", "com.dradenor.yike.mvp.actions.audio.ZybPausePlayAudio");
    annoCaches.put("resumeAudio", "com.baidu.homework.activity.web.actions.LiveAudioResumeAction");
    annoCaches.put("liveCommonFePayPay", "com.baidu.homework.action.LiveCommonFePayAction");
    annoCaches.put("liveGetCurrentDeviceType", "com.baidu.homework.activity.web.actions.LiveGetCurrentDeviceTypeAction");
    annoCaches.put("openSalelist", "com.baidu.homework.activity.web.actions.OpenSaleListWebAction");
    annoCaches.put("CoursewareControl", "com.dradenor.yike.mvp.actions.HalfCourseWareVisibleControlWebAction");
    annoCaches.put("startPlayAudio", "com.dradenor.yike.mvp.actions.StartPlayAudio");
    // liveKeyBoardHideHeight and liveKeyBoardHeight, further down, differ by one word and map to
    // classes in different packages. A slightly wrong key can therefore reach another handler
    // instead of returning null.
    annoCaches.put("liveKeyBoardHideHeight", "com.syronix.airclass.live.h5.action.LiveLessonKeyBorardHeightAction");
    annoCaches.put("saleWxSign", "com.baidu.homework.activity.web.actions.SaleWxSignAction");
    annoCaches.put("memData", "com.baidu.homework.activity.web.actions.MemDataWebAction");
    annoCaches.put("TKEvaluatingCancel", "com.syronix.airclass.live.h5.action.TKEvaluatingCancel");
    annoCaches.put("liveShowRealNameAlert", "com.baidu.homework.activity.web.actions.LiveShowRealNameAction");
    annoCaches.put("goToLiveTab", "com.baidu.homework.activity.web.actions.LiveHomeWebAction");
    annoCaches.put("getAudioDuration", "com.baidu.homework.activity.web.actions.LiveAudioGetDurationAction");
    annoCaches.put("reLoginDialog", "com.baidu.homework.activity.web.actions.LiveReLoginDialogWebAction");
    annoCaches.put("uploadPhotoToCDN", "com.dradenor.yike.mvp.actions.UploadPhotoToCDN");
    annoCaches.put("goToLessonList", "com.baidu.homework.activity.web.actions.LiveLessonListWebAction");
    annoCaches.put("closeWebCacheVc", "com.baidu.homework.activity.web.actions.LiveCloseWebCacheVcAction");
    annoCaches.put("liveExitWebPage", "com.syronix.action.core.CoreExitWebPageAction");
    // ArcActionInRoom and ArcActionOutRoom, further down, form a pair that resolves to two
    // separate classes in the same package.
    annoCaches.put("ArcActionInRoom", "com.baidu.homework.action.feaction.ArcInRoomAction");
    annoCaches.put("loadDataAndShowForceUpgradeView", "com.baidu.homework.activity.web.actions.LiveLoadUpgradeDataAndShowUpdateView");
    annoCaches.put("afterSaveAddressAction", "com.baidu.homework.activity.web.actions.AfterSaveAddressAction");
    annoCaches.put("httpRequst", "com.baidu.homework.activity.web.actions.H5HttpRequestAction");
    annoCaches.put("liveMVPShowCommonAlertView", "com.dradenor.yike.mvp.actions.MvpLiveMVPShowCommonAlertView");
    annoCaches.put("AddToCalendarWebAction", "com.baidu.homework.activity.web.actions.AddToCalendarWebAction");
    // setStorageValueEx and getStorageValueEx, further down, map to separate classes, and a caller
    // needs the Ex suffix to reach either. The plain getStorageValue key exists only in the H5
    // plugin finder's own table.
    annoCaches.put("setStorageValueEx", "com.dradenor.yike.mvp.actions.SetStorageAction");
    annoCaches.put("volumeListener", "com.baidu.homework.activity.web.actions.VolumeListenerAction");
    annoCaches.put("AssetsCheck", "com.baidu.homework.activity.web.actions.AssetCheckAction");
    annoCaches.put("openYikeWindow", "com.baidu.homework.activity.web.actions.OpenWindowStatisticWebAction");
    annoCaches.put("exportPdf", "com.baidu.homework.activity.web.actions.LiveExportPdfWebAction");
    annoCaches.put("NewFePaySuccess", "com.baidu.homework.action.NewFePaySuccessAction");
    annoCaches.put("zybGetSYSVolume", "com.baidu.homework.activity.web.actions.ZybGetSYSVolumeAction");
    annoCaches.put("dismissCustomDialog", "com.baidu.homework.activity.web.actions.DismissCustomDialog");
    // Keys mix naming styles, as with fullstatus, AssetsCheck, httpRequst and ui_safeAreaInsets.
    // Each must be sent exactly as spelled here, since the lookup does no normalising.
    annoCaches.put("fullstatus", "com.baidu.homework.activity.web.actions.FullStatusAction");
    annoCaches.put("openOrderWindow", "com.baidu.homework.activity.web.actions.OpenOrderWindowWebAction");
    annoCaches.put("feLogcat", "com.baidu.homework.activity.web.actions.LiveBaseFeLogcatWebAction");
    annoCaches.put("slideUpWebView", "com.baidu.homework.activity.web.actions.SlideUpWebViewAction");
    annoCaches.put("GetLocalStorage", "com.dradenor.yike.mvp.actions.PPTGetLocalStorageWebAction");
    annoCaches.put("liveGoUrlPage", "com.baidu.homework.activity.web.actions.LiveGoUrlPageAction");
    annoCaches.put("stopRecordAudio", "com.dradenor.yike.mvp.actions.StopRecordAudio");
    annoCaches.put("completeAppeal", "com.baidu.homework.activity.web.actions.CompleteAppealAction");
    annoCaches.put("openApp", "com.baidu.homework.activity.web.actions.OpenAppAction");
    annoCaches.put("ArcActionOutRoom", "com.baidu.homework.action.feaction.ArcOutRoomAction");
    annoCaches.put("closeAudio", "com.baidu.homework.activity.web.actions.LiveAudioCloseAction");
    annoCaches.put("speedAudio", "com.baidu.homework.activity.web.actions.LiveAudioSpeedAction");
    annoCaches.put("liveCheckNetWork", "com.baidu.homework.activity.web.actions.LiveCheckNetWorkAction");
    annoCaches.put("saleCallPhone", "com.baidu.homework.activity.web.actions.SaleCallPhoneAction");
    annoCaches.put("zbkPlayVideo", "com.dradenor.yike.mvp.actions.ZbkPlayVideoAction");
    annoCaches.put("jumptolist", "com.baidu.homework.activity.web.actions.AfterSaleJumpAction");
    annoCaches.put("startAnswerAnimation", "com.baidu.homework.activity.web.actions.StartAnswerAnimationAction");
    annoCaches.put("getStorageValueEx", "com.dradenor.yike.mvp.actions.GetStorageAction");
    annoCaches.put("ZybPlayAudio", "com.dradenor.yike.mvp.actions.audio.ZybPlayAudio");
    annoCaches.put("showDialog", "com.baidu.homework.activity.web.actions.CommonShowDialogAction");
    annoCaches.put("goInterviewPage", "com.baidu.homework.activity.web.actions.LiveGoInterviewAction");
    annoCaches.put("webCacheFinishPage", "com.baidu.homework.activity.web.actions.WebCacheFinishPageAction");
    annoCaches.put("openRobotChat", "com.baidu.homework.activity.web.actions.OpenRobotChatWebAction");
    annoCaches.put("liveOpenWebPage", "com.syronix.action.core.CoreOpenWebPageAction");
    annoCaches.put("checkNewHomework", "com.baidu.homework.activity.web.actions.CheckNewHomeworkAction");
    annoCaches.put("getAudioCurPosition", "com.baidu.homework.activity.web.actions.LiveAudioGetCurPosationAction");
    annoCaches.put("saleDestroyPage", "com.baidu.homework.action.SaleDestroyPageAction");
    annoCaches.put("liveGoCourseView", "com.baidu.homework.activity.web.actions.LiveGoCourseViewAction");
    annoCaches.put("liveFePayRecharge", "com.baidu.homework.action.LiveFePayRecharge");
    annoCaches.put("liveCameraUpload", "com.dradenor.yike.mvp.actions.LiveCameraUploadAction");
    annoCaches.put("closeAndOpenWindow", "com.baidu.homework.activity.web.actions.closeAndOpenWindowWebAction");
    annoCaches.put("liveCameraSavedPic", "com.dradenor.yike.mvp.actions.LiveCameraSavedPicAction");
    annoCaches.put("TKEvaluatingRecordStart", "com.dradenor.yike.mvp.actions.tk.TKEvaluatingRecordStart");
    annoCaches.put("startRecordAudio", "com.dradenor.yike.mvp.actions.StartRecordAudio");
    annoCaches.put("showCustomDialog", "com.baidu.homework.activity.web.actions.ShowCustomDialog");
    annoCaches.put("closeWebAudio", "com.baidu.homework.activity.web.actions.LiveCloseWebAudioAction");
    annoCaches.put("getSelectGrade", "com.baidu.homework.activity.web.actions.LiveSelectGradeWebAction");
    annoCaches.put("liveNlog", "com.syronix.airclass.live.log.LiveNLogAction");
    annoCaches.put("openPdfPreview", "com.baidu.homework.activity.web.actions.OpenPdfPreviewAction");
    annoCaches.put("liveHideLoad", "com.baidu.homework.activity.web.actions.LiveHideLoadAction");
    annoCaches.put("liveStatSendData", "com.baidu.homework.action.LiveStatSendDataAction");
    annoCaches.put("liveFePay", "com.baidu.homework.action.LiveFePayAction");
    annoCaches.put("OCRScan", "com.baidu.homework.action.OCRAction");
    annoCaches.put("handwritingSubmit", "com.syronix.xiaolusuyang.action.WriteHandwritingSubmitAction");
    annoCaches.put("jumpStudyReport", "com.syronix.xiaolusuyang.action.WriteJumpReportAction");
    annoCaches.put("uploadImageAutoMark", "com.syronix.xiaolusuyang.action.WriteUploadImageAction");
    annoCaches.put("setVolume", "com.baidu.homework.action.AudioVolumeSetAction");
    annoCaches.put("getVolume", "com.baidu.homework.action.AudioVolumeCurrentAction");
    annoCaches.put("passLoadProgress", "com.baidu.homework.activity.live.web.deer.action.PassLoadProgressAction");
    annoCaches.put("passShowRetry", "com.baidu.homework.activity.live.web.deer.action.PassShowRetryAction");
    annoCaches.put("webCacheForbidBack", "com.baidu.homework.activity.web.actions.WebCacheForbidBackAction");
    annoCaches.put("goToCouponList", "com.baidu.homework.activity.web.actions.CouponListWebAction");
    annoCaches.put("liveOpenWxApplet", "com.baidu.homework.action.LiveOpenWxAppletAction");
    annoCaches.put("gotoMyCourseTable", "com.baidu.homework.activity.web.actions.GotoMyCourseTableAction");
    annoCaches.put("loadingTypeClose", "com.baidu.homework.activity.web.actions.LiveCacheLoadingTypeClose");
    annoCaches.put("TKEvaluatingAgain", "com.syronix.airclass.live.h5.action.TKEvaluatingAgain");
    annoCaches.put("liveKeyBoardHeight", "com.baidu.homework.activity.web.actions.LiveKeyBoardHeightAction");
    annoCaches.put("goShopCar", "com.baidu.homework.activity.web.actions.GoShopCarAction");
    annoCaches.put("TKEvaluatingRecordEnd", "com.syronix.airclass.live.h5.action.TKEvaluatingRecordEnd");
    annoCaches.put("ui_safeAreaInsets", "com.baidu.homework.activity.web.actions.SafeAreaAction");
    annoCaches.put("ZybStopPlayAudio", "com.dradenor.yike.mvp.actions.audio.ZybStopPlayAudio");
    annoCaches.put("seekAudio", "com.baidu.homework.activity.web.actions.LiveAudioSeekAcition");
    annoCaches.put("liveShowForceUpgradeView", "com.baidu.homework.activity.web.actions.LiveShowForceUpgradeView");
    annoCaches.put("showTreasureBox", "com.dradenor.yike.mvp.actions.MvpShowTreasureBoxAction");
    // Last entry. A new action name needs its own put in this constructor, because no other code
    // writes to the table.
    annoCaches.put("preloadAudio", "com.baidu.homework.activity.web.actions.LiveAudioPreLoadAction");

  }

}

/*
 * Resolves 36 action names for sale, course and floating-window pages to class names. As in the
 * sibling finders, findAction first offers the call to a Robust patch through the static
 * changeQuickRedirect. Otherwise it reads a static HashMap that every instance shares and that
 * each constructor call refills with the same pairs.
 */
package com.dradenor.annotation;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;

public final class ZYBActionFinder_IMPLLiveSaleWork implements WebActionContainer.IActionFinder {

  /**
   * Patch hook for this class only. It is separate from the same-named fields in the other
   * finders, so patching this finder leaves their lookups unchanged.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Holds 36 distinct keys. Repeated construction replaces each entry with an equal value, so the
   * size stays at 36.
   */
  private final static HashMap<String, String> annoCaches = new HashMap<>();

  @Override public String findAction(String aAction) {
    // Same proxy call shape as the other finders, differing only in the numeric argument. A
    // supported patch result is cast to String and returned in place of the table's answer.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{aAction}, this, changeQuickRedirect, false, 29460, new Class[]{String.class}, String.class);
    if (result.isSupported) {
      return (String) result.result;
    }

    // Returns null for an unknown name. For example, goToMyCourseList resolves here but
    // gotoMyCourseTable does not, because that key lives in the live-common table.
    return annoCaches.get(aAction);
  }

  /**
   * The only writer of this table, so any new name for this group must be added here.
   */
  public ZYBActionFinder_IMPLLiveSaleWork() {
    annoCaches.put("mainIndexRequestFail", "com.dradenor.yike.senior.fe.action.MainIndexRequestFailAction");
    annoCaches.put("checkPopus", "com.dradenor.yike.senior.fe.action.CheckPopusAction");
    annoCaches.put("openResource", "com.dradenor.yike.senior.secondpage.material.action.OpenResourceAction");
    annoCaches.put("feFeatchCityData", "com.baidu.homework.common.SelectGradeCityInfoAction");
    annoCaches.put("gotoLiveTeacherDetail", "com.baidu.homework.activity.live.teacher.GotoLiveTeacherDetailAction");
    annoCaches.put("recordSellLog", "com.baidu.homework.common.SaleFeLogAction");
    annoCaches.put("feStatusChange", "com.baidu.homework.common.SelectGradeAction");
    annoCaches.put("homeworkAndFinalExamLogin", "com.baidu.homework.activity.live.lesson.detail.finalexam.HomeworkAndFinalExamLoginAction");
    annoCaches.put("gradeupdate", "com.baidu.homework.common.GradeUpdateAction");
    annoCaches.put("goToBuyCourse", "com.dradenor.yike.senior.fe.action.GotoBuyCourseAction");
    annoCaches.put("imgPreview", "com.baidu.homework.common.ImagePreviewAction");
    annoCaches.put("menuSelect", "com.baidu.homework.common.MenuSelectAction");
    annoCaches.put("liveFePaySuccess", "com.baidu.homework.activity.live.pay.LiveFePaySuccess");
    annoCaches.put("saleChangeLoadingStatus", "com.baidu.homework.common.SaleChangeLoadingStatusAction");
    annoCaches.put("showClassPage", "com.baidu.homework.common.SelectGradeInfoAction");
    annoCaches.put("courseTaskGetRewardBox", "com.dradenor.yike.senior.fe.action.CourseTaskGetRewardBoxAction");
    // The five floating-window actions (open, close, check, hidden and the transfer bridge) are
    // spread through the list but share one package. HashMap keeps no insertion order, so
    // regrouping these lines would change nothing at run time.
    annoCaches.put("closeFloatingWindow", "com.syronix.yike.book.webfloat.CloseFloatingWindow");
    annoCaches.put("updateCourseScoreAction", "com.dradenor.yike.senior.fe.action.UpdateCourseScoreAction");
    annoCaches.put("privacySettingsSwitch", "com.baidu.homework.common.PrivacySetSwitchAction");
    annoCaches.put("saleHomeFELoadingFinish", "com.baidu.homework.common.SaleHomeFELoadingFinishAction");
    annoCaches.put("commentReply", "com.baidu.homework.common.CommentReplyAction");
    annoCaches.put("saleCloseWebPage", "com.baidu.homework.common.SaleCloseWebPageAction");
    annoCaches.put("goSaleTabSubject", "com.baidu.homework.common.GoSaleTabSubjectWebAction");
    annoCaches.put("openFloatingWindow", "com.syronix.yike.book.webfloat.OpenFloatingWindow");
    annoCaches.put("playLiveVideo", "com.baidu.homework.activity.live.lesson.PlayLiveVideoAction");
    annoCaches.put("floatingWindowTransferBridge", "com.syronix.yike.book.webfloat.FloatingWindowTransferBridge");
    annoCaches.put("checkFloatingWindow", "com.syronix.yike.book.webfloat.CheckFloatingWindow");
    annoCaches.put("acquireLocation", "com.baidu.homework.common.AcquireLocationAction");
    annoCaches.put("mainIndexNotLogin", "com.dradenor.yike.senior.fe.action.MainIndexNotLoginAction");
    annoCaches.put("gotoTeacherCourseList", "com.baidu.homework.activity.live.teacher.GotoTeacherCourseListAction");
    annoCaches.put("hiddenFloatingWindow", "com.syronix.yike.book.webfloat.HiddenFloatingWindow");
    annoCaches.put("playPureVideo", "com.baidu.homework.activity.live.lesson.detail.PlayPureVideoAction");
    annoCaches.put("openGrade", "com.baidu.homework.common.OpenGradeAction");
    annoCaches.put("sendQYCommodityInfo", "com.baidu.homework.activity.web.actions.SaleSendQYCommodityInfoAction");
    annoCaches.put("openCachelist", "com.dradenor.yike.senior.OpenCacheListWebAction");
    annoCaches.put("goToMyCourseList", "com.baidu.homework.activity.live.usercenter.mycourse.GoToMyCourseListAction");

  }

}

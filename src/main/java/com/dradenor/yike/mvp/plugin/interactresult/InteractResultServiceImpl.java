/*
 * Turns an interaction-result JSON message into side effects: AI companion tips, a locally saved
 * answer record, a user-status update, and either an energy refresh or an answer-result display.
 * parseInteractResult reads the fields and routes AI remind data to the IAiBxService found through
 * ComponentServiceManager. It then fills an InteractResultInfo builder. Live-room hosts
 * (IActivity) add course data and pass the built info to H5MessageManager, while playback hosts
 * receive the unbuilt builder. One MixInteractionLottieKeyManager is shared by every result this
 * service builds and is cleared when the service is destroyed.
 */
package com.dradenor.yike.mvp.plugin.interactresult;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;

import com.baidu.homework.common.net.model.v1.InteractResultLcsBean;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.livecommon.LiveApp;
import com.baidu.homework.livecommon.baseroom.component.service.AbsComponentService;
import com.baidu.homework.livecommon.baseroom.component.service.context.ComponentContext;
import com.baidu.homework.livecommon.baseroom.util.PermissionKey;
import com.baidu.homework.livecommon.baseroom.util.PermissionUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.log.LogHelper;
import com.dradenor.yike.mvp.data.MvpData;
import com.dradenor.yike.mvp.h5.H5MessageManager;
import com.dradenor.yike.mvp.inter.act.IActivity;
import com.dradenor.yike.mvp.message.recover.InteractStatusSaver;
import com.dradenor.yike.mvp.playback.control.IPlaybackActivity;
import com.dradenor.yike.mvp.plugin.aibanxue.IAiBxService;
import com.dradenor.yike.mvp.plugin.plugin.answerresult.InteractResultInfo;
import com.dradenor.yike.mvp.plugin.plugin.answerresult.live.MixInteractionLottieKeyManager;
import com.dradenor.yike.mvp.plugin.plugin.interact.IInteractResultService;
import com.dradenor.yike.mvp.util.BizHelper;
import com.dradenor.yike.mvp.util.L;
import com.dradenor.yike.mvp.view.LottieAnimationType;

import org.json.JSONObject;

public class InteractResultServiceImpl extends AbsComponentService implements IInteractResultService {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Result-style flags copied into every builder. They are fixed for the lifetime of the
     * service.
     */
    private final int isNewInteractResult;
    private final int isNewLabelResult;
    /**
     * Created once per service instance and handed to each builder, so its state spans successive
     * results until onDestroy clears it.
     */
    private MixInteractionLottieKeyManager mixInteractionLottieKeyManager;
    /**
     * Sets both result-style flags to 0. The five-argument constructor takes them explicitly
     * instead.
     */
    public InteractResultServiceImpl(ComponentContext context, long courseId, long lessonId) {
        super(context);
        this.isNewInteractResult = 0;
        this.isNewLabelResult = 0;
        mixInteractionLottieKeyManager = new MixInteractionLottieKeyManager();
    }

    public InteractResultServiceImpl(ComponentContext context, long courseId, long lessonId, int isNewInteractResult, int isNewLabelResult) {
        super(context);
        this.isNewInteractResult = isNewInteractResult;
        this.isNewLabelResult = isNewLabelResult;
        mixInteractionLottieKeyManager = new MixInteractionLottieKeyManager();
    }

    @Override
    public void parseInteractResult(Activity activity, final JSONObject jsonObject, HybridWebView.ReturnCallback callback) {
        // If an installed patch takes this call through PatchProxy, the patch runs instead and the
        // whole body is skipped, including the callback.
        if (PatchProxy.proxy(new Object[]{activity, jsonObject, callback}, this, changeQuickRedirect, false, 47212,
                new Class[]{Activity.class, JSONObject.class, HybridWebView.ReturnCallback.class}, void.class).isSupported) {
            return;
        }
        // jsonObject must be non-null, because toString here would throw before any field is read.
        LogHelper.log("CorebusInteractResultAction, jsonObject = " + jsonObject.toString());

        // AI remind data is read before the isInvolved check, so tips still reach students who did
        // not take part. Each missing nested object is skipped because optJSONObject returns null
        // for it.
        JSONObject bizExtDataJson = jsonObject.optJSONObject("bizExtData");
        //解析接口中拿到的ai伴学发题巡航数据
        int aiCruiseNum = 0;
        if (bizExtDataJson != null) {
            JSONObject aiRemind = bizExtDataJson.optJSONObject("aiRemind");
            if (aiRemind != null) {
                JSONObject multiCorrectJson = aiRemind.optJSONObject("multiCorrect");
                if(multiCorrectJson != null) {
                    // Defaults to 0 when absent. The value is later logged and passed to the
                    // builder as the multi-correct count.
                    aiCruiseNum = multiCorrectJson.optInt("num");
                }
                JSONObject multiInactiveJson = aiRemind.optJSONObject("multiInactive");
                if (multiInactiveJson != null) {
                    String text = multiInactiveJson.optString("text");
                    int num = multiInactiveJson.optInt("num");
                    // A tip is raised only for a positive count. When no IAiBxService is
                    // registered, the text is dropped without any error.
                    if (num > 0) {
                        IAiBxService IAiBxService = com.baidu.homework.livecommon.baseroom.component.service.core.ComponentServiceManager.getInstance().getService(com.dradenor.yike.mvp.plugin.aibanxue.IAiBxService.class);
                        if (IAiBxService != null) {
                            IAiBxService.aiInteractTip(text);
                        }
                    }
                }
                JSONObject addErrorNoteJson = aiRemind.optJSONObject("addErrorNote");
                if (addErrorNoteJson != null) {
                    String text = addErrorNoteJson.optString("text");
                    int remindType = addErrorNoteJson.optInt("remindType");
                    int num = addErrorNoteJson.optInt("num");
                    // Same rule as the inactive tip: both a positive num and a registered service
                    // are required before the error note is forwarded with its remindType.
                    if (num > 0) {
                        IAiBxService IAiBxService = com.baidu.homework.livecommon.baseroom.component.service.core.ComponentServiceManager.getInstance().getService(com.dradenor.yike.mvp.plugin.aibanxue.IAiBxService.class);
                        if (IAiBxService != null) {
                            IAiBxService.aiErrorNote(text, remindType);
                        }
                    }
                }

            }
        }
        // A missing isInvolved key counts as involved, so only an explicit false ends the method
        // here. The callback is not invoked on this path.
        if (!jsonObject.optBoolean("isInvolved", true)) {
            //未参与
            LogHelper.log("CorebusInteractResultAction,未参与只处理ai伴学数据");
            return;
        }
        //notShowAnswerResult 为1 时 不显示答题结果, (仍然需要更新能量值)
        int notShowAnswerResult = jsonObject.optInt("notShowAnswerResult");
        // Missing numeric keys read as 0 and missing strings as empty. An absent type therefore
        // falls into the default branch of the switch below.
        final int type = jsonObject.optInt("type");
        final int bigReadBookStyle = jsonObject.optInt("bigReadBookStyle");
        final String userName = jsonObject.optString("userName");
        final String energyClerk = jsonObject.optString("energyClerk");
        final String creditClerk = jsonObject.optString("creditClerk");
        final String collectSubject = jsonObject.optString("collectSubject");

        final int label = jsonObject.optInt("label");
        final String labelUrl = jsonObject.optString("labelUrl");
        final int labelPosition = jsonObject.optInt("labelPosition");

        final int pid = jsonObject.optInt("pid");
        final int interactId = jsonObject.optInt("interactId");
        final String rightAnswer = jsonObject.optString("rightAnswer");
        final String selfAnswer = jsonObject.optString("selfAnswer");
        final String interactUrl = jsonObject.optString("interactUrl");
        final String tipsContent = jsonObject.optString("tipsContent");
        final int showEnergy = jsonObject.optInt("showEnergy");
        final int cancelFullScreen = jsonObject.optInt("cancelFullScreen");

        final int nextLabel = jsonObject.optInt("nextLabel");
        final String nextLabelName = jsonObject.optString("nextLabelName");
        final String nextLabelUrl = jsonObject.optString("nextLabelUrl");

        final int currentLabel = jsonObject.optInt("currentLabel");
        final String currentLabelUrl = jsonObject.optString("currentLabelUrl");
        final String currentLabelName = jsonObject.optString("currentLabelName");

        final JSONObject labelInfoObject = jsonObject.optJSONObject("labelInfo");

        // An empty LabelInfo is still passed to the builder when labelInfo is absent, so its
        // fields keep their default values.
        InteractResultInfo.LabelInfo labelInfo = new InteractResultInfo.LabelInfo();
        if (labelInfoObject != null) {
            int labelChanged = labelInfoObject.optInt("labelChanged");
            int currentLabelSize = labelInfoObject.optInt("currentLabelSize");
            int currentLabelRightNum = labelInfoObject.optInt("currentLabelRightNum");
            int currentLabelPreRightNum = labelInfoObject.optInt("currentLabelPreRightNum");
            String leftUrl = labelInfoObject.optString("leftUrl");
            String rightUrl = labelInfoObject.optString("rightUrl");

            labelInfo.labelChanged = labelChanged;
            labelInfo.currentLabelSize = currentLabelSize;
            labelInfo.currentLabelRightNum = currentLabelRightNum;
            labelInfo.currentLabelPreRightNum = currentLabelPreRightNum;
            labelInfo.leftUrl = leftUrl;
            labelInfo.rightUrl = rightUrl;
        }

        long packId = jsonObject.optLong("packId");

        // packId defaults to 0, so only a positive id is recorded as answered locally.
        if (packId > 0) {
            // 记录本地答题
            InteractStatusSaver.saveAnswerStatus(packId);
        }

        boolean showCredit = true;
        // Only live-room hosts update user status and check score permission. Every other host
        // keeps showCredit true, so its credit text passes through unchanged.
        if (activity instanceof IActivity) {
            final MvpData mvpData = ((IActivity) activity).getPresenter().getData();

            InteractResultLcsBean bean = new InteractResultLcsBean();
            bean.uid = LiveApp.getInstance().getUid();
            bean.interactId = interactId;
            // Maps type to an answer status: 4 or 11 give 2, 1 or 2 give 0, and anything else
            // gives 1, including 0 for a missing type.
            if (type == 4 || type == 11) {
                bean.answerStatus = 2;
            } else if (type == 2 || type == 1) {
                bean.answerStatus = 0;
            } else {
                bean.answerStatus = 1;
            }

            L.e("onShowSuccess", "手动更新状态");
            // The status is updated before any display decision, so it also runs when
            // notShowAnswerResult is 1.
            mvpData.mUserStatusManager.updateInteractResultStaus(
                    bean,
                    LottieAnimationType.RESULT_FINISH_VIEW,
                    true);

            // Without score permission, the credit text is blanked below. The builder still
            // receives a credit value, just an empty one.
            showCredit = PermissionUtil.hasPermission(mvpData.courseId, mvpData.lessonId, PermissionKey.SCORE_PERMISSION);
        }

        LogHelper.log("CorebusInteractResultAction,"
                + "notShowAnswerResult=["
                + notShowAnswerResult
                + "]"
                + "type=["
                + type
                + "]"
                + "userName=["
                + userName
                + "]"
                + "energyClerk=["
                + energyClerk
                + "]"
                + "creditClerk=["
                + creditClerk
                + "]"
                + "collectSubject=["
                + collectSubject
                + "]"
                + "label=["
                + label
                + "]"
                + "labelUrl=["
                + labelUrl
                + "]"
                + "labelPosition=["
                + labelPosition
                + "]"
                + "pid=["
                + pid
                + "]"
                + "interactId=["
                + interactId
                + "]"
                + "rightAnswer=["
                + rightAnswer
                + "]"
                + "selfAnswer=["
                + selfAnswer
                + "]"
                + "interactUrl=["
                + interactUrl
                + "]"
                + "cancelFullScreen=["
                + cancelFullScreen
                + "]"
                + "tipsContent=["
                + tipsContent
                + "]"
                + "currentLabelUrl=["
                + currentLabelUrl
                + "]"
                + "nextLabelUrl=["
                + nextLabelUrl
                + "]"
                + "nextLabelName=["
                + nextLabelName
                + "]"
                + "currentLabel=["
                + currentLabel
                + "]"
                + "currentLabelName=["
                + currentLabelName
                + "]"
                + "showEnergy=["
                + showEnergy
                + "]"
                + "multiCorrectNum=["
                + aiCruiseNum
                + "]"
        );

        int finalType;
        // Listed types pass through unchanged. Types 6 and 7 are shifted down to 5 and 6, and
        // every other value becomes 0, including an incoming 5. For example, type 7 builds a
        // result of type 6, while type 5 builds type 0.
        switch (type) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 8:
            case 9:
            case 11:
            case 15:
            case 16:
            case 17:
                finalType = type;
                break;
            case 6:
                finalType = 5;
                break;
            case 7:
                finalType = 6;
                break;
            default:
                finalType = 0;
                break;
        }

        boolean isPlayBack = activity instanceof IPlaybackActivity;

        String finalCreditClerk = showCredit ? creditClerk : "";

        // With notShowAnswerResult equal to 1, only the energy value is refreshed. No result info
        // is built, and the callback still fires at the end.
        if (notShowAnswerResult == 1) {
            // 刷新能量值
            H5MessageManager.getInstance().showEnergy(showEnergy);
        } else {
            InteractResultInfo.InteractResultBuilder interactResultBuilder = new InteractResultInfo.InteractResultBuilder(finalType)
                    .setCreditClerk(finalCreditClerk)
                    .setEnergyClerk(energyClerk)
                    .setCollectSubject(collectSubject)
                    .setLabelUrl(labelUrl)
                    .setLabelPosition(labelPosition)
                    .setPid(pid)
                    .setRightAnswer(rightAnswer)
                    .setSelfAnswer(selfAnswer)
                    .setInteractId(interactId)
                    .setInteractUrl(interactUrl)
                    .setReadBookStyle(bigReadBookStyle)
                    .setShowEnergy(showEnergy)
                    .setTipsContent(tipsContent)
                    .setPlayBack(isPlayBack)
                    .setNewInteractResult(isNewInteractResult)
                    .setNewLabelResult(isNewLabelResult)
                    .seCurrentLabelUrl(currentLabelUrl)
                    .seNextLabelUrl(nextLabelUrl)
                    .setLabelInfo(labelInfo)
                    .setNextLabelName(nextLabelName)
                    .setCurrentLabel(currentLabel)
                    .setCurrentLabelName(currentLabelName)
                    .setNextLabel(nextLabel)
                    .setLabel(label)
                    .setMixInteractionLottieKeyManager(mixInteractionLottieKeyManager)
                    .setCancelFullScreen(cancelFullScreen)
                    .setMultiCorrectNum(aiCruiseNum);


            // Live-room results get the course id, lesson id and live type. isYaya is true only
            // when liveType is 4 and BizHelper also confirms the course and lesson.
            if (activity instanceof IActivity) {
                final MvpData mvpData = ((IActivity) activity).getPresenter().getData();

                interactResultBuilder.setCourseId(mvpData.courseId)
                        .setLessonId(mvpData.lessonId)
                        .setLiveType(mvpData.liveType)
                        .setIsYaya((4 == mvpData.liveType) && BizHelper.isYayady(mvpData.courseId, mvpData.lessonId));
            } else if (activity instanceof IPlaybackActivity) {
                // Playback hands over the unbuilt builder with the raw creditClerk and returns
                // early. It calls the callback itself because the shared call at the end is
                // skipped.
                InteractResultServiceImpl.showPlaybackResult((IPlaybackActivity) activity, creditClerk, interactResultBuilder);
                if (callback != null) {
                    callback.call("");
                }
                return;
            }

            // Reached by IActivity hosts and by any host that is neither kind. Hosts of neither
            // kind show a result that carries no course data.
            InteractResultInfo info = interactResultBuilder
                    .build();

            LogHelper.log("CorebusInteractResultAction, info = " + info);
            // The info goes to the shared H5MessageManager singleton before the display is
            // started, so the display step runs with this newest info already in place.
            H5MessageManager.getInstance().setInteractInfo(info);
            H5MessageManager.getInstance().startShowAnswerResult(activity);
        }

        // Reports completion with an empty string on both the energy-only path and the
        // displayed-result path.
        if (callback != null) {
            callback.call("");
        }
    }

    /**
     * Forwards to the playback host, which receives the builder and the credit text separately. A
     * null activity is ignored.
     */
    private static void showPlaybackResult(IPlaybackActivity activity, String creditClerk, InteractResultInfo.InteractResultBuilder interactResultBuilder) {
        if (PatchProxy.proxy(new Object[]{activity, creditClerk, interactResultBuilder}, null, changeQuickRedirect, true, 47213,
                new Class[]{IPlaybackActivity.class, String.class, InteractResultInfo.InteractResultBuilder.class},
                void.class).isSupported) {
            return;
        }
        if (activity != null) {
            activity.showInteractResult(creditClerk, interactResultBuilder);
        }
    }
    @Override
    public void onDestroy(LifecycleOwner owner) {
        // Uses the same patch check as parseInteractResult. When a patch takes the call, the
        // lottie key manager is not cleared here.
        if (PatchProxy.proxy(new Object[]{owner}, this, changeQuickRedirect, false, 47214,
                new Class[]{LifecycleOwner.class}, void.class).isSupported) {
            return;
        }
        // Base teardown runs first. The shared lottie key state is then cleared, so no keys
        // outlive the service.
        super.onDestroy(owner);
        mixInteractionLottieKeyManager.clear();
    }
}

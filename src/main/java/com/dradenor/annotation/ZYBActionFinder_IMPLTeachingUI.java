/*
 * Resolves 20 teaching UI action names, such as keyboard, answer-result and lesson-switch actions,
 * to handler class names. The constructor populates a static table that all instances share.
 * findAction first passes the call to the hotfix patch proxy and returns its value when the patch
 * supports the call. Otherwise it returns the table entry, or null.
 */
package com.dradenor.annotation;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;

public final class ZYBActionFinder_IMPLTeachingUI implements WebActionContainer.IActionFinder {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Keys mix naming styles: camelCase, snake_case such as interaction_pk_topic_open, and sq or
     * mvp prefixes. Each key must be matched character for character.
     */
    private static final HashMap<String, String> annoCaches = new HashMap<>();

    public ZYBActionFinder_IMPLTeachingUI() {
        // mvpHideInputBar and mvpShowInputBar resolve to KeyBoard-named classes, while the
        // sq-prefixed keys below resolve to separate LiveBase classes, so similar-looking keys
        // reach different handlers.
        annoCaches.put("mvpHideInputBar", "com.syronix.airclass.live.h5.action.MvpHideKeyBoard");
        annoCaches.put("mvpShowInputBar", "com.syronix.airclass.live.h5.action.MvpShowKeyBoard");
        annoCaches.put("mvpQueryInputText", "com.syronix.airclass.live.h5.action.MvpGetKeyBoardContent");
        annoCaches.put("floatingButtonControl", "com.syronix.airclass.live.h5.action.LiveFloatingButtonControlAction");
        annoCaches.put("liveMathsCloseAnswerResult", "com.syronix.airclass.live.h5.action.LiveMathCloseAnswerResult");
        annoCaches.put("interaction_pk_topic_open", "com.syronix.airclass.live.h5.action.InteractionPKTopicOpenAction");
        annoCaches.put("loadCredit", "com.syronix.airclass.live.h5.action.LiveloadCreditAction");
        annoCaches.put("liveMathsShowAnswerResult", "com.syronix.airclass.live.h5.action.LiveMathShowAnswerResult");
        annoCaches.put("liveAddCourseSheetInClass", "com.syronix.airclass.live.h5.action.LiveAddCourseSheetInClass");
        annoCaches.put("loadSb3", "com.syronix.airclass.live.h5.action.LoadSB3Action");
        annoCaches.put("sqQueryInputContent", "com.syronix.airclass.live.h5.action.LiveBaseGetKeyBoardContent");
        annoCaches.put("switchNextLesson", "com.syronix.airclass.live.h5.action.LiveSwitchNextLesson");
        annoCaches.put("closeSellCourseRecommend", "com.syronix.airclass.live.h5.action.CloseSellCourseRecommendAction");
        annoCaches.put("scoreUpdate", "com.syronix.airclass.live.h5.action.UpdateScoreAction");
        annoCaches.put("closeSignView", "com.syronix.airclass.live.h5.action.TeachingPluginCloseSignViewAction");
        annoCaches.put("controlTeacherMike", "com.syronix.airclass.live.h5.action.ControlTeacherMikeAction");
        annoCaches.put("webExerciseFinish", "com.syronix.airclass.live.h5.action.LiveWebExerciseFinishAction");
        annoCaches.put("clickRedPacketCallBack", "com.syronix.airclass.live.h5.action.PlayBackRedPacketAction");
        annoCaches.put("liveCourseAnswerResult", "com.syronix.airclass.live.h5.action.LiveFeScoreToastWebAction");
        annoCaches.put("sqShowKeyBoard", "com.syronix.airclass.live.h5.action.LiveBaseShowKeyBoard");
    }


    @Override
    public String findAction(String actionName) {
        // Robust hotfix hook: a loaded patch may supply the result instead
        PatchProxyResult result = PatchProxy.proxy(new Object[]{actionName}, this, changeQuickRedirect, false, 29465,
                new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The lookup uses the exact key: "loadSb3" finds LoadSB3Action, but "loadSB3" returns
        // null.
        return annoCaches.get(actionName);
    }
}

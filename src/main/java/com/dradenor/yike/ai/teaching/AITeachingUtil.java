package com.dradenor.yike.ai.teaching;

import com.baidu.homework.activity.base.ZybBaseActivity;
import com.baidu.homework.common.ui.widget.HybridWebView;

import org.json.JSONException;
import org.json.JSONObject;

/** Opens the AI teaching room and answers its page. */
public final class AITeachingUtil {
    private AITeachingUtil() {
    }

    /** Opens the room of a lesson; with isClose 1 the page that opened it closes. */
    public static void enterAITeaching(ZybBaseActivity activity, long courseId, long lessonId, int isClose) {
        activity.startActivity(AITeachingRoomActivity.createIntent(activity, courseId, lessonId));
        if (isClose == 1) {
            activity.finish();
        }
    }

    /** Answers the page's call of the action: the result with the action's name under "action". */
    public static void callNative(HybridWebView.ReturnCallback returnCallback, String actionType, JSONObject result) {
        try {
            result.put("action", actionType);
        } catch (JSONException ignored) {
        }
        returnCallback.call(result);
    }
}

package com.syronix.airclass.action;

import android.app.Activity;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.dradenor.annotation.FeAction;
import com.syronix.airclass.reward.StudyTaskRewardManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The study-task page's "receive the reward" call: asks for the task's reward (shown in its
 * dialog when it comes) and answers the page with rewardStatus (1 received, 0 not) and
 * rewardContent (the reward, or why not).
 */
@FeAction(name = "studyTaskReceiveReward")
public class StudyTaskRewardAction extends WebAction {
    @Override
    public void onAction(Activity activity, JSONObject params, HybridWebView.ActionCallback callback) throws JSONException {
        StudyTaskRewardManager.instance.requestReward(activity, params.optLong("taskId"), result -> {
            JSONObject answer = new JSONObject();
            try {
                answer.put("rewardStatus", result.getRewardStatus());
                answer.put("rewardContent", result.getRewardContent());
            } catch (JSONException ignored) {
            }
            if (callback != null) {
                callback.call(answer);
            }
            return kotlin.Unit.INSTANCE;
        });
    }
}

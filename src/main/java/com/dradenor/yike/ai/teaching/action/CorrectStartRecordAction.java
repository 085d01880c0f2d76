package com.dradenor.yike.ai.teaching.action;

import android.app.Activity;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.livecommon.baseroom.component.service.core.ComponentServiceManager;
import com.chivox.evaluation.EvaluationListener;
import com.dradenor.yike.ai.teaching.AITeachingUtil;
import com.dradenor.yike.ai.teaching.service.ChivoxComponentService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The AI teaching page's speech evaluation: starts the Chivox engine with the page's "param" and
 * "mode"; the engine's result, the speaker's stop and errors go back on the call's callback.
 */
public class CorrectStartRecordAction extends WebAction {
    public static final String ACTION_TYPE = "correctStartRecord";

    @Override
    public void onAction(Activity activity, JSONObject params, HybridWebView.ReturnCallback returnCallback) throws JSONException {
        ChivoxComponentService chivox = ComponentServiceManager.getInstance().getService(ChivoxComponentService.class);
        if (chivox == null) {
            JSONObject error = new JSONObject();
            error.put("event", "assessmentResult");
            error.put("error", "no speech service");
            AITeachingUtil.callNative(returnCallback, ACTION_TYPE, error);
            return;
        }
        JSONObject param = params.optJSONObject("param");
        chivox.start(param == null ? new JSONObject() : param, params.optInt("mode"), new EvaluationListener() {
            @Override
            public void onResult(String result) {
                chivox.operateResult(result, returnCallback);
            }

            @Override
            public void onVadStop() {
                chivox.callStop(returnCallback);
            }

            @Override
            public void onError(int code, String msg) {
                chivox.callError(returnCallback, code + " " + msg);
            }
        });
    }
}

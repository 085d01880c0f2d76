package com.dradenor.yike.mvp.actions.tk;

import android.app.Activity;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.livecommon.evaluate.SpeechEvaluatorFactory;
import com.baidu.homework.livecommon.listener.EvaluateListener;
import com.baidu.homework.livecommon.util.RecordTimeoutManager;
import com.dradenor.annotation.FeAction;
import com.dradenor.voice.v1.evaluate.news.EvaluateResponse;
import com.syronix.common.logger.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bridge action "TKEvaluatingRecordStart": starts recording the text the page asks the student to
 * read (evaluatingText) on the shared evaluator, with a timeout when the page sends "overtime"
 * (seconds). TKEvaluatingRecordEnd stops it and scores it; a timeout or a failed start is told to
 * the page's NATIVE_CALLBACK as a resultCallback with errCode 1.
 */
@FeAction(name = "TKEvaluatingRecordStart")
public class TKEvaluatingRecordStart extends WebAction {
    public static final Logger2 L = new Logger2("TKEvaluating", true);

    @Override
    public void onAction(Activity activity, JSONObject param, HybridWebView.Callback2 callback) throws JSONException {
        L.e("Start_onAction", " params " + param);
        HybridWebView.Callback2 callback2 = new HybridWebView.Callback2("NATIVE_CALLBACK", callback.getWebview());
        SpeechEvaluatorFactory.get().startRecord(activity, param.optString("evaluatingText", ""), new EvaluateListener() {
            @Override
            public void onBegin() {
            }

            @Override
            public void onUpdateVolume(int volume) {
            }

            @Override
            public void onResult(double score, String audioUrl, String bestSourceString, String bosId,
                                 String newBestSourceString, String imageUrl, EvaluateResponse rawResponse) {
            }

            @Override
            public void onEnd(int errCode) {
                L.e("Start_onEnd", " errorCode " + errCode);
                try {
                    JSONObject data = new JSONObject();
                    data.put("errCode", 1);
                    data.put("errMsg", errCode == 1 ? "录音超时" : "录音失败");
                    callback2.call(new JSONObject().put("action_type", "resultCallback").put("data", data).toString());
                } catch (JSONException e) {
                    L.e("Start_onEnd", e);
                }
            }
        });
        if (param.has("overtime")) {
            RecordTimeoutManager.getInstance().start(activity, SpeechEvaluatorFactory.get(), param.optDouble("overtime"));
        }
    }
}

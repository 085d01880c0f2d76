/*
 * Runs speech evaluation again for the web page on the evaluator's previous recording, without
 * recording anew. onAction reads that recording's path from the evaluator, passes it with the
 * page's parameters to SpeechEvaluator.evaluate, and may start the recording timeout.
 * AgainEvaluateListener turns the evaluator's result or error into a resultCallback JSON message.
 * It delivers that message through a NATIVE_CALLBACK callback on the same web view. The engine
 * field carries the evaluator from one call to the next, because the path check reads it before it
 * is refreshed.
 */
package com.syronix.airclass.live.h5.action;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.livecommon.evaluate.SpeechEvaluator;
import com.baidu.homework.livecommon.evaluate.SpeechEvaluatorFactory;
import com.baidu.homework.livecommon.listener.EvaluateListener;
import com.baidu.homework.livecommon.util.RecordTimeoutManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;
import com.dradenor.yike.mvp.actions.tk.TKEvaluatingRecordStart;
import com.dradenor.voice.v1.evaluate.news.EvaluateResponse;

import java.lang.ref.WeakReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "TKEvaluatingAgain")
public class TKEvaluatingAgain extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read by the path check at the start of onAction, and replaced with the factory's current
     * evaluator just before evaluate runs.
     */
    private SpeechEvaluator engine = SpeechEvaluatorFactory.get();

    @Override
    public void onAction(Activity activity, JSONObject param, HybridWebView.Callback2 callback) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, param, callback}, this, changeQuickRedirect, false, 16775, new Class[]{Activity.class, JSONObject.class, HybridWebView.Callback2.class}, Void.TYPE).isSupported) {
            return;
        }
        // Replies go to a callback named NATIVE_CALLBACK on the same web view instead of the
        // callback passed in.
        HybridWebView.Callback2 callback2 = new HybridWebView.Callback2("NATIVE_CALLBACK", callback.getWebview());
        // The previous recording's path comes from the engine this instance kept from its last
        // call (the factory's at first). With no path, the page gets errCode 0 and a message, and nothing is evaluated.
        String localUrl = this.engine.getLocalUrl();
        if (TextUtils.isEmpty(localUrl)) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action_type", "resultCallback");
            JSONObject dataObj = new JSONObject();
            dataObj.put("errCode", 0);
            dataObj.put("errMsg", "没有上次录音的地址");
            jsonObject.put("data", dataObj);
            callback2.call(jsonObject.toString());
            return;
        }
        // Every field is optional: missing ints read as 0 and missing strings as empty. fr is read
        // without a default, and optString still gives an empty string for it.
        int wordType = param.optInt("wordType");
        String evaluatingText = param.optString("evaluatingText", "");
        String quId = param.optString("para", "");
        String type = param.optString("quest_ans", "");
        String paraId = param.optString("Im", "");
        String key = param.optString("key", "");
        param.optInt("channel", 0);
        String from = param.optString("fr");
        TKEvaluatingRecordStart.L.e("again_onAction", " params " + param.toString());
        AgainEvaluateListener listener = new AgainEvaluateListener();
        // The listener gets a weak reference to the same evaluator that runs evaluate. It can then
        // read the duration and path when results arrive without keeping the evaluator alive.
        listener.bind(callback2, this.engine = SpeechEvaluatorFactory.get());
        this.engine.evaluate(evaluatingText, wordType, quId, type, paraId, key, localUrl, from, param.toString(), listener);
        // The timeout starts only when the page sends overtime, and its value is passed on
        // unchanged.
        if (param.has("overtime")) {
            double time = param.optDouble("overtime");
            RecordTimeoutManager.getInstance().start(activity, SpeechEvaluatorFactory.get(), time);
        }
    }

    /**
     * Receives the evaluator's callbacks for one evaluate call. bind must run before evaluate,
     * otherwise onResult and onEnd find a null callback and send nothing.
     */
    public static class AgainEvaluateListener implements EvaluateListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        private HybridWebView.Callback2 callback;
        private WeakReference<SpeechEvaluator> engineRef;

        void bind(HybridWebView.Callback2 callback, SpeechEvaluator engine) {
            if (PatchProxy.proxy(new Object[]{callback, engine}, this, changeQuickRedirect, false, 16776, new Class[]{HybridWebView.Callback2.class, SpeechEvaluator.class}, Void.TYPE).isSupported) {
                return;
            }
            this.callback = callback;
            this.engineRef = new WeakReference<>(engine);
        }

        @Override
        public void onBegin() {
        }

        @Override
        public void onUpdateVolume(int volume) {
        }

        @Override
        public void onResult(double score, String audioUrl, String bestSourceString, String bosId, String newBestSourceString, String imageUrl, EvaluateResponse rawResponse) {
            // The reply has the shape {action_type: resultCallback, data: {data: {...}}}, so the
            // scores sit one level deeper than the error fields sent by onEnd.
            if (PatchProxy.proxy(new Object[]{new Double(score), audioUrl, bestSourceString, bosId, newBestSourceString, imageUrl, rawResponse}, this, changeQuickRedirect, false, 16777, new Class[]{Double.TYPE, String.class, String.class, String.class, String.class, String.class, EvaluateResponse.class}, Void.TYPE).isSupported) {
                return;
            }
            TKEvaluatingRecordStart.L.e("Again_onResult", " score " + score);
            if (this.callback == null) {
                return;
            }
            JSONObject object = new JSONObject();
            JSONObject resultObj = new JSONObject();
            JSONObject dataObj = new JSONObject();
            try {
                // wavetime is the record duration divided by 1000, and localUrl is the evaluator's
                // path. Once the evaluator has been collected they fall back to 0 and an empty
                // string.
                dataObj.put("wavetime", this.engineRef.get() != null ? this.engineRef.get().getRecordDuration() / 1000 : 0);
                dataObj.put("stuScore", score);
                dataObj.put("audioUrl", audioUrl);
                dataObj.put("localUrl", this.engineRef.get() != null ? this.engineRef.get().getLocalUrl() : "");
                dataObj.put("bos_id", bosId);
                // bestSourceString must hold a JSON array. If it is empty or malformed, the
                // JSONException is caught before anything is put into object, so the page receives
                // {}.
                dataObj.put("wordList", new JSONArray(bestSourceString));
                // newWordList is parsed as a JSON object here, with an empty object when the
                // string is empty.
                dataObj.put("newWordList", TextUtils.isEmpty(newBestSourceString) ? new JSONObject() : new JSONObject(newBestSourceString));
                resultObj.put("data", dataObj);
                object.put("action_type", "resultCallback");
                object.put("data", resultObj);
                TKEvaluatingRecordStart.L.e("again_onResult", " onResult " + object.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            this.callback.call(object.toString());
        }

        @Override
        public void onEnd(int errCode) {
            if (PatchProxy.proxy(new Object[]{new Integer(errCode)}, this, changeQuickRedirect, false, 16778, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            TKEvaluatingRecordStart.L.e("Again_onEnd", " errorCode " + errCode);
            // errCode 0 produces no reply. Any other code is reported as errCode 2, with the
            // timeout message for 1 and the general evaluation-error message otherwise. Example:
            // onEnd(3) sends {action_type: resultCallback, data: {errCode: 2, errMsg: 评测错误}}.
            if (errCode == 0 || this.callback == null) {
                return;
            }
            JSONObject object = new JSONObject();
            try {
                object.put("action_type", "resultCallback");
                JSONObject dataObj = new JSONObject();
                dataObj.put("errCode", 2);
                if (errCode == 1) {
                    dataObj.put("errMsg", "录音超时");
                } else {
                    dataObj.put("errMsg", "评测错误");
                }
                object.put("data", dataObj);
                TKEvaluatingRecordStart.L.e("again_onEnd", " onResult " + object.toString());
            } catch (JSONException e) {
                e.printStackTrace();
                TKEvaluatingRecordStart.L.e("again_onEnd", " error " + Log.getStackTraceString(e));
            }
            this.callback.call(object.toString());
        }
    }
}

/*
 * Ends the current recording at the web page's request and reports the outcome back to it.
 * onAction logs the reason code, stops the recording timeout, then calls stopRecord on the
 * factory's current evaluator with a RecordEndEvaluateListener bound to it. On a result, the
 * listener sends the score, word lists and recording path. On a non-zero end code, it sends an
 * error that carries the recording path. Both go as resultCallback JSON through a NATIVE_CALLBACK
 * callback on the same web view.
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

@FeAction(name = "TKEvaluatingRecordEnd")
public class TKEvaluatingRecordEnd extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The evaluator most recently asked to stop; it is replaced on each call.
     */
    private SpeechEvaluator engine;

    @Override
    public void onAction(Activity activity, JSONObject param, HybridWebView.Callback2 callback) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, param, callback}, this, changeQuickRedirect, false, 16780, new Class[]{Activity.class, JSONObject.class, HybridWebView.Callback2.class}, Void.TYPE).isSupported) {
            return;
        }
        // reason only chooses the log line. 1 is logged as a stop by the user, 2 as an automatic
        // stop, and anything else as unavailable, including a missing key, which reads as 0.
        int reason = param.optInt("reason");
        if (reason == 1) {
            TKEvaluatingRecordStart.L.e("End_onAction", " record stop by self");
        } else if (reason == 2) {
            TKEvaluatingRecordStart.L.e("End_onAction", " record stop by auto");
        } else {
            TKEvaluatingRecordStart.L.e("End_onAction", "get the reason is not available");
        }
        // Replies use a NATIVE_CALLBACK callback on the same web view rather than the callback
        // passed in.
        HybridWebView.Callback2 callback2 = new HybridWebView.Callback2("NATIVE_CALLBACK", callback.getWebview());
        param.optInt("channel", 0);
        TKEvaluatingRecordStart.L.e("End_onAction", " params " + param.toString());
        RecordEndEvaluateListener listener = new RecordEndEvaluateListener();
        // The timeout is stopped before stopRecord. bind also runs before stopRecord, so the
        // listener already has its callback and evaluator when the first event arrives.
        RecordTimeoutManager.getInstance().stop();
        listener.bind(callback2, this.engine = SpeechEvaluatorFactory.get());
        this.engine.stopRecord(listener);
    }

    /**
     * Collects the callbacks of one stopRecord call; nothing is sent unless bind has set the
     * callback first.
     */
    public static class RecordEndEvaluateListener implements EvaluateListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        private HybridWebView.Callback2 callback;
        private WeakReference<SpeechEvaluator> engineRef;

        void bind(HybridWebView.Callback2 callback, SpeechEvaluator engine) {
            if (PatchProxy.proxy(new Object[]{callback, engine}, this, changeQuickRedirect, false, 16781, new Class[]{HybridWebView.Callback2.class, SpeechEvaluator.class}, Void.TYPE).isSupported) {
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
        public void onEnd(int errCode) {
            if (PatchProxy.proxy(new Object[]{new Integer(errCode)}, this, changeQuickRedirect, false, 16783, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            TKEvaluatingRecordStart.L.e("End_onEnd", " errorCode " + errCode);
            // errCode 0 produces no reply. Other codes become errCode 1 here, whereas the
            // re-evaluation reply uses 2. The message is the timeout text for 1 and the general
            // error text for any other code. The nested data.localUrl gives the page the path of
            // the recording just made.
            if (errCode == 0 || this.callback == null) {
                return;
            }
            JSONObject object = new JSONObject();
            try {
                object.put("action_type", "resultCallback");
                JSONObject dataObj = new JSONObject();
                dataObj.put("errCode", 1);
                if (errCode == 1) {
                    dataObj.put("errMsg", "录音超时");
                } else {
                    dataObj.put("errMsg", "评测错误");
                }
                JSONObject errorObj = new JSONObject();
                errorObj.put("localUrl", this.engineRef.get().getLocalUrl());
                dataObj.put("data", errorObj);
                object.put("data", dataObj);
                TKEvaluatingRecordStart.L.e("End_onEnd", " onResult " + object.toString());
            } catch (JSONException e) {
                e.printStackTrace();
                TKEvaluatingRecordStart.L.e("End_onEnd", " error " + Log.getStackTraceString(e));
            }
            this.callback.call(object.toString());
        }

        @Override
        public void onResult(double score, String audioUrl, String bestSourceString, String bosId, String newBestSourceString, String imageUrl, EvaluateResponse rawResponse) {
            // The reply nests the scores under data.data, one level deeper than the error fields
            // of onEnd.
            if (PatchProxy.proxy(new Object[]{new Double(score), audioUrl, bestSourceString, bosId, newBestSourceString, imageUrl, rawResponse}, this, changeQuickRedirect, false, 16782, new Class[]{Double.TYPE, String.class, String.class, String.class, String.class, String.class, EvaluateResponse.class}, Void.TYPE).isSupported) {
                return;
            }
            TKEvaluatingRecordStart.L.e("End_onResult", " score " + score);
            if (this.callback == null) {
                return;
            }
            JSONObject object = new JSONObject();
            JSONObject resultObj = new JSONObject();
            JSONObject dataObj = new JSONObject();
            try {
                // wavetime is the duration divided by 1000, and localUrl is the evaluator's path.
                // Once the evaluator has been collected they fall back to 0 and an empty string.
                dataObj.put("wavetime", this.engineRef.get() != null ? this.engineRef.get().getRecordDuration() / 1000 : 0);
                dataObj.put("stuScore", score);
                dataObj.put("audioUrl", audioUrl);
                dataObj.put("localUrl", this.engineRef.get() != null ? this.engineRef.get().getLocalUrl() : "");
                dataObj.put("bos_id", bosId);
                // wordList is left out when bestSourceString is null or empty, but newWordList is
                // always present, as an empty array when its string is empty. A malformed string
                // throws JSONException, which is caught below. If wordList fails, object is still
                // empty and the page receives {}.
                if (bestSourceString != null && !bestSourceString.isEmpty()) {
                    dataObj.put("wordList", new JSONArray(bestSourceString));
                }
                dataObj.put("newWordList", TextUtils.isEmpty(newBestSourceString) ? new JSONArray() : new JSONArray(newBestSourceString));
                resultObj.put("data", dataObj);
                object.put("action_type", "resultCallback");
                object.put("data", resultObj);
                TKEvaluatingRecordStart.L.e("End_onResult", " onResult " + object.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            this.callback.call(object.toString());
        }
    }
}

package com.baidu.homework.livecommon.evaluate;

import android.content.Context;

import com.baidu.homework.livecommon.listener.EvaluateListener;
import com.chivox.evaluation.EvaluationListener;
import com.dradenor.voice.v1.evaluate.news.EvaluateResponse;
import com.example.chivox.engine.ChivoxInitCallback;
import com.example.chivox.engine.ChivoxManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/**
 * The room's speech evaluation on the speech scoring engine: records what the student reads
 * (startRecord), scores it when the recording stops (stopRecord), scores the kept recording again
 * with new parameters (evaluate), and ends by timeout or cancel. The answer goes to the listener of
 * the latest step.
 */
public class SpeechEvaluator {
    /** How an evaluation ends without a score: timed out, or another error. */
    public static final int END_TIMEOUT = 1;
    public static final int END_ERROR = 2;

    private EvaluateListener listener;
    private String localUrl = "";
    private long recordStart;
    private long recordDuration;
    private int session;

    public void startRecord(Context context, String text, EvaluateListener listener) {
        this.listener = listener;
        JSONObject param = param(text);
        final int current = ++session;
        ChivoxManager.initEngine(context.getApplicationContext(), new ChivoxInitCallback() {
            @Override
            public void onSuccess() {
                if (current != session) {
                    return;
                }
                recordStart = System.currentTimeMillis();
                ChivoxManager.start(param, 0, context.getApplicationContext(), new Answer());
                if (SpeechEvaluator.this.listener != null) {
                    SpeechEvaluator.this.listener.onBegin();
                }
            }

            @Override
            public void onFail(int errorCode, String msg) {
                end(END_ERROR);
            }
        });
    }

    /** Ends the recording; its score goes to listener. */
    public void stopRecord(EvaluateListener listener) {
        this.listener = listener;
        if (ChivoxManager.isRecording()) {
            recordDuration = System.currentTimeMillis() - recordStart;
            ChivoxManager.stop();
        } else {
            end(END_ERROR);
        }
    }

    /** Scores the recording at localUrl again for text; the score goes to listener. */
    public void evaluate(String text, int wordType, String quId, String type, String paraId, String key,
                         String localUrl, String from, String params, EvaluateListener listener) {
        this.listener = listener;
        ChivoxManager.score(new File(localUrl), param(text), new Answer());
    }

    public void cancel() {
        session++;
        listener = null;
        ChivoxManager.cancel();
    }

    /** The recording went on too long: it is dropped and the listener told (code 1). */
    public void timeout() {
        ChivoxManager.cancel();
        end(END_TIMEOUT);
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public long getRecordDuration() {
        return recordDuration;
    }

    private void end(int code) {
        EvaluateListener l = listener;
        listener = null;
        if (l != null) {
            l.onEnd(code);
        }
    }

    private static JSONObject param(String text) {
        JSONObject param = new JSONObject();
        try {
            param.put("refText", text == null ? "" : text);
        } catch (JSONException ignored) {
        }
        return param;
    }

    /** The engine's answer, read out for the listener (the recording's path kept for evaluate). */
    private class Answer implements EvaluationListener {
        @Override
        public void onResult(String result) {
            EvaluateListener l = listener;
            listener = null;
            if (l == null) {
                return;
            }
            try {
                JSONObject json = new JSONObject(result);
                localUrl = json.optString("audioUrl");
                l.onResult(json.optDouble("overall"), localUrl, "[]", "", "", "", new EvaluateResponse(json));
            } catch (JSONException e) {
                l.onEnd(END_ERROR);
            }
        }

        @Override
        public void onVadStop() {
        }

        @Override
        public void onError(int code, String msg) {
            end(END_ERROR);
        }
    }
}

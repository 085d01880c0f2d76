package com.dradenor.voice.v1.evaluate.upload;

import android.os.Handler;
import android.os.Looper;

import com.dradenor.voice.v1.evaluate.Constant;
import com.dradenor.voice.v1.evaluate.news.config.RequestConfig;
import com.dradenor.voice.v1.evaluate.news.inter.Evaluator;

import org.json.JSONObject;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

/** Evaluation or recognition over a WebSocket: the parameters first, then the audio as it comes, then EOS. */
public class WsUploader implements Evaluator {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    protected final RequestConfig mConfig;
    private final Handler main = new Handler(Looper.getMainLooper());
    private WebSocket socket;
    private volatile boolean canceled;

    public WsUploader(RequestConfig config) {
        this.mConfig = config;
    }

    public JSONObject getEvalParam() {
        return UploadUtil.getEvalParam(mConfig);
    }

    public JSONObject getRecogParam() {
        return UploadUtil.getRecogParam(mConfig);
    }

    @Override
    public void start() {
        canceled = false;
        socket = CLIENT.newWebSocket(new Request.Builder().url(UploadUtil.url(mConfig, true)).build(), new WebSocketListener() {
            @Override
            public void onMessage(WebSocket webSocket, String text) {
                answer(Constant.STATUS_OK, text);
                webSocket.close(1000, null);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                answer(Constant.STATUS_WS_ON_FAILURE_ERROR, String.valueOf(t.getMessage()));
            }
        });
        JSONObject param = Constant.RECOGNIZE_TYPE_ENGINE.equals(mConfig.engineType) ? getRecogParam() : getEvalParam();
        socket.send(param.toString());
    }

    @Override
    public void feed(byte[] buffer, int length) {
        if (socket != null) {
            socket.send(ByteString.of(buffer, 0, length));
        }
    }

    @Override
    public void stop() {
        if (socket != null) {
            socket.send(Constant.EOS);
        }
    }

    @Override
    public void cancel() {
        canceled = true;
        if (socket != null) {
            socket.cancel();
        }
    }

    private void answer(int code, String result) {
        if (canceled || mConfig.resultListener == null) {
            return;
        }
        canceled = true;
        main.post(() -> mConfig.resultListener.onResult(code, result));
    }
}

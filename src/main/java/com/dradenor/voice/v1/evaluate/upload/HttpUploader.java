package com.dradenor.voice.v1.evaluate.upload;

import android.os.Handler;
import android.os.Looper;

import com.dradenor.voice.v1.evaluate.Constant;
import com.dradenor.voice.v1.evaluate.news.config.RequestConfig;
import com.dradenor.voice.v1.evaluate.news.inter.Evaluator;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Iterator;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Evaluation over HTTP: the whole recording goes in one request once the user stops. */
public class HttpUploader implements Evaluator {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    protected final RequestConfig mConfig;
    private final ByteArrayOutputStream audio = new ByteArrayOutputStream();
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile boolean canceled;
    private Call call;

    public HttpUploader(RequestConfig config) {
        this.mConfig = config;
    }

    public JSONObject getEvalHttpParam() {
        return UploadUtil.getEvalParam(mConfig);
    }

    /** The parameters this uploader sends. */
    protected JSONObject param() {
        return getEvalHttpParam();
    }

    @Override
    public void start() {
        audio.reset();
        canceled = false;
    }

    @Override
    public synchronized void feed(byte[] buffer, int length) {
        audio.write(buffer, 0, length);
    }

    @Override
    public synchronized void stop() {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        JSONObject param = param();
        for (Iterator<String> keys = param.keys(); keys.hasNext(); ) {
            String key = keys.next();
            body.addFormDataPart(key, param.opt(key).toString());
        }
        body.addFormDataPart("audio", "audio.pcm", RequestBody.create(MediaType.parse("application/octet-stream"), audio.toByteArray()));
        call = CLIENT.newCall(new Request.Builder().url(UploadUtil.url(mConfig, false)).post(body.build()).build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                answer(Constant.STATUS_HTTP_CONNECT_ERROR, String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call c, Response response) throws IOException {
                String text = response.body() == null ? "" : response.body().string();
                answer(response.isSuccessful() ? Constant.STATUS_OK : Constant.STATUS_HTTP_ERROR, text);
            }
        });
    }

    @Override
    public void cancel() {
        canceled = true;
        if (call != null) {
            call.cancel();
        }
    }

    private void answer(int code, String result) {
        if (canceled || mConfig.resultListener == null) {
            return;
        }
        main.post(() -> mConfig.resultListener.onResult(code, result));
    }
}

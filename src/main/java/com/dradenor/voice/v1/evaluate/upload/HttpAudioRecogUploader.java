package com.dradenor.voice.v1.evaluate.upload;

import com.dradenor.voice.v1.evaluate.news.config.RequestConfig;

import org.json.JSONObject;

/** Recognition (audio to words) over HTTP. */
public class HttpAudioRecogUploader extends HttpUploader {
    public HttpAudioRecogUploader(RequestConfig config) {
        super(config);
    }

    public JSONObject getRecogHttpParam() {
        return UploadUtil.getRecogParam(mConfig);
    }

    @Override
    protected JSONObject param() {
        return getRecogHttpParam();
    }
}

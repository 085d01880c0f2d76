/*
 * Supplies the HTTP speech-recognition request parameters from UploadUtil.getRecogParamV2 using
 * the inherited config, while all other upload behavior stays in HttpAudioRecogUploader.
 */
package com.dradenor.voice.v2.evaluate;

import com.dradenor.voice.v1.evaluate.news.config.RequestConfig;
import com.dradenor.voice.v1.evaluate.upload.HttpAudioRecogUploader;
import com.dradenor.voice.v1.evaluate.upload.UploadUtil;

import org.json.JSONObject;

public class HttpAudioRecogUploaderV2 extends HttpAudioRecogUploader {

    public HttpAudioRecogUploaderV2(RequestConfig config) {
        super(config);
    }

    @Override
    public JSONObject getRecogHttpParam() {
        return UploadUtil.getRecogParamV2(mConfig);
    }
}

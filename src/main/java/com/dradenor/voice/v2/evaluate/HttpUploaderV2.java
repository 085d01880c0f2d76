/*
 * Builds the HTTP evaluation request parameters with UploadUtil.getEvalParamV2 from the inherited
 * config; everything else about the HTTP upload comes unchanged from HttpUploader.
 */
package com.dradenor.voice.v2.evaluate;

import com.dradenor.voice.v1.evaluate.news.config.RequestConfig;
import com.dradenor.voice.v1.evaluate.upload.HttpUploader;
import com.dradenor.voice.v1.evaluate.upload.UploadUtil;

import org.json.JSONObject;

/**
 * @description http协议
 **/
public class HttpUploaderV2 extends HttpUploader {

    public HttpUploaderV2(RequestConfig config) {
        super(config);
    }

    @Override
    public JSONObject getEvalHttpParam() {
        return UploadUtil.getEvalParamV2(mConfig);
    }

}

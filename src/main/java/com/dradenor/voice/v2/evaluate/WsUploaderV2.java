/*
 * Keeps the websocket upload flow of WsUploader but returns V2 parameters: evaluation requests get
 * UploadUtil.getEvalParamV2 and recognition requests get UploadUtil.getRecogParamV2, both built
 * from the inherited config.
 */
package com.dradenor.voice.v2.evaluate;

import com.dradenor.voice.v1.evaluate.news.config.RequestConfig;
import com.dradenor.voice.v1.evaluate.upload.UploadUtil;
import com.dradenor.voice.v1.evaluate.upload.WsUploader;

import org.json.JSONObject;

/**
 * @description websocket 协议
 **/
public class WsUploaderV2 extends WsUploader {

    public WsUploaderV2(RequestConfig config) {
        super(config);
    }


    @Override
    public JSONObject getEvalParam() {
        return UploadUtil.getEvalParamV2(mConfig);
    }


    @Override
    public JSONObject getRecogParam() {
        return UploadUtil.getRecogParamV2(mConfig);
    }
}

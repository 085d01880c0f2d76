/*
 * Reports to the page the result of CocosDownloadManager's state check for the cocos zip described
 * by the request. The request must carry outlineId, cocosVersion, url and md5, as a download
 * request does. The answer is state -1 for missing fields, otherwise 1 or 0 from the check.
 */
package com.syronix.suyang.action;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.syronix.suyang.AppLog;
import com.syronix.suyang.bean.CocosZipBean;
import com.syronix.suyang.cocos.CocosDownloadManager;
import com.syronix.suyang.cocos.CocosDownloadStateCallback;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "cocosDownloadState")
public class CocosDownloadStateAction extends AbsWebAction {
    private String TAG = CocosDownloadStateAction.class.getSimpleName();

    @Override
    public void onAction(Activity activity, JSONObject jsonObject, final HybridWebView.ReturnCallback returnCallback) throws JSONException {
        super.onAction(activity, jsonObject, returnCallback);
        // A null request gets no reply at all.
        if (jsonObject == null) {
            return;
        }
        CocosZipBean params = JSON.parseObject(jsonObject.toString(), CocosZipBean.class);
        if (TextUtils.isEmpty(params.outlineId) || TextUtils.isEmpty(params.cocosVersion) || TextUtils.isEmpty(params.url) || TextUtils.isEmpty(params.md5)) {
            returnCallback.call("{\"state\":-1}");
            AppLog.debug(TAG, "FE 参数不全");
            return;
        }
        CocosDownloadManager.instance.checkState(new CocosDownloadStateCallback() {
            @Override
            public void onResult(boolean result) {
                super.onResult(result);
                // The boolean from the check maps to state 1 for true and 0 for false.
                returnCallback.call(result ? "{\"state\":1}" : "{\"state\":0}");
            }
        }).check(params);
    }
}

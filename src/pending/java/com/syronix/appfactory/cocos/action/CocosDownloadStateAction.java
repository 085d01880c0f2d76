/*
 * Answers whether a Cocos package is already stored locally. The page's JSON becomes a
 * CocosZipBean, a DownloadStateListener is set on CocosDownloader.INSTANCE, and queryState reports
 * through that listener. The reply is {"state":1} when the package is local and {"state":0}
 * otherwise.
 */
package com.syronix.appfactory.cocos.action;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.syronix.appfactory.cocos.download.CocosDownloader;
import com.syronix.appfactory.cocos.download.DownloadStateListener;
import com.syronix.appfactory.cocos.bean.CocosZipBean;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "cocosDownloadState")
public class CocosDownloadStateAction extends WebAction {

    @Override
    public void onAction(Activity activity, JSONObject jsonObject, HybridWebView.ReturnCallback callback) throws JSONException {
        if (jsonObject == null) {
            return;
        }
        CocosZipBean cocosZipBean = JSON.parseObject(jsonObject.toString(), CocosZipBean.class);
        // The action requires the same four fields as the download action; any empty one answers
        // {"state":-1} and skips the query.
        if (TextUtils.isEmpty(cocosZipBean.outlineId) || TextUtils.isEmpty(cocosZipBean.cocosVersion)
                || TextUtils.isEmpty(cocosZipBean.url) || TextUtils.isEmpty(cocosZipBean.md5)
        ){
            callback.call("{\"state\":-1}");
            Log.e("CocosAction", "FE 参数不全");
            return;
        }

        CocosDownloader.INSTANCE.setStateListener(new DownloadStateListener() {
            @Override
            public void onStateResult(boolean isLocal) {
                super.onStateResult(isLocal);
                // The reply is sent from the listener, not from onAction itself, so it arrives
                // whenever queryState delivers its result.
                callback.call(isLocal?"{\"state\":1}":"{\"state\":0}");
            }
        }).queryState(cocosZipBean);
    }
}

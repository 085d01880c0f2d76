/*
 * Starts a Cocos package download requested by the page and sends its progress back into the same
 * web view. The JSON argument becomes a CocosZipBean and its fields are checked. Inside a
 * BaseCacheHybridActivity, a DownloadListener is registered on CocosDownloader.INSTANCE before
 * download is called. Each callback writes a state code into one shared JSONObject and passes it
 * to window.cocosLoadProgress. If a required field is empty, the action answers {"state":-1}
 * through the return callback instead.
 */
package com.syronix.appfactory.cocos.action;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.syronix.appfactory.cocos.download.CocosDownloader;
import com.syronix.appfactory.cocos.download.DownloadListener;
import com.syronix.appfactory.cocos.bean.CocosZipBean;
import com.syronix.page.activity.BaseCacheHybridActivity;
import com.syronix.widget.CacheHybridWebView;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "cocosDownloadZip")
public class CocosDownloadAction extends WebAction {

    @Override
    public void onAction(Activity activity, JSONObject jsonObject, HybridWebView.ReturnCallback returnCallback) throws JSONException {
        // A null argument returns at once without calling returnCallback, so the page gets no
        // answer.
        if (jsonObject == null) {
            return;
        }
        CocosZipBean cocosZipBean = JSON.parseObject(jsonObject.toString(), CocosZipBean.class);
        // Only the four string fields must be non-empty; fileSize and timeStamp are passed on
        // unchecked.
        if (TextUtils.isEmpty(cocosZipBean.outlineId) || TextUtils.isEmpty(cocosZipBean.cocosVersion)
                || TextUtils.isEmpty(cocosZipBean.url) || TextUtils.isEmpty(cocosZipBean.md5)
        ){
            returnCallback.call("{\"state\":-1}");
            Log.e("CocosAction", "FE 参数不全");
            return;
        }

        // The web view that receives reports is only reached through
        // BaseCacheHybridActivity.getWebView, so progress reporting needs that activity type.
        if (activity instanceof BaseCacheHybridActivity) {
            CacheHybridWebView cacheHybridWebView = ((BaseCacheHybridActivity) activity).getWebView();
            // One object carries outlineId and cocosVersion in every report, so the page can tell
            // which package a message is about. Because the object is reused, keys set earlier
            // (progress, speed, errorInfo) stay in later messages. For example, a state 12 report
            // still holds the last download progress value.
            final JSONObject json = new JSONObject();
            json.put("outlineId",cocosZipBean.outlineId);
            json.put("cocosVersion",cocosZipBean.cocosVersion);
            // Each download stage is reported to the page's cocosLoadProgress with its state code
            CocosDownloader.INSTANCE.setDownloadListener(new DownloadListener() {
                // Latest byte count from onSpeed. It starts at 0 and is only sent with the next
                // onDownloadProgress report.
                long speed;
                @Override
                public void onReady() {
                    super.onReady();
                    try{
                        json.put("state",2);
                        // The script checks that window.cocosLoadProgress exists before calling it
                        // and ends with void(0). A page without that function therefore gets no
                        // error, and the URL yields no value. State 2 marks the downloader as
                        // ready.
                        cacheHybridWebView.loadJsUrl("javascript:if(window&&window."+"cocosLoadProgress"+"){window."+"cocosLoadProgress"+"("+json.toString()+")}void(0);");
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                }

                @Override
                public void onIdle() {
                    super.onIdle();
                    try{
                        // State 0 is reported when the downloader goes idle.
                        json.put("state",0);
                        cacheHybridWebView.loadJsUrl("javascript:if(window&&window."+"cocosLoadProgress"+"){window."+"cocosLoadProgress"+"("+json.toString()+")}void(0);");
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                }

                @Override
                public void onDownloadStart() {
                    super.onDownloadStart();
                    try{
                        // Download-phase codes run from 10 to 14: start, progress, success, error
                        // and paused.
                        json.put("state",10);
                        cacheHybridWebView.loadJsUrl("javascript:if(window&&window."+"cocosLoadProgress"+"){window."+"cocosLoadProgress"+"("+json.toString()+")}void(0);");
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                }

                @Override
                public void onSpeed(long bytesize) {
                    super.onSpeed(bytesize);
                    // No script runs here; the value waits for the next onDownloadProgress report.
                    speed=bytesize;
                }

                @Override
                public void onDownloadProgress(int progress) {
                    super.onDownloadProgress(progress);
                    try{
                        // State 11 sends the percentage together with the speed stored by onSpeed.
                        json.put("state",11);
                        json.put("speed",speed);
                        json.put("progress",progress);
                        cacheHybridWebView.loadJsUrl("javascript:if(window&&window."+"cocosLoadProgress"+"){window."+"cocosLoadProgress"+"("+json.toString()+")}void(0);");
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                }

                @Override
                public void onDownloadSuccess() {
                    super.onDownloadSuccess();
                    try{
                        json.put("state",12);
                        cacheHybridWebView.loadJsUrl("javascript:if(window&&window."+"cocosLoadProgress"+"){window."+"cocosLoadProgress"+"("+json.toString()+")}void(0);");
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                }

                @Override
                public void onDownloadError(String content) {
                    super.onDownloadError(content);
                    try{
                        // The error text is set before the state, so one message carries both; it
                        // then stays in the object for later reports.
                        json.put("errorInfo",content);
                        json.put("state",13);
                        cacheHybridWebView.loadJsUrl("javascript:if(window&&window."+"cocosLoadProgress"+"){window."+"cocosLoadProgress"+"("+json.toString()+")}void(0);");
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                }

                @Override
                public void onDownloadPaused() {
                    super.onDownloadPaused();
                    try{
                        json.put("state",14);
                        cacheHybridWebView.loadJsUrl("javascript:if(window&&window."+"cocosLoadProgress"+"){window."+"cocosLoadProgress"+"("+json.toString()+")}void(0);");
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                }

                @Override
                public void onUnzipStart() {
                    super.onUnzipStart();
                    try{
                        // Unzip-phase codes run from 20 to 23 in the same order: start, progress,
                        // success and error.
                        json.put("state",20);
                        cacheHybridWebView.loadJsUrl("javascript:if(window&&window."+"cocosLoadProgress"+"){window."+"cocosLoadProgress"+"("+json.toString()+")}void(0);");
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                }

                @Override
                public void onUnzipProgress(int progress) {
                    super.onUnzipProgress(progress);
                    try{
                        json.put("state",21);
                        // The unzip phase reuses the download phase's progress key, so this value
                        // overwrites the last download percentage.
                        json.put("progress",progress);
                        cacheHybridWebView.loadJsUrl("javascript:if(window&&window."+"cocosLoadProgress"+"){window."+"cocosLoadProgress"+"("+json.toString()+")}void(0);");
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                }

                @Override
                public void onUnzipSuccess() {
                    super.onUnzipSuccess();
                    try{
                        json.put("state",22);
                        cacheHybridWebView.loadJsUrl("javascript:if(window&&window."+"cocosLoadProgress"+"){window."+"cocosLoadProgress"+"("+json.toString()+")}void(0);");
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                }

                @Override
                public void onUnzipError(String s) {
                    super.onUnzipError(s);
                    try{
                        // As with download errors, errorInfo is written first and remains in the
                        // object afterwards.
                        json.put("errorInfo",s);
                        json.put("state",23);
                        cacheHybridWebView.loadJsUrl("javascript:if(window&&window."+"cocosLoadProgress"+"){window."+"cocosLoadProgress"+"("+json.toString()+")}void(0);");
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                }
            }).download(cocosZipBean);
        }
    }
}

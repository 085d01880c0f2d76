/*
 * Answers the page with the local directory path of a cocos package, given its outlineId and
 * cocosVersion. The reply is an object holding the path under url, or state -1 when either id is
 * empty.
 */
package com.syronix.suyang.action;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.syronix.suyang.AppLog;
import com.syronix.suyang.cocos.CocosPathHelper;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "cocosResourcePath")
public class CocosResourcePathAction extends AbsWebAction {
    private String TAG = CocosResourcePathAction.class.getSimpleName();

    @Override
    public void onAction(Activity activity, JSONObject jsonObject, HybridWebView.ReturnCallback returnCallback) throws JSONException {
        super.onAction(activity, jsonObject, returnCallback);
        String courseId = jsonObject.optString("outlineId");
        String version = jsonObject.optString("cocosVersion");
        // optString gives an empty string for a missing key, so a request lacking either id falls
        // to the state -1 branch instead of producing a path.
        if (!TextUtils.isEmpty(courseId) && !TextUtils.isEmpty(version)) {
            String dirPath = CocosPathHelper.instance.getLocalPath(courseId, version);
            JSONObject params = new JSONObject();
            params.put("url", dirPath);
            AppLog.info(TAG, "cocosResourcePath: " + dirPath);
            returnCallback.call(params);
        } else {
            returnCallback.call("{\"state\":-1}");
        }
    }
}

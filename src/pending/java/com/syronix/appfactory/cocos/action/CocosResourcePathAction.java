/*
 * Tells the page where a Cocos package's files live. It returns {"url": path} from
 * CocosPathUtil.getResourcePath, or {"state":-1} when outlineId or cocosVersion is empty.
 */
package com.syronix.appfactory.cocos.action;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.syronix.appfactory.cocos.download.CocosPathUtil;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "cocosResourcePath")
public class CocosResourcePathAction extends WebAction {

    @Override
    public void onAction(Activity activity, JSONObject jsonObject, HybridWebView.ReturnCallback returnCallback) throws JSONException {
        String outlineId = jsonObject.optString("outlineId");
        String cocosVersion = jsonObject.optString("cocosVersion");
        if (TextUtils.isEmpty(outlineId) || TextUtils.isEmpty(cocosVersion)){
            returnCallback.call("{\"state\":-1}");
            return;
        }
        // The path is returned as computed; this action does not check that the directory exists
        // or holds a download.
        String res= CocosPathUtil.INSTANCE.getResourcePath(outlineId,cocosVersion);
        JSONObject jsonObject2 = new JSONObject();
        jsonObject2.put("url",res);
        returnCallback.callJson(jsonObject2);
    }
}

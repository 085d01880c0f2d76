/*
 * Opens a downloaded Cocos page in a full-screen landscape LandscapeWebActivity. It checks
 * outlineId, cocosVersion and pageName and gets the package directory from CocosPathUtil. The file
 * URL is built only after isPathSegment and isInside confirm the page lies inside that directory;
 * any failed check answers {"state":-1}.
 */
package com.syronix.appfactory.cocos.action;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.syronix.appfactory.activity.web.LandscapeWebActivity;
import com.syronix.appfactory.cocos.download.CocosPathUtil;
import com.syronix.page.activity.BaseCacheHybridActivity;
import com.dradenor.annotation.FeAction;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "cocosJumpLocalPage")
public class CocosJumpLocalPageAction extends WebAction {

    @Override
    public void onAction(Activity activity, JSONObject jsonObject, HybridWebView.ReturnCallback returnCallback) throws JSONException {
        if (jsonObject == null) {
            return;
        }

        String outlineId = jsonObject.optString("outlineId");
        String cocosVersion = jsonObject.optString("cocosVersion");
        String pageName = jsonObject.optString("pageName");

        if (TextUtils.isEmpty(outlineId) || TextUtils.isEmpty(cocosVersion)
                || TextUtils.isEmpty(pageName)
        ){
            returnCallback.call("{\"state\":-1}");
            Log.e("CocosAction", "FE 参数不全");
            return;
        }

        // Each id must be a single name, so neither can add separators or dot segments to the
        // resource path.
        if (!isPathSegment(outlineId) || !isPathSegment(cocosVersion)) {
            returnCallback.call("{\"state\":-1}");
            return;
        }
        String resourcePath = CocosPathUtil.INSTANCE.getResourcePath(outlineId,cocosVersion);
        if (!isInside(resourcePath, pageName)) {
            returnCallback.call("{\"state\":-1}");
            return;
        }

        String localPath="file://"+ resourcePath+ File.separator+pageName;
        Log.e("CocosAction","COCOS 本地路径:"+localPath);
        BaseCacheHybridActivity.IntentBuilder builder = new BaseCacheHybridActivity.IntentBuilder(activity, LandscapeWebActivity.class);
        builder.setUrl(localPath);
        builder.setHideNav(1);
        builder.setFullScreen(1);
        builder.setShowLoading(0);
        builder.setLandscape(1);
        builder.setShowShare(false);
        // Request code 17 lets the launching activity recognise the result when this page
        // finishes.
        activity.startActivityForResult(builder.build(), 17);
    }

    private static boolean isPathSegment(String name) {
        // Rejects either separator and the two dot names; empty input was already refused by
        // TextUtils.isEmpty.
        return !name.contains("/") && !name.contains("\\")
                && !name.equals(".") && !name.equals("..");
    }

    private static boolean isInside(String baseDir, String child) {
        try {
            String base = new File(baseDir).getCanonicalPath();
            String target = new File(baseDir, child).getCanonicalPath();
            // The trailing separator stops a sibling such as /r/ab from matching base /r/a, and a
            // child of "." resolves to the base itself and fails.
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            // If either path cannot be resolved, the page is refused.
            return false;
        }
    }
}

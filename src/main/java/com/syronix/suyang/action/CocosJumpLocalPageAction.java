/*
 * Opens a page from a downloaded cocos package in a new hybrid web activity. outlineId and
 * cocosVersion pick the local directory through CocosPathHelper, and pageName names the file
 * inside it. Both ids must be single path segments and the page must resolve inside that
 * directory, or the page gets state -1. The new activity is launched with title and status bars
 * hidden, orientation value 1 and request code 17.
 */
package com.syronix.suyang.action;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.syronix.page.activity.BaseCacheHybridActivity;
import com.syronix.suyang.AppLog;
import com.syronix.suyang.cocos.CocosPathHelper;
import com.syronix.suyang.hybrid.HybridBizService;
import com.dradenor.annotation.FeAction;
import com.dradenor.router.ServiceFactory;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "cocosJumpLocalPage")
public class CocosJumpLocalPageAction extends AbsWebAction {

    private String TAG = CocosJumpLocalPageAction.class.getSimpleName();

    @Override
    public void onAction(Activity activity, JSONObject jsonObject,
            HybridWebView.ReturnCallback returnCallback) throws JSONException {
        super.onAction(activity, jsonObject, returnCallback);
        if (jsonObject == null) {
            return;
        }

        // optString yields an empty string for a missing key, so absent fields fail the emptiness
        // checks below.
        String courseId = jsonObject.optString("outlineId");
        String version = jsonObject.optString("cocosVersion");
        String page = jsonObject.optString("pageName");
        if (!TextUtils.isEmpty(courseId) && !TextUtils.isEmpty(version) && !TextUtils.isEmpty(page)
                && isSingleName(courseId) && isSingleName(version)) {
            String dirPath = CocosPathHelper.instance.getLocalPath(courseId, version);
            if (!isInsideDir(dirPath, page)) {
                returnCallback.call("{\"state\":-1}");
                AppLog.debug(TAG, "FE 参数不全");
                return;
            }
            String url = "file://" + dirPath + File.separator + page;
            AppLog.debug(TAG, "COCOS 本地路径:" + url);
            // The activity class comes from HybridBizService at runtime, so the builder launches
            // whichever web activity that service names.
            Class cacheHybridActivityClass = ServiceFactory.getService(HybridBizService.class).getWebActivityClass();
            BaseCacheHybridActivity.Builder cacheHybridActivityBuilder = new BaseCacheHybridActivity.Builder(activity, cacheHybridActivityClass);
            cacheHybridActivityBuilder.setUrl(url);
            cacheHybridActivityBuilder.setHideTitleBar(1);
            cacheHybridActivityBuilder.setHideStatusBar(1);
            cacheHybridActivityBuilder.setShowLoading(0);
            cacheHybridActivityBuilder.setScreenOrientation(1);
            cacheHybridActivityBuilder.setSwipeBackEnabled(false);
            cacheHybridActivityBuilder.setShareEnabled(false);
            Intent intent = cacheHybridActivityBuilder.build();
            activity.startActivityForResult(intent, 17);
        } else {
            returnCallback.call("{\"state\":-1}");
            AppLog.debug(TAG, "FE 参数不全");
            return;
        }
    }

    /**
     * True only for a bare file name: '.', '..' and anything with a separator fail, because
     * File.getName keeps just the last segment, e.g. 'a/b' gives 'b', which differs from 'a/b'.
     */
    private static boolean isSingleName(String name) {
        return !".".equals(name) && !"..".equals(name) && name.equals(new File(name).getName());
    }

    /**
     * Compares canonical paths so '..' segments and symbolic links are resolved first. The
     * trailing separator means the directory itself does not count, so a page of '' or '.' is
     * refused. It also stops a sibling such as /x/dir2/a from passing as inside /x/dir. Any
     * IOException counts as outside.
     */
    private static boolean isInsideDir(String dirPath, String page) {
        try {
            String base = new File(dirPath).getCanonicalPath();
            String target = new File(dirPath, page).getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }
}

/*
 * Handles a web-page request to open a page by passing the raw "data" string from the params to
 * the activity's web cache controller. It returns without effect when params are null, the
 * activity is not a BaseCacheHybridActivity, or the controller is null.
 */
package com.syronix.action.core;

import android.app.Activity;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.syronix.debug.DebugLog;
import com.syronix.page.activity.BaseCacheHybridActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 打开页面
 */
public class CoreOpenWebPageAction extends WebAction {

	@Override
	public void onAction(Activity activity, JSONObject params, HybridWebView.ReturnCallback callback) throws JSONException {
		if (params == null || !(activity instanceof BaseCacheHybridActivity)) {
			return;
		}
		BaseCacheHybridActivity baseActivity = (BaseCacheHybridActivity) activity;
		DebugLog.log("CacheHybridWebView.load 打开 LiveOpenWebPageAction [ params: " + params + " ] ");
		if (null == baseActivity.getWebCacheController()) {
			return;
		}
		// The value is passed on unparsed, so reading its contents is left to openPage.
		String info = params.optString("data");
		baseActivity.getWebCacheController().openPage(info);
	}
}

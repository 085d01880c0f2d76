/*
 * Opens a url from a web-page request in a new screen and tells the page when a screen started for
 * result returns. If a dialog title or subtitle is given, it starts LiveWebActivity with the
 * dialog texts. Otherwise it starts ZybWebActivity for result with request code 2233, and hides
 * the nav bar when hideNav or ZybScreenFull is 1. The callback is kept in a field so
 * onActivityResult can answer the page with an empty JSON object. The dialog path is not started
 * for result, so it never triggers that answer.
 */
package com.syronix.appfactory.hybrid.actions;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.homework.activity.live.base.LiveWebActivity;
import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.syronix.appfactory.activity.web.ZybWebActivity;
import com.syronix.appfactory.activity.web.ZybWebParams;
import com.syronix.page.activity.BaseCacheHybridActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 打开新的webview窗口，可以配置是否显示导航栏、分享按钮
 */
public class OpenWindowWebAction extends WebAction {

	/**
	 * Holds only the callback of the latest onAction call, so a second request replaces it before
	 * the first screen returns.
	 */
	private HybridWebView.ReturnCallback callback;

	@Override
	public void onAction(Activity activity, JSONObject params, HybridWebView.ReturnCallback callback) throws JSONException {
		// getString throws JSONException when url is missing, so the request fails before any
		// screen starts; params itself must be non-null.
		String uri = params.getString("url");
		boolean showShare = params.optBoolean("showShare");
		boolean zybFullScreen = params.optInt("ZybScreenFull", 0) == 1;
		this.callback = callback;

		String dialogTitle = params.optString("dialogTitle");
		String dialogSubTitle = params.optString("dialogSubTitle");

		// Either text being non-empty is enough to pick the dialog screen; dialogCloseBtn defaults
		// to 1 when absent.
		if (!TextUtils.isEmpty(dialogTitle) || !TextUtils.isEmpty(dialogSubTitle)) { //如果设置对话框
			activity.startActivity(new LiveWebActivity.IntentBuilder(new Intent(activity, LiveWebActivity.class))
					.setUrl(uri)
					.setDialog(dialogTitle, dialogSubTitle,
							params.optString("dialogLeftText"),
							params.optString("dialogRightText"),
							params.optInt("dialogCloseBtn", 1)).build()
			);

		} else {
			boolean hideNav = params.optInt("hideNav", 0) == 1;
			if (hideNav || zybFullScreen) {
				BaseCacheHybridActivity.ActivityBuilder builder = new BaseCacheHybridActivity.ActivityBuilder(activity, ZybWebActivity.class);
				// 传数据到WEB页面
				ZybWebParams webParams =new ZybWebParams();
				builder.setWebParams(webParams);
				webParams.url = uri;
				webParams.showNavBar = false;
				webParams.showShare = showShare;
				// For example, hideNav=1 with ZybScreenFull absent gives showNavBar false and
				// screenFull 0, while ZybScreenFull=1 gives screenFull 1.
				webParams.screenFull = zybFullScreen ? 1 : 0;
				activity.startActivityForResult(builder.build(), 2233);
			}else {
				BaseCacheHybridActivity.ActivityBuilder builder = new BaseCacheHybridActivity.ActivityBuilder(activity, ZybWebActivity.class);
				// 传数据到WEB页面
				ZybWebParams webParams =new ZybWebParams();
				webParams.url = uri;
				webParams.showShare = showShare;
				builder.setWebParams(webParams);
				activity.startActivityForResult(builder.build(), 2233);
			}
		}
	}

	@Override
	public void onActivityResult(Activity activity, HybridWebView webview, int requestCode, int resultCode, Intent data) {
		super.onActivityResult(activity, webview, requestCode, resultCode, data);
		// Only request 2233 answers, and the callback gets an empty object whatever resultCode is.
		if (requestCode == 2233 && callback != null) {
			callback.call(new JSONObject());
		}
	}
}

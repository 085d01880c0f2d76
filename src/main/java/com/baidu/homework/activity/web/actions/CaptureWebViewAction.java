package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.ViewUtils;
import com.syronix.action.HybridActionManager;
import com.syronix.router.RouterManager;
import com.syronix.widget.CacheHybridWebView;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "bgCaptureWebView")
public class CaptureWebViewAction extends WebAction {

	@Override
	public void onAction(Activity mActivity, JSONObject jsonObject, final HybridWebView.ReturnCallback callbackContext) throws JSONException {

		// A process-wide WebView setting, applied before the capture view is built, that makes
		// later captures draw the whole document rather than only the visible area.
		WebView.enableSlowWholeDocumentDraw();


		String url = jsonObject.optString("url");

		if (url.startsWith("zyb://")) {
			url = RouterManager.instance().queryRouteBy(url);
		}

		final CacheHybridWebView hybridWebView = new CacheHybridWebView(mActivity, true);

		// The view must be attached to lay out and render, but it is kept INVISIBLE so it never
		// shows over the activity.
		mActivity.addContentView(hybridWebView, new FrameLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT));
		hybridWebView.setVisibility(android.view.View.INVISIBLE);
		hybridWebView.setVerticalScrollBarEnabled(false);

		DoBgCaptureAction action = new DoBgCaptureAction();
		// Registered on this web view alone, so the capture runs when the loaded page calls
		// doBgCapture; the action's callback is set right after.
		HybridActionManager.getInstance().registerHereditrayAction(hybridWebView, "doBgCapture", action);

		action.setReturnCallBack(new DoBgCaptureAction.ReturnInterface() {
			@Override
			public void doReturnCallBack(String path) {
				JSONObject jsonObject = new JSONObject();
				try {
					if (path == null || path.isEmpty()) {
						jsonObject.put("status", 1);
					} else {
						path = "file://" + path;
						jsonObject.put("status", 0);
						jsonObject.put("file", path);
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
				callbackContext.call(jsonObject);
				ViewUtils.removeFromParent(hybridWebView);
				hybridWebView.release();
			}
		});

		hybridWebView.loadPage(url);
		hybridWebView.setPageStatusListener(new HybridWebView.PageStatusListener() {
			@Override
			public void onReceivedError(com.syronix.common.web.WebView webView, int errorCode, String description, String failingUrl) {
				super.onReceivedError(webView, errorCode, description, failingUrl);
				JSONObject jsonObject = new JSONObject();
				try {
					jsonObject.put("status", 1);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				callbackContext.call(jsonObject);
				ViewUtils.removeFromParent(hybridWebView);
				hybridWebView.release();
			}
		});
	}
}

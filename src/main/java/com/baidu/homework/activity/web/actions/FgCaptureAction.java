package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.webkit.WebView;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.hybrids.capture.CaptureUtils;
import com.syronix.widget.CacheHybridWebView;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "fgCaptureWebView")
public class FgCaptureAction extends WebAction {
	@Override
	public void onAction(Activity mActivity, JSONObject jsonObject, HybridWebView.ReturnCallback callbackContext) throws JSONException {
		// A process-wide setting so the capture covers the whole document, not only the visible
		// area.
		WebView.enableSlowWholeDocumentDraw();

		CacheHybridWebView webView = (CacheHybridWebView) callbackContext.getWebview();

		String path;
		// Render type 0 uses captureContent; every other type uses the compat capture.
		if (webView.getRenderType() == 0) {
			path = CaptureUtils.saveCapture(webView.captureContent());
		} else {
			path = CaptureUtils.saveCapture(webView.captureContentCompat());
		}

		JSONObject res = new JSONObject();
		if (path == null || path.isEmpty()) {
			res.put("status", 1);
		} else {
			path = "file://" + path;
			res.put("status", 0);
			res.put("file", path);
		}
		callbackContext.call(res);
	}
}

/*
 * Handles "doBgCapture", which is called from inside the hidden page built by
 * CaptureWebViewAction. It captures the calling web view, saves the image with CaptureUtils and
 * stores the path in the shared static CaptureUtils.capturePath. It then passes the path to the
 * registered ReturnInterface and detaches and releases that web view.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.ViewUtils;
import com.baidu.homework.hybrids.capture.CaptureUtils;
import com.syronix.widget.CacheHybridWebView;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "doBgCapture")
public class DoBgCaptureAction extends WebAction {
	ReturnInterface returnInterface;

	@Override
	public void onAction(Activity mActivity, JSONObject jsonObject, HybridWebView.ReturnCallback callbackContext) throws JSONException {
		CacheHybridWebView webView = (CacheHybridWebView) callbackContext.getWebview();
		// Render type 0 uses captureContent; every other type uses captureContentCompat.
		if (webView.getRenderType() == 0) {
			CaptureUtils.capturePath = CaptureUtils.saveCapture(webView.captureContent());
		} else {
			CaptureUtils.capturePath = CaptureUtils.saveCapture(webView.captureContentCompat());
		}

		// With no callback set through setReturnCallBack, the path is kept only in
		// CaptureUtils.capturePath.
		if (returnInterface != null) {
			returnInterface.doReturnCallBack(CaptureUtils.capturePath);
		}

		ViewUtils.removeFromParent(webView);
		webView.release();
	}

	public void setReturnCallBack(ReturnInterface returnInterface) {
		this.returnInterface = returnInterface;
	}

	public interface ReturnInterface {
		public void doReturnCallBack(String source);
	}
}

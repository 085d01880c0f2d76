/*
 * Handles the page's "checkUpdate" action by calling UpdateHelper.checkUpdate on the calling
 * activity with both boolean options false. The request JSON and the callback are unused, so the
 * page gets no reply from here.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.syronix.suyang.common.update.UpdateHelper;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "checkUpdate")
public class CheckUpdateAction extends WebAction {
	@Override
	public void onAction(Activity mActivity, JSONObject jsonObject, HybridWebView.ReturnCallback callbackContext) throws JSONException {
		UpdateHelper.checkUpdate(mActivity, false, false);
	}
}

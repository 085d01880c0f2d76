/*
 * Handles the page's "applyUpdate" action by finishing the calling activity and then ending the
 * whole process with System.exit(0). A null activity does nothing, the JSON arguments are ignored,
 * and the page never gets a reply.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "applyUpdate")
public class ApplyUpdateAction extends WebAction {
	@Override
	public void onAction(Activity mActivity, JSONObject jsonObject, HybridWebView.ReturnCallback callbackContext) throws JSONException {
		if(mActivity != null) {
			mActivity.finish();
			System.exit(0);
		}
	}
}

/*
 * Base for web actions that only logs each call; subclasses call super.onAction first so the
 * request is recorded before they act on it.
 */
package com.syronix.suyang.action;

import android.app.Activity;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.syronix.suyang.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbsWebAction extends WebAction {
   /**
    * Taken from the runtime class, so each subclass logs under its own simple name rather than
    * this class's.
    */
   private final String TAG = getClass().getSimpleName();

   @Override
   public void onAction(Activity activity, JSONObject jsonObject, HybridWebView.ReturnCallback returnCallback) throws JSONException {
      AppLog.Companion.info(TAG, "activity: " + activity + " , jsonObject: " + jsonObject + " , returnCallback: " + returnCallback);
   }
}

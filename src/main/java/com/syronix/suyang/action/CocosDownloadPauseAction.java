/*
 * Pauses the cocos download through the shared CocosDownloadManager instance after logging the
 * request; the page's JSON is not read and no reply is sent back.
 */
package com.syronix.suyang.action;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.syronix.suyang.cocos.CocosDownloadManager;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "cocosPauseDownload")
public class CocosDownloadPauseAction extends AbsWebAction {
   @Override
   public void onAction(Activity activity, JSONObject jsonObject, HybridWebView.ReturnCallback returnCallback) throws JSONException {
      super.onAction(activity, jsonObject, returnCallback);
      CocosDownloadManager.instance.pause();
   }
}

/*
 * Ends a cocos answer page by handing the page's request JSON back to the calling activity and
 * closing the current one. The extras name cocosAnswerEndCallback as the method and carry the JSON
 * as text, under result code 18.
 */
package com.syronix.suyang.action;

import android.app.Activity;
import android.content.Intent;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "cocosAnswerEnd")
public class CocosAnswerEndAction extends AbsWebAction {
   @Override
   public void onAction(Activity activity, JSONObject jsonObject, HybridWebView.ReturnCallback returnCallback) throws JSONException {
      super.onAction(activity, jsonObject, returnCallback);
      Intent intent = new Intent();
      intent.putExtra("fe_method", "cocosAnswerEndCallback");
      intent.putExtra("fe_data_json", jsonObject.toString());

      activity.setResult(18, intent);
      activity.finish();
   }
}

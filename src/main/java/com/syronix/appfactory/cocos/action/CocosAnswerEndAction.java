/*
 * Finishes the current page with result code 18 and an Intent holding the callback name
 * cocosAnswerEndCallback and the page's JSON payload.
 */
package com.syronix.appfactory.cocos.action;

import android.app.Activity;
import android.content.Intent;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "cocosAnswerEnd")
public class CocosAnswerEndAction extends WebAction {

    @Override
    public void onAction(Activity activity, JSONObject jsonObject, HybridWebView.ReturnCallback returnCallback) throws JSONException {
        Intent intent=new Intent();
        intent.putExtra("fe_method","cocosAnswerEndCallback");
        intent.putExtra("fe_data_json",jsonObject.toString());
        // setResult must run before finish, so the launching activity receives code 18 and these
        // extras.
        activity.setResult(18,intent);
        activity.finish();
    }
}

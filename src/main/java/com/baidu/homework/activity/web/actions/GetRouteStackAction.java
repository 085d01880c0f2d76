/*
 * Handles "getRouteStack" by copying RouteStackManager's route list, in its order, into a JSON
 * array and replying {"status": 1, "stack": [...]}. An empty stack gives an empty array, and the
 * request JSON is not read.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.hybrids.constraint.RouteStackManager;
import com.dradenor.annotation.FeAction;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "getRouteStack")
public class GetRouteStackAction extends WebAction {

    @Override
    public void onAction(Activity activity, JSONObject jsonObject, HybridWebView.ReturnCallback callbackContext) throws JSONException {

        List<String> routerList = RouteStackManager.getInstance().getRouteStack();

        JSONObject jsonResult = new JSONObject();
        jsonResult.put("status", 1);

        JSONArray array = new JSONArray();
        for (String routerItem : routerList) {
            array.put(routerItem);
        }
        jsonResult.put("stack", array);

        callbackContext.call(jsonResult);
    }
}

/*
 * Handles a web-page request to close hybrid pages by reading exit options from the JSON params
 * and handing them to the activity's web cache controller. It closes either every page or only the
 * listed url/pid pairs, immediately or after a delay. It does nothing unless the host activity is
 * a BaseCacheHybridActivity with a non-null controller, and it never calls the return callback.
 */
package com.syronix.action.core;

import android.app.Activity;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.syronix.page.activity.BaseCacheHybridActivity;
import com.syronix.plugin.WebCacheController;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 退出页面
 */
public class CoreExitWebPageAction extends WebAction {

	@Override
	public void onAction(Activity activity, JSONObject params, HybridWebView.ReturnCallback callback) throws JSONException {
		if(!(activity instanceof BaseCacheHybridActivity) || params == null){
			return;
		}
		WebCacheController controller = ((BaseCacheHybridActivity)activity).getWebCacheController();
		if(controller == null){
			return;
		}
		//是否退出所有页面   1---表示需要
		int exitAll = params.optInt("exitAll");
		int needDelay = params.optInt("needDelay", 0);
		boolean delay = false;
		// Only the value 1 turns on the delayed path, and any other or missing value exits at
		// once; delayTime defaults to 0 when absent.
		if(needDelay == 1){
			delay = true;
		}
		int delayTime = params.optInt("delayTime", 0);
		if(exitAll == 1){
			if(delay){
				controller.exitAllDelayed(delayTime);
			}else{
				controller.exitAll();
			}
		}else{
			JSONArray array = params.optJSONArray("urls");
			if(array != null && array.length() > 0){
				Map<String, Integer> urls = new HashMap<String, Integer>();
				int size = array.length();
				for(int i = 0;i < size;i ++){
					JSONObject item = array.optJSONObject(i);
					if(item != null){
						// Array entries that are not JSON objects are skipped; because the url is
						// the map key, a repeated url keeps only the last pid.
						urls.put(item.optString("url"), item.optInt("pid"));
					}
				}
				if(delay){
					controller.exitPagesDelayed(urls, delayTime);
				}else{
					controller.exitPages(urls);
				}
			}
		}
	}
}

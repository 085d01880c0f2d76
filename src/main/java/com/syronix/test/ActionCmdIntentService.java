/*
 * Runs a WebAction named inside a url passed in an intent, outside any web page. The action name
 * is the url text from index 14 up to the first '?'. The action is created by reflection from
 * class names looked up in the two hybrid action registries, with the ActionManager factory as the
 * fallback. It then runs with the JSON taken from the url's data query parameter.
 */
package com.syronix.test;

import android.app.Activity;
import android.app.IntentService;
import android.content.Intent;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.syronix.action.HybridCoreActionManager;
import com.syronix.action.HybridCorebusActionManager;
import com.syronix.manager.ActionManager;

import java.net.URI;
import java.util.Iterator;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 根据 url 中的 action 名和 data 参数执行对应的 WebAction
 */
public class ActionCmdIntentService extends IntentService {

    public ActionCmdIntentService() {
        super("ActionCmdIntentService");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        if (intent == null) {
            return;
        }
        // The url comes from the string extra, with the extras bundle as a fallback.
        String curUrl = intent.getStringExtra("url");
        if(curUrl == null && intent.getExtras() != null){
            curUrl = intent.getExtras().getString("url", null);
        }
        if(curUrl == null){
            System.out.println("xxxxxxxxxxxxxxxx    url is null");
            return;
        }
        // The url must have a '?' at or after index 14. For example, if '?' is at index 20, the
        // action name is the six characters at indices 14 to 19. If '?' is exactly at 14, the name
        // is empty.
        if (curUrl.length() < 14 || curUrl.indexOf("?", 14) < 0) {
            return;
        }
        String path = curUrl.substring(14);
        WebAction webAction;
        String filter = path.substring(0, path.indexOf("?"));
        webAction = createAction(filter);
        if (webAction != null) {
            // Every query parameter is decoded as UTF-8, but only data is used. If data appears
            // more than once, the last valid JSON wins. Malformed JSON keeps the previous object,
            // and with no data the action gets an empty object.
            Iterator iterator = URLEncodedUtils.parse(URI.create(curUrl), "UTF-8").iterator();
            JSONObject object = new JSONObject();
            while (iterator.hasNext()) {
                NameValuePair pair = (NameValuePair) iterator.next();
                if (pair.getName().equals("data")) {
                    try {
                        object = new JSONObject(pair.getValue());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            try {

                // A JSONException from the action is printed and swallowed, so the service still
                // finishes normally.
                webAction.onAction(null, object,
                        null);
            }catch (JSONException e){
                e.printStackTrace();
            }
        }
    }

    /**
     * A registry class name is tried first. If loading or instantiating that class fails, the
     * factory is used instead. Any other exception makes the method return null, and then no
     * action runs.
     */
    private WebAction createAction(String actionName) {
        Class clazz;
        WebAction webAction = null;

        try {
            String className = resolveActionClassName(actionName);
            if(!TextUtils.isEmpty(className)){
                try {
                    clazz = Class.forName(className);
                    webAction = (WebAction) clazz.newInstance();
                    try {
                        // getDeclaredMethod sees only methods declared on this class itself, so an
                        // onActivityResult inherited from a superclass leaves the flag unset.
                        clazz.getDeclaredMethod("onActivityResult", Activity.class,
                                HybridWebView.class, int.class, int.class, Intent.class);
                        webAction.isNeedOnActiviyResult = true;
                    } catch (Exception e) {
                        // ignore
                    }
                } catch (Exception e) {
                    webAction = null;
                }
            }
            if(webAction == null){
                webAction = ActionManager.getInstance().getActionFactory().createAction(actionName);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return webAction;
    }

    /**
     * The core registry has priority. A null or empty name from it falls through to the corebus
     * registry.
     */
    private String resolveActionClassName(String actionFilter) {
        String coreActionClass = HybridCoreActionManager.getActionClassName(actionFilter);
        if(!TextUtils.isEmpty(coreActionClass)){
            return coreActionClass;
        }
        return HybridCorebusActionManager.getActionClassName(actionFilter);
    }
}

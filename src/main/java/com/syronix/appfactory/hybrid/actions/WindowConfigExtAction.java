package com.syronix.appfactory.hybrid.actions;

import android.app.Activity;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.google.gson.Gson;
import com.syronix.action.core.CoreWindowConfigAction;
import com.syronix.kid.index.DynamicIndexActivity;
import com.syronix.kid.index.ZybWebFragment;

import org.json.JSONException;
import org.json.JSONObject;

/** core_windowConfig: applies the page's title bar settings to the shell's current web tab. */
public class WindowConfigExtAction extends WebAction {
    public static class ExtWindowConfigBean extends CoreWindowConfigAction.WindowConfigBean {
        public String navText;
        public String navTextColor = "#333333";
        public int navTextWeight;
        public String customBtn2BgImg;
        public String backBtnImg;
        public String backTitleColor;
    }

    @Override
    public void onAction(Activity activity, JSONObject params, HybridWebView.ReturnCallback callback) throws JSONException {
        ExtWindowConfigBean bean = new Gson().fromJson(params.toString(), ExtWindowConfigBean.class);
        if (activity instanceof DynamicIndexActivity) {
            ZybWebFragment fragment = ((DynamicIndexActivity) activity).getCurrentWebFragment();
            if (fragment != null) {
                fragment.onWindowConfig(bean, callback);
            }
        }
    }
}

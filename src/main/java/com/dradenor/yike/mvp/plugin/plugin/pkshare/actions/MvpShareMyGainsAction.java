package com.dradenor.yike.mvp.plugin.plugin.pkshare.actions;

import android.app.Activity;
import android.view.ViewGroup;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.net.model.v1.LiveUserInfo;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.dradenor.yike.mvp.plugin.plugin.pkshare.PKSharePlugin;
import com.dradenor.yike.mvp.plugin.plugin.redbag.model.UserInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The PK page's "share my gains": opens the PK share card over the page with the student's result
 * lines (list) under the lesson title (title), from which the student shares or saves it.
 */
public class MvpShareMyGainsAction extends WebAction {
    private PKSharePlugin plugin;

    @Override
    public void onAction(Activity activity, JSONObject params, HybridWebView.ReturnCallback callback) {
        if (plugin == null) {
            LiveUserInfo user = LoginManager.getInstance().getUserInfo();
            UserInfo current = new UserInfo();
            if (user != null) {
                current.uid = user.uid;
                current.avatar = user.avatar;
                current.nickName = user.uname;
            }
            plugin = new PKSharePlugin(activity, (ViewGroup) activity.findViewById(android.R.id.content), current);
        }
        plugin.setLessonTitle(params.optString("title"));
        List<String> lines = new ArrayList<>();
        JSONArray list = params.optJSONArray("list");
        for (int i = 0; list != null && i < list.length(); i++) {
            lines.add(list.optString(i));
        }
        plugin.share(lines);
    }
}

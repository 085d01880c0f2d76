package com.syronix.suyang.user;

import android.content.Context;

import com.baidu.homework.common.net.Net;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.ResponseError;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.syronix.suyang.login.UserManager;

import org.json.JSONObject;

/** Loads the logged-in user's info; the user becomes the app's user and the listener gets the info as JSON. */
public final class UserInfoRequest {
    private UserInfoRequest() {
    }

    public static void fetch(Context context, final Net.SuccessListener listener, final Net.ErrorListener error) {
        InputBase input = new InputBase() {
            {
                __aClass = String.class;
                __url = "/live/user/userinfo";
            }
        };
        Net.post(context, input, new Net.SuccessListener<String>() {
            @Override
            public void onResponse(String body) {
                JSONObject info;
                try {
                    info = new JSONObject(body).getJSONObject("data");
                } catch (Exception e) {
                    error.onErrorResponse(new NetError(ResponseError.PARSE_ERROR));
                    return;
                }
                UserManager.getInstance().updateUserInfo(info);
                listener.onResponse(info);
            }
        }, error);
    }
}

package com.baidu.homework.router.userlive;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.homework.activity.user.livecommon.service.AgreementBinder;
import com.baidu.homework.activity.user.livecommon.service.UserSessionService;
import com.baidu.homework.livecommon.LiveApp;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.CompoundButton;

/** Keeps the session's uid and token, and the login agreement consent, in preferences. */
public class UserSessionServiceImpl implements UserSessionService, AgreementBinder {
    private static final String KEY_UID = "uid";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_AGREED = "agreement_accepted";

    private SharedPreferences prefs() {
        return LiveApp.getApplication().getSharedPreferences("user_session", Context.MODE_PRIVATE);
    }

    @Override
    public void setUserId(String uid) {
        prefs().edit().putString(KEY_UID, uid).apply();
    }

    @Override
    public String getUserId() {
        return prefs().getString(KEY_UID, "");
    }

    @Override
    public void setToken(String token) {
        prefs().edit().putString(KEY_TOKEN, token).apply();
    }

    /** Drops what was kept for the previous user, the uid excepted. */
    @Override
    public void clearCache() {
        String uid = getUserId();
        prefs().edit().clear().putString(KEY_UID, uid).apply();
    }

    /** Records each tick of the box as the user's consent. */
    @Override
    public void bind(Activity activity, CheckBox checkBox) {
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                prefs().edit().putBoolean(KEY_AGREED, isChecked).apply();
            }
        });
    }
}

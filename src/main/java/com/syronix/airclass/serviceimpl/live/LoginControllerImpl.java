package com.syronix.airclass.serviceimpl.live;

import android.app.Activity;
import android.content.Context;
import androidx.fragment.app.Fragment;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.net.model.v1.LiveUserInfo;
import com.syronix.EFs.api.live.LoginController;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The live module's session as its callers read it: isLogin is whether a user is logged in
 * (the Flutter pages send it as "isLogin"), getStartTime the user's id (per-user preference keys),
 * getUserInfo the logged-in user (LoginManager); login opens the login for a result and
 * setLoggedOut(true) ends the session (a failed login, the settings page's logout).
 */
public class LoginControllerImpl implements LoginController {
    private String roomId = "";
    private boolean finished;
    private boolean muted;

    @Override
    public void login(Activity activity, int requestCode) {
        LoginManager.getInstance().startLogin(activity, requestCode);
    }

    @Override
    public void loginWithMode(Activity activity, int requestCode, int mode) {
        login(activity, requestCode);
    }

    /** Takes the room id from the room data. */
    @Override
    public void parseRoomData(Activity activity, JSONObject json, Object data) throws JSONException {
        roomId = json.optString("roomId", roomId);
        finished = json.optInt("status", 0) == 2;
    }

    @Override
    public void showOverlay(Context ctx) {
    }

    @Override
    public void attachFragment(Fragment fragment, int containerId) {
    }

    @Override
    public void requestJoin(CompletionCallback cb) {
        requestJoinWithFlag(cb, false);
    }

    @Override
    public void requestJoinWithFlag(CompletionCallback cb, boolean flag) {
        if (cb != null) {
            cb.onCompleted(isLogin() && !finished);
        }
    }

    @Override
    public void update(String value) {
        roomId = value;
    }

    @Override
    public boolean isLogin() {
        return LoginManager.getInstance().isLogin();
    }

    @Override
    public boolean isMuted() {
        return muted;
    }

    @Override
    public void setLoggedOut(boolean loggedOut) {
        if (loggedOut) {
            LoginManager.getInstance().logout();
        }
    }

    @Override
    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    @Override
    public long getStartTime() {
        return LoginManager.getInstance().getUserId();
    }

    @Override
    public LiveUserInfo getUserInfo() {
        return LoginManager.getInstance().getUserInfo();
    }

    @Override
    public void setUserInfo(LiveUserInfo info) {
        LoginManager.getInstance().saveUserInfo(info);
    }

    @Override
    public boolean isFinished() {
        return finished;
    }

    @Override
    public String getRoomId() {
        return roomId;
    }
}

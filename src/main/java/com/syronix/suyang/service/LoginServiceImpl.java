/*
 * Implements LoginService by forwarding each call to the LoginManager or UserManager singleton.
 * The class keeps no state of its own. Token reads and writes go to the user manager's zybuss
 * value, while login state, uid, agreement, logout and phone login go to the login manager.
 */
package com.syronix.suyang.service;

import android.content.Context;

import com.syronix.suyang.login.LoginManager;
import com.syronix.suyang.login.LoginService;
import com.syronix.suyang.login.UserManager;

import org.json.JSONObject;

public final class LoginServiceImpl implements LoginService {
    @Override
    public void init(Context context) {
    }

    @Override
    public void updateUserInfo(JSONObject info) {
        UserManager.getInstance().updateUserInfo(info);
    }

    @Override
    public void setLoggedIn(boolean isLoggedIn) {
        LoginManager.getInstance().setLoggedIn(isLoggedIn);
    }

    @Override
    public void setToken(String zybuss) {
        UserManager userManager = UserManager.getInstance();
        userManager.setZybuss(zybuss);
    }

    @Override
    public long getUid() {
        LoginManager loginManager = LoginManager.getInstance();
        // The boxed uid is unboxed on the next line, so a null return there throws
        // NullPointerException.
        Long l = loginManager.getUid();
        return l.longValue();
    }

    @Override
    public boolean isLoggedIn() {
        LoginManager loginManager = LoginManager.getInstance();
        return loginManager.isLoggedIn();
    }

    @Override
    public String getToken() {
        UserManager userManager = UserManager.getInstance();
        String zybuss = userManager.getZybuss();
        return zybuss;
    }

    @Override
    public void setAgreementAccepted(String errStr, boolean accepted) {
        LoginManager.getInstance().setAgreementAccepted(errStr, accepted);
    }

    @Override
    public void logout() {
        LoginManager.getInstance().logout();
    }

    @Override
    public void loginWithPhone(String uri, String errStr, boolean logSend, boolean afterShowCode) {
        // All four arguments pass through unchanged and in the same order.
        LoginManager.getInstance().loginWithPhone(uri, errStr, logSend, afterShowCode);
    }
}

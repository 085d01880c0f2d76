/*
 * A router provider for login state: user info, the logged-in flag, token, uid, phone login,
 * logout and per-app agreement acceptance.
 */
package com.syronix.suyang.login;

import com.alibaba.android.arouter.facade.template.IProvider;

import org.json.JSONObject;

public interface LoginService extends IProvider {
    void updateUserInfo(JSONObject userInfo);

    void setLoggedIn(boolean isLogin) ;
    boolean isLoggedIn();
    void setToken(String token);
    String getToken();

    void logout();
    long getUid() ;
    void loginWithPhone(String token,String phone_num,boolean isFirstLogin,boolean isLogged);

    void setAgreementAccepted(String appName,boolean isAgreed) ;

}

// Part of the API library stand-in (see ApiCore): a third-party (WeChat, QQ) login's answer: the session token and
// phone of a bound account, else the third-party profile to register with.
package com.dradenor.api.entity;

public class SetAccessTokenStatus {
    public String zybuss = "";
    public String phoneNumber = "";
    public ThirdUserInfo userInfo;

    public static class ThirdUserInfo {
        public String avatar = "";
        public String uname = "";
        public com.baidu.sapi2.social.config.Sex sex = com.baidu.sapi2.social.config.Sex.UNKNOWN;
    }
}

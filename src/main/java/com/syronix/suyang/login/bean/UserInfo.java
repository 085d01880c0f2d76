/*
 * A user profile bean filled from the userinfo response, plus an Input descriptor. Input names
 * UserInfo as the response class, the profile path and method code 0.
 */
package com.syronix.suyang.login.bean;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.base.HostResolver;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class UserInfo implements Serializable {

    /**
     * uid is a long, the same type that LoginService.getUid returns.
     */
    public long uid;
    public int gender;
    public String birthday;
    public String uname;
    public String avatar;
    public String phone;
    public String hwGrade;
    public String role;
    public String status;
    public String unameSpamStatus;
    public String avatarSpamStatus;


    @Override
    public String toString() {
        // Null string fields print as null inside the quotes, and every field, phone included, is
        // printed.
        return "UserInfo{" +
                "uid=" + uid +
                ", gender=" + gender +
                ", birthday='" + birthday + '\'' +
                ", uname='" + uname + '\'' +
                ", avatar='" + avatar + '\'' +
                ", phone='" + phone + '\'' +
                ", hwGrade='" + hwGrade + '\'' +
                ", role='" + role + '\'' +
                ", status='" + status + '\'' +
                ", unameSpamStatus='" + unameSpamStatus + '\'' +
                ", avatarSpamStatus='" + avatarSpamStatus + '\'' +
                '}';
    }

    public static class Input extends InputBase{
        private Input(){
            this.__aClass = UserInfo.class;
            this.__url = "/learning/public/profile/userinfo";
            this.__method = 0;
        }
        @Override
        public Map<String, Object> getParams() {
            // Returns a fresh empty map on each call, so the request carries no parameters.
            return new HashMap<String, Object>();
        }

        @Override
        public String toString() {
            // The host comes from HostResolver here, while CourseStatus asks EnvConfigService. The path
            // must stay equal to __url.
            return HostResolver.getHost()+"/learning/public/profile/userinfo?";
        }

        /**
         * The only way to get an Input from outside the class, since the constructor is private.
         */
        public static Input buildInput(){
            return new Input();
        }
    }
}

package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.HostResolver;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.sapi2.social.config.Sex;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** The logged-in user as the server describes it; a login answers with it too. */
public class LiveUserInfo implements Serializable {
    public long uid = 0;
    public String uname = "";
    public String avatar = "";
    public Sex sex = Sex.UNKNOWN;
    public int gradeId = 0;
    public String phone = "";
    public String qq = "";
    public String studentName = "";
    public int showStudentName = 0;
    public String studentNameToast = "";
    public String schoolName = "";
    public String classId = "";
    public int enrollmentYear = 0;
    public String birthDay = "";
    public String ipLocation = "";
    public long gradeUpdatedAt = 0;
    public String userHomepageUrl = "";
    public String grantUrl = "";
    public String changeBindPhoneUrl = "";
    public String newAddressPageUrl = "";
    public String cancellation = "";
    public int coin = 0;
    public int isVip = 0;
    public CheckInfo checkInfo = new CheckInfo();

    public long getUid() {
        return uid;
    }

    public long getUserId() {
        return uid;
    }
    public int coupon = 0;
    public String orderDesc = "";
    /** The pages of the "me" tab's rows that have no entry object of their own. */
    public String orderUrl = "", couponUrl = "", walletUrl = "", downloadUrl = "", teacherUrl = "", helpUrl = "";
    public String medalImg = "";
    public ScoreShop scoreShop;
    public ExerciseNote exerciseNote;
    public Zbpet zbpet;
    public Supervision supervision;
    public CdKey cdKey;
    public ShoppingMall shopping;

    /** Entries of the "me" tab that the server switches on (isShow 1) with their texts. */
    public static class ScoreShop implements Serializable {
        public int isShow = 0;
        public String coinScoreUrl = "";
        public String tipMessage = "";
        public String url = "";
    }

    public static class ExerciseNote implements Serializable {
        public int isShow = 0;
        public String url = "";
    }

    public static class Zbpet implements Serializable {
        public int isShow = 0;
        public String desc = "";
        public String url = "";
    }

    public static class Supervision implements Serializable {
        public int isShow = 0;
        public String supervisionName = "";
        public String url = "";
    }

    public static class CdKey implements Serializable {
        public int isShow = 0;
        public String url = "";
    }

    public static class ShoppingMall implements Serializable {
        public int isShow = 0;
        public String title = "";
        public String subTitle = "";
        public String icon = "";
        public String url = "";
        public int isShowPoint = 0;
        public long activeId = 0;

        public boolean isShowRedPoint() {
            return isShowPoint == 1;
        }
    }

    /** Nickname and avatar changes waiting for review. */
    public static class CheckInfo implements Serializable {
        public int unameChecking = 0;
        public int avatarChecking = 0;
        public long lastChangeTime = 0;
    }

    /** Fetches the logged-in user. */
    public static class Input extends InputBase {
        private Input() {
            this.__aClass = LiveUserInfo.class;
            this.__url = "/live/user/userinfo";
            this.__method = 0;
        }

        public static Input buildInput() {
            return new Input();
        }

        public String toString() {
            return HostResolver.resolve(this.__pid) + this.__url + "?";
        }
    }

    /** Logs a phone in with its password or with the code sent to it; answers with the user. */
    public static class LoginInput extends InputBase {
        public String phone;
        public String password;
        public String vcode;

        private LoginInput(String phone, String password, String vcode) {
            this.__aClass = LiveUserInfo.class;
            this.__url = "/session/submit/login";
            this.__method = 1;
            this.phone = phone;
            this.password = password;
            this.vcode = vcode;
        }

        public static LoginInput buildPasswordInput(String phone, String password) {
            return new LoginInput(phone, password, null);
        }

        public static LoginInput buildCodeInput(String phone, String vcode) {
            return new LoginInput(phone, null, vcode);
        }

        public Map<String, Object> getParams() {
            HashMap<String, Object> params = new HashMap<>();
            params.put("phone", phone);
            if (password != null) {
                params.put("password", password);
            }
            if (vcode != null) {
                params.put("vcode", vcode);
            }
            return params;
        }

        public String toString() {
            return HostResolver.resolve(this.__pid) + this.__url + "?&phone=" + phone;
        }
    }
}

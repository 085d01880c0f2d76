package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

/** The logged-in user's profile as the live module keeps it. */
public class LiveUserInfo implements Serializable {
    public long uid = 0;
    public String uname = "";
    public String avatar = "";
    public String phone = "";
    public int gradeId = 0;
    public int sex = 0;

    public long getUid() {
        return uid;
    }
}

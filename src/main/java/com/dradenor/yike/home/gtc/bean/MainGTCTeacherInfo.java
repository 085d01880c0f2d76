/*
 * Describes one teacher using only String fields, so counts such as fansCnt arrive unparsed.
 */
package com.dradenor.yike.home.gtc.bean;

import java.io.Serializable;

public class MainGTCTeacherInfo implements Serializable {
    public String teacherUid;
    public String teacherName;
    public String teacherAvatar;
    public String phone;
    public String fansCnt;
    public String teacherDetailUrl;
}

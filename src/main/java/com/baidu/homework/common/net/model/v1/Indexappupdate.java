package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

/** The app update offer of the home data. */
public class Indexappupdate implements Serializable {
    public int hasUpdate = 0;
    public String version = "";
    public String content = "";
    public String url = "";
}

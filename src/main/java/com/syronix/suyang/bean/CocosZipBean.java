/*
 * A plain data holder with six public fields: four strings that default to empty and two longs
 * that default to zero. Callers can set the fields one by one or all at once through the full
 * constructor, and toString prints every field.
 */
package com.syronix.suyang.bean;

import com.baidu.homework.common.utils.INoProguard;

public class CocosZipBean implements INoProguard {
    public String outlineId = "";
    public String cocosVersion = "";
    public String url = "";
    public String md5 = "";
    public long fileSize = 0;
    public long timeStamp = 0;

    public CocosZipBean() {
    }

    /**
     * Assigns each argument unchanged, so a null argument replaces that field's empty-string
     * default with null.
     */
    public CocosZipBean(String outlineId, String cocosVersion, String url, String md5, long fileSize, long timeStamp) {
        this.outlineId = outlineId;
        this.cocosVersion = cocosVersion;
        this.url = url;
        this.md5 = md5;
        this.fileSize = fileSize;
        this.timeStamp = timeStamp;
    }

    @Override
    public String toString() {
        return "CocosZipBean{"
                + "outlineId='" + outlineId + '\''
                + ", cocosVersion='" + cocosVersion + '\''
                + ", url='" + url + '\''
                + ", md5='" + md5 + '\''
                + ", fileSize=" + fileSize
                + ", timeStamp=" + timeStamp
                + '}';
    }
}

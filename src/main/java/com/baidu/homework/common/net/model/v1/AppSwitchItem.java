package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

/** One remote switch as the server answers it. */
public class AppSwitchItem implements Serializable {
    /** 1 when the switch is on for this user. */
    public int match = 0;
    public String key = "";
    /** The switch's setting (the SDK init reads "1" for on). */
    public String val = "";

    @Override
    public String toString() {
        return "AppSwitchItem{key=" + key + ", match=" + match + ", val=" + val + "}";
    }
}

/*
 * Serializable agreement data whose fields start as empty strings and an empty list, so a fresh
 * instance holds no nulls.
 */
package com.syronix.suyang.common.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AgreementModel implements Serializable {
    public String appName = "";
    public String title = "";
    public String content = "";
    public List<Object> textLink = new ArrayList<>();
}

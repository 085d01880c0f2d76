package com.baidu.homework.common.net.model.v1.common;

import java.io.Serializable;

/** A row of the school picker: a province (type 1), city (2), district (3) or school (4). */
public class SchoolItem implements Serializable {
    public int id = 0;
    public String name = "";
    public int type = 0;
}

package com.syronix.airclass.resourcedown.courseware.model;

import com.baidu.homework.common.utils.INoProguard;

import java.io.Serializable;

/** A lesson resource to preload: its url, the file name it is saved under and its kind (2: a courseware package). */
public class ResourceItem implements INoProguard, Serializable {
    public String url = "";
    public String name = "";
    public int type;
}

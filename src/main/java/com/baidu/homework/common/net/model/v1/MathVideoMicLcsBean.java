package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

/** The mic-link video's signal body: the interaction, its title, and the student picked (id and name). */
public class MathVideoMicLcsBean implements Serializable {
    public int status;
    public long interactId;
    public String title = "";
    public long studentUid;
    public String studentName = "";
}

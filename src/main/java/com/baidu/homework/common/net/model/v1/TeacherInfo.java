package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.List;

/** A course card's teachers: the main teachers and the assistants, each group with its title. */
public class TeacherInfo implements Serializable {
    public String mainTeacherTitle = "";
    public List<TeacherListItem> mainTeacherList;
    public String assistTeacherTitle = "";
    public List<TeacherListItem> assistTeacherList;

    public static class TeacherListItem implements Serializable {
        public String teacherName = "";
        public String teacherAvatar = "";
    }
}

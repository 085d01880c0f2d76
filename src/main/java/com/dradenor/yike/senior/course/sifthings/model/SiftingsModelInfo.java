/*
 * Flattens a course tag list into one ordered list of filter rows and resets their selection.
 * convert appends, for each non-empty group in the order subjects, types, statuses, a title row
 * with a fixed label, one row per tag and a divider row. Each tag row records its group's size and
 * the output position of its group's first tag row. The row kind lives in sifthingsType, one of
 * the constants declared on the class, and choosed is the only field resetAllChoose changes
 * afterwards.
 */
package com.dradenor.yike.senior.course.sifthings.model;

import com.baidu.homework.common.net.model.v1.MyCourseList;

import java.util.ArrayList;
import java.util.List;


/**
 * One row of the filter list; which fields matter depends on sifthingsType, and fields a row's
 * group does not set keep their defaults (0, or -1 for the start indexes).
 */
public class SiftingsModelInfo {
    /**
     * Row kinds stored in sifthingsType: a title row, an ordinary tag row for each group, the id
     * -1 row for each group (values 4 to 6), and a divider row.
     */
    public static final int COURSE_TITLE_DESCRIBE = 0;
    public static final int COURSE_SUBJECT_CONTENT = 1;
    public static final int COURSE_TYPE_CONTENT = 2;
    public static final int COURSE_STATUS_CONTENT = 3;
    public static final int COURSE_FILTER_SUBJECT_CONDITION = 4;

    public static final int COURSE_FILTER_TYPE_CONDITION = 5;

    public static final int COURSE_FILTER_STATUS_CONDITION = 6;

    public static final int VIEW_DIVIDER = 7;

    /**
     * Whether this row is selected; convert sets it by matching the tag id against the current
     * choice, and resetAllChoose moves it back to the id -1 rows.
     */
    public boolean choosed = false;

    public int tagId;
    public String tagName;

    public int subject;
    public int type;
    public int status;
    public int subjectNum;
    public int typeNum;
    public int statusNum;


    /**
     * Position of the first subject tag row in convert's output; always 1 when set, because
     * subjects come first, behind their title row at 0.
     */
    public int subjectStartIndex = -1;

    /**
     * Positions of the first type and status tag rows, one past their group's title row; they stay
     * -1 on rows of other groups.
     */
    public int typeStartIndex = -1;
    public int statusStartIndex = -1;
    public int sifthingsType;

    /**
     * Selects the id -1 row in every group and clears every other row, title and divider rows
     * included; a null or empty list is left as is.
     */
    public static void resetAllChoose(List<SiftingsModelInfo> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        int size = list.size();
        SiftingsModelInfo info;
        for (int i = 0; i < size; i++) {
            info = list.get(i);
            if (info.sifthingsType == SiftingsModelInfo.COURSE_FILTER_SUBJECT_CONDITION || info.sifthingsType == SiftingsModelInfo.COURSE_FILTER_TYPE_CONDITION
                    || info.sifthingsType == SiftingsModelInfo.COURSE_FILTER_STATUS_CONDITION) {
                info.choosed = true;
            } else {
                info.choosed = false;
            }
        }
    }

    /**
     * Builds the rows from data, presetting choosed wherever a tag id equals the current choice;
     * note the parameter order is status, subject, type. A null data gives an empty list, and a
     * null or empty group adds no title, rows or divider.
     */
    public static List<SiftingsModelInfo> convert(MyCourseList.TagList data, int nowChoosedStautsId, int nowChoosedSubjectId, int nowChoosedTypeId) {
        if(data == null) {
            return new ArrayList<>();
        }
        List<SiftingsModelInfo> out = new ArrayList<>();
        if (data.subjectList != null) {
            int subjectSize = data.subjectList.size();
            if (subjectSize > 0) {
                SiftingsModelInfo titleVIew = new SiftingsModelInfo();
                titleVIew.sifthingsType = SiftingsModelInfo.COURSE_TITLE_DESCRIBE;
                titleVIew.tagName = "学科";
                out.add(titleVIew);
                for (int i = 0; i < subjectSize; i++) {
                    MyCourseList.TagList.SubjectListItem bean = data.subjectList.get(i);
                    SiftingsModelInfo info = new SiftingsModelInfo();
                    // A tag id of -1 makes the row the subject group's filter condition row
                    // instead of an ordinary subject row; it still goes through the same selection
                    // test.
                    if (bean.typeId == -1) {
                        info.sifthingsType = SiftingsModelInfo.COURSE_FILTER_SUBJECT_CONDITION;
                    } else {
                        info.sifthingsType = SiftingsModelInfo.COURSE_SUBJECT_CONTENT;
                    }
                    info.tagId = bean.typeId;
                    info.tagName = bean.typeName;
                    info.subjectStartIndex = 1;
                    info.subjectNum = subjectSize;
                    info.choosed = (bean.typeId == nowChoosedSubjectId);
                    out.add(info);
                }
                SiftingsModelInfo divider = new SiftingsModelInfo();
                divider.sifthingsType = SiftingsModelInfo.VIEW_DIVIDER;
                out.add(divider);
            }
        }

        if (data.typeList != null) {
            int typeSize = data.typeList.size();
            if (typeSize > 0) {
                // position of the first type item, right after its title
                int startTypeIndex = 0;
                // The type title goes at out.size(), so the first type row sits one further on.
                // Example: three subjects add a title, 3 rows and a divider, so out.size() is 5,
                // the type title lands at 5 and startTypeIndex is 6; with no subjects it is 1.
                if (out.size() == 0) {
                    startTypeIndex = 1;
                } else {
                    startTypeIndex = out.size() + 1;
                }
                SiftingsModelInfo titleVIew = new SiftingsModelInfo();
                titleVIew.sifthingsType = SiftingsModelInfo.COURSE_TITLE_DESCRIBE;
                titleVIew.tagName = "类型";
                out.add(titleVIew);
                for (int i = 0; i < typeSize; i++) {
                    MyCourseList.TagList.CourseTypeListItem bean = data.typeList.get(i);
                    SiftingsModelInfo info = new SiftingsModelInfo();
                    if (bean.typeId == -1) {
                        info.sifthingsType = SiftingsModelInfo.COURSE_FILTER_TYPE_CONDITION;
                    } else {
                        info.sifthingsType = SiftingsModelInfo.COURSE_TYPE_CONTENT;
                    }
                    info.tagId = bean.typeId;
                    info.tagName = bean.typeName;
                    info.typeNum = typeSize;
                    info.typeStartIndex = startTypeIndex;
                    info.choosed = (bean.typeId == nowChoosedTypeId);
                    out.add(info);
                }
                SiftingsModelInfo divider = new SiftingsModelInfo();
                divider.sifthingsType = SiftingsModelInfo.VIEW_DIVIDER;
                out.add(divider);
            }
        }

        if (data.statusList != null) {
            int statusSize = data.statusList.size();
            if (statusSize > 0) {
                // position of the first status item, right after its title
                int startTypeIndex = 0;
                // Same rule as for types: with 3 subjects (5 rows) and 2 types (4 rows),
                // out.size() is 9, so the status title is at 9 and the first status row at 10.
                if (out.size() == 0) {
                    startTypeIndex = 1;
                } else {
                    startTypeIndex = out.size() + 1;
                }
                SiftingsModelInfo titleVIew = new SiftingsModelInfo();
                titleVIew.sifthingsType = SiftingsModelInfo.COURSE_TITLE_DESCRIBE;
                titleVIew.tagName = "状态";
                out.add(titleVIew);

                for (int i = 0; i < statusSize; i++) {
                    MyCourseList.TagList.CourseStatusListItem bean = data.statusList.get(i);
                    SiftingsModelInfo info = new SiftingsModelInfo();
                    // Status beans carry their id in tageId and their label in tagName, unlike the
                    // typeId and typeName of the other two groups.
                    if (bean.tageId == -1) {
                        info.sifthingsType = SiftingsModelInfo.COURSE_FILTER_STATUS_CONDITION;
                    } else {
                        info.sifthingsType = SiftingsModelInfo.COURSE_STATUS_CONTENT;
                    }
                    info.tagId = bean.tageId;
                    info.tagName = bean.tagName;
                    info.statusNum = statusSize;
                    info.statusStartIndex = startTypeIndex;
                    info.choosed = (bean.tageId == nowChoosedStautsId);
                    out.add(info);
                }

                SiftingsModelInfo divider = new SiftingsModelInfo();
                divider.sifthingsType = SiftingsModelInfo.VIEW_DIVIDER;
                out.add(divider);
            }
        }

        return out;
    }
}

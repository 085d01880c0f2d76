/*
 * Loads grades and each grade's courses from a bundled JSON asset at construction. Grade ids are
 * skipped according to the isSplitGradePrimary flag, and grade 61 is then added with only course 2
 * when that grade is allowed. Results go into grades, in file order, and into gradeCourseMap keyed
 * by grade id; getGrades returns the internal list itself, not a copy. getIdentitysMap is
 * separate: a static table from identity labels to codes.
 */
package com.syronix.suyang.login.bean;

import android.content.Context;
import android.util.SparseArray;

import com.baidu.homework.base.Pair;
import com.baidu.homework.common.utils.StreamUtils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GradeCourseInfo {
    public final static int[] GRADE_IDS =
            {60, 61, 11, 12, 13, 14, 15, 16, 2, 3, 4, 5, 6, 7, 20, 30};
    /**
     * This is false and never changed here, so the asset read is GradeAndClass.json.
     */
    private boolean useAskTeacherData = false;
    private List<Pair<Integer, String>> grades = new ArrayList<>();
    private SparseArray<List<Pair<Integer, String>>> gradeCourseMap = new SparseArray<>();
    private boolean isSplitGradePrimary = false;
    public GradeCourseInfo(Context context, boolean isSplitGradePrimary) {
        // 获取年级信息
        this.isSplitGradePrimary = isSplitGradePrimary;
        initGradeCourseJson(context);
    }

    public List<Pair<Integer, String>> getGrades() {
        return grades;
    }

    /**
     * Without the split, ids 11 to 16 and 61 are skipped; with it, only id 1 is skipped. For
     * example, id 13 is skipped when the flag is false and kept when it is true.
     */
    private boolean isInterceptGradeCourse(int id) {
        if ((!isSplitGradePrimary && (id >= 11 && id <= 16 || id == 61)) ||
                (isSplitGradePrimary && id == 1)) {
            return true;
        }
        return false;
    }

    private void initGradeCourseJson(Context context) {
        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open(useAskTeacherData ? "GradeAndCourse.json" : "GradeAndClass.json");
            String jsonGradeCourseData = new String(StreamUtils.toByteArray(inputStream), Charset.forName("UTF-8"));
            JSONArray jsonArray = new JSONArray(jsonGradeCourseData);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                int id = jsonObject.getInt("id");
                // A skipped grade adds nothing to grades or to the map.
                if (isInterceptGradeCourse(id)) {
                    continue;
                }
                String name = jsonObject.getString("name");
                grades.add(new Pair<>(id, name));
                JSONArray courses = jsonObject.getJSONArray("Course");
                List<Pair<Integer, String>> courseList = new ArrayList<>();
                for (int k = 0; k < courses.length(); k++) {
                    JSONObject courseObject = courses.getJSONObject(k);
                    int courseId = courseObject.getInt("id");
                    String courseName = courseObject.getString("name");
                    courseList.add(new Pair<>(courseId, courseName));
                }
                gradeCourseMap.put(jsonObject.getInt("id"), courseList);
            }
            // Grade 61 passes this check only when isSplitGradePrimary is true, and it is then
            // appended last. If the asset also lists 61, grades holds it twice and the map keeps
            // this math-only list.
            if (!isInterceptGradeCourse(61)) {
                grades.add(new Pair<>(61, "学前班"));
                List<Pair<Integer, String>> courseList = new ArrayList<>();
                // 只保留数学
                courseList.add(new Pair<>(2, "数学"));
                gradeCourseMap.put(61, courseList);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    public static HashMap<String, Integer> getIdentitysMap() {
        // Builds a new map on each call, so callers may change it. Codes run from 0 to 6, with 0
        // for the not-set label.
        HashMap<String, Integer> map = new HashMap<>();
        map.put("未设置", 0);
        map.put("学生", 1);
        map.put("老师", 2);
        map.put("家长", 3);
        map.put("爸爸", 4);
        map.put("妈妈", 5);
        map.put("其他亲属", 6);
        return map;
    }
}

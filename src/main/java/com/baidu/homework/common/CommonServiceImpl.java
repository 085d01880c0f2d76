package com.baidu.homework.common;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;
import com.baidu.homework.activity.user.UserPreference;
import com.baidu.homework.common.utils.PreferenceUtils;
import com.syronix.EFs.api.live.GradeStore;

/**
 * The user's grade store: the grade id is the chosen grade (255 when none), a grade name is looked
 * up in the grades by id, and a chosen or changed grade is reported to the callback.
 */
public class CommonServiceImpl implements GradeStore {
    private static final SparseArray<String> GRADES = new SparseArray<>();

    static {
        String[] names = {"小学", "初一", "初二", "初三", "高一", "高二", "高三"};
        for (int i = 0; i < names.length; i++) {
            GRADES.put(i + 1, names[i]);
        }
        String[] primary = {"一年级", "二年级", "三年级", "四年级", "五年级", "六年级"};
        for (int i = 0; i < primary.length; i++) {
            GRADES.put(11 + i, primary[i]);
        }
    }

    private GradeCallback callback;

    @Override
    public int getGradeId() {
        return PreferenceUtils.getInt(UserPreference.USER_GRADE);
    }

    @Override
    public void setGradeId(int gradeId) {
        PreferenceUtils.setInt(UserPreference.USER_GRADE, gradeId);
    }

    @Override
    public String buildShareUrl(Context ctx, int type, Object data) {
        return data == null ? "" : String.valueOf(data);
    }

    /** The grades by id. */
    @Override
    public Object getGrades(Context ctx, boolean flag) {
        return GRADES;
    }

    @Override
    public String getGradeName() {
        return getGradeName(null, getGradeId(), GRADES);
    }

    /** The name of grade {@code gradeId} in {@code grades}, 其他 for none. */
    @Override
    public String getGradeName(Context ctx, int gradeId, Object grades) {
        Object name = ((SparseArray<?>) grades).get(gradeId);
        return name == null ? "其他" : name.toString();
    }

    /** Reports grade {@code gradeId}, named {@code gradeName}, as chosen. */
    @Override
    public void chooseGrade(Activity act, String gradeName, int gradeId) {
        if (callback != null) {
            callback.onResult(0, gradeId, gradeName);
        }
    }

    @Override
    public void setCallback(GradeCallback cb) {
        callback = cb;
    }

    /** Reports the stored grade to the callback. */
    @Override
    public void notifyGradeChanged(String url) {
        chooseGrade(null, getGradeName(), getGradeId());
    }
}

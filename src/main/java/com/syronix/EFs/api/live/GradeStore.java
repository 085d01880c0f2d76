/*
 * Holds the current grade id and name, lists grades, builds share URLs and lets an Activity choose
 * a grade, reporting the outcome to the GradeCallback given to setCallback.
 */
package com.syronix.EFs.api.live;

import android.app.Activity;
import android.content.Context;

public interface GradeStore {
    int getGradeId();

    String buildShareUrl(Context ctx, int type, Object data);

    Object getGrades(Context ctx, boolean flag);

    String getGradeName();

    String getGradeName(Context ctx, int gradeId, Object grades);

    void setGradeId(int gradeId);

    void chooseGrade(Activity act, String gradeName, int gradeId);

    void setCallback(GradeCallback cb);

    void notifyGradeChanged(String url);

    /**
     * Receives a result code together with the grade id and grade name.
     */
    public interface GradeCallback {
        void onResult(int code, int gradeId, String gradeName);
    }
}

package com.baidu.homework.homepage;

import android.os.Bundle;
import com.baidu.homework.activity.live.main.coursepage.LiveCourseFragment;

/** The first subject's page when it has no H5 index: the subject's native course list. */
public class LiveHomePageFragment extends LiveCourseFragment {
    public static LiveHomePageFragment newInstance(int gradeId, int subjectId) {
        LiveHomePageFragment fragment = new LiveHomePageFragment();
        Bundle args = new Bundle();
        args.putInt("grade_id", gradeId);
        args.putString("subject_index_url", "");
        args.putInt("subject_id", subjectId);
        args.putInt("position", 0);
        fragment.setArguments(args);
        return fragment;
    }
}

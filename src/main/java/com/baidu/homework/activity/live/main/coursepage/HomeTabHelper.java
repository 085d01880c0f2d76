package com.baidu.homework.activity.live.main.coursepage;

import com.baidu.homework.livecommon.LiveApp;
import com.syronix.common.logger.Logger2;

/** The first subject page's dialogs: asks the page to show its reminder and rating dialogs when it is shown. */
public class HomeTabHelper {
    public static final Logger2 logger = new Logger2("HomeTabHelper", true);
    private final LiveCourseFragment fragment;

    public HomeTabHelper(LiveCourseFragment fragment) {
        this.fragment = fragment;
    }

    public void checkShowDialog(int position, boolean visible, int gradeId, boolean isNewLiveHome, boolean clickFromHome) {
        if (position == 0 && visible && LiveApp.getInstance().isLogin()) {
            fragment.showEvaluateDialog();
        }
    }

    public void onCateUpdate() {
        fragment.dismissDialogs();
    }
}

package com.dradenor.yike.mvp.plugin.plugin.lessonrecommend.view;

import android.app.Activity;

/** The live room's web panel of a page (the course intro): the class room's LessonRecommendDialog, refreshed on each open. */
public class LessonRecommendDialog extends com.syronix.airclass.live.plugin.lessonrecommend.view.LessonRecommendDialog {
    public LessonRecommendDialog(Activity context, String url) {
        super(context, url);
    }

    public void refresh() {
        reload();
    }
}

package com.baidu.homework.activity.live.main.gradeDialog;

import com.baidu.homework.livecommon.LiveApp;
import com.syronix.EFs.services.ServiceProvider;
import com.syronix.EFs.api.toggle.GradeSkipSetting;
import com.syronix.module.api.grade.GradeService;
import com.syronix.module.api.grade.GradeStateService;
import com.syronix.module.api.user.GradeSettingService;

/** The grade module's view of the user's grade: the grade store, whether a change is being saved, whether none is chosen. */
public class GradeServiceImpl implements GradeService, GradeStateService, GradeSettingService {
    @Override
    public int getGradeId() {
        return LiveApp.getGradeId();
    }

    @Override
    public String getGradeName() {
        return LiveApp.getInstance().getGradeName();
    }

    @Override
    public boolean isUpdating() {
        return LiveApp.isGradeUpdating();
    }

    /** No grade is stored, or the user chose "not now". */
    @Override
    public boolean isGradeNotSet() {
        return !LiveApp.hasDefaultGrade() || ServiceProvider.getService(GradeSkipSetting.class).isSkipped();
    }
}

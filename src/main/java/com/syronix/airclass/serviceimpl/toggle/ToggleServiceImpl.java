package com.syronix.airclass.serviceimpl.toggle;

import com.syronix.EFs.api.toggle.GradeSkipSetting;
import com.syronix.common.datastorage.DataStorage;

/** Whether the user skipped setting a grade, stored as an on/off setting. */
public class ToggleServiceImpl implements GradeSkipSetting {
    private static final String KEY = "toggle_enabled";

    @Override
    public void setSkipped(boolean skipped) {
        DataStorage.putBoolean(KEY, skipped);
    }

    @Override
    public boolean isSkipped() {
        return DataStorage.getBoolean(KEY);
    }
}

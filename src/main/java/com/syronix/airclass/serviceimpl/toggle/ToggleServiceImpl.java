package com.syronix.airclass.serviceimpl.toggle;

import com.syronix.EFs.api.toggle.ToggleSetting;
import com.syronix.common.datastorage.DataStorage;

/** A stored on/off setting. */
public class ToggleServiceImpl implements ToggleSetting {
    private static final String KEY = "toggle_enabled";

    @Override
    public void setEnabled(boolean enabled) {
        DataStorage.putBoolean(KEY, enabled);
    }

    @Override
    public boolean isEnabled() {
        return DataStorage.getBoolean(KEY);
    }
}

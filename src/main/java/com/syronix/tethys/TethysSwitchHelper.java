package com.syronix.tethys;

import android.text.TextUtils;

import java.util.List;

/** Builds the key list of a remote switch request. */
public final class TethysSwitchHelper {
    private static final TethysSwitchHelper INSTANCE = new TethysSwitchHelper();

    public static TethysSwitchHelper getInstance() {
        return INSTANCE;
    }

    /** The keys joined with commas, as /zbkapp/switch/match reads them. */
    public String buildSwitchKeys(List<String> keys) {
        return TextUtils.join(",", keys);
    }
}

package com.syronix.module.services.upgrade;

import androidx.fragment.app.Fragment;

import com.syronix.suyang.common.update.UpdateHelper;

/** Runs the app's version check over the host page: a newer version shows in a dialog. */
public class UpgradeServiceImpl implements UpgradeService {
    @Override
    public void checkUpgrade(Fragment host, String source, String scene) {
        if (host != null) {
            UpdateHelper.checkUpdate(host.getActivity(), false, false);
        }
    }
}

package com.syronix.module.services.upgrade;

import androidx.fragment.app.Fragment;

/** The app's version check as a page asks for it. */
public interface UpgradeService {
    void checkUpgrade(Fragment host, String source, String scene);
}

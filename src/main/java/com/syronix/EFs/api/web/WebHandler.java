/*
 * Web entry points that return a boolean from handling a URL with a title, alone or inside a
 * Fragment, plus a readiness check and an update check with quiet and force flags.
 */
package com.syronix.EFs.api.web;

import android.app.Activity;

import androidx.fragment.app.Fragment;

public interface WebHandler {
    boolean handleFragment(Fragment fragment, String url, String title);

    boolean isReady();

    boolean handleUrl(String url, String title);

    void checkUpdate(Activity activity, boolean quiet, boolean force);
}

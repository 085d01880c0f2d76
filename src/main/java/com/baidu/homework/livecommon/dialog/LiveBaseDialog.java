package com.baidu.homework.livecommon.dialog;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/** The room's dialogs: shown once by their class name, even after the page saved its state. */
public class LiveBaseDialog extends DialogFragment {
    public static void showDialog(FragmentManager manager, LiveBaseDialog dialog) {
        String tag = dialog.getClass().getName();
        if (manager.findFragmentByTag(tag) == null) {
            manager.beginTransaction().add(dialog, tag).commitAllowingStateLoss();
        }
    }
}

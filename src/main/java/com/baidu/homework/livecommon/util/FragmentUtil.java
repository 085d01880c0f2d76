package com.baidu.homework.livecommon.util;

import androidx.fragment.app.Fragment;

/** Whether a fragment can still touch its activity and views. */
public final class FragmentUtil {
    private FragmentUtil() {
    }

    public static boolean isInvalid(Fragment fragment) {
        return fragment == null || !fragment.isAdded() || fragment.getActivity() == null
                || fragment.getActivity().isFinishing();
    }

    public static boolean isUnavailable(Fragment fragment) {
        return isInvalid(fragment) || fragment.isDetached() || fragment.getView() == null;
    }
}

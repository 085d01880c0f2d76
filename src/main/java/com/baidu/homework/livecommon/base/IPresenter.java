package com.baidu.homework.livecommon.base;

import android.app.Activity;

/** A presenter that follows its activity's lifecycle (LiveBaseActivity forwards each step). */
public interface IPresenter {
    default Activity getActivity() {
        return null;
    }

    default void init() {
    }

    default void onStart() {
    }

    default void onResume() {
    }

    default void onPause() {
    }

    default void onStop() {
    }

    default void onDestroy() {
    }

    default void finish() {
    }
}

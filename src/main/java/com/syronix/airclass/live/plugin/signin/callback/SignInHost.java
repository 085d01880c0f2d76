package com.syronix.airclass.live.plugin.signin.callback;

import android.view.ViewGroup;

/** The room side of sign-in: the lecture area that the sign-in entrance is put on. */
public interface SignInHost {
    ViewGroup captureLectureZone();
}

package com.baidu.homework.router.service.image;

import android.app.Activity;
import android.content.Intent;

/** Reads the picture that a picker or camera screen handed back to an activity's result. */
public interface ImageResultService {
    /** Hears the picture as a file. */
    interface ResultListener {
        void onResult(Object result);
    }

    void handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data, ResultListener listener);
}

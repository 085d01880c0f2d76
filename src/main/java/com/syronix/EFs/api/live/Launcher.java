/*
 * Starts a launch of an integer type from a Context, reporting success or failure through
 * ResultCallback instead of a return value.
 */
package com.syronix.EFs.api.live;

import android.content.Context;

public interface Launcher {
    interface ResultCallback {
        void onError();

        void onSuccess();
    }

    void launch(Context context, int type, ResultCallback cb);
}

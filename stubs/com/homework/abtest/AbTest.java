// Stand-in for the A/B test SDK: the client to build for the app. It builds the AbTestManager stand-in with the
// debug flag and custom params that AbTestRegister handed the logger (there is no experiment server, see AbTestManager).
package com.homework.abtest;

import android.content.Context;

public final class AbTest {
    private final Context context;

    public AbTest(Context context) {
        this.context = context;
    }

    public AbTestManager create() {
        return AbTestManager.getInstance(context)
                .setDebug(AbTestLogger.instance.isDebug())
                .setCustomParams(AbTestLogger.instance.getCustomParams());
    }
}

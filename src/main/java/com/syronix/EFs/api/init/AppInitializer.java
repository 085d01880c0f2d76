/*
 * Startup hook that receives the Application and runs setup; the interface itself fixes no call
 * order.
 */
package com.syronix.EFs.api.init;

import android.app.Application;

public interface AppInitializer {
    void init();

    void attachApplication(Application application);
}

/*
 * Plugin contract with a single hook, onLogout, which takes no arguments and returns nothing.
 */
package com.syronix.airclass.live.plugin.logout.api;

import com.syronix.airclass.live.plugin.base.LivePlugin;

public interface LogoutCallback extends LivePlugin {
    void onLogout();
}

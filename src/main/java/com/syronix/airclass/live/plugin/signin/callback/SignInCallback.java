/*
 * Callbacks reporting whether the sign-in view was shown or failed to show.
 */
package com.syronix.airclass.live.plugin.signin.callback;

public interface SignInCallback {
    /**
     * 显示时回调
     */
    void onShowing();

    /**
     * 显示失败时回调
     */
    void onShowingFail();
}

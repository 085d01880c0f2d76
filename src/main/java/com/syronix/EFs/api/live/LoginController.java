/*
 * Login and room-session contract: login entry points taking a request code, room JSON parsing,
 * overlay and fragment attachment, join requests answered through CompletionCallback, and getters
 * and setters for mute, logout, user info and room state.
 */
package com.syronix.EFs.api.live;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.baidu.homework.common.net.model.v1.LiveUserInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ServiceProvider supplies one cached LoginControllerImpl for this interface.
 */
public interface LoginController {
    /**
     * The only result channel for requestJoin and requestJoinWithFlag, which both return void.
     */
    public interface CompletionCallback {
        void onCompleted(boolean success);
    }

    void login(Activity activity, int requestCode);

    void loginWithMode(Activity activity, int requestCode, int mode);

    void parseRoomData(Activity activity, JSONObject json, Object data) throws JSONException;

    /**
     * Does nothing by default, so implementations need not override it.
     */
    default void reset() {
    }

    void showOverlay(Context ctx);

    void attachFragment(Fragment fragment, int containerId);

    void requestJoin(CompletionCallback cb);

    void requestJoinWithFlag(CompletionCallback cb, boolean flag);

    void update(String value);

    boolean isLogin();

    boolean isMuted();

    void setLoggedOut(boolean loggedOut);

    void setMuted(boolean muted);

    /**
     * Defaults to true, so entry is allowed unless an implementation overrides it.
     */
    default boolean canEnter() {
        return true;
    }

    long getStartTime();

    LiveUserInfo getUserInfo();

    void setUserInfo(LiveUserInfo info);

    boolean isFinished();

    String getRoomId();
}

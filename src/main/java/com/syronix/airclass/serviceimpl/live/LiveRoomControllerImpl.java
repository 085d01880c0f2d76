package com.syronix.airclass.serviceimpl.live;

import android.app.Activity;
import android.content.Context;
import androidx.fragment.app.Fragment;
import com.baidu.homework.common.net.model.v1.LiveUserInfo;
import com.google.gson.Gson;
import com.syronix.EFs.x3.live.LiveRoomController;
import com.syronix.common.datastorage.DataStorage;
import org.json.JSONException;
import org.json.JSONObject;

/** The live room state and the logged-in user's profile. */
public class LiveRoomControllerImpl implements LiveRoomController {
    private static final String KEY_USER = "live_user_info";
    private LiveUserInfo userInfo;
    private String roomId = "";
    private long startTime;
    private boolean finished;
    private boolean muted;
    private boolean autoPlay;

    @Override
    public void enterRoom(Activity activity, int roomType) {
        enterRoomWithMode(activity, roomType, 0);
    }

    @Override
    public void enterRoomWithMode(Activity activity, int roomType, int mode) {
        startTime = System.currentTimeMillis();
        finished = false;
    }

    /** Takes the room id and start time from the room data. */
    @Override
    public void parseRoomData(Activity activity, JSONObject json, Object data) throws JSONException {
        roomId = json.optString("roomId", roomId);
        startTime = json.optLong("startTime", startTime);
        finished = json.optInt("status", 0) == 2;
    }

    @Override
    public void showOverlay(Context ctx) {
    }

    @Override
    public void attachFragment(Fragment fragment, int containerId) {
    }

    @Override
    public void requestJoin(CompletionCallback cb) {
        requestJoinWithFlag(cb, false);
    }

    @Override
    public void requestJoinWithFlag(CompletionCallback cb, boolean flag) {
        if (cb != null) {
            cb.onCompleted(isLiveStarted() && !finished);
        }
    }

    @Override
    public void update(String value) {
        roomId = value;
    }

    @Override
    public boolean isLiveStarted() {
        return startTime > 0 && System.currentTimeMillis() >= startTime;
    }

    @Override
    public boolean isMuted() {
        return muted;
    }

    @Override
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    @Override
    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    @Override
    public long getStartTime() {
        return startTime;
    }

    /** The logged-in user's profile, kept across starts. */
    @Override
    public LiveUserInfo getUserInfo() {
        if (userInfo == null) {
            String json = DataStorage.getString(KEY_USER);
            userInfo = json == null ? new LiveUserInfo() : new Gson().fromJson(json, LiveUserInfo.class);
        }
        return userInfo;
    }

    @Override
    public void setUserInfo(LiveUserInfo info) {
        userInfo = info;
        DataStorage.putString(KEY_USER, info == null ? null : new Gson().toJson(info));
    }

    @Override
    public boolean isFinished() {
        return finished;
    }

    @Override
    public String getRoomId() {
        return roomId;
    }
}

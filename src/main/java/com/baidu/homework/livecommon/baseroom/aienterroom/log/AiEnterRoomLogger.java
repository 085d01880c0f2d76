package com.baidu.homework.livecommon.baseroom.aienterroom.log;

import android.util.Log;

/** The log of entering an AI course room. */
public final class AiEnterRoomLogger {
    public static final AiEnterRoomLogger INSTANCE = new AiEnterRoomLogger();

    private AiEnterRoomLogger() {
    }

    public void log(String message) {
        Log.i("AiEnterRoom", message);
    }
}

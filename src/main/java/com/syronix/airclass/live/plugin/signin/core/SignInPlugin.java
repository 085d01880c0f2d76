/*
 * Holds sign-in state on top of BaseLivePlugin: a status code, message, JSON payload, an enabled
 * flag (false by default) and a retry counter starting at 0. These are public fields with no logic
 * of their own, and the constructor only forwards its arguments.
 */
package com.syronix.airclass.live.plugin.signin.core;

import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.syronix.airclass.live.plugin.base.BaseLivePlugin;
import com.syronix.airclass.live.plugin.base.LessonType;

import org.json.JSONObject;

public class SignInPlugin extends BaseLivePlugin {
    public int status;
    public String message;
    public JSONObject data;
    public boolean enabled = false;
    public int retryCount = 0;

    public SignInPlugin(LiveBaseActivity activity, long lessonId, long classId, LessonType lessonType) {
        super(activity, lessonId, classId, lessonType);
    }
}

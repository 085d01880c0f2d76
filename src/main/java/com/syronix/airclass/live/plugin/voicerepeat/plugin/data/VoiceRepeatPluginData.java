package com.syronix.airclass.live.plugin.voicerepeat.plugin.data;

import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.syronix.airclass.live.plugin.base.BaseLivePlugin;
import com.syronix.airclass.live.plugin.base.LessonType;

/** What the read-aloud plugin is given by its room: the room page, the lesson and the course. */
public class VoiceRepeatPluginData extends BaseLivePlugin {
    public VoiceRepeatPluginData(LiveBaseActivity activity, long lessonId, long courseId, LessonType type) {
        super(activity, lessonId, courseId, type);
    }
}

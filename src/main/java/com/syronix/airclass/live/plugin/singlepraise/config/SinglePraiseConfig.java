package com.syronix.airclass.live.plugin.singlepraise.config;

import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.syronix.airclass.live.plugin.base.BaseLivePlugin;
import com.syronix.airclass.live.plugin.base.LessonType;

/** What the single-praise plugin is given by its room. */
public class SinglePraiseConfig extends BaseLivePlugin {
    public SinglePraiseConfig(LiveBaseActivity activity, long lessonId, long courseId, LessonType type) {
        super(activity, lessonId, courseId, type);
    }
}

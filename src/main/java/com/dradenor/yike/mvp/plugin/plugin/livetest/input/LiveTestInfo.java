package com.dradenor.yike.mvp.plugin.plugin.livetest.input;

import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.dradenor.yike.mvp.plugin.plugin.base.BaseInfo;
import com.dradenor.yike.mvp.plugin.plugin.base.PluginType;

/** What the live test's views are made with: the room page, lesson, course and the kind of room. */
public class LiveTestInfo extends BaseInfo {
    public PluginType mType;

    public LiveTestInfo(LiveBaseActivity activity, long lessonId, long courseId, PluginType type) {
        super(activity, lessonId, courseId);
        this.mType = type;
    }
}

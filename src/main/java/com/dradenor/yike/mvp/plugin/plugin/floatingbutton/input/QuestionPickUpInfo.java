package com.dradenor.yike.mvp.plugin.plugin.floatingbutton.input;

import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.dradenor.yike.mvp.plugin.plugin.base.BaseInfo;
import com.dradenor.yike.mvp.plugin.plugin.base.PluginType;

/**
 * What the question pick-up button is made with: the room page, its lesson and course, the kind of
 * room, and (for the whole room) the kind of course whose question the button picks up: an
 * interactive course (the default), a NOBOOK experiment, a target course or the second interactive
 * kind.
 */
public class QuestionPickUpInfo extends BaseInfo {
    public static final int COURSE_INTERACTIVE = 0;
    public static final int COURSE_NOBOOK = 1;
    public static final int COURSE_TARGET = 2;
    public static final int COURSE_INTERACTIVE_V2 = 3;
    /** The room's course kind, set by the room that shows the button. */
    public static int courseType = COURSE_INTERACTIVE;

    public PluginType mType;

    public QuestionPickUpInfo(LiveBaseActivity activity, long lessonId, long courseId, PluginType type) {
        super(activity, lessonId, courseId);
        this.mType = type;
    }

    public static boolean isInteractive() {
        return courseType == COURSE_INTERACTIVE;
    }

    public static boolean isNobook() {
        return courseType == COURSE_NOBOOK;
    }

    public static boolean isTarget() {
        return courseType == COURSE_TARGET;
    }

    public static boolean isInteractiveV2() {
        return courseType == COURSE_INTERACTIVE_V2;
    }
}

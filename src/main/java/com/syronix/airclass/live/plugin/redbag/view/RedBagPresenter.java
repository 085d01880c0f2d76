/*
 * Adds no behavior of its own: the constructor only hands activity, lesson id, live id and lesson
 * type to BaseLivePlugin.
 */
package com.syronix.airclass.live.plugin.redbag.view;

import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.syronix.airclass.live.plugin.base.BaseLivePlugin;
import com.syronix.airclass.live.plugin.base.LessonType;

public class RedBagPresenter extends BaseLivePlugin {

    public RedBagPresenter(LiveBaseActivity activity, long lessonId, long liveId, LessonType type) {
        super(activity, lessonId, liveId, type);
    }

}

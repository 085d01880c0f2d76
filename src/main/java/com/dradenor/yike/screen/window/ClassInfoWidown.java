package com.dradenor.yike.screen.window;

import com.syronix.airclass.live.plugin.lessonrecommend.view.LessonRecommendDialog;

import java.lang.ref.WeakReference;

/** The room's window for the class introduction page. */
public class ClassInfoWidown implements LiveRoomWindow {
    private final WeakReference<LessonRecommendDialog> ref;

    public ClassInfoWidown(WeakReference<LessonRecommendDialog> ref) {
        this.ref = ref;
    }

    @Override
    public boolean isAlive() {
        return ref.get() != null;
    }
}

/*
 * Holds a course id and a lesson id fixed at construction and exposes them through the debug data
 * service interface. It builds on the shared component service base, which receives the component
 * context.
 */
package com.dradenor.yike.mvp.plugin.installer;

import com.baidu.homework.livecommon.baseroom.component.service.AbsComponentService;
import com.baidu.homework.livecommon.baseroom.component.service.context.ComponentContext;
import com.meituan.robust.ChangeQuickRedirect;

public class DebugDataComponentServiceImpl extends AbsComponentService implements IDebugDataComponentService {
    public static ChangeQuickRedirect changeQuickRedirect;

    protected long courseId;
    protected long lessonId;

    /**
     * Both ids are stored exactly as given with no range check, so 0 or negative values pass
     * straight through to callers of the getters.
     */
    public DebugDataComponentServiceImpl(ComponentContext context, long courseId, long lessonId) {
        super(context);
        this.courseId =courseId;
        this.lessonId =lessonId;
    }

    @Override
    public long getCourseId() {
        return courseId;
    }

    @Override
    public long getLessonId() {
        return lessonId;
    }
}

package com.syronix.yike.study.write.view;

import com.syronix.yike.study.coursehome.view.ScrollOffsetProvider;

/** What the course switcher's binder asks of its page: the scroll target of the selected lesson. */
public interface CourseHomeWriteCallback extends ScrollOffsetProvider {
}

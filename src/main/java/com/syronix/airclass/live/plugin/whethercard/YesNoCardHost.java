package com.syronix.airclass.live.plugin.whethercard;

import com.syronix.airclass.live.plugin.base.BaseLivePlugin;

/** What a yes/no card asks of the plugin that shows it: the lesson, the answer's submission, the screen kind. */
public interface YesNoCardHost {
    BaseLivePlugin getLessonInfo();

    void submitAnswer(long interactId, long lessonId, String answer);

    boolean isPad();
}

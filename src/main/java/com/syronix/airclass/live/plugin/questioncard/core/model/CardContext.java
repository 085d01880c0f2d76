package com.syronix.airclass.live.plugin.questioncard.core.model;

import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.syronix.airclass.live.plugin.base.BaseLivePlugin;
import com.syronix.airclass.live.plugin.base.LessonType;

/** A question card's lesson and question, whether its result counts right answers in a row, and the class PK if one runs. */
public class CardContext extends BaseLivePlugin {
    public int multiCorrectSupport;
    private final CardQuestion question;
    private final PkProgress pkProgress;

    public CardContext(LiveBaseActivity activity, long lessonId, long courseId, LessonType type, CardQuestion question,
                       int multiCorrectSupport, PkProgress pkProgress) {
        super(activity, lessonId, courseId, type);
        this.question = question;
        this.multiCorrectSupport = multiCorrectSupport;
        this.pkProgress = pkProgress;
    }

    public CardQuestion getQuestion() {
        return question;
    }

    public PkProgress getPkProgress() {
        return pkProgress;
    }
}

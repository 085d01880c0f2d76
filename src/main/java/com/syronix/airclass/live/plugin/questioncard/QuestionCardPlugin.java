package com.syronix.airclass.live.plugin.questioncard;

import com.syronix.airclass.live.plugin.base.BaseLivePlugin;
import com.syronix.airclass.live.plugin.base.BasePluginPresenter;
import com.syronix.airclass.live.plugin.questioncard.core.model.CardContext;
import com.syronix.airclass.live.plugin.questioncard.core.model.CardHost;
import com.syronix.airclass.live.plugin.questioncard.core.model.CardQuestion;
import com.syronix.airclass.live.plugin.questioncard.liveview.QuestionCardView;

/** The room's choice-question card: one card at a time over the room, shown and taken off by its signal. */
public class QuestionCardPlugin extends BasePluginPresenter implements CardHost {
    private final BaseLivePlugin lessonInfo;
    private QuestionCardView card;

    public QuestionCardPlugin(BaseLivePlugin lessonInfo) {
        super(lessonInfo.mActivity);
        this.lessonInfo = lessonInfo;
    }

    /** Shows the question exerciseId with the option letters it offers (e.g. "ABCD"). */
    public void show(long exerciseId, String options, boolean multiple, int multiCorrectSupport) {
        dismiss();
        card = new QuestionCardView(new CardContext(lessonInfo.mActivity, lessonInfo.mLessonId, lessonInfo.mCourseId,
                lessonInfo.mType, new CardQuestion(exerciseId, options, multiple, false), multiCorrectSupport, null), this);
        card.show();
    }

    public void dismiss() {
        if (card != null) {
            card.onClose();
        }
    }

    @Override
    public int getViewIndex() {
        return -1;
    }

    @Override
    public void closeLowestLevel() {
        // the build's room has no lower-level layer to close
    }

    @Override
    public void close(CardQuestion question) {
        card = null;
    }

    @Override
    public void release() {
        dismiss();
    }
}

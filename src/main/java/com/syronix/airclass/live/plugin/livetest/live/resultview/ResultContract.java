/*
 * Holds Callback2, which GridResultView passes as this to ResultFetcher so loaded answers, a grade
 * or an error message come back to the view.
 */
package com.syronix.airclass.live.plugin.livetest.live.resultview;

import com.syronix.airclass.live.plugin.livetest.live.result.AnswerItem;

import java.util.List;

public class ResultContract {
    public interface Callback2 {
        void onAnswersReceived(List<AnswerItem> list);

        void onGradeReceived(String grade);

        void onLoadError(String message);
    }
}

/*
 * Declares the end-of-class dialog service: show the dialog, ask whether it is showing, and
 * receive results through a listener; the shared logger writes under one tag.
 */
package com.dradenor.course_ai.service.finish;

import com.baidu.homework.livecommon.baseroom.component.service.ComponentService;
import com.syronix.common.logger.Logger2;

public interface IFinishClassService extends ComponentService {

    Logger2 log = new Logger2("finishLessonDia", true);

    /**
     * 结束课程弹窗结果回调
     */
    public interface OnFinishListener {

        /**
         * 成功弹出
         */
        void onShowSuccess();

        void exitClick();

        void reviewLesson();

        /**
         * 弹出失败
         */
        void onShowError();

    }

    void finishClass();

    boolean isShowing();
}

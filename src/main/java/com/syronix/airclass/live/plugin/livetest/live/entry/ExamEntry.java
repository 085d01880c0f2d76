/*
 * Contract of show, hide and remove calls for entry views.
 */
package com.syronix.airclass.live.plugin.livetest.live.entry;

/**
 * desc: 入口view的抽象接口
 */

public interface ExamEntry {

    void show();
    void hide();
    void remove();
}

package com.syronix.airclass.live.plugin.keyboard.model;

import com.baidu.homework.livecommon.base.LiveBaseActivity;

/** What the page asks of the native input bar: its page, the most characters, the text to start with, the lines shown. */
public class KeyBoardParams {
    public final LiveBaseActivity activity;
    public final int maxWordNum;
    public final String content;
    public final int maxVisibleLines;

    public KeyBoardParams(LiveBaseActivity activity, int maxWordNum, String content, int maxVisibleLines) {
        this.activity = activity;
        this.maxWordNum = maxWordNum;
        this.content = content;
        this.maxVisibleLines = maxVisibleLines;
    }
}

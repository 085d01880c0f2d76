package com.dradenor.yike.mvp.plugin.plugin.interactchat.view.model;

import java.util.List;

/** What the interactive chat asks of its room: the lesson's ids, its hot words and the buttons' icons (0: the default). */
public interface IChatRequestData {
    long getLessonId();

    long getCourseId();

    long getLiveRoomId();

    String getPathInfo();

    List<HotChatModel> getHotWords();

    int configEditButtonRes();

    int configHotWordButtonRes();
}

package com.syronix.airclass.live.plugin.chatroom.data.privilege;

import com.baidu.homework.common.net.model.v1.Courselessoncontent;

/** Gives the lesson's score privileges (the colours of names). */
public interface ScorePrivilegeProvider {
    Courselessoncontent.ScorePrivilegeInfo getScorePrivilegeInfo();
}

/*
 * Contract for the mic plugin as other code sees it. It covers view containers for members and
 * split-screen hands, finishing the mic, privilege changes and privilege info, lesson status, the
 * stream URL, closing the lowest level, and a logout check.
 */
package com.syronix.airclass.live.plugin.mic.api;

import android.view.View;
import android.widget.FrameLayout;

import com.baidu.homework.common.net.model.v1.Courselessoncontent;
import com.syronix.airclass.live.plugin.base.LivePlugin;

public interface MicPluginApi extends LivePlugin {
    FrameLayout getMicMemberViewParentView();

    void finishMic(boolean permission);

    int getLessonStatus();

    void privilegeChange(int type);

    void addSplitScreenHandsView(View handsView);

    Courselessoncontent.ScorePrivilegeInfo getPrivilegeInfo();

    String getStreamUrl();

    void closeLowestLevel(boolean hasClosedLowestLevel);

    boolean judgeIsLogout();
}

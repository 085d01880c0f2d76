/*
 * Declares the AI companion room service as a LiveService, with triggers for tips, rewards, error
 * notes, summaries and the high-five, audio playback from a URL with a status listener, and three
 * setters that report whether screen areas are ready.
 */
package com.dradenor.yike.mvp.plugin.aibanxue;

import com.baidu.homework.livecommon.baseroom.component.service.LiveService;
import com.dradenor.voice.v1.evaluate.PlayController;

/**
 * @Description: AiBxService接口类
 */
public interface IAiBxService extends LiveService {
    void aiDistanceTip();

    void aiErrorNote(String content, int type);

    void aiInteractTip(String content);

    void aiLeaveTip();

    void aiReward();

    void aiSwitchTip();

    void courseSummary(int type);

    void gimmeFive();

    void playAudioByUrl(String url, PlayController.OnPlayStatusChangeListener onPlayStatusChangeListener);

    void setAvaAreaReady(boolean ready);

    void setCourseAreaReady(boolean ready);

    void setDialogAreaReady(boolean ready);
}

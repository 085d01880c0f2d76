/*
 * Voice playback contract with sources given as a URL, a File, a path with an asset flag, or a raw
 * resource id, plus stop, release, duration lookup and listener registration.
 */
package com.dradenor.yk.js.record.impl.play;

import java.io.File;

/**
 * 语音播放接口
 */
public interface IPlay {

    int getVoiceDuration(String path);

    void playVoice(String playUrl);

    void playVoice(File file);

    void playVoice(boolean positionType, String playUrl);

    void playRawVoice(int resId);

    void stopVoice();

    void release();

    void setPlayCallBack(IPlayCallBack iPlayCallBack);

    void addPlayCallBack(IPlayCallBack iPlayCallBack);

    void removePlayCallBack(IPlayCallBack iPlayCallBack);
}

/*
 * Events a player reports to its listeners: preparation with duration, position and progress,
 * start, completion, error, stop and release.
 */
package com.dradenor.yk.js.record.impl.play;

import com.dradenor.yk.js.record.impl.record.PlayError;

public interface IPlayCallBack {

    void onPrepared(int duration);

    void onPlaying(long position, int progress);

    void onPlayStart(String playUrl);

    void onPlayCompleted();

    void onPlayError(PlayError playError);

    void onPlayStop(String playUrl);

    void onRelease();

}

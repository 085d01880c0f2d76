/*
 * Implements every IPlayCallBack method with an empty body, so a listener can extend it and
 * override only the events it cares about; events it does not override are ignored.
 */
package com.dradenor.yk.js.record.impl.play;

import com.dradenor.yk.js.record.impl.record.PlayError;

public class PlayAdapter implements IPlayCallBack {

    @Override
    public void onPrepared(int duration) {

    }

    @Override
    public void onPlaying(long position, int progress) {

    }

    @Override
    public void onPlayStart(String playUrl) {

    }

    @Override
    public void onPlayCompleted() {

    }

    @Override
    public void onPlayError(PlayError playError) {

    }

    @Override
    public void onPlayStop(String playUrl) {

    }

    @Override
    public void onRelease() {

    }
}

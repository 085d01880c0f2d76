package com.dradenor.yike.mvp.plugin.audiomic.requester;

/** What the voice link's bar asks of its plugin: raise the hand, take it back. */
public interface AudioMicRequester {
    void onHandUpClick();

    void onCancelHandUpClick();
}

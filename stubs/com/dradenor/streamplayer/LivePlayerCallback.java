package com.dradenor.streamplayer;

/** Stand-in for the maker's stream player (native, not served): its events. */
public interface LivePlayerCallback {
    void onFirstFrame();

    void onLiveConnected(int client);

    void onLiveConnectFailed(int error, int duration);

    /** The stream plays (liveerr 0) or stopped with an error. */
    void onLivePlay(int liveerr, int connection, int resume);

    void onLiveBuffering();

    void onLiveCompleted();

    void onBufferAnalysis(int duration, String bufferId);

    void onScreenshot(int shotSuccess, int width, byte[] bytes);

    void onLiveDisconnect(int client);
}

package com.syronix.player.model;

/** Stand-in for the maker's player SDK (not served): told where a captured frame was saved, or why it wasn't. */
public interface CaptureCallback {
    enum CaptureError {
        NOT_PLAYING, FAILED
    }

    void onSuccess(String srcPath, String desPath);

    void onFailed(CaptureError error, String errorMsg);
}

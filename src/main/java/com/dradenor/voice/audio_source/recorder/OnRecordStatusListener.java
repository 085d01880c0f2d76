package com.dradenor.voice.audio_source.recorder;

public interface OnRecordStatusListener {
    void onStart(boolean success);

    void onRecording(byte[] bytes);

    void onVolume(int volume);

    void onResume();

    void onPause();

    void onStop();

    void onError(int errCode, String errMsg);
}

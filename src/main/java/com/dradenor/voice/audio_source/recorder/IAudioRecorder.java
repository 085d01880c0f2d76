package com.dradenor.voice.audio_source.recorder;

public interface IAudioRecorder {
    void setOnRecordStatusListener(OnRecordStatusListener listener);

    void start();

    void stop();

    void cancel();
}

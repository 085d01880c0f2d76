package com.dradenor.voice.v1.evaluate.news.config;

import java.io.File;

/** Where a recording goes and how often its volume is reported. */
public class RecordConfig {
    private File recordFile;
    private int volumeRefreshTime = 100;

    public File getRecordFile() {
        return recordFile;
    }

    public void setRecordFile(File recordFile) {
        this.recordFile = recordFile;
    }

    public int getVolumeRefreshTime() {
        return volumeRefreshTime;
    }

    public void setVolumeRefreshTime(int volumeRefreshTime) {
        this.volumeRefreshTime = volumeRefreshTime;
    }
}

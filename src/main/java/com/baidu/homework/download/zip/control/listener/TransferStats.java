package com.baidu.homework.download.zip.control.listener;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Bytes received by the running downloads, and the speed that SpeedChecker last measured
 * (bytes per second, -1 when the measure was not believable).
 */
public class TransferStats {

    private final AtomicLong downloadedBytes = new AtomicLong();
    private volatile long speed;

    public long getDownloadedBytes() {
        return downloadedBytes.get();
    }

    public void addBytes(long count) {
        downloadedBytes.addAndGet(count);
    }

    public void onSpeedChanged(long speed) {
        this.speed = speed;
    }

    public long getSpeed() {
        return speed;
    }
}

package com.syronix.airclass.resourcedown.core.download.ui.status;

/** Told what the courseware download is doing and how fast it goes. */
public interface DownloadStatusListener {
    void setStatus(DownloadStatus status);

    void updateSpeed(long speed, String speedText);
}

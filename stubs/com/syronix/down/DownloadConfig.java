// Stand-in for the maker's download SDK (not served): the service's settings; the stand-in uses
// the retry count, the number of tasks at once, the expiry of a saved file and mobile data.
package com.syronix.down;

public class DownloadConfig {
    private final DownloadService service;
    int retryCount;
    int maxTaskCount = 1;
    long expireTime;
    boolean mobileEnabled = true;

    DownloadConfig(DownloadService service) {
        this.service = service;
    }

    public DownloadConfig setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    public DownloadConfig setMaxTaskCount(int maxTaskCount) {
        this.maxTaskCount = Math.max(1, maxTaskCount);
        return this;
    }

    /** Thread pool sizes: the stand-in runs maxTaskCount threads. */
    public DownloadConfig setCorePoolSize(int size) {
        return this;
    }

    public DownloadConfig setMaxPoolSize(int size) {
        return this;
    }

    /** A saved file younger than this (ms) is not fetched again. */
    public DownloadConfig setExpireTime(long expireTime) {
        this.expireTime = expireTime;
        return this;
    }

    /** Background or foreground priority: the stand-in's threads have one priority. */
    public DownloadConfig setBackground(boolean background) {
        return this;
    }

    /** Whether tasks may run on mobile data; when not, they wait while the phone is on mobile data. */
    public DownloadConfig setMobileEnabled(boolean mobileEnabled) {
        this.mobileEnabled = mobileEnabled;
        return this;
    }

    /** The SDK's slicing and transport switches, which the stand-in does not have. */
    public DownloadConfig setMultiMode(boolean multiMode) {
        return this;
    }

    public DownloadConfig setT2(boolean t2) {
        return this;
    }

    public DownloadService build() {
        return service;
    }
}

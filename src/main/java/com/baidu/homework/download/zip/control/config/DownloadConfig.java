package com.baidu.homework.download.zip.control.config;

/**
 * Settings of the offline zip download: threads, retries and limits. One instance for the app.
 */
public class DownloadConfig {

    private static final DownloadConfig INSTANCE = new DownloadConfig();

    private int threadCount;
    private int retryCount;
    private int maxRunningTasks;
    private int maxTaskCount;
    private long expireTime;
    private boolean wifiOnly;
    private boolean debugMode;
    private boolean autoRetry;

    private DownloadConfig() {
        clear();
    }

    public static DownloadConfig getInstance() {
        return INSTANCE;
    }

    public DownloadConfig setThreadCount(int threadCount) {
        this.threadCount = Math.max(1, threadCount);
        return this;
    }

    public DownloadConfig setRetryCount(int retryCount) {
        this.retryCount = Math.max(0, retryCount);
        return this;
    }

    public DownloadConfig setMaxRunningTasks(int maxRunningTasks) {
        this.maxRunningTasks = Math.max(1, maxRunningTasks);
        return this;
    }

    public DownloadConfig setMaxTaskCount(int maxTaskCount) {
        this.maxTaskCount = maxTaskCount;
        return this;
    }

    public DownloadConfig setExpireTime(long expireTime) {
        this.expireTime = expireTime;
        return this;
    }

    public DownloadConfig setWifiOnly(boolean wifiOnly) {
        this.wifiOnly = wifiOnly;
        return this;
    }

    public DownloadConfig setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
        return this;
    }

    public DownloadConfig setAutoRetry(boolean autoRetry) {
        this.autoRetry = autoRetry;
        return this;
    }

    public int getThreadCount() {
        return threadCount;
    }

    /** Attempts after the first one; none unless autoRetry is on. */
    public int getRetryCount() {
        return autoRetry ? retryCount : 0;
    }

    public int getMaxRunningTasks() {
        return maxRunningTasks;
    }

    public boolean isWifiOnly() {
        return wifiOnly;
    }

    /** Back to the defaults: one thread, no retry. */
    public void clear() {
        threadCount = 1;
        retryCount = 0;
        maxRunningTasks = 1;
        maxTaskCount = 1;
        expireTime = 0;
        wifiOnly = false;
        debugMode = false;
        autoRetry = false;
    }

    public String getConfigInfo() {
        return "threads=" + threadCount + " retry=" + retryCount + " running=" + maxRunningTasks + " max=" + maxTaskCount
                + " expire=" + expireTime + " wifiOnly=" + wifiOnly + " debug=" + debugMode + " autoRetry=" + autoRetry;
    }
}

package com.syronix.arc.config;

/**
 * What an arc slaver is set up with: its type ("log", "arrow"), the folder its log is written in
 * (cachePath), the folder its finished files wait in for upload (arcPath), and the log's buffer,
 * file name prefix, expiry (ms), largest file (bytes), zipping and user.
 */
public class ArcConfig {
    private final String arcType;
    private String cachePath;
    private String arcPath;
    private int bufSize = 8 * 1024;
    private String filePrefix = "arc";
    private long expiredTime = 7L * 24 * 3600 * 1000;
    private long fileMaxSize = 1024 * 1024;
    private boolean zipSwitch = true;
    private String userID = "0";

    public ArcConfig(String arcType) {
        this.arcType = arcType;
    }

    public String getArcType() {
        return arcType;
    }

    public String getCachePath() {
        return cachePath;
    }

    public void setCachePath(String cachePath) {
        this.cachePath = cachePath;
    }

    public String getArcPath() {
        return arcPath;
    }

    public void setArcPath(String arcPath) {
        this.arcPath = arcPath;
    }

    public int getBufSize() {
        return bufSize;
    }

    public String getFilePrefix() {
        return filePrefix;
    }

    public long getExpiredTime() {
        return expiredTime;
    }

    public long getFileMaxSize() {
        return fileMaxSize;
    }

    public void setFileMaxSize(long fileMaxSize) {
        this.fileMaxSize = fileMaxSize;
    }

    public boolean getZipSwitch() {
        return zipSwitch;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }
}

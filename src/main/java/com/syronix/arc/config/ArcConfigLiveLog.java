package com.syronix.arc.config;

/** The "log" slaver's set-up: the upload address and the fields each upload names. */
public class ArcConfigLiveLog extends ArcConfig {
    private boolean consoleLogOpen;
    private String lessonID = "0";
    private String uploadUrl;
    private String appID;
    private String source;
    private String type;

    public ArcConfigLiveLog(String uploadUrl, String appID, String source, String type) {
        super("log");
        this.uploadUrl = uploadUrl;
        this.appID = appID;
        this.source = source;
        this.type = type;
    }

    public boolean getConsoleLogOpen() {
        return consoleLogOpen;
    }

    public String getLessonID() {
        return lessonID;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public String getAppID() {
        return appID;
    }

    public String getSource() {
        return source;
    }

    public String getType() {
        return type;
    }
}

// Stand-in for the UBA SDK: its settings, as built.
package com.baidu.homework.uba.api.config;

public final class UbaConfig {
    public String appType;
    public String appKey;
    public String cuid;
    public boolean enableLog;
    public int uploadCount;
    public int uploadMax;
    public String channel;
    public String serverUrl;
}

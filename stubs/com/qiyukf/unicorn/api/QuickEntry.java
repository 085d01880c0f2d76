// Stand-in for the Qiyu customer-service SDK's quick-entry button (com.qiyukf.unicorn), which no
// registry serves: an id, a name and an icon url.
package com.qiyukf.unicorn.api;

public class QuickEntry {
    private final long id;
    private final String name;
    private final String iconUrl;

    public QuickEntry(long id, String name, String iconUrl) {
        this.id = id;
        this.name = name;
        this.iconUrl = iconUrl;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}

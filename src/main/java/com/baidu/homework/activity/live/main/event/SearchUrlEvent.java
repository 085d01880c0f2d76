package com.baidu.homework.activity.live.main.event;

/** Posted with the search page URL of the current grade. */
public class SearchUrlEvent {
    private final String url;

    public SearchUrlEvent(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}

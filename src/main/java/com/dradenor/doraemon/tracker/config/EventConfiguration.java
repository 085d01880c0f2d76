package com.dradenor.doraemon.tracker.config;

import android.app.Activity;

import androidx.fragment.app.Fragment;

/** The page that a tracker event is about. */
public class EventConfiguration {
    private Activity activity;
    private Fragment fragment;

    private String eventType;
    private String url;
    private String params;

    public EventConfiguration setEventType(String eventType) {
        this.eventType = eventType;
        return this;
    }

    public EventConfiguration setUrl(String url) {
        this.url = url;
        return this;
    }

    public EventConfiguration setParams(String params) {
        this.params = params;
        return this;
    }

    public String getEventType() {
        return eventType;
    }

    public String getUrl() {
        return url;
    }

    public String getParams() {
        return params;
    }

    public EventConfiguration setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public EventConfiguration setFragment(Fragment fragment) {
        this.fragment = fragment;
        return this;
    }

    public Activity getActivity() {
        return activity;
    }

    public Fragment getFragment() {
        return fragment;
    }
}

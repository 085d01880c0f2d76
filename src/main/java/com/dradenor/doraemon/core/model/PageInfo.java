package com.dradenor.doraemon.core.model;

import android.app.Activity;

import androidx.fragment.app.Fragment;

/** A tracked page: its activity and fragment. */
public class PageInfo {
    public Activity activity;
    public Fragment fragment;

    public PageInfo setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public PageInfo setFragment(Fragment fragment) {
        this.fragment = fragment;
        return this;
    }

    public String name() {
        return (fragment != null ? fragment : activity).getClass().getSimpleName();
    }
}

package com.dradenor.yike.mvp.plugin.oralvideorecord.base;

/** A fragment that handles the page's back key: true when it took it. */
public interface IOnFragmentExit {
    boolean onExit();
}

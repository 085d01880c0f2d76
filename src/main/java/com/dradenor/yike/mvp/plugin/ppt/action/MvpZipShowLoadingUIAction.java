package com.dradenor.yike.mvp.plugin.ppt.action;

/** The courseware page tells that the courseware zip is loading. */
public class MvpZipShowLoadingUIAction extends PPTStatusAction {
    public MvpZipShowLoadingUIAction() {
        super(1);
    }
}

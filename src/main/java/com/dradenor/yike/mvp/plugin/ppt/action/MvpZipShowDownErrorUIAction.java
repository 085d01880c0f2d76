package com.dradenor.yike.mvp.plugin.ppt.action;

/** The courseware page tells that the courseware zip failed to download. */
public class MvpZipShowDownErrorUIAction extends PPTStatusAction {
    public MvpZipShowDownErrorUIAction() {
        super(3);
    }
}

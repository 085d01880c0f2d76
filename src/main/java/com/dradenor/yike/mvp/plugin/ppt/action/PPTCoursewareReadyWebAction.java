package com.dradenor.yike.mvp.plugin.ppt.action;

/** The courseware page tells that the courseware is ready: the state layer goes. */
public class PPTCoursewareReadyWebAction extends PPTStatusAction {
    public PPTCoursewareReadyWebAction() {
        super(6);
    }
}

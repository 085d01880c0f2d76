package com.dradenor.yike.mvp.plugin.ppt.util;

/** The events the room sends to its H5 pages (written minimal: the names the room's code sends). */
public final class FeAction {
    /** The mic-link room's data handed to its H5 groups. */
    public static final String HXSendData = "HXSendData";

    private FeAction() {
    }
}

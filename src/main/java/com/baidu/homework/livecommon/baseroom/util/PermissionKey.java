package com.baidu.homework.livecommon.baseroom.util;

/** The lesson permissions a room checks. */
public final class PermissionKey {
    public static final String SCORE_PERMISSION = "scorePermission";

    private PermissionKey() {
    }
}

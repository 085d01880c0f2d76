package com.dradenor.yike.mvp.commoninteract.type;

/** Why a common interaction's view closed: the student closed it, or the room did. */
public enum CloseFrom {
    ACTIVE_CLOSE, PASSIVE_CLOSE
}

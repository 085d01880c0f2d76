package com.dradenor.yike.mvp.container.base;

/** A container's state in the room. */
public enum ContainerStatus {
    INACTIVE, ACTIVE
}

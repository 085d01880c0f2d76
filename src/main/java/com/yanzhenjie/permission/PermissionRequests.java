package com.yanzhenjie.permission;

/**
 * Holder of the permission request types; Factory is the type of the request factories in the factory package.
 */
public final class PermissionRequests {

    private PermissionRequests() {
    }

    /**
     * Marks a request factory; the factories add nothing of their own.
     */
    public interface Factory {
    }
}

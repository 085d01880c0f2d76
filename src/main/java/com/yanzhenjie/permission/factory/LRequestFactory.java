package com.yanzhenjie.permission.factory;

import com.yanzhenjie.permission.PermissionRequests;

/**
 * Adds no members of its own beyond the interface.
 */
public class LRequestFactory implements  PermissionRequests.Factory {
}

package com.yanzhenjie.permission;

/**
 * Holder of the permission request types; __op_2 is the type of the request factories in x3.
 */
public final class x3_2 {

    private x3_2() {
    }

    /**
     * Marks a request factory; the factories add nothing of their own.
     */
    public interface __op_2 {
    }
}

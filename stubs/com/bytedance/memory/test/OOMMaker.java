// Stand-in for the APM memory SDK's test helper (com.bytedance.memory), which no registry serves: it
// raises the out-of-memory error at once instead of filling the heap.
package com.bytedance.memory.test;

public final class OOMMaker {
    private OOMMaker() {
    }

    public static void createOOM() {
        throw new OutOfMemoryError("OOMMaker");
    }
}

// Stand-in for the Meituan Robust hot-patch runtime, which no registry serves: a patch that
// replaces one method of a class. Nothing in the app installs one, so every method runs its own body.
package com.meituan.robust;

public interface ChangeQuickRedirect {
    /** Whether this patch replaces the method named {@code methodId} (class name and method number). */
    boolean isSupport(String methodId, Object[] args);

    /** Runs the replacement of the method named {@code methodId}. */
    Object accessDispatch(String methodId, Object[] args);
}

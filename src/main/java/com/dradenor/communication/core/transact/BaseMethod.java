package com.dradenor.communication.core.transact;

import android.os.Bundle;

import com.dradenor.process.annotation.ProcessAction;

/**
 * A call between the app's processes: transferServer hands a Bundle to the named method's
 * receiverFromClient on the other side and returns its reply. The room's process runs in the
 * app's own process in this build (YKPocess.isOpenMulProcess is off), so the other side is
 * reached here directly.
 */
public abstract class BaseMethod {

    public abstract Bundle receiverFromClient(Bundle bundle);

    protected static Bundle transferServer(Class<? extends BaseMethod> method) {
        return transferServer(method, new Bundle());
    }

    protected static Bundle transferServer(Class<? extends BaseMethod> method, Bundle data) {
        if (method == null || !method.isAnnotationPresent(ProcessAction.class)) {
            return new Bundle();
        }
        try {
            Bundle reply = method.getDeclaredConstructor().newInstance().receiverFromClient(data);
            return reply == null ? new Bundle() : reply;
        } catch (ReflectiveOperationException e) {
            return new Bundle();
        }
    }
}

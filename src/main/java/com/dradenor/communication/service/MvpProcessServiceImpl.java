/*
 * Implements IMvpLiveProcess by forwarding each call to the static methods of YKPocess, so every
 * instance shares YKPocess's state and the instances differ in nothing. init does nothing. Every
 * other method first asks Robust's PatchProxy whether to run a replacement instead of its own
 * body.
 */
package com.dradenor.communication.service;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.services.in.mvp.IMvpLiveProcess;
import com.dradenor.communication.core.YKPocess;

public class MvpProcessServiceImpl implements IMvpLiveProcess {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Does nothing, and no other method here depends on it having been called.
     */
    @Override
    public void init(Context ctx) {

    }

    @Override
    public boolean isLiveProcess() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 29939, new Class[]{}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        return YKPocess.isLiveProcess();
    }

    @Override
    public void startLiveProcess() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 29940, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        YKPocess.startLiveProcess();
    }

    @Override
    public void stopLiveProcess(boolean isHigh) {
        // The boolean argument is passed to the proxy as a Byte, with 1 for true and 0 for false,
        // alongside its declared type Boolean.TYPE.
        if (PatchProxy.proxy(new Object[]{new Byte(isHigh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 29941, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (isHigh) {
            YKPocess.stopLiveProcess();
        } else {
            YKPocess.stopLiveProcess();
        }
    }

    @Override
    public void setIsOpenMulProcess(boolean isOpen) {
        if (PatchProxy.proxy(new Object[]{new Byte(isOpen ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 29942, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        YKPocess.setIsOpenMulProcess(isOpen);
    }

}

/*
 * Reports, through a cross-process call that carries no data, that index file data has been
 * generated. initFileSuccess sends the call with transferServer. On the receiving side,
 * receiverFromClient passes null to CallBackInstance.call and then returns the bundle unchanged.
 */
package com.dradenor.yike.mvp.playback.process;

import android.os.Bundle;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.communication.core.YKPocess;
import com.dradenor.communication.core.transact.BaseMethod;
import com.dradenor.process.annotation.ProcessAction;
import com.dradenor.yike.mvp.resourcedown.playback.CallBackInstance;

@ProcessAction
public class InitFileSuccessNotify extends BaseMethod {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Bundle receiverFromClient(Bundle bundle) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 45026, new Class[]{Bundle.class}, Bundle.class);
        if (result.isSupported) {
            return (Bundle) result.result;
        }

        // Null is passed because the notice carries no payload; the receiver only learns that the
        // call arrived.
        CallBackInstance.call(null);
        Log.e("InitFileSuccessNotify", "receiverFromClient  " + YKPocess.isLiveProcess());
        return bundle;
    }

    public static void initFileSuccess() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 45027, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        transferServer(InitFileSuccessNotify.class);
        Log.e("InitFileSuccessNotify", "data " + YKPocess.isLiveProcess());
    }
}

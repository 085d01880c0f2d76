/*
 * Connects the AI dependency interface to this module: it closes a finished interaction and moves
 * on to the next one, and it shows or removes the video loading view through the play service
 * found in the service manager. Each method first asks the patch proxy and returns at once when a
 * patch handles the call.
 */
package com.dradenor.course_ai.service;

import android.content.Context;

import com.baidu.homework.livecommon.baseroom.component.service.core.ServiceManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.airclass.services.ai.IAiDependService;
import com.dradenor.course_ai.player.interfacePlayer.IAIPlayService;
import com.dradenor.course_ai.signal.AiInteractManager;

public final class LiveAiDependServiceImpl implements IAiDependService {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 30431, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        IAiDependService.DefaultImpls.init(this, context);
    }

    /**
     * Marks the given interaction closed first, then asks the manager to start the next one.
     */
    public void doNextInteract(long interactId) {
        if (PatchProxy.proxy(new Object[]{new Long(interactId)}, this, changeQuickRedirect, false, 30428, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AiInteractManager.interactClosed(interactId);
        AiInteractManager.doNextInteract();
    }

    public void showVideoLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30429, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The play service may not be registered in this room; then the call does nothing and no
        // loading view appears.
        IAIPlayService aiPlayService = ServiceManager.getInstance().getService(IAIPlayService.class);
        if (aiPlayService != null) {
            aiPlayService.showVideoLoading(true);
        }
    }

    public void removeVideoLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30430, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        IAIPlayService aiPlayService = ServiceManager.getInstance().getService(IAIPlayService.class);
        if (aiPlayService != null) {
            aiPlayService.removeVideoLoading(true);
        }
    }
}

/*
 * Lists recording events, each carrying a lowercase name string returned by getEName.
 */
package com.dradenor.yk.js.record.impl.event;

import kotlin.jvm.internal.Intrinsics;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public enum Event
{
    INTERRUPT("interrupt"), 
    INACTIVE("inactive"), 
    LIMIT("limit"), 
    ERROR("error");
    
    public static ChangeQuickRedirect changeQuickRedirect;
    private String eName;
    
    private Event(final String eName) {
        this.eName = eName;
    }
    
    public final String getEName() {
        return this.eName;
    }
    
    /**
     * Enum constants are single shared instances, so renaming one here changes the name seen by
     * every user of that constant.
     */
    public final void setEName(final String eName) {
        if (PatchProxy.proxy(new Object[] { eName }, this, Event.changeQuickRedirect, false, 49894, new Class[] { String.class }, Void.TYPE).isSupported) {
            return;
        }
        Intrinsics.checkNotNullParameter(eName, "<set-?>");
        this.eName = eName;
    }
}

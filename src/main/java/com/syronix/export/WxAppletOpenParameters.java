/*
 * Final, immutable value object of five fields, with equals, hashCode and toString all built over
 * those five fields. Each of these three methods first calls PatchProxy.proxy. When the returned
 * result reports isSupported, the method returns that result instead of running its own body. Only
 * four fields have getters; flowPond is read only by toString, equals and hashCode.
 */
package com.syronix.export;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Objects;

public final class WxAppletOpenParameters {

    /**
     * Static and shared by all instances; each PatchProxy.proxy call below receives it as the
     * patch lookup.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private final String userName;

    private final String path;

    private final int type;

    private final int handlesURLScheme;

    private final String flowPond;

    public WxAppletOpenParameters(String userName, String path, int type, int handlesURLScheme, String flowPond) {
        this.userName = userName;
        this.path = path;
        this.type = type;
        this.handlesURLScheme = handlesURLScheme;
        this.flowPond = flowPond;
    }

    public final int getHandlesURLScheme() {
        return this.handlesURLScheme;
    }

    public final String getPath() {
        return this.path;
    }

    public final String getUserName() {
        return this.userName;
    }

    public final int getType() {
        return this.type;
    }

    public String toString() {
        // toString takes no arguments, so both arrays are empty; String.class is the type expected
        // of a patched result.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24432, new Class[0], String.class);
        // Through string concatenation, a null field prints as the text null.
        return result.isSupported ? (String) result.result : "WxAppletOpenParameters(userName=" + this.userName + ", path=" + this.path + ", type=" + this.type + ", handlesURLScheme=" + this.handlesURLScheme + ", flowPond=" + this.flowPond + ")";
    }

    public int hashCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24433, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        } else {
            String field = this.userName;
            // A null field contributes 0 instead of throwing, which keeps this consistent with
            // equals, since equals treats two nulls as equal.
            int hash = (field != null ? field.hashCode() : 0) * 31;
            field = this.path;
            // Example: userName "a" (hash 97), null path and flowPond, type 1, handlesURLScheme 0.
            // Then 97*31=3007, ((3007+0)*31+1)*31+0 = 2889758, times 31 gives 89582498, and
            // flowPond adds 0. Overflow wraps as int arithmetic does.
            hash = (((hash + (field != null ? field.hashCode() : 0)) * 31 + this.type) * 31 + this.handlesURLScheme) * 31;
            field = this.flowPond;
            return hash + (field != null ? field.hashCode() : 0);
        }
    }

    public boolean equals(Object other) {
        // The argument goes into the array with Object.class as its declared type, so a patch can
        // receive it.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{other}, this, changeQuickRedirect, false, 24434, new Class[]{Object.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (this != other) {
            // instanceof is false for null, so equals(null) returns false. Because the class is
            // final, no subclass can make the comparison asymmetric.
            if (other instanceof WxAppletOpenParameters) {
                WxAppletOpenParameters params = (WxAppletOpenParameters) other;
                // Objects.equals treats two null strings as equal, matching the 0 that hashCode
                // uses for a null field.
                if (Objects.equals(this.userName, params.userName) && Objects.equals(this.path, params.path) && this.type == params.type && this.handlesURLScheme == params.handlesURLScheme && Objects.equals(this.flowPond, params.flowPond)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}

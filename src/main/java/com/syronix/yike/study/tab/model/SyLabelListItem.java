/*
 * Label with a text and an int type, used in the label list of a course card. It compares, hashes
 * and prints in the manner of a data class: two labels are equal when both text and type match.
 * The class offers getters only.
 */
package com.syronix.yike.study.tab.model;

import kotlin.jvm.internal.Intrinsics;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

public final class SyLabelListItem implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String text;
    private int type;

    public final String getText() {
        return this.text;
    }

    public final int getType() {
        return this.type;
    }

    @Override
    public boolean equals(Object o) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 28228, new Class[]{Object.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (this == o) {
            return true;
        } else if (!(o instanceof SyLabelListItem)) {
            return false;
        } else {
            SyLabelListItem item = (SyLabelListItem)o;
            // Intrinsics.areEqual counts two null texts as equal, which matches hashCode treating
            // a null text as 0.
            if (!Intrinsics.areEqual(this.text, item.text)) {
                return false;
            } else {
                return this.type == item.type;
            }
        }
    }

    @Override
    public int hashCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28227, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // A null text counts as 0. Example: text "a" with type 2 gives 97 * 31 + 2 = 3009, and
        // text null with type 5 gives 5.
        return (this.text == null ? 0 : this.text.hashCode()) * 31 + this.type;
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28226, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Prints both fields. A null text appears as the word "null".
        return "SyLabelListItem(text=" + this.text + ", type=" + this.type + ')';
    }
}

/*
 * Serializable bean of payment parameters, a count, a name and an index, that
 * ActivityResultHandler.handlePayment takes. Each setter stores its value unchecked, and until set
 * the ints are 0 and name is null.
 */
package com.syronix.export;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class PayParams implements Serializable {

    /**
     * Static, so it is shared by all instances and excluded from serialized state.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private int count;
    private String name;
    private int index;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}

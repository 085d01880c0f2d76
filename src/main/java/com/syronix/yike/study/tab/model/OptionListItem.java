/*
 * Pair of strings, showName and values, that can pass between Android components as a Parcelable
 * and can also be Java-serialized. writeToParcel writes showName and then values, and Creator
 * reads them back in that same order, so the two must change together. equals, hashCode and
 * toString use both fields in the manner of a data class. The main constructor and setValues throw
 * on null. The no-argument constructor goes through the mask constructor, which replaces its
 * arguments with "" before they reach those checks.
 */
package com.syronix.yike.study.tab.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

public final class OptionListItem implements Parcelable, Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String showName;
    private String values;
    /**
     * The Android Parcelable contract looks up this static CREATOR field to rebuild instances from
     * a Parcel.
     */
    public static final Parcelable.Creator<OptionListItem> CREATOR = (Parcelable.Creator) new OptionListItem.Creator();

    public static final class Creator implements Parcelable.Creator {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Reads the two strings in the order writeToParcel wrote them. If either string comes back
         * null, the constructor throws.
         */
        public final OptionListItem createItemFromParcel(Parcel parcel) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 28206, new Class[]{Parcel.class}, OptionListItem.class);
            if (result.isSupported) {
                return (OptionListItem) result.result;
            } else {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                String showName = parcel.readString();
                String values = parcel.readString();
                return new OptionListItem(showName, values);
            }
        }

        @Override
        public Object createFromParcel(Parcel parcel) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 28208, new Class[]{Parcel.class}, Object.class);
            if (result.isSupported) {
                return result.result;
            }
            // The untyped interface method delegates to the typed one, so a hook on either method
            // can take over.
            return createItemFromParcel(parcel);
        }

        public final OptionListItem[] newItemArray(int size) {
            // Returns an array of nulls of the requested size, for the framework to fill.
            return new OptionListItem[size];
        }

        @Override
        public Object[] newArray(int size) {
            // The int size is boxed into the argument array for the hook, and the typed method
            // builds the array.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{size}, this, changeQuickRedirect, false, 28207, new Class[]{Integer.TYPE}, Object[].class);
            if (result.isSupported) {
                return (Object[]) result.result;
            }
            return newItemArray(size);
        }
    }

    public final String getShowName() {
        return this.showName;
    }

    public final String getValues() {
        return this.values;
    }

    public final void setValues(String values) {
        if (PatchProxy.proxy(new Object[]{values}, this, changeQuickRedirect, false, 28199, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        // Keeps values non-null, which hashCode depends on when it calls values.hashCode()
        // directly.
        Intrinsics.checkNotNullParameter(values, "<set-?>");
        this.values = values;
    }

    public OptionListItem(String showName, String values) {
        super();
        // Both arguments must be non-null, or Intrinsics throws before either field is assigned.
        Intrinsics.checkNotNullParameter(showName, "showName");
        Intrinsics.checkNotNullParameter(values, "values");
        this.showName = showName;
        this.values = values;
    }

    // Each bit set in mask replaces the matching argument with "".
    public OptionListItem(String showName, String values, int mask, DefaultConstructorMarker constructorMarker) {
        // Example: mask 3 has bits 1 and 2 set, so both fields become "" whatever was passed. Mask
        // 2 keeps showName and blanks values.
        this((mask & 1) != 0 ? "" : showName, (mask & 2) != 0 ? "" : values);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are 0.
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 28204, new Class[]{Object.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (this == o) {
            return true;
        } else if (!(o instanceof OptionListItem)) {
            return false;
        } else {
            OptionListItem item = (OptionListItem)o;
            // Equal only when both fields match. Intrinsics.areEqual also counts two nulls as
            // equal.
            if (!Intrinsics.areEqual(this.showName, item.showName)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.values, item.values);
            }
        }
    }

    @Override
    public int hashCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28203, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Example: showName "a" and values "b" give 97 * 31 + 98 = 3105. Equal items always
        // produce the same value because both fields feed the sum.
        return this.showName.hashCode() * 31 + this.values.hashCode();
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28202, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return "OptionListItem(showName=" + this.showName + ", values=" + this.values + ')';
    }

    public OptionListItem() {
        // Mask 3 blanks both arguments, so the nulls passed here never reach the non-null checks.
        this(null, null, 3, null);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        if (PatchProxy.proxy(new Object[]{out, flags}, this, changeQuickRedirect, false, 28205, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        Intrinsics.checkNotNullParameter(out, "out");
        // The write order must match the read order in Creator.createItemFromParcel, or the two
        // fields come back swapped.
        out.writeString(this.showName);
        out.writeString(this.values);
    }
}

/*
 * Describes one tab: a default flag, a display name, a values string, a pack count, and a
 * tabTypeKey that is set after construction. Constructors insist on non-null strings and always
 * start tabTypeKey as "". writeToParcel and the nested Creator move isDefault, showName, values
 * and packNum across an Android Parcel in one fixed order. tabTypeKey is outside the parcel,
 * equals and hashCode, so it must be set again after a parcel round trip and never affects
 * equality.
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

public final class TabInfo implements Parcelable, Serializable {
    /**
     * Static hook handed to PatchProxy.proxy by the methods that check for a replacement result.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Android looks up this field by the name CREATOR when rebuilding a TabInfo from a Parcel; the
     * raw cast adapts the untyped Creator to the typed field.
     */
    public static final Parcelable.Creator<TabInfo> CREATOR = (Parcelable.Creator) new TabInfo.Creator();

    public static final class Creator implements Parcelable.Creator {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Java evaluates arguments left to right, so the reads take int, string, string, long in
         * the order writeToParcel writes them. The two strings must then pass the constructor's
         * not-null checks.
         */
        public final TabInfo createTyped(Parcel parcel) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 28252, new Class[]{Parcel.class}, TabInfo.class);
            if (patchProxyResult.isSupported) {
                return (TabInfo) patchProxyResult.result;
            }
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new TabInfo(parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readLong());
        }

        @Override
        public Object createFromParcel(Parcel parcel) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 28254, new Class[]{Parcel.class}, Object.class);
            if (patchProxyResult.isSupported) {
                return (Object) patchProxyResult.result;
            }
            return createTyped(parcel);
        }

        public final TabInfo[] newTypedArray(int size) {
            return new TabInfo[size];
        }

        @Override
        public Object[] newArray(int size) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 28253, new Class[]{Integer.TYPE}, Object[].class);
            if (patchProxyResult.isSupported) {
                return (Object[]) patchProxyResult.result;
            }
            return newTypedArray(size);
        }
    }

    private String tabTypeKey;
    /**
     * Kept as an int; isDefaultTab treats only the value 1 as the default tab.
     */
    private int isDefault;
    private String showName;
    private String values;
    private long packNum;

    public TabInfo() {
        // Mask 15 sets bits 1, 2, 4 and 8, so all four arguments take their defaults: 0, "", ""
        // and 0.
        this(0, null, null, 0, 15, null);
    }

    public final int isDefault() {
        return this.isDefault;
    }

    public final String getShowName() {
        return this.showName;
    }

    public final String getValues() {
        return this.values;
    }

    public final long getPackNum() {
        return this.packNum;
    }

    public final String getTabTypeKey() {
        return this.tabTypeKey;
    }

    /**
     * Null is rejected; this setter is the only way to change tabTypeKey after the constructor
     * sets it to "".
     */
    public final void setTabTypeKey(String tabTypeKey) {
        if (PatchProxy.proxy(new Object[]{tabTypeKey}, this, changeQuickRedirect, false, 28245, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Intrinsics.checkNotNullParameter(tabTypeKey, "<set-?>");
        this.tabTypeKey = tabTypeKey;
    }

    // mask 中置位的参数取默认值
    public TabInfo(int isDefault, String showName, String values, long packNum, int mask, DefaultConstructorMarker marker) {
        // Example: mask 6 (bits 2 and 4) keeps isDefault and packNum but sets showName and values
        // to "".
        this((mask & 1) != 0 ? 0 : isDefault, (mask & 2) != 0 ? "" : showName, (mask & 4) != 0 ? "" : values, (mask & 8) != 0 ? 0 : packNum);
    }

    public TabInfo(int isDefault, String showName, String values, long packNum) {
        Intrinsics.checkNotNullParameter(showName, "showName");
        Intrinsics.checkNotNullParameter(values, "values");
        this.isDefault = isDefault;
        this.showName = showName;
        this.values = values;
        this.packNum = packNum;
        // tabTypeKey comes from no argument; it starts as "" on every constructor path, including
        // a rebuild from a Parcel.
        this.tabTypeKey = "";
    }

    public final boolean isDefaultTab() {
        // Any value other than 1, such as 0 or 2, reports a non-default tab.
        return this.isDefault == 1;
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object other) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{other}, this, changeQuickRedirect, false, 28250, new Class[]{Object.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        if (this == other) {
            return true;
        }
        if (!(other instanceof TabInfo)) {
            return false;
        }
        TabInfo tabInfo = (TabInfo) other;
        // All four parcelled fields must match for equality; tabTypeKey is not compared, so two
        // tabs differing only in that key are equal.
        if (this.isDefault != tabInfo.isDefault || !Intrinsics.areEqual(this.showName, tabInfo.showName) || !Intrinsics.areEqual(this.values, tabInfo.values) || this.packNum != tabInfo.packNum) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28249, new Class[0], Integer.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Integer) patchProxyResult.result).intValue();
        }
        // Hashes the same four fields as equals with multiplier 31. For isDefault 1, string hashes
        // a and b, and packNum 3, the result is ((1*31+a)*31+b)*31+3.
        return (((((this.isDefault * 31) + this.showName.hashCode()) * 31) + this.values.hashCode()) * 31) + Long.valueOf(this.packNum).hashCode();
    }

    public String toString() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28248, new Class[0], String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        return "TabInfo(isDefault=" + this.isDefault + ", showName=" + this.showName + ", values=" + this.values + ", packNum=" + this.packNum + ')';
    }

    public void writeToParcel(Parcel parcel, int flags) {
        if (PatchProxy.proxy(new Object[]{parcel, new Integer(flags)}, this, changeQuickRedirect, false, 28251, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The write order here is the read order in Creator.createTyped; reordering one side
        // without the other would misread every field.
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeInt(this.isDefault);
        parcel.writeString(this.showName);
        parcel.writeString(this.values);
        parcel.writeLong(this.packNum);
    }
}

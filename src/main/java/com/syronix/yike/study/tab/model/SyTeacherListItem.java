/*
 * Holds one teacher's name, avatar string and numeric uid as a serializable value with value-based
 * equality. The constructors guarantee both strings are non-null, and the masked constructor
 * defaults them to "", so hashCode can call hashCode on them directly. equals, hashCode and
 * toString each let PatchProxy supply a result before running their own logic.
 */
package com.syronix.yike.study.tab.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

/**
 * Description: 授课老师信息数据模型
 */
public final class SyTeacherListItem implements Serializable {

    /**
     * Static hook handed to PatchProxy.proxy by the three overridden Object methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 老师名称
     */
    private String teacherName;
    private String teacherAvatar;
    private long teacherUid;

    public SyTeacherListItem(){
        // Mask 7 sets all three default bits, giving name "", avatar "" and uid 0 instead of the
        // nulls and 0L passed here.
        this(null,null,0l,7,null);
    }
    /**
     * The uid is a primitive long and needs no check; a null name or avatar is rejected.
     */
    public SyTeacherListItem(String teacherName,String teacherAvatar,long teacherUid){
        Intrinsics.checkNotNullParameter(teacherName, "teacherName");
        Intrinsics.checkNotNullParameter(teacherAvatar, "teacherAvatar");
        this.teacherName = teacherName;
        this.teacherAvatar = teacherAvatar;
        this.teacherUid = teacherUid;
    }

    // mask 中置位的参数取默认值
    public SyTeacherListItem(String teacherName, String teacherAvatar, long teacherUid, int mask, DefaultConstructorMarker marker) {
        // Example: mask 1 replaces only the name with "" and keeps the passed avatar and uid.
        this((mask & 1) != 0 ? "" : teacherName, (mask & 2) != 0 ? "" : teacherAvatar, (mask & 4) != 0 ? 0L : teacherUid);
    }

    public final String getTeacherName() {
        return teacherName;
    }
    public final String getTeacherAvatar() {
        return teacherAvatar;
    }

    @Override
    public boolean equals(Object other) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{other}, this, changeQuickRedirect, false, 28242, new Class[]{Object.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        SyTeacherListItem syTeacherListItem;
        if (this == other) {
            return true;
        }
        // Two items are equal only when name, avatar and uid all match. Intrinsics.areEqual
        // compares the strings null-safely. An argument that is not a SyTeacherListItem, including
        // null, falls through to false.
        if ((other instanceof SyTeacherListItem) && Intrinsics.areEqual(this.teacherName, (syTeacherListItem = (SyTeacherListItem) other).teacherName) && Intrinsics.areEqual(this.teacherAvatar, syTeacherListItem.teacherAvatar) && this.teacherUid == syTeacherListItem.teacherUid) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28241, new Class[0], Integer.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Integer) patchProxyResult.result).intValue();
        }
        // Combines the fields with multiplier 31 from exactly the fields equals compares, so equal
        // items hash alike. For name hash a, avatar hash b and uid 5, the result is (a*31+b)*31+5.
        return (((this.teacherName.hashCode() * 31) + this.teacherAvatar.hashCode()) * 31) + Long.valueOf(this.teacherUid).hashCode();
    }

    public String toString() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28240, new Class[0], String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        return "SyTeacherListItem(teacherName=" + this.teacherName + ", teacherAvatar=" + this.teacherAvatar + ", teacherUid=" + this.teacherUid + ")";
    }
}

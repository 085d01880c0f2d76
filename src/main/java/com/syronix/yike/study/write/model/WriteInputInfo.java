/*
 * Holds three numeric ids and two strings as an immutable value that can travel through a Parcel.
 * equals, hashCode and toString all work over the same five fields, so two instances with equal
 * fields behave as the same map key. writeToParcel and the nested Creator must agree on field
 * order, because Parcel data carries no field names. The patch checks at the top of most methods
 * return a patched result instead of running the body when a patch is installed.
 */
package com.syronix.yike.study.write.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class WriteInputInfo implements Parcelable {
    public static final Companion Companion = new Companion(null);
    /**
     * Android looks up a static field named exactly CREATOR to rebuild instances from a Parcel, so
     * this name must not change.
     */
    public static final Parcelable.Creator<WriteInputInfo> CREATOR = (Parcelable.Creator) new Creator();
    public static ChangeQuickRedirect changeQuickRedirect;
    private final long courseId;
    private final String from;
    private final String localSource;
    private final long lessonId;
    private final long packageId;

    public int describeContents() {
        return 0;
    }

    public WriteInputInfo(long courseId, String from, String localSource, long lessonId, long packageId) {
        this.courseId = courseId;
        this.from = from;
        this.localSource = localSource;
        this.lessonId = lessonId;
        this.packageId = packageId;
    }

    public final long getCourseId() {
        return this.courseId;
    }

    public final String getFrom() {
        return this.from;
    }

    public final String getLocalSource() {
        return this.localSource;
    }

    public final long getLessonId() {
        return this.lessonId;
    }

    public final long getPackageId() {
        return this.packageId;
    }

    public int hashCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28786, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        String from = this.from;
        int localSourceHash = 0;
        // Each field is folded in with a multiplier of 31, and a null string contributes 0 instead
        // of throwing. For example, courseId 1 with null strings and zero ids gives 1*31 = 31,
        // then 31*31 = 961, then 961*31 = 29791, then 29791*31 = 923521. Large values overflow and
        // wrap silently as int arithmetic.
        int hashCode = (Long.hashCode(this.courseId) * 31) + (from == null ? 0 : from.hashCode());
        String localSource = this.localSource;
        if (localSource != null) {
            localSourceHash = localSource.hashCode();
        }
        return (((((hashCode * 31) + localSourceHash) * 31) + Long.hashCode(this.lessonId)) * 31) + Long.hashCode(this.packageId);
    }

    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28785, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return "WriteInputInfo(courseId=" + this.courseId + ", from=" + this.from + ", localSource=" + this.localSource + ", lessonId=" + this.lessonId + ", packageId=" + this.packageId + ')';
    }

    public boolean equals(Object other) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{other}, this, changeQuickRedirect, false, 28787, new Class[]{Object.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (this == other) {
            return true;
        }
        if (!(other instanceof WriteInputInfo)) {
            return false;
        }
        WriteInputInfo writeInputInfo = (WriteInputInfo) other;
        if (this.courseId != writeInputInfo.courseId) {
            return false;
        }
        // Intrinsics.areEqual treats two nulls as equal and never calls equals on a null field.
        if (!Intrinsics.areEqual(this.from, writeInputInfo.from)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.localSource, writeInputInfo.localSource)) {
            return false;
        }
        if (this.lessonId != writeInputInfo.lessonId) {
            return false;
        }
        return this.packageId == writeInputInfo.packageId;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        if (PatchProxy.proxy(new Object[]{parcel, new Integer(flags)}, this, changeQuickRedirect, false, 28788, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Intrinsics.checkNotNullParameter(parcel, "out");
        // The write order is courseId, from, localSource, lessonId, packageId.
        // createInfoFromParcel reads in the same order, and reordering either side alone would
        // shift every later value.
        parcel.writeLong(this.courseId);
        parcel.writeString(this.from);
        parcel.writeString(this.localSource);
        parcel.writeLong(this.lessonId);
        parcel.writeLong(this.packageId);
    }

    public static final class Creator implements Parcelable.Creator {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Reads the five values back in write order. Java evaluates constructor arguments left to
         * right, which is what keeps the two readString calls mapped to from and then localSource.
         */
        public final WriteInputInfo createInfoFromParcel(Parcel parcel) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 28789, new Class[]{Parcel.class}, WriteInputInfo.class);
            if (proxy.isSupported) {
                return (WriteInputInfo) proxy.result;
            }
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new WriteInputInfo(parcel.readLong(), parcel.readString(), parcel.readString(), parcel.readLong(), parcel.readLong());
        }

        @Override
        public Object createFromParcel(Parcel parcel) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 28791, new Class[]{Parcel.class}, Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
            return createInfoFromParcel(parcel);
        }

        public final WriteInputInfo[] newInfoArray(int size) {
            return new WriteInputInfo[size];
        }

        @Override
        public Object[] newArray(int size) {
            // Returns a typed WriteInputInfo array of the requested size, with every slot null.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 28790, new Class[]{Integer.TYPE}, Object[].class);
            if (proxy.isSupported) {
                return (Object[]) proxy.result;
            }
            return newInfoArray(size);
        }
    }

    /**
     * An empty holder with no members here; the constructor that takes a marker only delegates to
     * the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}

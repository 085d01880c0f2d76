/*
 * Lists the kinds of local file and the string each one uses as its cache subdirectory and as the
 * authority of its local ids. Companion.getConfig maps a string back to a constant. setType
 * changes a constant's string at runtime, which affects every later directory, id and lookup that
 * reads getType.
 */
package com.dradenor.yk.js.record.file;

import android.text.TextUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public enum FileType {
    IMAGE("audio"),
    AUDIO("audio"),
    VIDEO("video"),
    FILE("file");
    
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final Companion Companion = new Companion(null);
    /**
     * Shared by every user of the constant; starts as the constructor argument.
     */
    private String type;

    public static final class Companion {
        public static ChangeQuickRedirect changeQuickRedirect;

        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Scans in declaration order and returns the first constant whose type matches, or null.
         * With the strings above, "audio" resolves to IMAGE because IMAGE precedes AUDIO.
         */
        public final FileType getConfig(String type) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 49866, new Class[]{String.class}, FileType.class);
            if (proxy.isSupported) {
                return (FileType) proxy.result;
            }
            Intrinsics.checkNotNullParameter(type, "type");
            for (FileType fileType : FileType.values()) {
                if (TextUtils.equals(fileType.getType(), type)) {
                    return fileType;
                }
            }
            return null;
        }
    }

    private FileType(String type) {
        this.type = type;
    }

    public final String getType() {
        return this.type;
    }

    /**
     * No check is made for a string another constant already uses.
     */
    public final void setType(String type) {
        if (!PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 49863, new Class[]{String.class}, Void.TYPE).isSupported) {
            Intrinsics.checkNotNullParameter(type, "<set-?>");
            this.type = type;
        }
    }
}

/*
 * Holds the outline fetched from the server as a process-wide singleton, together with the value
 * and index of the tab that outline marks as default. Companion.getInstance() and the static
 * getInstance() resolve to one instance built lazily through DataCenterFactory. setOutlineData()
 * stores the outline and rescans its tab list for the default tab, and clear() drops the outline
 * and resets both default fields. Readers then use getOutlineData(), getDefaultType() and
 * getDefaultPos().
 */
package com.syronix.yike.study.tab.model.local;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.yike.study.write.view.StudyLogger;
import com.syronix.yike.study.tab.model.StudyGTC2Outline;
import com.syronix.yike.study.tab.model.TabInfo;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class StudyGTCDataCenter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final Companion Companion = new Companion(null);
    /**
     * Kotlin's lazy() uses its synchronized mode by default, so concurrent first calls still
     * produce a single instance.
     */
    private static final Lazy<StudyGTCDataCenter> instance$delegate = LazyKt.lazy((Function0) DataCenterFactory.INSTANCE);

    public static final class Companion {
        public static ChangeQuickRedirect changeQuickRedirect;

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final StudyGTCDataCenter getInstance() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28260,
                    new Class[0], StudyGTCDataCenter.class);
            if (result.isSupported) {
                return (StudyGTCDataCenter) result.result;
            }
            // getValue() runs DataCenterFactory.invoke() only on the first call and returns the
            // cached instance afterwards.
            return StudyGTCDataCenter.instance$delegate.getValue();
        }
    }

    /** The data center Kotlin callers reach as StudyGTCDataCenter.getInstance(). */
    public static StudyGTCDataCenter getInstance() {
        return Companion.getInstance();
    }

    private int defaultPos;
    private String defaultType;
    /**
     * Volatile, so a thread reading the outline sees the reference most recently written by
     * setOutlineData() or clear().
     */
    private volatile StudyGTC2Outline mOutlineData;

    public final String getDefaultType() {
        return this.defaultType;
    }

    public final int getDefaultPos() {
        return this.defaultPos;
    }

    private StudyGTCDataCenter() {
        // Starts as an empty string rather than null, and clear() restores the same value, so
        // callers get "" until setOutlineData() assigns a tab's value.
        this.defaultType = "";
    }

    public StudyGTCDataCenter(DefaultConstructorMarker marker) {
        this();
    }

    public final StudyGTC2Outline getOutlineData() {
        return this.mOutlineData;
    }

    public final void setOutlineData(StudyGTC2Outline data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 28259,
                new Class[]{StudyGTC2Outline.class}, void.class).isSupported) {
            return;
        }
        this.mOutlineData = data;
        // The outline is logged through string concatenation, so a null outline prints as null.
        StudyLogger.Companion.getInstance().e("MainGTCDataCenter", "setOutlineData" + this.mOutlineData);
        List<TabInfo> tabList = null;
        // Either a null outline or a null syTabInfo leaves tabList null and skips the scan.
        if (data != null && data.syTabInfo != null) {
            tabList = data.syTabInfo.tabList;
        }
        // When no tab is marked default, defaultType and defaultPos keep whatever an earlier
        // outline set; only clear() resets them.
        if (tabList != null) {
            int i = 0;
            int size = data.syTabInfo.tabList.size();
            // The last tab marked as default wins.
            while (i < size) {
                int next = i + 1;
                TabInfo info = data.syTabInfo.tabList.get(i);
                // A tab counts only when isDefault() returns exactly 1, and null entries are
                // skipped. For example, with tabs x:0, y:1, z:1, defaultType becomes z's values
                // and defaultPos becomes 2.
                if (info != null && info.isDefault() == 1) {
                    this.defaultType = info.getValues();
                    this.defaultPos = i;
                }
                i = next;
            }
        }
    }

    public final void clear() {
        this.mOutlineData = null;
        this.defaultPos = 0;
        this.defaultType = "";
    }
}

/*
 * Row model for a live lesson. It reuses the lesson fields of its parent class and adds a date
 * string, date text, a today flag and a height offset. getItemType returns type, so a multi-type
 * list adapter can choose a layout for each row. type is 1 unless the int constructor sets another
 * value. The String setters reject null through Intrinsics, and hasDateText reports whether
 * dateText holds any text.
 */
package com.syronix.yike.study.tab.model;

import android.text.TextUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class LivingLessonInfo extends TimeTableInfo.SyDateLessonListItem.SyLessonListItem implements MultiItemEntity {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final LivingLessonInfo.Companion Companion = new LivingLessonInfo.Companion((DefaultConstructorMarker)null);
    private String date = "";
    private String dateText = "";
    private boolean isToday;
    private int heightOffset;
    /**
     * There is no setter, so only the LivingLessonInfo(int) constructor can give type a value
     * other than 1.
     */
    private int type = 1;

    public final int getType() {
        return this.type;
    }

    public final String getDate() {
        return this.date;
    }

    public final void setDate(String date) {
        // If a Robust hot-patch handles the call, this returns early and the body here leaves date
        // unchanged.
        if (PatchProxy.proxy(new Object[]{date}, this, changeQuickRedirect, false, 28195, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        // Throws on null. Since date starts as "", it can never be null through this class.
        Intrinsics.checkNotNullParameter(date, "<set-?>");
        this.date = date;
    }

    public final String getDateText() {
        return this.dateText;
    }

    public final void setDateText(String dateText) {
        if (PatchProxy.proxy(new Object[]{dateText}, this, changeQuickRedirect, false, 28196, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        // Same null check as setDate, so dateText is also never null here.
        Intrinsics.checkNotNullParameter(dateText, "<set-?>");
        this.dateText = dateText;
    }

    public final void setToday(boolean isToday) {
        this.isToday = isToday;
    }

    public final boolean hasDateText() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28197, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            // TextUtils.isEmpty is true for both null and "". A fresh instance returns false
            // because dateText starts empty.
            return !TextUtils.isEmpty(this.dateText);
        }
    }

    public final int getHeightOffset() {
        return this.heightOffset;
    }

    public final void setHeightOffset(int heightOffset) {
        this.heightOffset = heightOffset;
    }

    @Override
    public int getItemType() {
        // The adapter reads this value as the row's view type. Rows built with
        // LivingLessonInfo(int) can use a different layout from the default 1.
        return this.type;
    }

    public LivingLessonInfo() {
        // Sets the same value as the field initializer, so both constructors agree on the default.
        this.type = 1;
    }

    public LivingLessonInfo(int type) {
        super();
        this.type = type;
    }

    /**
     * Holds no state or methods. The constructor that takes the marker only delegates to the
     * private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}

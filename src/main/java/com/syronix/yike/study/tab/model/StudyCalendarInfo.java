/*
 * One day in a study calendar. It holds a Calendar, display strings for week and day of month, a
 * second day-of-month string, a format string and an optional live lesson for that day.
 * getHasLivingData turns true once a LivingLessonInfo is attached. isToday compares the stored
 * dayOfMonth text with a fixed marker and does not check the Calendar. The String setters reject
 * null, while the Calendar and lesson setters accept it.
 */
package com.syronix.yike.study.tab.model;

import android.text.TextUtils;

import kotlin.jvm.internal.Intrinsics;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.Calendar;

public final class StudyCalendarInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stored as the reference passed in. No method in this class reads it back.
     */
    private Calendar calendar;
    private String week = "";
    private String dayOfMonth = "";
    /**
     * A second day-of-month string. isToday looks only at dayOfMonth and never at this one.
     */
    private String dayOfMonthInt = "";
    private String format = "";
    private LivingLessonInfo livingLessonInfo;

    public final void setCalendar(Calendar calendar) {

        this.calendar = calendar;
    }

    public final String getWeek() {
        return this.week;
    }

    public final void setWeek(String week) {
        // If a Robust hot-patch handles the call, week is left unchanged by this body.
        if (PatchProxy.proxy(new Object[]{week}, this, changeQuickRedirect, false, 28209, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        // Throws on null, so week keeps a non-null value from its "" default onward.
        Intrinsics.checkNotNullParameter(week, "<set-?>");
        this.week = week;
    }

    public final String getDayOfMonth() {
        return this.dayOfMonth;
    }

    public final void setDayOfMonth(String dayOfMonth) {
        if (PatchProxy.proxy(new Object[]{dayOfMonth}, this, changeQuickRedirect, false, 28210, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        Intrinsics.checkNotNullParameter(dayOfMonth, "<set-?>");
        this.dayOfMonth = dayOfMonth;
    }

    public final String getDayOfMonthInt() {
        return this.dayOfMonthInt;
    }

    public final void setDayOfMonthInt(String dayOfMonthInt) {
        if (PatchProxy.proxy(new Object[]{dayOfMonthInt}, this, changeQuickRedirect, false, 28211, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        Intrinsics.checkNotNullParameter(dayOfMonthInt, "<set-?>");
        this.dayOfMonthInt = dayOfMonthInt;
    }

    public final void setFormat(String format) {
        if (PatchProxy.proxy(new Object[]{format}, this, changeQuickRedirect, false, 28212, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        Intrinsics.checkNotNullParameter(format, "<set-?>");
        // Stored after the null check. No method in this class reads format back.
        this.format = format;
    }

    public final boolean getHasLivingData() {
        // Example: a fresh instance returns false. After setLivingLessonInfo(x) with a non-null x
        // it returns true, and setting null again makes it false.
        return this.livingLessonInfo != null;
    }

    public final LivingLessonInfo getLivingLessonInfo() {
        return this.livingLessonInfo;
    }

    public final void setLivingLessonInfo(LivingLessonInfo livingLessonInfo) {

        // Accepts null, which is how a day is cleared of its live lesson.
        this.livingLessonInfo = livingLessonInfo;
    }

    public final boolean isToday() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28213, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            // Today's entry shows "今" in place of the day number.
            String day = this.dayOfMonth;
            // TextUtils.equals accepts null. With the default "" this returns false, so a day
            // counts as today only after setDayOfMonth has stored the marker.
            return TextUtils.equals(day, "今");
        }
    }
}

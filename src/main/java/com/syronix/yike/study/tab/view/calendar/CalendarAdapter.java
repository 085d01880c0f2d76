/*
 * Renders one calendar day per RecyclerView item with the item_study_c_calendar layout,
 * highlighting one selected position and coloring every other day by whether it is today or has
 * live data. setCalendarInfos replaces the list and indexes each entry by its day key, so
 * indexOfDate can map a date string back to an adapter position. setSelectedPosition moves the
 * highlight by rebinding the old and new positions, and convertDay reads selectedPosition on each
 * bind, so the two share that field. Each public method first asks PatchProxy whether a patch
 * handles the call and skips its own body when it does.
 */
package com.syronix.yike.study.tab.view.calendar;

import android.widget.TextView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.sale.R;
import com.syronix.yike.study.tab.model.StudyCalendarInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CalendarAdapter extends BaseQuickAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final Companion companion = new Companion((DefaultConstructorMarker) null);
    /**
     * Maps each day key from getDayOfMonthInt to its info; it is only added to and never cleared,
     * so keys from earlier lists stay until an entry with the same key overwrites them.
     */
    private final HashMap<String, StudyCalendarInfo> infoMap = new HashMap<>();
    /**
     * Adapter position drawn as selected; position 7 is highlighted until setSelectedPosition is
     * first called.
     */
    private int selectedPosition = 7;

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object item) {
        // The item is cast to StudyCalendarInfo, so the data must hold only that type.
        if (!PatchProxy.proxy(new Object[]{baseViewHolder, item}, this, changeQuickRedirect, false, 28343, new Class[]{BaseViewHolder.class, Object.class}, Void.TYPE).isSupported) {
            convertDay(baseViewHolder, (StudyCalendarInfo) item);
        }
    }

    public CalendarAdapter() {
        super(R.layout.item_study_c_calendar, null);
    }

    public final void setCalendarInfos(List<StudyCalendarInfo> list) {
        if (!PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 28338, new Class[]{List.class}, Void.TYPE).isSupported) {
            Intrinsics.checkNotNullParameter(list, "data");
            // setList replaces the displayed data before the map is filled; when two entries share
            // a day key, the later one in the list wins.
            setList(list);
            for (StudyCalendarInfo next : list) {
                ((Map) this.infoMap).put(next.getDayOfMonthInt(), next);
            }
        }
    }

    public final int indexOfDate(String date) {
        Object index;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{date}, this, changeQuickRedirect, false, 28339, new Class[]{String.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        Intrinsics.checkNotNullParameter(date, "date");
        StudyCalendarInfo studyCalendarInfo = this.infoMap.get(date);
        if (studyCalendarInfo != null) {
            // The map entry is searched for in the current data with indexOf, so an entry left
            // over from an older list also yields -1.
            index = Integer.valueOf(getData().indexOf(studyCalendarInfo));
        } else {
            index = null;
        }
        if (index != null) {
            return ((Integer) index).intValue();
        }
        return -1;
    }

    public void convertDay(BaseViewHolder baseViewHolder, StudyCalendarInfo studyCalendarInfo) {
        if (!PatchProxy.proxy(new Object[]{baseViewHolder, studyCalendarInfo}, this, changeQuickRedirect, false, 28340, new Class[]{BaseViewHolder.class, StudyCalendarInfo.class}, Void.TYPE).isSupported) {
            Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
            Intrinsics.checkNotNullParameter(studyCalendarInfo, "item");
            // Keeps this holder out of the recycled pool.
            baseViewHolder.setIsRecyclable(false);
            int adapterPosition = baseViewHolder.getAdapterPosition();
            baseViewHolder.setText(R.id.tvWeek, studyCalendarInfo.getWeek());
            TextView view = (TextView) baseViewHolder.getView(R.id.tvDay);
            int i = this.selectedPosition;
            // Selection takes priority over the today and live-data colors: with selectedPosition
            // 7, the item at 7 gets yellow text and the selected background even if it is neither
            // today nor has live data.
            if (adapterPosition == i) {
                setDayColor(baseViewHolder, DayColor.YELLOW);
                view.setBackgroundResource(R.drawable.shape_study_r_calendar_selected);
            } else {
                // Drops any selected background left from an earlier bind, so a rebind after the
                // selection moves away shows the plain day.
                view.setBackground(null);
                if (studyCalendarInfo.isToday()) {
                    setDayColor(baseViewHolder, DayColor.YELLOW);
                } else if (studyCalendarInfo.getHasLivingData()) {
                    setDayColor(baseViewHolder, DayColor.BLACK);
                } else {
                    setDayColor(baseViewHolder, DayColor.GRAY);
                }
            }
            view.setText(studyCalendarInfo.getDayOfMonth());
        }
    }

    private final void setDayColor(BaseViewHolder baseViewHolder, DayColor dayColor) {
        if (!PatchProxy.proxy(new Object[]{baseViewHolder, dayColor}, this, changeQuickRedirect, false, 28341, new Class[]{BaseViewHolder.class, DayColor.class}, Void.TYPE).isSupported) {
            // Both texts start as the gray resource, which GRAY keeps through the default branch;
            // YELLOW and BLACK overwrite both.
            int weekColorRes = R.color.study_c_d1cfca;
            int dayColorRes = R.color.study_c_d1cfca;
            switch (dayColor) {
                case YELLOW:
                    weekColorRes = R.color.study_c_fe861e;
                    dayColorRes = R.color.study_c_fe861e;
                    break;
                case BLACK:
                    weekColorRes = R.color.study_c_3d3c38;
                    dayColorRes = R.color.study_c_3d3c38;
                    break;
                default:
                    break;
            }
            baseViewHolder.setTextColorRes(R.id.tvWeek, weekColorRes);
            baseViewHolder.setTextColorRes(R.id.tvDay, dayColorRes);
        }
    }

    public final void setSelectedPosition(int position) {
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 28342, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            int oldPosition = this.selectedPosition;
            this.selectedPosition = position;
            // The old position is rebound first to remove its highlight, then the new one to draw
            // it; if both are equal the item is rebound twice. Moving from 7 to 3 rebinds items 7
            // and 3.
            notifyItemChanged(oldPosition);
            notifyItemChanged(this.selectedPosition);
        }
    }

    /**
     * Holds no members; the constructor taking the marker only delegates to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker gVar) {
            this();
        }
    }

    /**
     * Text colors used by setDayColor: YELLOW for the selected day or today, BLACK for days with
     * live data, GRAY otherwise.
     */
    public enum DayColor {
        YELLOW,
        BLACK,
        GRAY;

        public static ChangeQuickRedirect changeQuickRedirect;
    }
}

package com.baidu.homework.activity.live.usercenter.mycourse.homepageCalendar.calendar;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.baidu.homework.common.net.model.v1.Stuinclassindex;

import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * The calendar card's week strip: one page a week (Monday first), WEEKS_AROUND weeks before and after the
 * week it is started on. A tap selects a day; the anchor day and the selected day are coloured, and days
 * marked as having lessons carry a dot.
 */
public class CalendarView extends ViewPager {
    static final int WEEKS_AROUND = 52;
    private static final long DAY_MS = 24L * 3600 * 1000;
    private static final int COLOR_DAY = Color.parseColor("#333333");
    private static final int COLOR_POINT = Color.parseColor("#FF950F");
    private static final int COLOR_SELECTED = Color.WHITE;

    private Calendar currentCalendar = Calendar.getInstance();
    /** Monday of the first page. */
    private Calendar firstMonday;
    private final SparseArray<LinearLayout> pages = new SparseArray<>();
    private final Set<String> courseDays = new HashSet<>();
    private String pointTime = "";
    private String selectTime = "";
    private OnDaySelectListener daySelectListener;
    private OnTimeChangeListener timeChangeListener;

    public CalendarView(Context context) {
        super(context);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCurrentCalendar(Calendar calendar) {
        currentCalendar = (Calendar) calendar.clone();
    }

    public void setOnDaySelectListener(OnDaySelectListener listener) {
        daySelectListener = listener;
    }

    public void setOnTimeChangeListener(OnTimeChangeListener listener) {
        timeChangeListener = listener;
    }

    /** Builds the weeks around the current calendar's week and shows the week of time, which is also the anchor and selected day. */
    public void initCalendarView(Context context, String time) {
        firstMonday = monday(currentCalendar.getTime());
        firstMonday.add(Calendar.WEEK_OF_YEAR, -WEEKS_AROUND);
        pointTime = time;
        selectTime = time;
        pages.clear();
        setAdapter(new WeekAdapter());
        setCurrentItem(getWeekIndex(time), false);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (timeChangeListener != null) {
                    timeChangeListener.onTimeChange(dayOf(position, 0).getTime(), position);
                }
            }
        });
    }

    /** The page of the week that holds time. */
    public int getWeekIndex(String time) {
        long days = (monday(CalendarDateUtil.parseDate(time)).getTimeInMillis() - firstMonday.getTimeInMillis() + DAY_MS / 2) / DAY_MS;
        return Math.max(0, Math.min(2 * WEEKS_AROUND, (int) (days / 7)));
    }

    /** Shows the week of time and returns its page. */
    public int scrollToPointWeek(String time) {
        int index = getWeekIndex(time);
        setCurrentItem(index, false);
        return index;
    }

    /** Colours the anchor day and the selected day on the pages held (and on pages made later). */
    public void setPointTimeColor(int position, String pointTime, String selectTime) {
        this.pointTime = pointTime;
        this.selectTime = selectTime;
        for (int k = 0; k < pages.size(); k++) {
            bindPage(pages.keyAt(k));
        }
    }

    /** Marks the day as having lessons. */
    public void updateDayCourseStatus(int position, String time) {
        courseDays.add(time);
        bindPage(position);
    }

    /** A theme with its own picture lets the card's picture show through the strip. */
    public void setThemeBackground(Context context, Stuinclassindex.Theme theme) {
        setBackgroundColor(theme != null && !TextUtils.isEmpty(theme.url) ? Color.TRANSPARENT : Color.WHITE);
    }

    private static Calendar monday(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        int fromMonday = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        c.add(Calendar.DAY_OF_MONTH, -fromMonday);
        return c;
    }

    private Calendar dayOf(int position, int dayInWeek) {
        Calendar c = (Calendar) firstMonday.clone();
        c.add(Calendar.DAY_OF_MONTH, position * 7 + dayInWeek);
        return c;
    }

    private void bindPage(int position) {
        LinearLayout page = pages.get(position);
        if (page == null) {
            return;
        }
        for (int i = 0; i < 7; i++) {
            TextView day = (TextView) page.getChildAt(i);
            String time = CalendarDateUtil.formatDate(dayOf(position, i).getTime());
            boolean selected = time.equals(selectTime);
            day.setSelected(selected);
            day.setBackgroundColor(selected ? COLOR_POINT : Color.TRANSPARENT);
            day.setTextColor(selected ? COLOR_SELECTED : time.equals(pointTime) ? COLOR_POINT : COLOR_DAY);
            day.setText(dayOf(position, i).get(Calendar.DAY_OF_MONTH) + (courseDays.contains(time) ? "\n•" : "\n"));
        }
    }

    private class WeekAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return 2 * WEEKS_AROUND + 1;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            LinearLayout page = new LinearLayout(getContext());
            page.setOrientation(LinearLayout.HORIZONTAL);
            for (int i = 0; i < 7; i++) {
                final Calendar date = dayOf(position, i);
                TextView day = new TextView(getContext());
                day.setGravity(Gravity.CENTER);
                day.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectTime = CalendarDateUtil.formatDate(date.getTime());
                        for (int k = 0; k < pages.size(); k++) {
                            bindPage(pages.keyAt(k));
                        }
                        if (daySelectListener != null) {
                            daySelectListener.onDaySelect(selectTime, date.getTime());
                        }
                    }
                });
                page.addView(day, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
            pages.put(position, page);
            bindPage(position);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            pages.remove(position);
            container.removeView((View) object);
        }
    }
}

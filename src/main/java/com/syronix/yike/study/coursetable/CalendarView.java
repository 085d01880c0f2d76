/*
 * Shows a month-by-month calendar in a horizontally paged view, with one seven-column grid of days
 * per page, a highlight on the selected day and a dot on days that have courses. show() must run
 * first: it stores the given day as today and as the selection, caches that month's course dates,
 * builds the page adapter (which rewrites the shared page count and current-month index) and
 * registers the page-change handling. Each page's GridDateAdapter reads today, the selection and
 * the course dates through the PageInterface bridge, and a clicked cell writes the selection back
 * the same way. Turning to a month whose course dates are not cached requests them over the
 * network and redraws that page's grid when they arrive. Dates travel as strings, 'yyyy-MM' for
 * months and 'yyyy-MM-dd' for days, and getDateString and getDateInt convert between these strings
 * and Calendar fields.
 */
package com.syronix.yike.study.coursetable;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.baidu.homework.common.net.NetCallbacks;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.TimeUtils;
import com.baidu.homework.livecommon.net.LiveRequest;
import com.baidu.homework.livecommon.util.DimenUtil;
import com.syronix.airclass.sale.R;
import com.syronix.yike.study.coursetable.model.MonthTimeTable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的课，日历
 */
public class CalendarView extends SwipeDisableWrapMaxHeightViewPager {

    /**
     * Map two-digit month strings to 0-based Calendar.MONTH values and back. Both are filled once
     * by the static block and shared by every instance and by the date helpers.
     */
    public static Map<String, Integer> sMonthToIntMap = new HashMap<>();
    public static Map<Integer, String> sMonthToStringMap = new HashMap<>();
    /**
     * Static, so shared by all instances. Each ViewPagerAdapter constructor overwrites this and
     * CUR_MONTH_POSITION, so these initial values apply only before the first adapter exists.
     */
    static int PAGE_COUNT = 12; // 日历总页数
    static int CUR_MONTH_POSITION = 5;  // 今年今月所在的日历的index
    /**
     * The day passed to show(). The grid marks it as today, so show() must run before any page is
     * drawn or initSelectDateItem is called.
     */
    Calendar mCurCalendar;  // 给定的日期
    Context mContext;
    /**
     * The selected day as 'yyyy-MM-dd'. Every grid cell calls equals on it, so it must stay
     * non-null.
     */
    String mSelectedDate = "";  // 当前选定的日期
    /**
     * Maps a month key 'yyyy-MM' to that month's course days as 'yyyy-MM-dd'. A month with no key
     * is fetched when its page is selected, and a cell shows course marks only when its exact day
     * string is in the list.
     */
    Map<String, List<String>> mHasCourseDateMap = new HashMap<>();  // 有课程的日期

    public UpdateMonthCourseListener updateMonthCourseListener;
    public OnMoveBottomCourseListener onMoveBottomCourseListener;
    public OnStatusChangedListener mOnStatusChangedListener;

    public CalendarView(Context context) {
        super(context);
        this.mContext = context;
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    /**
     * Order matters here. The adapter constructor recomputes CUR_MONTH_POSITION, so setCurrentItem
     * must come after it. measureSingleDateViewHeight must run before invokeOnMoveListener, or the
     * first reported height would be 0.
     */
    public void show(Calendar curCalendar, final List<String> dates) {
        this.mCurCalendar = curCalendar;
        mSelectedDate = getDateString(curCalendar.get(Calendar.YEAR), mCurCalendar.get(Calendar.MONTH), mCurCalendar.get(Calendar.DAY_OF_MONTH));
        String currentMonth = getDateString(mCurCalendar.get(Calendar.YEAR), mCurCalendar.get(Calendar.MONTH), -1);
        // Caching the caller's list under the current month means the first page never triggers a
        // request.
        mHasCourseDateMap.put(currentMonth, dates); // 课程数据
        final ViewPagerAdapter adapter = new ViewPagerAdapter(mContext, curCalendar, mPageInterface);
        setAdapter(adapter);
        setCurrentItem(CUR_MONTH_POSITION);
        measureSingleDateViewHeight(adapter);
        invokeOnMoveListener(adapter.getCalendar(CUR_MONTH_POSITION), false);

        this.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) { // index
                Calendar calendar = adapter.getCalendar(position);
                String date = getDateString(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), -1);
                if (mOnStatusChangedListener != null) {
                    mOnStatusChangedListener.onMonthChanged(date);
                }
                invokeOnMoveListener(calendar, true);
                loadMonthCourseList(position, date);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    // 获取某一月的小红点课程时间表（用于dot点展示）
    private void loadMonthCourseList(final int position, final String date) {
        // A cached month is only redrawn. Otherwise the month is requested; on failure no key is
        // stored, so selecting the month again repeats the request.
        if (!mHasCourseDateMap.containsKey(date)) {
            final long startTime = TimeUtils.currentTimeMillis();
            final InputBase base = MonthTimeTable.Input.buildInput(date);
            LiveRequest.request(mContext, base,
                    new NetCallbacks.ResponseListener<MonthTimeTable>() {
                        @Override
                        public void onResponse(MonthTimeTable response) {
                            onMonthTableLoaded(response);
                        }

                        public void onMonthTableLoaded(MonthTimeTable response) {

                            // The response list is copied into a new list before caching. The
                            // page's grid is redrawn only if that page has been instantiated,
                            // because getGridAdapter returns null before then.
                            List<String> dates = new ArrayList<>();
                            dates.addAll(response.classDateList);
                            mHasCourseDateMap.put(date, dates);
                            if (((ViewPagerAdapter) getAdapter()).getGridAdapter(position) != null) {
                                ((ViewPagerAdapter) getAdapter()).getGridAdapter(position).notifyDataSetChanged();
                            }
                        }

                    }, new NetCallbacks.ErrorListener() {
                        @Override
                        public void onErrorResponse(NetError error) {
                            com.baidu.homework.livecommon.logreport.RequestErrorReporter.report(base.toString(), error, startTime);
                            MyCourseTableActivity.logger.e("loadMonthData", "小红点加载失败，e:" + error.toString());
                        }
                    });
        } else {
            if (((ViewPagerAdapter) getAdapter()).getGridAdapter(position) != null) {
                ((ViewPagerAdapter) getAdapter()).getGridAdapter(position).notifyDataSetChanged();
            }
        }
    }

    /**
     * Row height in pixels reported to onMoveBottomCourseListener; it stays 0 until
     * measureSingleDateViewHeight runs.
     */
    private int singleDateViewHeight = 0;

    /**
     * Counts the rows the month needs in a Monday-first grid, ceil((leading blanks + days) / 7),
     * and reports 0 for six rows and one row height otherwise. A 31-day month starting on Sunday
     * needs 6 + 31 = 37 cells; 37 / 7 is 5 remainder 2, so 6 rows and height 0. A 28-day month
     * starting on Monday fills exactly 4 rows and reports the row height. The calendar must be on
     * day 1 so that DAY_OF_WEEK is the first day's weekday.
     */
    void invokeOnMoveListener(Calendar calendar, boolean animation) {
        if (onMoveBottomCourseListener != null) {

            int blankCount = getDayPreInWeek(calendar.get(Calendar.DAY_OF_WEEK));
            int daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

            int lineDayCount = blankCount + daysInMonth;
            int lineCount = lineDayCount / 7;
            int mod = lineDayCount % 7;
            if (mod != 0) {
                lineCount += 1;
            }
            int height = lineCount == 6 ? 0 : singleDateViewHeight;
            onMoveBottomCourseListener.onBottomHeightChanged(height, animation);
        }
    }

    /**
     * 测量单个日历布局高度
     */
    private void measureSingleDateViewHeight(ViewPagerAdapter adapter) {
        // Fixed at 40dp converted to pixels rather than measured from a laid-out cell.
        singleDateViewHeight = DimenUtil.dp2px(40.0F);
    }

    /**
     * 选择小日历的某一项日期
     *
     * @param selectedCalendar 要选择的日期
     */
    public boolean setSelectDate(Calendar selectedCalendar) {
        // The target page is found from the month difference to the page now shown. A target
        // outside 0..PAGE_COUNT-1 returns false and leaves the page and the selection unchanged.
        String date = getDateString(selectedCalendar.get(Calendar.YEAR), selectedCalendar.get(Calendar.MONTH), selectedCalendar.get(Calendar.DATE));
        int[] selectNum = getDateInt(date);
        Calendar pageCalendar = ((ViewPagerAdapter) getAdapter()).getCalendar(getCurrentItem());
        int[] curdateNum = getDateInt(getDateString(pageCalendar.get(Calendar.YEAR), pageCalendar.get(Calendar.MONTH), -1));

        int pageSelect = getCurrentItem();
        // The page offset is taken against the month of the current page. From 2024-11 to 2025-02,
        // monthSelect = 1 + 12 = 13, so the pager moves 13 - 10 = 3 pages forward.
        if (selectNum[0] != curdateNum[0] || selectNum[1] != curdateNum[1]) {
            int monthSelect = selectNum[1];
            if (selectNum[0] > curdateNum[0]) {
                monthSelect += 12 * (selectNum[0] - curdateNum[0]);
            } else if (selectNum[0] < curdateNum[0]) {
                monthSelect -= 12 * (curdateNum[0] - selectNum[0]);
            }
            pageSelect = pageSelect + (monthSelect - curdateNum[1]);
        }
        if (pageSelect != getCurrentItem()) {
            if (pageSelect >= 0 && pageSelect < PAGE_COUNT) {
                // setCurrentItem also fires the onPageSelected handler registered in show(), which
                // loads the new month's course dates.
                setCurrentItem(pageSelect);
                if (mOnStatusChangedListener != null) {
                    mOnStatusChangedListener.onMonthChanged(getDateString(selectedCalendar.get(Calendar.YEAR), selectedCalendar.get(Calendar.MONTH), -1));
                }
            } else {
                return false;
            }
        }
        // Stored before the posted refresh runs, so the redraw highlights the new day; the status
        // listener is told inside the runnable.
        mSelectedDate = date;
        final int position = pageSelect;
        // Posted to run after the current UI work, including the page switch above. The catch
        // covers getGridAdapter returning null for a page with no grid yet.
        post(new Runnable() {
            @Override
            public void run() {
                try {
                    ((ViewPagerAdapter) getAdapter()).getGridAdapter(position).notifyDataSetChanged();
                    if (mOnStatusChangedListener != null) {
                        mOnStatusChangedListener.onSelectedDateChanged(mSelectedDate);
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        });
        return true;
    }

    /**
     * 初始化选择日期item
     */
    public boolean initSelectDateItem(String selectDate) {
        // The month offset here is measured from mCurCalendar's month but added to the current
        // page, so the target page is right only while the pager shows that month, as it does
        // after show(). selectDate must include a day part: a 'yyyy-MM' string gives a two-element
        // array, and reading selectNum[2] throws.
        String curdate = getDateString(mCurCalendar.get(Calendar.YEAR), mCurCalendar.get(Calendar.MONTH), mCurCalendar.get(Calendar.DATE));
        int[] selectNum = getDateInt(selectDate);
        int[] curdateNum = getDateInt(curdate);

        int pageSelect = getCurrentItem();
        Calendar selectCalendar = Calendar.getInstance();
        selectCalendar.set(selectNum[0], selectNum[1], selectNum[2]);
        // Makes the Calendar recompute its fields, so the month read below reflects any day
        // overflow; day 31 in a 30-day month rolls into the next month.
        selectCalendar.getTimeInMillis();

        if (selectNum[0] != curdateNum[0] || selectNum[1] != curdateNum[1]) {
            int monthSelect = selectNum[1];
            if (selectNum[0] > curdateNum[0]) {
                monthSelect += 12 * (selectNum[0] - curdateNum[0]);
            } else if (selectNum[0] < curdateNum[0]) {
                monthSelect -= 12 * (curdateNum[0] - selectNum[0]);
            }
            pageSelect = pageSelect + (monthSelect - curdateNum[1]);
        }
        final String monthString = getDateString(selectCalendar.get(Calendar.YEAR), selectCalendar.get(Calendar.MONTH), -1);
        // Drops every cached month, including the one stored by show(), so course dots are
        // requested again as months are shown.
        mHasCourseDateMap.clear();
        if (pageSelect != getCurrentItem()) {
            if (pageSelect >= 0 && pageSelect < PAGE_COUNT) {

                setCurrentItem(pageSelect);
                if (mOnStatusChangedListener != null) {
                    mOnStatusChangedListener.onMonthChanged(monthString);
                }
            } else {
                return false;
            }

        } else {
            // Without a page change onPageSelected does not fire, so the month's dates are
            // requested here directly.
            loadMonthCourseList(pageSelect, monthString);
        }

        // Set without notifying OnStatusChangedListener, unlike PageInterface.setSelectedDate.
        mSelectedDate = selectDate;
        return true;
    }

    public void setOnMoveBottomCourseListener(OnMoveBottomCourseListener listener) {
        this.onMoveBottomCourseListener = listener;
    }

    public void setOnStatusChangedListener(OnStatusChangedListener onStatusChangedListener) {
        this.mOnStatusChangedListener = onStatusChangedListener;
    }

    public void setMonthCourseListener(UpdateMonthCourseListener monthCourseListener) {
        this.updateMonthCourseListener = monthCourseListener;
    }

    /**
     * 设置当前选定的日期
     */
    public void setCurrentDateItem(final String selectedDate) {
        // Returns to the today page. The selection goes through mPageInterface, so the status
        // listener is notified.
        setCurrentItem(CUR_MONTH_POSITION);
        ((ViewPagerAdapter) getAdapter()).getGridAdapter(CUR_MONTH_POSITION).notifyDataSetChanged();
        mPageInterface.setSelectedDate(selectedDate);
    }

    /**
     * height is 0 for a month that needs six rows and one row height in pixels otherwise.
     * animation is false only for the call made from show().
     */
    public interface OnMoveBottomCourseListener {
        void onBottomHeightChanged(int height, boolean animation);
    }

    /**
     * onSelectedDateChanged receives 'yyyy-MM-dd' and onMonthChanged receives 'yyyy-MM'.
     */
    public interface OnStatusChangedListener {
        void onSelectedDateChanged(String date);

        void onMonthChanged(String date);
    }

    /**
     * month is the 0-based Calendar.MONTH value, mapped to two digits. A day above 0 appends a
     * two-digit day; otherwise the month key is returned. Month 0 with day 5 gives year +
     * '-01-05', and day -1 gives year + '-01'.
     */
    public static String getDateString(int year, int month, int day) {
        String yearStr = String.valueOf(year);
        String monthStr = sMonthToStringMap.get(month);
        if (day > 0) {
            String dayStr = "";
            if (day < 10) {
                dayStr += "0";
            }
            dayStr += String.valueOf(day);
            if (TextUtils.isEmpty(dayStr)) {
                return yearStr + "-" + monthStr;
            } else {
                return yearStr + "-" + monthStr + "-" + dayStr;
            }
        } else {
            return yearStr + "-" + monthStr;
        }
    }

    /**
     * Reads the fields in the device's default time zone through Calendar.getInstance().
     */
    public static String getDateString(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return getDateString(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
    }

    /**
     * Inverse of getDateString. It returns {year, 0-based month} or {year, month, day}, depending
     * on how many parts the string has. '-03-07' gives month 2 and day 7; the leading zero is
     * dropped by taking the second character. A month part outside '01'..'12' maps to null, and
     * unboxing it throws.
     */
    public static int[] getDateInt(String date) {
        String[] separated = date.split("-");
        int[] dateInt = new int[separated.length];
        dateInt[0] = Integer.valueOf(separated[0]).intValue();

        dateInt[1] = sMonthToIntMap.get(separated[1]);
        if (separated.length > 2) {
            if (separated[2].startsWith("0")) {
                dateInt[2] = Integer.valueOf(separated[2].substring(1, 2)).intValue();
            } else {
                dateInt[2] = Integer.valueOf(separated[2]).intValue();
            }
        }
        return dateInt;
    }

    /**
     * The grid adapters are static nested classes with no reference to CalendarView. Through this
     * bridge they read today, the selection and the cached course dates, and write a clicked date
     * back.
     */
    public interface PageInterface {
        String getCurrentDate();

        String getSelectedDate();

        List<String> getCourseDates(String month);

        void setSelectedDate(String date);
    }

    private PageInterface mPageInterface = new PageInterface() {
        @Override
        public String getCurrentDate() {
            return getDateString(mCurCalendar.get(Calendar.YEAR), mCurCalendar.get(Calendar.MONTH), mCurCalendar.get(Calendar.DAY_OF_MONTH));
        }

        @Override
        public String getSelectedDate() {
            return mSelectedDate;
        }

        @Override
        public List<String> getCourseDates(String month) {
            // Returns null for a month not yet loaded or cleared by initSelectDateItem; the grid
            // treats null as having no courses.
            return mHasCourseDateMap.get(month);
        }

        @Override
        public void setSelectedDate(String date) {
            // Updates the shared selection, so every grid that compares against it sees the change
            // on its next redraw.
            mSelectedDate = date;
            if (mOnStatusChangedListener != null) {
                mOnStatusChangedListener.onSelectedDateChanged(date);
            }
        }
    };


    /**
     * Keys are the zero-padded strings that getDateString produces.
     */
    private static void initMonthToIntMap() {
        sMonthToIntMap.put("01", 0);
        sMonthToIntMap.put("02", 1);
        sMonthToIntMap.put("03", 2);
        sMonthToIntMap.put("04", 3);
        sMonthToIntMap.put("05", 4);
        sMonthToIntMap.put("06", 5);
        sMonthToIntMap.put("07", 6);
        sMonthToIntMap.put("08", 7);
        sMonthToIntMap.put("09", 8);
        sMonthToIntMap.put("10", 9);
        sMonthToIntMap.put("11", 10);
        sMonthToIntMap.put("12", 11);
    }

    private static void initMonthToStringMap() {
        sMonthToStringMap.put(0, "01");
        sMonthToStringMap.put(1, "02");
        sMonthToStringMap.put(2, "03");
        sMonthToStringMap.put(3, "04");
        sMonthToStringMap.put(4, "05");
        sMonthToStringMap.put(5, "06");
        sMonthToStringMap.put(6, "07");
        sMonthToStringMap.put(7, "08");
        sMonthToStringMap.put(8, "09");
        sMonthToStringMap.put(9, "10");
        sMonthToStringMap.put(10, "11");
        sMonthToStringMap.put(11, "12");
    }

    static {
        // Runs at class load, before any getDateString or getDateInt call can read the maps.
        initMonthToIntMap();
        initMonthToStringMap();
    }

    public static String getMonthString(int indexMonth) {
        return sMonthToStringMap.get(indexMonth);
    }

    /**
     * 这里是按照一周从周一开始算起，根据SDK中的顺序得到结果
     */
    public static int getDayPreInWeek(int dayInWeek) {
        // Converts Calendar's SUNDAY = 1 .. SATURDAY = 7 into a Monday-first column from 0 to 6,
        // which is also the number of blank cells before day 1. Any other value yields -1.
        switch (dayInWeek) {
            case Calendar.MONDAY:
                return 0;
            case Calendar.TUESDAY:
                return 1;
            case Calendar.WEDNESDAY:
                return 2;
            case Calendar.THURSDAY:
                return 3;
            case Calendar.FRIDAY:
                return 4;
            case Calendar.SATURDAY:
                return 5;
            case Calendar.SUNDAY:
                return 6;
        }
        return -1;

    }

    public interface UpdateMonthCourseListener {
        void onMonthCourseListUpdated(java.util.List monthList);

    }


    /**
     * Supplies one month's cells: firstDayOffset blank cells, then one cell per day. No trailing
     * blanks are added, so the last row may be short.
     */
    public static class GridDateAdapter extends BaseAdapter {

        PageInterface pageInterface;

        private Context context;
        private LayoutInflater inflater;
        private Calendar calendar;
        /**
         * Computed once at construction from the page calendar, which must be set to day 1.
         */
        private int firstDayOffset;
        private int daysInMonth;
        private int itemCount;

        public GridDateAdapter(Context context, Calendar calendar, PageInterface pageInterface) {
            super();
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            this.pageInterface = pageInterface;
            this.calendar = calendar;
            this.firstDayOffset = getLeadingBlankCount();
            this.daysInMonth = getDaysInMonth();
            this.itemCount = firstDayOffset + daysInMonth;
        }


        @Override
        public int getCount() {
            return itemCount;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            DateViewHolder dateViewHolder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.live_base_course_table_calendar_item, null);
                dateViewHolder = new DateViewHolder();
                dateViewHolder.textView = (TextView) convertView.findViewById(R.id.tv_date);
                dateViewHolder.dotView = convertView.findViewById(R.id.v_dot);
                convertView.setTag(dateViewHolder);
            } else {
                dateViewHolder = (DateViewHolder) convertView.getTag();
            }

            // Blank cells get displayDay <= 0, and getDateString then returns the month key, which
            // the blank branch below does not use. With firstDayOffset 3, position 3 shows day 1
            // and position 0 gives day -2.
            final int displayDay = (position - firstDayOffset) + 1;
            final String dateString = getDateString(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), displayDay);

            if (position < firstDayOffset) { // firstDayOffset 是偏移值，前面有多少个空数据
                dateViewHolder.textView.setBackgroundResource(R.drawable.live_senior_calendar_bg_selector);
                dateViewHolder.textView.setSelected(false);
                dateViewHolder.textView.setText("");
            } else {
                // '今' replaces the number on the day given to show().
                if (dateString.equals(pageInterface.getCurrentDate())) {
                    dateViewHolder.textView.setText("今");
                } else {
                    dateViewHolder.textView.setText(String.valueOf(displayDay));
                }

                // The selected day takes priority with the highlight and white text. The course
                // background below applies only to unselected days.
                if (pageInterface.getSelectedDate().equals(dateString)) {  //选中高亮
                    dateViewHolder.textView.setBackgroundResource(R.drawable.live_senior_calendar_bg_selector);
                    dateViewHolder.textView.setSelected(true);
                    dateViewHolder.textView.setTextColor(context.getResources().getColor(R.color.white));
                } else {
                    dateViewHolder.textView.setTextColor(Color.parseColor("#666666"));
                    List<String> courseDates = pageInterface.getCourseDates(getDateString(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), -1));
                    if (courseDates != null && courseDates.contains(dateString)) { // 有课
                        dateViewHolder.textView.setBackgroundResource(R.drawable.live_senior_calendar_course_status_selector);
                        String todayString = pageInterface.getCurrentDate().replace("-", "");
                        if (Integer.parseInt(dateString.replace("-", "")) < Integer.parseInt(todayString)) {
                            dateViewHolder.textView.setSelected(false);
                        } else {
                            dateViewHolder.textView.setSelected(false);
                        }
                    } else {
                        dateViewHolder.textView.setBackgroundResource(R.drawable.live_senior_calendar_bg_selector);
                        dateViewHolder.textView.setSelected(false);
                    }
                }
            }

            // The dot is set on every cell, selected or not, because a recycled view may carry the
            // previous visibility.
            List<String> courseDates = pageInterface.getCourseDates(getDateString(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), -1));
            if (courseDates != null && courseDates.contains(dateString)) { // 有课
                dateViewHolder.dotView.setVisibility(View.VISIBLE);
            } else {
                dateViewHolder.dotView.setVisibility(View.GONE);
            }

            // A new listener is attached on every bind so that it captures this cell's day.
            // Selecting updates CalendarView through pageInterface and redraws only this grid.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Blank cells get this listener too, but they hold no day and select nothing.
                    if (displayDay <= 0) {
                        return;
                    }
                    pageInterface.setSelectedDate(dateString);
                    notifyDataSetChanged();
                }
            });
            return convertView;
        }


        /**
         * This is the weekday of the first of the month, because the page calendars are set to day
         * 1.
         */
        public int getWeekdayOfFirstDay() {
            return calendar.get(Calendar.DAY_OF_WEEK);
        }

        public int getDaysInMonth() {
            return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        }

        public int getLeadingBlankCount() {
            int dayInWeek = getWeekdayOfFirstDay();
            return CalendarView.getDayPreInWeek(dayInWeek);
        }
    }

    /**
     * Builds one first-of-month Calendar per page at construction and creates each page's grid
     * only when the page is instantiated. It keeps each grid adapter by position so CalendarView
     * can redraw a page.
     */
    public static class ViewPagerAdapter extends PagerAdapter {

        private PageInterface pageInterface;
        private LayoutInflater inflater;
        private Context context;
        private List<Calendar> calendars = new ArrayList<>();
        private Calendar calendar;
        Map<Integer, GridDateAdapter> gridAdapters = new HashMap<>();

        public ViewPagerAdapter(Context context, Calendar curCalendar, PageInterface pageInterface) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            this.pageInterface = pageInterface;
            this.calendar = curCalendar;
            // Rewrites the shared statics. Page 0 always lies CUR_MONTH_POSITION = MONTH + 13
            // months back, which is December two years before the current year. 12 * (YEAR - 2016)
            // pages follow the current page. With MONTH = 2 the current page is 15, and page 0 is
            // 15 months earlier.
            PAGE_COUNT = calendar.get(Calendar.MONTH) + 14 + (calendar.get(Calendar.YEAR) - 2016) * 12;
            CUR_MONTH_POSITION = calendar.get(Calendar.MONTH) + 13;
            Calendar tempCalendar;
            for (int i = 0; i < PAGE_COUNT; i++) {
                tempCalendar = Calendar.getInstance();
                tempCalendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                // Moving to day 1 before adding months keeps every page on the first of its month,
                // which the weekday-based blank count relies on.
                tempCalendar.set(Calendar.DAY_OF_MONTH, 1);
                tempCalendar.add(Calendar.MONTH, i - CUR_MONTH_POSITION);
                calendars.add(tempCalendar);
            }
        }

        @Override
        public int getCount() {
            return PAGE_COUNT;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the inflated view itself as the page key.
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = inflater.inflate(R.layout.live_base_course_table_calendar_gridview, null);
            GridView gridView = (GridView) view;
            GridDateAdapter adapter = new GridDateAdapter(context, calendars.get(position), pageInterface);
            gridView.setAdapter(adapter);
            // Replaces any earlier adapter for this position; getGridAdapter returns null for a
            // position never instantiated.
            gridAdapters.put(position, adapter);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }


        public Calendar getCalendar(int position) {
            return calendars.get(position);
        }


        public GridDateAdapter getGridAdapter(int position) {
            return gridAdapters.get(position);
        }

    }

    /**
     * Holds a day cell's subviews and is stored as the cell's tag, so recycled cells skip
     * findViewById.
     */
    public static class DateViewHolder {
        TextView textView;
        View dotView;

        DateViewHolder() {
        }
    }
}

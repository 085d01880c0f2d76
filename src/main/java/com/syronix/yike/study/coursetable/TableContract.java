/*
 * Pairs the course-table view with its presenter. The presenter drives the view by pushing
 * calendar, date, state and lesson data into TableView, and the view reports user date choices and
 * retries back through ITablePresenter.
 */
package com.syronix.yike.study.coursetable;

import android.content.Context;

import com.baidu.homework.common.ui.list.core.StateViewSwitcher;
import com.baidu.homework.livecommon.base.IPresenter;
import com.syronix.yike.study.coursetable.model.DateLessonList;

import java.util.Calendar;
import java.util.List;

public interface TableContract {
    interface BaseView<T> {
        public void setPresenter(T presenter);

        boolean isAttached();
    }

    interface TableView extends BaseView<ITablePresenter> {

        void showCalendar(Calendar week, List<String> badgeDates, String title);

        void showCourseList(List<DateLessonList.DateLessonListItem.SyLessonListItem> items, boolean isResume);

        void setToday(String date);

        void setSelectDate(Calendar fromCal);

        void selectDateItem(String date);

        Context getContext();

        /**
         * MyCourseTableFragment does not declare this method, so it comes from its base class.
         */
        boolean isResumed();

        void showState(StateViewSwitcher.ViewType state);
    }

    interface ITablePresenter extends IPresenter {
        /**
         * The view's retry button passes true for the flag.
         */
        void refreshData(Context context, boolean b);

        String getSelectedDate();

        void selectDate(String date);
    }
}

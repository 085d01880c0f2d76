/*
 * Builds the first-level home tabs and their second-level icon entries for a given current tab
 * tag, and defines the label constants used as tab and entry identifiers. getInitData creates a
 * course-selection tab holding a LiveContainerFragment and a class tab that holds no fragment,
 * each with its own list of sub-entries. The tag, together with whether the device is a pad, live
 * is enabled and the user is logged in, decides which tabs are returned and whether the class tab
 * gets its sub-entries. Several nested classes are plain value holders that getInitData does not
 * use.
 */
package com.baidu.homework.activity.live.main;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.baidu.homework.activity.live.main.index.LiveContainerFragment;
import com.baidu.homework.base.AppContext;
import com.baidu.homework.livecommon.LiveApp;
import com.baidu.homework.livecommon.util.LiveCommonUtils;
import com.baidu.homework.livecommon.util.ScreenUtil;
import com.baidu.homework.livecommon.widget.TextViewWithPoint;
import com.syronix.airclass.sale.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页Tab
 * 1. 一级TAB
 * 2. 二级TAB
 * 3. 标识
 */

public class SelectTabModel {
    public static final String SELECT_COURSE = "选课";
    public static final String SHOPCART_LIST = "购物车";
    public static final String DOWNLOAD_CACHE = "下载";

    public static final String SCORE_SHOP = "学分商城";
    public static final String SEARCH = "搜索";
    public static final String GRADE_VIEW = "年级";

    public static final String NEW_SEARCH = "新搜索";
    public static final String COURSE_TABLE = "课程表";
    public static final String STUDY_TASK = "学习任务";
    public static final String GOTO_COURSE = "上课";
    public static final String TEACHERSAY = "老师说";
    public static final String GO_BACK = "返回键";

    /**
     * getInitData sets label and iconRes, and leaves pointView for other code.
     */
    public static class SubTabItem {
        public String label;
        public int iconRes;

        public TextViewWithPoint pointView;
    }

    /**
     * getInitData fills title, subItems and fragment, and leaves titleView and rootView null.
     */
    public static class TabItem {
        public String title;
        public ArrayList<SubTabItem> subItems;

        public TextView titleView;
        public View rootView;
        public Fragment fragment;
    }

    public static class TabFlag {
        public String key;
        public boolean enabled;
    }

    public static class ItemFlag {
        public String key;
        public boolean enabled;
    }


    public static class FlagHolder {
        public boolean value;

        public FlagHolder(boolean v) {
            value = v;
        }
    }

    public static class TabConfig {
        public String tag;
        public boolean selected;
        public String titleText;
        public String subtitle;
        public String iconUrl;
    }

    public static class TextCount {
        public String text;
        public int count;

        public TextCount(String t, int c) {
            this.text = t;
            this.count = c;
        }
    }


    /**
     * The empty tag matches neither tab title, so this overload returns both the course-selection
     * tab and the class tab.
     */
    public static List<TabItem> getInitData(Activity act) {
        return getInitData(act, "");
    }

    /**
     * With currentTAG of SELECT_COURSE or GOTO_COURSE this returns one tab, and with any other tag
     * it returns both tabs in that order.
     */
    public static List<TabItem> getInitData(Activity act, String currentTAG) {
        /** 选课 */
        TabItem courseTab = new TabItem();
        courseTab.title = SELECT_COURSE;
        courseTab.fragment = Fragment.instantiate(act, LiveContainerFragment.class.getCanonicalName());
        // This entry gets the shopping icon and the SHOPCART_LIST label.
        SubTabItem searchSubTab = new SubTabItem();
        searchSubTab.iconRes = R.drawable.nav_icon_shopping;
        searchSubTab.label = SHOPCART_LIST;

        SubTabItem shopcSubTab = new SubTabItem();
        shopcSubTab.iconRes = R.drawable.nav_icon_search;
        shopcSubTab.label = SEARCH;

        ArrayList<SubTabItem> courseSubs = new ArrayList<>();
        // The resulting order is the search entry first, then the cart entry.
        courseSubs.add(shopcSubTab);
        courseSubs.add(searchSubTab);

        courseTab.subItems = courseSubs;

        /** 上课 */
        TabItem upclassTab = new TabItem();
        // Unlike the course tab, this tab gets no fragment here.
        upclassTab.title = GOTO_COURSE;
        SubTabItem stuudyTask = new SubTabItem();
        stuudyTask.iconRes = R.drawable.live_homepage_studytask_icon;
        stuudyTask.label = STUDY_TASK;

        ArrayList<SubTabItem> upclassSubs = new ArrayList<>();

        SubTabItem schedule = new SubTabItem();
        schedule.iconRes = R.drawable.icon_live_teaching_sale_calendar;
        schedule.label = COURSE_TABLE;

        SubTabItem dpwnloadCache = new SubTabItem();
        dpwnloadCache.iconRes = R.drawable.icon_live_index_download_cache;
        dpwnloadCache.label = DOWNLOAD_CACHE;

        upclassSubs.add(schedule);
        upclassSubs.add(dpwnloadCache);
        // The class tab gets its sub-entries unless all four hold: the tag is GOTO_COURSE, the
        // device is a pad, live is enabled and the user is logged in. When all four hold, subItems
        // stays null.
        if (!GOTO_COURSE.equals(currentTAG) ||
                !ScreenUtil.isPad(AppContext.getAppContext()) ||
                !LiveCommonUtils.isLiveEnabled() || !LiveApp.isLoggedIn()) {
            upclassTab.subItems = upclassSubs;
        }
        /** 选课 Live */
        TabItem courseLiveTab = new TabItem();
        // This variant has no sub-entries, so its subItems stays null.
        courseLiveTab.title = SELECT_COURSE;
        courseLiveTab.fragment = Fragment.instantiate(act, LiveContainerFragment.class.getCanonicalName());

        List<TabItem> dataItems = new ArrayList<TabItem>();
        if (SELECT_COURSE.equals(currentTAG)) {
            // These are the same three device and account checks as in the class-tab condition,
            // used here to pick the variant without sub-entries.
            if (ScreenUtil.isPad(AppContext.getAppContext()) && LiveCommonUtils.isLiveEnabled() && LiveApp.isLoggedIn()) {
                dataItems.add(courseLiveTab);
            } else {
                dataItems.add(courseTab);
            }
        } else if (GOTO_COURSE.equals(currentTAG)) {
            dataItems.add(upclassTab);
        } else {
            // For example, a tag of "" or any unknown tag lands here and gives a two-element list.
            dataItems.add(courseTab);
            dataItems.add(upclassTab);
        }
        return dataItems;
    }
}

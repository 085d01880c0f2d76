/*
 * Shows two pages of MyCourseFragment lists in a pager: page 0 for unexpired courses and page 1
 * for expired ones. Two text tabs and a LiveTabIndicator follow the pager. The class_from argument
 * is passed into each page when the adapter creates it. The adapter records the live page
 * instances in a cache and in unexpiredFragment and expiredFragment, which the tab clicks and the
 * event-code-4 refresh use.
 */
package com.baidu.homework.activity.live.usercenter.mycourse;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.baidu.homework.activity.live.base.BaseFragment;
import com.baidu.homework.activity.live.usercenter.mycourse.ui.LiveTabIndicator;
import com.baidu.homework.activity.live.usercenter.mycourse.view.MyCourseFragment;
import com.baidu.homework.common.statistics.StatisticsLogger;
import com.baidu.homework.eventbus.EventBusUtil;
import com.baidu.homework.eventbus.Subscribe;
import com.baidu.homework.eventbus.ThreadMode;
import com.baidu.homework.livecommon.util.ScreenUtil;
import com.baidu.homework.common.ui.widget.SecureViewPager;
import com.baidu.homework.livecommon.LiveApp;
import com.syronix.airclass.sale.R;

/**
 * 我的课程Fragment
 *
 */
public class CourseFragment extends BaseFragment implements View.OnClickListener {
    protected SecureViewPager viewPager;
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Page 0 and page 1 instances. The adapter sets them both when it creates pages and when the
     * FragmentManager hands back existing ones.
     */
    MyCourseFragment unexpiredFragment, expiredFragment;
    LiveTabIndicator tabIndicator;
    TextView unexpiredButton, expiredButton;
    private ViewGroup rootView;
    String classFrom = "from_native_class";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (ViewGroup) inflater.inflate(R.layout.live_base_mycourse_fragment, container, false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing class_from key yields null, which replaces the default and is passed on to
            // the pages.
            classFrom = bundle.getString("class_from");
        }
        initViews();
        EventBusUtil.EventBusClient.register(this);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tab click listeners are bound again on every resume.
        bindClickListeners();
    }

    /**
     * Event code 4 reloads the unexpired list.
     */
    @Subscribe(code = 4, threadMode = ThreadMode.MAIN)
    public void onUpdateAnnounceTextEvent(EventBusUtil.CardCountDownEvent event) {
        refreshUnexpiredCourses();
    }

    void refreshUnexpiredCourses() {
        // Reloads only while logged in and after both pages exist, passing false, -1, -1 to
        // loadCourses.
        if (LiveApp.getInstance().isLogin() && expiredFragment != null && unexpiredFragment != null) {
            unexpiredFragment.loadCourses(false, -1, -1);
        }
    }

    private void initViews() {
        viewPager = (SecureViewPager) rootView.findViewById(R.id.pager);
        unexpiredButton = (TextView) rootView.findViewById(R.id.button_unexpired);
        expiredButton = (TextView) rootView.findViewById(R.id.button_expired);

        unexpiredButton.setText(getString(R.string.live_my_course_unexpired));
        expiredButton.setText(getString(R.string.live_my_course_expired));

        LiveMyCoursesPagerAdapter viewPagerAdapter = new LiveMyCoursesPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(viewPagerAdapter);

        tabIndicator = (LiveTabIndicator) rootView.findViewById(R.id.message_tabindicator);
        int indicatorMarginRight = ScreenUtil.dp(15f);
        // The left margin is a quarter of the width left after two 15dp margins. For example, if
        // dp(15f) is 45 on a 1080px screen, (1080 - 90) / 4 = 247 after integer division.
        int marginLeftAndMiddle = (ScreenUtil.screenWidth() - indicatorMarginRight * 2) / 4;
        tabIndicator.setLeftMargin(marginLeftAndMiddle);
        tabIndicator.setRightMargin(0);
        tabIndicator.setIndicatorWidth(indicatorMarginRight);
        // The pager opens on page 0, so the unexpired tab is styled as selected at start.
        setTabSelected(true);

        tabIndicator.setup(viewPager, new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // getCount is 2, so only positions 0 and 1 occur.
                if (position == 0) {
                    setTabSelected(true);
                } else if (position == 1) {
                    setTabSelected(false);
                }
            }
        });

        StatisticsLogger.log("LIVE_SHOW_MY_COURSE_UNEXPIRED");
    }

    /**
     * true makes the unexpired tab dark and fake-bold and the expired tab grey and regular. false
     * swaps the two styles.
     */
    private void setTabSelected(boolean isOnGoing) {
        //设置加粗
        if (isOnGoing) {
            //正在上的
            unexpiredButton.setTextColor(Color.parseColor("#333333"));
            unexpiredButton.getPaint().setFakeBoldText(true);
            expiredButton.setTextColor(Color.parseColor("#666666"));
            expiredButton.getPaint().setFakeBoldText(false);
        } else {
            unexpiredButton.setTextColor(Color.parseColor("#666666"));
            unexpiredButton.getPaint().setFakeBoldText(false);
            expiredButton.setTextColor(Color.parseColor("#333333"));
            expiredButton.getPaint().setFakeBoldText(true);
        }
    }

    private void bindClickListeners() {
        rootView.findViewById(R.id.fm_unexpired).setOnClickListener(this);
        rootView.findViewById(R.id.fm_expired).setOnClickListener(this);
    }

    public class LiveMyCoursesPagerAdapter extends FragmentPagerAdapter {
        /**
         * Page fragments keyed by position 0 or 1.
         */
        private SparseArray<MyCourseFragment> fragmentCache = new SparseArray<MyCourseFragment>();

        LiveMyCoursesPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Returns the cached fragment if there is one. Otherwise it creates type 0 for position 0
         * and type 1 for any other position, then caches and records it.
         */
        @Override
        public Fragment getItem(int i) {
            if (fragmentCache != null && fragmentCache.get(i) != null) {
                return fragmentCache.get(i);
            }

            if (i == 0) {
                unexpiredFragment = MyCourseFragment.newInstance(0, classFrom);
                fragmentCache.put(i, unexpiredFragment);
            } else {
                expiredFragment = MyCourseFragment.newInstance(1, classFrom);
                fragmentCache.put(i, expiredFragment);
            }
            return fragmentCache.get(i);
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }

        /**
         * The base class may return a fragment the FragmentManager already holds, for example
         * after recreation, without calling getItem. Recording it here keeps the cache and fields
         * pointing at the fragments on screen.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            MyCourseFragment fragment = (MyCourseFragment) super.instantiateItem(container, position);
            fragmentCache.put(position, fragment);
            if (position == 0) {
                unexpiredFragment = fragment;
            } else {
                expiredFragment = fragment;
            }
            return fragment;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtil.EventBusClient.unregister(this);
        // Drops any posts still pending on the main-thread handler.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.fm_unexpired) {
            // Switching to page 0 also asks the expired page to dismiss its popup.
            viewPager.setCurrentItem(0);
            expiredFragment.dismissPopup();
        } else if (id == R.id.fm_expired) {
            viewPager.setCurrentItem(1);
        }
    }
}

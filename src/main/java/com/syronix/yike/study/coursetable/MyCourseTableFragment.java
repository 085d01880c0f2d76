/*
 * Shows a course timetable: a calendar on top and, below it, either lesson cards for the selected
 * day or an empty view when there are none. The class is the view side of TableContract. The
 * presenter pushes in today's date, the calendar contents, the title, the selection and the lesson
 * lists through the TableView methods. Calendar taps, month swipes and the today, back and retry
 * buttons call back into the presenter or the calendar. Pad and phone share the code but branch on
 * isPad: the pad layout holds its own title, today icon and back button, while the phone build
 * writes title and today visibility to the host MyCourseTableActivity and animates the lesson list
 * under a collapsing calendar. Each method first asks PatchProxy and, when proxy.isSupported,
 * returns its result instead of running the body.
 */
package com.syronix.yike.study.coursetable;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.common.ui.list.core.StateViewSwitcher;
import com.baidu.homework.livecommon.base.LiveBaseFragment;
import com.baidu.homework.livecommon.LiveUrlConfig;
import com.baidu.homework.livecommon.util.DimenUtil;
import com.baidu.homework.livecommon.util.StatusBarUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.view.LoadingViewFactory;
import com.syronix.airclass.sale.R;
import com.syronix.yike.study.coursetable.adapter.TableCourseCardAdapter;
import com.syronix.yike.study.coursetable.model.DateLessonList;

import java.util.Calendar;
import java.util.List;

public class MyCourseTableFragment extends LiveBaseFragment implements TableContract.TableView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The field initializer runs on every construction, including a no-argument re-creation by the
     * framework that never passes through newInstance.
     */
    private boolean isPad = DimenUtil.isPad(LiveUrlConfig.getAppContext());
    StateViewSwitcher stateView;
    TableContract.ITablePresenter presenter;
    /**
     * Pushed in by the presenter via setToday and compared with selected dates to decide whether
     * the today button shows; while it is still null, date.equals(today) is false, so the button
     * is shown.
     */
    private String today;
    private CalendarView calendarView;
    private View unableView;
    /**
     * The region that stateView swaps loading and error views into: vg_content on pad,
     * ll_table_layout on phone.
     */
    View contentView;
    private RecyclerView recyclerView;
    private View cardContainer;
    /**
     * Its view tag holds the last settled top margin as an Integer; a null tag is read as 0 by the
     * bottom-height listener.
     */
    FrameLayout courseContainer;
    private TableCourseCardAdapter adapter;
    private MyCourseTableActivity activity;
    private View todayView;
    private TextView titleView;

    String inputFrom;

    public static MyCourseTableFragment newInstance(boolean isTomorrow, String inputFrom) {

        // Booleans go to PatchProxy boxed as a Byte 1 or 0, matched with Boolean.TYPE in the class
        // array.
        Object[] objArr = {new Byte(isTomorrow ? (byte) 1 : (byte) 0), inputFrom};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[2];
        clsArr[0] = Boolean.TYPE;
        clsArr[1] = String.class;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 27673, clsArr, MyCourseTableFragment.class);
        if (proxy.isSupported) {
            return (MyCourseTableFragment) proxy.result;
        }

        MyCourseTableFragment myCourseTableFragment = new MyCourseTableFragment();
        // Inputs travel in the arguments Bundle rather than in fields, so they survive the
        // fragment being re-created by the framework.
        Bundle arguments = new Bundle();
        arguments.putBoolean("INPUT_IS_TOMORROW", isTomorrow);
        arguments.putString("INPUT_FROM", inputFrom);
        myCourseTableFragment.setArguments(arguments);
        // Pad detection runs at construction, from the application context. The layout id and
        // every pad/phone branch below depend on it.
        myCourseTableFragment.isPad = DimenUtil.isPad(LiveUrlConfig.getAppContext());
        return myCourseTableFragment;
    }

    @Override
    public int getFragmentLayoutId() {
        // Every id looked up in initViews must exist in whichever of these two layouts is
        // inflated.
        return isPad ? R.layout.live_course_table_fragment_pad : R.layout.live_course_table_fragment;
    }

    @Override
    public void initView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, bundle}, this, changeQuickRedirect, false, 27674, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Views must be found first, because bindCalendarListeners dereferences calendarView and,
        // on phone, courseContainer.
        initViews();
        bindCalendarListeners();
        // 未登录时跳转登录，请求码 1222
        if (!LiveUrlConfig.getLoginHelper().isLogin()) {
            LiveUrlConfig.getLoginHelper().login(getActivity(), 1222);
        }
        // getArguments() is non-null only when the fragment was built through newInstance or given
        // arguments some other way.
        inputFrom = getArguments().getString("INPUT_FROM");
    }

    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27675, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        calendarView = (CalendarView) findViewById(R.id.calendar_view);
        unableView = findViewById(R.id.live_calendar_course_item_unable);
        courseContainer = (FrameLayout) findViewById(R.id.ll_course_container);
        cardContainer = findViewById(R.id.live_table_card_recy_container);
        contentView = findViewById(isPad ? R.id.vg_content : R.id.ll_table_layout);
        recyclerView = (RecyclerView) findViewById(R.id.live_table_card_recycle_view);
        titleView = (TextView) findViewById(R.id.tv_calendar_title);
        todayView = findViewById(R.id.iv_today);
        initStatusBar();
        // Retry asks the presenter for a full refresh with true as its flag, the same entry point
        // the retry path of TableContract exposes.
        stateView = new StateViewSwitcher(getActivity(), contentView, view -> onRetryClick(view));
        // The default loading view is replaced only while an activity is attached, since the
        // factory needs it to build the view.
        if (getActivity() != null) {
            stateView.setViewForType(StateViewSwitcher.ViewType.LOADING_VIEW, LoadingViewFactory.Default.create(getActivity()));
        }
        // The host must be a MyCourseTableActivity or this cast throws; phone branches later
        // dereference activity for the title and today button.
        activity = (MyCourseTableActivity) getActivity();
        // initTodayListeners must follow the assignment of activity, because on phone it reads
        // activity.scrollTodayView.
        initRecyclerView();
        initTodayListeners();
    }

    private void onRetryClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 27698, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        presenter.refreshData(getActivity(), true);
    }

    private void initStatusBar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27676, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only the pad layout has its own status-bar spacer and back button; on phone the host
        // activity handles both.
        if (!isPad) {
            return;
        }

        View statusBarView = findViewById(R.id.status_bar_view);
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(getActivity());
        if (statusBarView != null) {
            // The spacer's height is set to the real status bar height so that the content starts
            // just below it.
            ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
            layoutParams.height = statusBarHeight;
            statusBarView.setLayoutParams(layoutParams);
        }
        View backView = findViewById(R.id.iv_back);
        backView.setOnClickListener(view -> onBackClick(view));
    }

    private void onBackClick(View it) {
        if (PatchProxy.proxy(new Object[]{it}, this, changeQuickRedirect, false, 27697, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        getActivity().finish();
    }

    private void initRecyclerView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27677, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        // The adapter gets the presenter reference held at this moment; a presenter set later
        // through setPresenter is not handed to it by this class.
        adapter = new TableCourseCardAdapter(getActivity(), presenter);
        recyclerView.setAdapter(adapter);
    }

    public void initTodayListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27678, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (isPad) {
            todayView.setOnClickListener(view -> onTodayIconClick(view));
        } else {
            // The phone today button lives in the host activity and may be absent; without it no
            // today listener is bound.
            if (activity.scrollTodayView != null) {
                activity.scrollTodayView.setOnClickListener(view -> onTodayClick(view));
            }
        }
    }

    private void onTodayIconClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 27696, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Moves the calendar to the stored today string; the calendar's selection callback then
        // updates the button and the presenter.
        calendarView.setCurrentDateItem(today);
    }

    private void onTodayClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 27695, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        calendarView.setCurrentDateItem(today);
    }

    /**
     * Shared by pad and phone: keeps the today button and title in step with the calendar and
     * forwards each selection to the presenter.
     */
    private CalendarView.OnStatusChangedListener statusListener = new CalendarView.OnStatusChangedListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onSelectedDateChanged(String date) {
            if (PatchProxy.proxy(new Object[]{date}, this, changeQuickRedirect, false, 27701, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            MyCourseTableActivity.logger.e("onDateSelected", "选中的日期 date: " + date + " today: " + today);
            // The today button is hidden only while today itself is selected, so it always offers
            // a way back from any other day.
            if (date.equals(today)) {
                setTodayVisible(false);
            } else {
                setTodayVisible(true);
            }
            // The presenter loads that day's lessons after the button state is updated; its
            // results come back through showCourseList.
            presenter.selectDate(date);
        }

        @Override
        public void onMonthChanged(String date) {
            if (PatchProxy.proxy(new Object[]{date}, this, changeQuickRedirect, false, 27702, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            if (isPad) {
                // The month string has its '-' replaced by 年 and gets 月 appended, so a year-month
                // value reads as year年month月.
                titleView.setText(date.replace("-", "年") + "月");
            } else {
                setTitle(date.replace("-", "年") + "月");
            }
            MyCourseTableActivity.logger.e("onMonthSelected",
                    "new 选中日期: " + presenter.getSelectedDate() + " 当前滑动月份 "
                            + date + " 当前天: " + today);
            // The button hides only if the selected date begins with the shown month and is today,
            // meaning today is both selected and on screen; swiping to another month shows it even
            // when today is still selected.
            if (presenter.getSelectedDate().startsWith(date) && presenter.getSelectedDate().equals(today)) {
                setTodayVisible(false);
            } else {
                setTodayVisible(true);
            }
            // Forces a redraw so the calendar reflects the new month and selection at once.
            calendarView.invalidate();
        }
    };

    public void bindCalendarListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27679, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        calendarView.setOnStatusChangedListener(statusListener);
        // 加载月课程数据
        calendarView.setMonthCourseListener(monthList -> showMonthCourses(monthList));
        // Only the phone layout moves the lesson list under a collapsing calendar, so pad stops
        // before the bottom-height listener.
        if (isPad) {
            return;
        }
        calendarView.setOnMoveBottomCourseListener(new CalendarView.OnMoveBottomCourseListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onBottomHeightChanged(int height, boolean isShow) {
                if (PatchProxy.proxy(new Object[]{new Integer(height), new Byte(isShow ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 27703, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                if (isShow) {
                    // The current offset is read from the tag rather than from the layout params,
                    // so a change arriving mid-animation starts from the last settled value.
                    int current = courseContainer.getTag() == null ? 0 : (Integer) courseContainer.getTag();
                    final int dest = -height;
                    // Nothing is animated when the list already sits at the target offset.
                    if (current == dest) {
                        return;
                    }
                    // Example: height 240 with a null tag animates the top margin from 0 to -240
                    // over 300 ms, pulling the course list up by 240 px.
                    ValueAnimator animator = ValueAnimator.ofInt(current, dest).setDuration(300);
                    animator.addUpdateListener(animation -> updateTopMargin(animation));
                    animator.addListener(new AnimatorListenerAdapter() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 27705, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            super.onAnimationEnd(animator);
                            // The tag is written only when the animation ends, making -height the
                            // new settled offset.
                            courseContainer.setTag(dest);
                        }
                    });
                    animator.start();
                } else {
                    // Without the show flag the margin jumps straight to -height and the tag is
                    // updated at once, with no animation.
                    final int desTargetDest = -height;
                    // This cast requires courseContainer's parent to be a LinearLayout in the
                    // phone layout.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) courseContainer.getLayoutParams();
                    layoutParams.topMargin = desTargetDest;
                    courseContainer.setLayoutParams(layoutParams);
                    courseContainer.setTag(desTargetDest);
                }
            }

            private void updateTopMargin(ValueAnimator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 27704, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                    return;
                }
                int value = (int) animation.getAnimatedValue();
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) courseContainer.getLayoutParams();
                layoutParams.topMargin = value;
                courseContainer.setLayoutParams(layoutParams);
            }
        });
    }

    private void showMonthCourses(List monthList) {
        if (PatchProxy.proxy(new Object[]{monthList}, this, changeQuickRedirect, false, 27694, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }

        // Month data is shown as a fresh list, so with isResume false the cards scroll back to the
        // top.
        showCourseList(monthList, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 27680, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the base class handles results, including the one from the login screen started in
        // initView.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showCourseList(List<DateLessonList.DateLessonListItem.SyLessonListItem> selectDate, boolean isResume) {
        if (PatchProxy.proxy(new Object[]{selectDate, new Byte(isResume ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 27681, new Class[]{List.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // A null or empty list shows the empty view and hides the card list; either way exactly
        // one of the two is visible.
        if (selectDate == null || selectDate.size() <= 0) {
            unableView.setVisibility(View.VISIBLE);
            cardContainer.setVisibility(View.GONE);
        } else {
            cardContainer.setVisibility(View.VISIBLE);
            unableView.setVisibility(View.GONE);
            // The adapter is null after onDestroy has released it, so late results are dropped
            // here instead of throwing.
            if (adapter != null) {
                adapter.setLessonList(selectDate);
                adapter.notifyDataSetChanged();
            }
            // On a resume refresh the scroll position is kept; for a new date or month the list
            // returns to the first card.
            if (!isResume && recyclerView != null) {
                recyclerView.scrollToPosition(0);
            }
        }
    }

    @Override
    public void setToday(String date) {
        // Unlike the other methods, this one has no PatchProxy check and always stores the value.
        today = date;
    }

    @Override
    public void setPresenter(TableContract.ITablePresenter presenter) {
        if (PatchProxy.proxy(new Object[]{presenter}, this, changeQuickRedirect, false, 27682, new Class[]{TableContract.ITablePresenter.class}, Void.TYPE).isSupported) {
            return;
        }

        this.presenter = presenter;
        // init() runs on every call, while addPresenter runs only when getPresenter returns
        // nothing for the presenter's class.
        this.presenter.init();
        if (getPresenter(this.presenter.getClass()) == null) {
            addPresenter(this.getClass(), this.presenter);
        }
    }

    @Override
    public boolean isAttached() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27683, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        // The presenter uses this to skip view updates once the fragment is no longer added to an
        // activity.
        return this.isAdded();
    }

    @Override
    public void showCalendar(Calendar week, List<String> badgeDates, String title) {
        if (PatchProxy.proxy(new Object[]{week, badgeDates, title}, this, changeQuickRedirect, false, 27684, new Class[]{Calendar.class, List.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        calendarView.show(week, badgeDates);
        setTitle(title);
        // After each full calendar display the today button starts hidden; later selections or
        // month changes show it again.
        setTodayVisible(false);
    }

    private void setTitle(String title) {
        if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 27685, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isPad) {
            titleView.setText(title);
        } else {
            activity.setTitleText(title);
        }
    }

    private void setTodayVisible(boolean show) {
        if (PatchProxy.proxy(new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 27686, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (isPad) {
            // GONE rather than INVISIBLE, so the hidden button takes no layout space.
            todayView.setVisibility(show ? View.VISIBLE : View.GONE);
        } else {
            activity.setTodayVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setSelectDate(Calendar fromCal) {
        if (PatchProxy.proxy(new Object[]{fromCal}, this, changeQuickRedirect, false, 27687, new Class[]{Calendar.class}, Void.TYPE).isSupported) {
            return;
        }
        calendarView.setSelectDate(fromCal);
    }

    @Override
    public void selectDateItem(String date) {
        if (PatchProxy.proxy(new Object[]{date}, this, changeQuickRedirect, false, 27688, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        // Same button rule as a user tap, but this method itself does not call
        // presenter.selectDate, because the selection comes from the presenter.
        calendarView.initSelectDateItem(date);
        if (date.equals(today)) {
            setTodayVisible(false);
        } else {
            setTodayVisible(true);
        }
    }

    @Override
    public Context getContext() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27690, new Class[0], Context.class);
        if (proxy.isSupported) {
            return (Context) proxy.result;
        }
        // Returns the host activity, which is null while the fragment is detached.
        return getActivity();
    }

    @Override
    public void showState(StateViewSwitcher.ViewType state) {
        if (PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 27691, new Class[]{StateViewSwitcher.ViewType.class}, Void.TYPE).isSupported) {
            return;
        }

        // Switches the content area between the loading, error and content states under the
        // presenter's control.
        stateView.showView(state);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27692, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        if (recyclerView != null) {
            // The adapter is detached from the list before it is released, so the list no longer
            // calls into it.
            recyclerView.setAdapter(null);
        }
        // The adapter field is cleared only when it had a cardDelegate to release; otherwise the
        // reference stays.
        if (adapter != null && adapter.cardDelegate != null) {
            adapter.cardDelegate.release();
            adapter.cardDelegate = null;
            adapter = null;
        }
    }

}

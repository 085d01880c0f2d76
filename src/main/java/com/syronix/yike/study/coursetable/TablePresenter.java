/*
 * Presents a course timetable screen: it fetches a DateLessonList for a date and pushes the result
 * to a TableContract.TableView as a calendar header, a selected date and a lesson list.
 * refreshData does the full first load, with load-status logging and loading/error view states.
 * selectDate, onResume and the countdown timer go through loadLessons, which only replaces the
 * lesson list. Each handled response restarts a CountdownTimer from its refreshCountdown, and when
 * the timer fires it reloads the current date, which starts the next timer. onDestroy cancels the
 * timer to end that cycle.
 */
package com.syronix.yike.study.coursetable;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.homework.common.net.NetCallbacks;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.ui.list.core.ViewStateSwitcher;
import com.baidu.homework.common.utils.TimeUtils;
import com.baidu.homework.common.utils.NetworkUtils;
import com.baidu.homework.livecommon.LiveUrlConfig;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.livecommon.logreport.NetErrorReporter;
import com.baidu.homework.livecommon.net.NetRequestHelper;
import com.baidu.homework.livecommon.util.ToastUtils;
import com.baidu.homework.common.stats.StatsLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.sale.R;
import com.syronix.yike.study.log.LoadLogger;
import com.syronix.yike.study.refresh.CountdownRefreshListener;
import com.syronix.yike.study.refresh.CountdownTimer;
import com.syronix.yike.study.coursetable.model.DateLessonList;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each method first asks PatchProxy whether a redirect installed on changeQuickRedirect handles
 * the call; when isSupported is true, the method returns at once and its own body does not run.
 */
public class TablePresenter implements TableContract.ITablePresenter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only after a non-null first response in refreshData. While it stays false, onResume does
     * the full refreshData instead of a quiet lesson reload, and every refreshData logs itself as
     * a first load.
     */
    private boolean hasLoaded = false;
    private boolean monthlyMode = false;
    /**
     * Date the user is viewing. If it starts empty, showItem fills it with the date taken from the
     * first response, and the timer and onResume reload whatever it holds.
     */
    private String currentDate = "";
    private String pendingDate = "";
    private boolean calendarInitialized = false;
    /**
     * Lesson lists keyed by the date string that loadLessons requested, written on each handled
     * loadLessons response.
     */
    Map<String, List<DateLessonList.DateLessonListItem.SyLessonListItem>> lessonCache = new HashMap();
    TableContract.TableView view;
    LiveBaseActivity activity = null;
    private CountdownTimer refreshTimer = null;
    /**
     * Passed to showCourseList as its refresh flag. It is true only for reloads started by
     * onResume or the timer, and selectDate clears it.
     */
    private boolean needRefresh = false;

    public TablePresenter(LiveBaseActivity activity, TableContract.TableView tableView, boolean monthlyMode, String date, boolean loadNow) {
        this.activity = activity;
        this.currentDate = date;
        this.view = tableView;
        this.monthlyMode = monthlyMode;
        // The view is linked to this presenter before any load starts, so callbacks from the first
        // request find a connected view.
        this.view.setPresenter(this);
        if (loadNow) {
            // With loadNow false nothing is fetched here; the first onResume after login does the
            // load, because hasLoaded is still false.
            refreshData(activity, true);
        }
    }

    @Override // com.syronix.yike.study.coursetable.TableContract.ITablePresenter
    public void init() {
    }

    @Override // com.syronix.yike.study.coursetable.TableContract.ITablePresenter
    public void refreshData(final Context context, final boolean showLoading) {
        if (PatchProxy.proxy(new Object[]{context, new Byte(showLoading ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 27710, new Class[]{Context.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (showLoading) {
            this.view.showState(ViewStateSwitcher.ViewType.LOADING_VIEW);
        }
        final long startTime = TimeUtils.getCurrentTime();
        // Only this request sets __needCache; the requests built in loadLessons leave it unset.
        final DateLessonList.Input buildInput = DateLessonList.Input.buildInput(this.currentDate);
        buildInput.__needCache = true;
        // Captured once so that every callback of this request logs against the same first-load
        // decision, even if hasLoaded changes before the response arrives.
        final boolean firstLoad = !this.hasLoaded;
        if (firstLoad) {
            // Load status "0" marks the start of the first load. "1" on success and "2" on failure
            // close it in the callbacks below.
            LoadLogger.LogEvents.logLoad(new String[]{"load_type", "" + LoadLogger.CoursePageType.CALENDAR.getLoadType(), "load_status", "0", "hit_time", "" + LoadLogger.LogEvents.getHitTime(), "hit_trd", LoadLogger.LogEvents.getHitTrace(LoadLogger.CoursePageType.CALENDAR.getTraceKey())});
        }
        if (firstLoad) {
            if (com.baidu.homework.common.utils.NetworkUtils.isNetworkConnected()) {
                LoadLogger.LogEvents.logUrl("load_type", "" + LoadLogger.CoursePageType.CALENDAR.getLoadType(), "url_type", "1", "url_status", "0", "url_shotname", "/frontcourse/public/main/classtimetable");
            } else {
                // With no connection, the failure is logged right away with error code -3, but the
                // request below is still sent.
                LoadLogger.LogEvents.logLoad(new String[]{"load_type", "" + LoadLogger.CoursePageType.CALENDAR.getLoadType(), "load_status", "2", "hit_time", "" + LoadLogger.LogEvents.getHitTime(), "error_code", "-3", "error_msg", "无网络"});
            }
        }
        NetRequestHelper.request(LiveUrlConfig.getAppContext(), buildInput, new NetCallbacks.ResponseListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResponse(Object response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 27724, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                handleLoaded((DateLessonList) response);
            }

            public void handleLoaded(final DateLessonList dateLessonList) {
                if (PatchProxy.proxy(new Object[]{dateLessonList}, this, changeQuickRedirect, false, 27723, new Class[]{DateLessonList.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A response that arrives after the view is detached is dropped without touching
                // the UI. The refresh timer is not rescheduled in that case either.
                if (!TablePresenter.this.view.isAttached()) {
                    return;
                }
                TablePresenter tablePresenter = TablePresenter.this;
                // The item is looked up with currentDate only as a fallback label. findDateItem
                // always uses the first list entry when one exists.
                tablePresenter.showItem(tablePresenter.findDateItem(dateLessonList, tablePresenter.currentDate));
                // A null response still goes to showItem with a placeholder item, but it is not
                // counted as loaded, so the next refresh is logged and handled as a first load
                // again.
                if (firstLoad && dateLessonList != null) {
                    LoadLogger.LogEvents.logLoad(new String[]{"load_type", "" + LoadLogger.CoursePageType.CALENDAR.getLoadType(), "load_status", "1", "hit_time", "" + LoadLogger.LogEvents.getHitTime(), "hit_trd", LoadLogger.LogEvents.getHitTrace(LoadLogger.CoursePageType.CALENDAR.getTraceKey())});
                    LoadLogger.LogEvents.logUrl("load_type", "" + LoadLogger.CoursePageType.CALENDAR.getLoadType(), "url_type", "1", "url_status", "1", "url_shotname", "/frontcourse/public/main/classtimetable");
                    TablePresenter.this.hasLoaded = true;
                }
                // Runs for null responses too, so an older timer is always cancelled even when no
                // new one is started.
                TablePresenter.this.scheduleRefresh(dateLessonList);
            }
        }, new NetCallbacks.ErrorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.baidu.homework.common.net.NetCallbacks.ErrorListener
            public void onErrorResponse(NetError netError) {
                if (PatchProxy.proxy(new Object[]{netError}, this, changeQuickRedirect, false, 27725, new Class[]{NetError.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Any throwable raised while building these log entries is swallowed, so the error
                // report and the UI handling below still run.
                try {
                    if (firstLoad) {
                        LoadLogger.LogEvents.logLoad(new String[]{"load_type", "" + LoadLogger.CoursePageType.CALENDAR.getLoadType(), "load_status", "2", "hit_time", "" + LoadLogger.LogEvents.getHitTime(), "hit_trd", LoadLogger.LogEvents.getHitTrace(LoadLogger.CoursePageType.CALENDAR.getTraceKey()), "error_code", "" + netError.getErrorCode().getErrorNo(), "error_msg", "" + netError.getErrorCode().getErrorInfo()});
                        LoadLogger.LogEvents.logUrl("load_type", "" + LoadLogger.CoursePageType.CALENDAR.getLoadType(), "url_type", "1", "url_status", "2", "url_shotname", "/frontcourse/public/main/classtimetable", "error_code", "" + netError.getErrorCode().getErrorNo(), "error_msg", "" + netError.getErrorCode().getErrorInfo());
                    }
                } catch (Throwable unused) {
                }
                NetErrorReporter.report(buildInput.toString(), netError, startTime);
                if (!TablePresenter.this.view.isAttached()) {
                    return;
                }
                // The full error view replaces the screen only when this call showed the loading
                // view. A silent refresh just shows the toast and keeps the current content.
                if (showLoading) {
                    TablePresenter.this.view.showState(ViewStateSwitcher.ViewType.ERROR_VIEW);
                }
                ToastUtils.showToast(R.string.common_network_error);
            }
        });
    }

    /**
     * Takes only the first entry of syDateLessonList and derives its exactDateStr from exactDate,
     * which is in seconds. For example, exactDate 1700000000 is formatted from 1700000000000 ms. A
     * null response, a null list or an empty list logs an error and yields a new item labelled
     * with the requested date, so callers always get a non-null item.
     */
    private DateLessonList.DateLessonListItem findDateItem(DateLessonList dateLessonList, String exactDateStr) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{dateLessonList, exactDateStr}, this, changeQuickRedirect, false, 27711, new Class[]{DateLessonList.class, String.class}, DateLessonList.DateLessonListItem.class);
        if (result.isSupported) {
            return (DateLessonList.DateLessonListItem) result.result;
        }
        DateLessonList.DateLessonListItem dateLessonListItem = null;
        if (dateLessonList != null && dateLessonList.syDateLessonList != null) {
            dateLessonListItem = null;
            if (dateLessonList.syDateLessonList.size() != 0) {
                dateLessonListItem = dateLessonList.syDateLessonList.get(0);
                dateLessonListItem.exactDateStr = CalendarView.getDateString(dateLessonListItem.exactDate * 1000L);
            }
        }
        if (dateLessonListItem == null) {
            MyCourseTableActivity.logger.e("loadData", "数据有问题 " + exactDateStr);
            dateLessonListItem = new DateLessonList.DateLessonListItem();
            dateLessonListItem.exactDateStr = exactDateStr;
        }
        return dateLessonListItem;
    }

    /**
     * Order matters here: the calendar is drawn for the item's date before the selection is
     * applied. An empty currentDate adopts the server's date, and a non-empty one is reselected so
     * the user's choice survives the refresh.
     */
    void showItem(DateLessonList.DateLessonListItem dateLessonListItem) {
        if (PatchProxy.proxy(new Object[]{dateLessonListItem}, this, changeQuickRedirect, false, 27712, new Class[]{DateLessonList.DateLessonListItem.class}, Void.TYPE).isSupported) {
            return;
        }
        String exactDateStr = dateLessonListItem.exactDateStr;
        this.view.setToday(exactDateStr);
        updateCalendar(exactDateStr, "");
        this.view.showCourseList(dateLessonListItem.syLessonList, this.needRefresh);
        if (!TextUtils.isEmpty(this.currentDate)) {
            this.view.selectDateItem(this.currentDate);
        } else {
            this.currentDate = exactDateStr;
        }
        // Done once per presenter and only in monthly mode. The calendar is positioned at the day
        // after the item's date.
        if (!this.calendarInitialized && this.monthlyMode) {
            Calendar calendar = Calendar.getInstance();
            int[] dateInt = CalendarView.getDateInt(exactDateStr);
            calendar.set(dateInt[0], dateInt[1], dateInt[2]);
            // move to the following day
            calendar.add(5, 1);
            this.view.setSelectDate(calendar);
            this.calendarInitialized = true;
        }
        this.view.showState(ViewStateSwitcher.ViewType.MAIN_VIEW);
        // Logged on every successful showItem, including placeholder items built from empty
        // responses.
        StatsLogger.onEvent("LIVE_MONTHLY_CALENDAR_SHOWED", "");
    }

    @Override // com.syronix.yike.study.coursetable.TableContract.ITablePresenter
    public void selectDate(String date) {
        if (PatchProxy.proxy(new Object[]{date}, this, changeQuickRedirect, false, 27713, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A user-picked date is loaded as a plain list change, not a refresh.
        this.needRefresh = false;
        this.currentDate = date;
        this.pendingDate = "";
        // Unlike refreshData, this does not show the loading view and does not redraw the
        // calendar. Only the course list is replaced when the response arrives.
        loadLessons(date, "", false);
    }

    @Override // com.syronix.yike.study.coursetable.TableContract.ITablePresenter
    public String getSelectedDate() {
        return this.currentDate;
    }

    /**
     * dates is accepted but not read here. Loads the lessons of a single date, caches them under
     * that date and shows them with isRefresh as the list's refresh flag.
     */
    private void loadLessons(final String date, String dates, final boolean isRefresh) {
        if (PatchProxy.proxy(new Object[]{date, dates, new Byte(isRefresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 27715, new Class[]{String.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        DateLessonList.Input buildInput = DateLessonList.Input.buildInput(date);
        NetRequestHelper.request(LiveUrlConfig.getAppContext(), buildInput, new NetCallbacks.ResponseListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResponse(Object response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 27729, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                handleLoaded((DateLessonList) response);
            }

            public void handleLoaded(final DateLessonList dateLessonList) {
                // The view is checked for null and for attachment before findDateItem runs. A late
                // response after detachment neither updates the list nor reschedules the timer.
                if (PatchProxy.proxy(new Object[]{dateLessonList}, this, changeQuickRedirect, false, 27728, new Class[]{DateLessonList.class}, Void.TYPE).isSupported || TablePresenter.this.view == null || !TablePresenter.this.view.isAttached()) {
                    return;
                }
                DateLessonList.DateLessonListItem findDateItem = TablePresenter.this.findDateItem(dateLessonList, date);
                // When the response is empty, findDateItem's placeholder makes this store the
                // placeholder's syLessonList under the date.
                TablePresenter.this.lessonCache.put(date, findDateItem.syLessonList);
                TablePresenter.this.view.showCourseList(findDateItem.syLessonList, isRefresh);
                TablePresenter.this.scheduleRefresh(dateLessonList);
            }
        }, new NetCallbacks.ErrorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.baidu.homework.common.net.NetCallbacks.ErrorListener
            public void onErrorResponse(NetError netError) {
                if (PatchProxy.proxy(new Object[]{netError}, this, changeQuickRedirect, false, 27730, new Class[]{NetError.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (TablePresenter.this.view != null && !TablePresenter.this.view.isAttached()) {
                    return;
                }
                ToastUtils.showToast(R.string.common_network_error);
            }
        });
    }

    /**
     * Holds at most one pending timer. The previous one is cancelled before a new one is built
     * from the response's refreshCountdown.
     */
    private void scheduleRefresh(DateLessonList dateLessonList) {
        if (PatchProxy.proxy(new Object[]{dateLessonList}, this, changeQuickRedirect, false, 27716, new Class[]{DateLessonList.class}, Void.TYPE).isSupported) {
            return;
        }
        CountdownTimer countdownTimer = this.refreshTimer;
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        if (dateLessonList == null) {
            return;
        }
        this.refreshTimer = new CountdownTimer(dateLessonList.refreshCountdown);
        this.refreshTimer.setRefreshListener(new CountdownRefreshListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.syronix.yike.study.refresh.CountdownRefreshListener
            public void onNeedRefresh() {
                // A tick while the view is not resumed is ignored. Reloading then waits for
                // onResume, which performs its own refresh.
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27731, new Class[0], Void.TYPE).isSupported || !TablePresenter.this.view.isResumed()) {
                    return;
                }
                TablePresenter.this.needRefresh = true;
                TablePresenter tablePresenter = TablePresenter.this;
                // Reloads whatever date is current when the timer fires, not the date of the
                // response that armed it. The load's success handler arms the next timer.
                tablePresenter.loadLessons(tablePresenter.currentDate, "", true);
            }
        });
        this.refreshTimer.start();
    }

    /**
     * Builds the calendar header from date, for example year 2024 rendered as "2024" + "年" + month
     * string + "月". markedDates is split on commas, so the empty string passed by showItem yields
     * a list holding one empty entry.
     */
    private void updateCalendar(String date, String markedDates) {
        if (PatchProxy.proxy(new Object[]{date, markedDates}, this, changeQuickRedirect, false, 27717, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        int[] dateInt = CalendarView.getDateInt(date);
        calendar.set(dateInt[0], dateInt[1], dateInt[2]);
        String[] split = markedDates.split(",");
        ArrayList arrayList = new ArrayList();
        for (String part : split) {
            arrayList.add(part);
        }
        this.view.showCalendar(calendar, arrayList, String.valueOf(dateInt[0]) + "年" + CalendarView.getMonthString(dateInt[1]) + "月");
    }

    @Override // com.syronix.yike.study.coursetable.TableContract.ITablePresenter
    public void onStart() {
    }

    @Override // com.syronix.yike.study.coursetable.TableContract.ITablePresenter
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27718, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Without a logged-in account, resuming does nothing, so neither the first load nor a
        // refresh happens.
        if (!LiveUrlConfig.getAccount().isLoggedIn()) {
            return;
        }
        if (!this.hasLoaded) {
            this.needRefresh = false;
            refreshData(this.view.getContext(), true);
            return;
        }
        // Later resumes reload the current date quietly, with the refresh flag set, and do not
        // show the loading view.
        this.needRefresh = true;
        loadLessons(this.currentDate, this.pendingDate, true);
    }

    @Override // com.syronix.yike.study.coursetable.TableContract.ITablePresenter
    public void onPause() {
    }

    @Override // com.syronix.yike.study.coursetable.TableContract.ITablePresenter
    public void onStop() {
    }

    @Override // com.syronix.yike.study.coursetable.TableContract.ITablePresenter
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27719, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The timer is cancelled here so that no countdown callback can start a load after the
        // screen is destroyed.
        this.activity = null;
        CountdownTimer countdownTimer = this.refreshTimer;
        if (countdownTimer != null) {
            countdownTimer.cancel();
            this.refreshTimer = null;
        }
    }

    @Override // com.syronix.yike.study.coursetable.TableContract.ITablePresenter
    public void finish() {
    }

    @Override // com.syronix.yike.study.coursetable.TableContract.ITablePresenter
    public LiveBaseActivity getActivity() {
        return this.activity;
    }
}

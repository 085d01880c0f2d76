/*
 * Shows a course home page in two stages: a course list request picks a selected course, then a
 * home request for that course fills the view. The list callback resolves courseId and
 * selectedCourse, then calls loadData. loadData calls requestCourseHome, which stores the response
 * and calls updateView. The presenter state links the stages: courseId, selectedCourse and
 * cachedHomeModel. A null cachedHomeModel marks a first load, which turns on load reporting and
 * the error page. onResume retries the list until it succeeds, and after the first load it
 * re-requests the home data with a strict check, as the countdown refresh does.
 */
package com.syronix.yike.study.write.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.homework.common.net.NetCallbacks;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.utils.NetworkUtils;
import com.baidu.homework.router.OpenUrlHelper;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.livecommon.net.NetRequestHelper;
import com.baidu.homework.livecommon.util.ToastUtils;
import com.syronix.yike.study.stat.EventTracker;
import com.syronix.yike.study.log.LoadLogger;
import com.syronix.yike.study.refresh.CountdownRefreshListener;
import com.syronix.yike.study.coursehome.CourseHomeFragment;
import com.syronix.yike.study.coursehome.model.CourseHomeModel;
import com.syronix.yike.study.coursehome.model.CourseListPKG;
import com.syronix.yike.study.coursehome.presenter.BaseCourseHomePresenter;
import com.syronix.yike.study.write.view.CourseHomeWriteView;

import java.util.List;

/**
 * 课程主页的 Presenter，负责请求课程列表和课程主页数据并交给 View 展示
 */
public class CourseHomeWritePresenter extends BaseCourseHomePresenter implements ICourseHomeWritePresenter {

    private CourseHomeWriteView view;
    private CourseListPKG courseList;

    private long courseId;
    /**
     * Holds the id the page was opened with; only while that course is selected does the view get
     * the configured filterType, otherwise 0.
     */
    private long initialCourseId;
    private int selectedIndex = 0;
    private CourseListPKG.SyCourseInfoItem selectedCourse;

    private final String sourceTag;
    private final String pageSource;
    private long listId = 0;

    private CourseHomeModel courseHomeModel = null;
    /**
     * Last accepted home model; null means nothing has been accepted for the current selection
     * yet, so the next response counts as a first load.
     */
    private CourseHomeModel cachedHomeModel = null;

    private long filterType;

    /**
     * Becomes true only after a non-empty list response, so every onResume before that starts the
     * list request again.
     */
    private boolean courseListLoaded = false;
    /**
     * Set after the first accepted home response; gates the resume refresh and keeps later bad
     * data from replacing shown content with the error page.
     */
    private boolean hasLoaded;

    public CourseHomeWritePresenter(CourseHomeWriteView view, long courseId, String sourceTag, String pageSource, long filterType, long listId) {
        this.view = view;
        this.courseId = courseId;
        this.initialCourseId = courseId;
        this.filterType = filterType;
        this.sourceTag = sourceTag;
        this.pageSource = pageSource;
        this.listId = listId;
    }

    @Override
    public void init() {

    }

    @Override
    public LiveBaseActivity getActivity() {
        return view.getLiveActivity();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {
        // The list callback itself calls loadData, so onResume only needs a home request when one
        // has already succeeded; it uses the strict check.
        if (!courseListLoaded) {
            loadCourseList();
        }
        if (hasLoaded) {
            requestCourseHome(courseId, false, true);
        }
    }

    /**
     * 加载数据
     */
    @Override
    public void loadData(boolean showLoading) {
        // 0 means no course is resolved yet; the list callback fills courseId (via
        // findDefaultIndex if needed) before it calls here.
        if (courseId == 0) {
            return;
        }

        // Start and offline events are reported only on a first load; offline still sends the
        // request, so its failure follows the normal error path.
        boolean first = cachedHomeModel == null;
        CourseHomeFragment.logger.e("loadData", "课程主页接口开始加载: isShowLoading = " + showLoading);

        if (first) {
            LoadLogger.LogEvents.reportLoad(new String[]{"load_type", LoadLogger.CoursePageType.COURSE_WRITE.getLoadType() + "", "load_status",
                    "0", "hit_time", LoadLogger.LogEvents.getHitTime() + "",
                    "hit_trd", LoadLogger.LogEvents.getHitTrd(LoadLogger.CoursePageType.COURSE_WRITE.getTraceKey())});
            if (NetworkUtils.isNetworkConnected()) {
                LoadLogger.LogEvents.reportUrl("load_type", LoadLogger.CoursePageType.COURSE_WRITE.getLoadType() + "", "url_type",
                        "1", "url_status", "0",
                        "url_shotname", "/study/course/preview");
            } else {
                LoadLogger.LogEvents.reportLoad(new String[]{"load_type", LoadLogger.CoursePageType.COURSE_WRITE.getLoadType() + "", "load_status",
                        "2", "hit_time", LoadLogger.LogEvents.getHitTime() + "",
                        "error_code", "-3", "error_msg", "无网络"});
            }
        }
        // The flag is inverted: showLoading false, as from the list callback, makes a failed
        // request show the error page, while true leaves the screen unchanged on failure.
        requestCourseHome(courseId, !showLoading, false);
    }

    @Override
    public void gotoService() {
        // Needs a loaded model with a service URL; before the first home response, or without a
        // URL, only the toast appears.
        if (courseHomeModel != null && courseHomeModel.syCustomerServiceInfo != null
                && !TextUtils.isEmpty(courseHomeModel.syCustomerServiceInfo.url)) {
            // The try keeps a failure while building the stat event, such as a missing log info,
            // from stopping the URL from opening.
            try {
                EventTracker.Stat.send("GUG_005", new String[]{"subjectId", courseHomeModel.syCustomerServiceInfo.syLogInfo.subjectId + ""});
            } catch (Exception ignore) {
            }
            OpenUrlHelper.openUrl(getActivity(), courseHomeModel.syCustomerServiceInfo.url);
        } else {
            CourseHomeFragment.logger.e("gotoService", "客服按钮未配置");
            ToastUtils.showToast("客服按钮未配置");
        }
    }

    /**
     * 把课程主页数据交给 View 展示，数据异常时提示
     */
    private void updateView() {
        // A model without course info counts as bad data; the error page appears only before the
        // first success, so a bad later response keeps the old content.
        if (courseHomeModel == null || isModelEmpty()) {
            ToastUtils.showToast("数据异常");
            if (!hasLoaded) {
                view.showError();//如果从来没加载过，那么才展示
            }
            return;
        }
        view.showCourseInfo(courseHomeModel.syCourseInfo);
        view.showTeacherInfo(courseHomeModel.syTeacherInfo);
        view.showFuncButtons(courseHomeModel.syFuncBtnInfo, courseHomeModel.syCustomerServiceInfo);
        // Falls back to card type 0 when no course is selected, the same default requestCourseHome
        // sends.
        int cardType = 0;
        if (selectedCourse != null) {
            cardType = selectedCourse.cardType;
        }
        view.showSectionList(courseHomeModel.sySectionList, cardType);
    }

    private boolean isModelEmpty() {
        return courseHomeModel == null || courseHomeModel.syCourseInfo == null;
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        release();
    }

    @Override
    public void finish() {

    }

    @Override
    public void loadCourseList() {
        // The loading state is hidden only on a usable package; a null package or a network error
        // shows the list error instead.
        view.showListLoading();
        CourseListPKG.Input input = CourseListPKG.Input.buildInput(listId + "");
        NetRequestHelper.request(getActivity(), input, new NetCallbacks.ResponseListener<CourseListPKG>() {
            @Override
            public void onResponse(CourseListPKG courseListPKG) {
                onCourseListLoaded(courseListPKG);
            }

            public void onCourseListLoaded(CourseListPKG courseListPKG) {
                if (courseListPKG == null) {
                    view.showListError();
                } else {
                    view.hideListLoading();
                    List<CourseListPKG.SyCourseInfoItem> list = courseListPKG.syCourseList;
                    // An empty list stops here with courseListLoaded still false, so the next
                    // onResume retries.
                    if (list == null || list.size() <= 0) {
                        view.showListError();
                        return;
                    }
                    int index = 0;
                    CourseHomeFragment.logger.d("findIndex", "寻找index mCourseId:" + courseId);
                    // Example: courseId 7 and list [A(id 7, cardType 1), B(id 9, expand 1)]; A is
                    // skipped for its card type, findDefaultIndex picks B, and index becomes 1 and
                    // courseId 9.
                    if (courseId != 0) {
                        for (int i = 0; i < list.size(); i++) {
                            CourseListPKG.SyCourseInfoItem item = list.get(i);
                            if (item == null) {
                                continue;
                            }
                            //cardType 为 1 的课程不作为选中项
                            if (item.courseId == courseId && item.cardType != 1) {
                                selectedCourse = item;
                                index = i;
                                break;
                            }
                        }
                        if (selectedCourse == null) {
                            index = findDefaultIndex(list);
                            CourseHomeFragment.logger.d("findIndex", "校验没找到 index=" + index);
                        }
                    } else {
                        index = findDefaultIndex(list);
                    }
                    // Compares against the resolved courseId, which findDefaultIndex may have
                    // changed, so a fallback course gets filter 0.
                    view.updateCourseParam(isInitialCourse(courseId) ? filterType : 0);
                    selectedIndex = index;
                    courseList = courseListPKG;
                    view.showCourseList(courseListPKG, index);
                    // Set before loadData so a resume during the home request does not request the
                    // list again.
                    courseListLoaded = true;
                    //加载课程主页的数据
                    loadData(false);
                }
            }

        }, new NetCallbacks.ErrorListener() {

            @Override
            public void onErrorResponse(NetError error) {
                view.showListError();
            }

        });
    }


    /**
     * 选中第一个 expand 为 1 的课程并返回其 index，没有则选中首条并返回 0
     */
    private int findDefaultIndex(List<CourseListPKG.SyCourseInfoItem> list) {
        // Has side effects: sets courseId and selectedCourse besides returning the index. Requires
        // a non-empty list because of get(0); if the first item is null it returns 0 and leaves
        // courseId as it was.
        int index = 0;
        boolean found = false;
        for (int i = 0; i < list.size(); i++) {
            CourseListPKG.SyCourseInfoItem item = list.get(i);
            if (item != null && item.expand == 1) {
                index = i;
                courseId = item.courseId;
                selectedCourse = item;
                found = true;
                break;
            }
        }
        if (!found) {
            CourseListPKG.SyCourseInfoItem firstItem = list.get(0);
            if (firstItem != null) {
                courseId = firstItem.courseId;
                selectedCourse = firstItem;
            }
        }
        return index;
    }


    @Override
    public void refreshLessonList(int pos) {
        CourseHomeFragment.logger.e("refreshLessonList", "pos = " + pos);
        if (courseList == null) {
            CourseHomeFragment.logger.e("refreshLessonList", "banner数据为空");
            return;
        }
        // pos -1 asks to reload the current selection; indexOf gives -1 when that course is not in
        // the list, and the next check turns that into position 0.
        if (pos == -1) {
            try {
                pos = courseList.syCourseList.indexOf(selectedCourse);
            } catch (Exception e) {
                CourseHomeFragment.logger.e("refreshLessonList", Log.getStackTraceString(e));
                return;
            }
        }
        if (pos == -1) {
            pos = 0;
        }
        if (courseList == null || courseList.syCourseList == null) {
            return;
        }
        int size = courseList.syCourseList.size();
        // An out-of-range position is ignored silently, leaving selection and view untouched.
        if (pos < 0 || pos >= size) {
            return;
        }
        selectedCourse = courseList.syCourseList.get(pos);
        courseId = selectedCourse.courseId;
        selectedIndex = pos;
        long finalFilterType = isInitialCourse(courseId) ? filterType : 0;
        //先让加载页消失
        view.setLoadingVisible(false);
        view.updateCourseParam(finalFilterType);
        CourseHomeFragment.logger.e("loadData", "课程主页接口开始加载: ");
        requestCourseHome(courseId, true, false);
    }


    private void requestCourseHome(final long courseId, final boolean showLoading, boolean strictCheck) {
        // Captured when the request starts, so a response that fills the cache in the meantime
        // does not change this request's reporting.
        boolean first = cachedHomeModel == null;
        final boolean logLoad = first;
        int cardType = 0;
        if (selectedCourse != null) {
            cardType = selectedCourse.cardType;
        }
        // The card type of the selected course is sent together with the id.
        CourseHomeModel.Input input = CourseHomeModel.Input.buildInput(courseId, cardType);
        NetRequestHelper.request(getActivity(), input, new NetCallbacks.ResponseListener<CourseHomeModel>() {
            @Override
            public void onResponse(CourseHomeModel courseHomeModel0) {
                onCourseHomeLoaded(courseHomeModel0);
            }

            public void onCourseHomeLoaded(final CourseHomeModel courseHomeModel0) {
                if (courseHomeModel0 == null) {
                    view.showError();
                    return;
                }
                // 缓存的数据属于当前课程时才参与比较
                CourseHomeModel cachedModel = null;
                // Compared against the presenter's current courseId at response time; a cache for
                // another course is treated as no cache.
                if (cachedHomeModel != null && cachedHomeModel.syCourseInfo != null) {
                    if (cachedHomeModel.syCourseInfo.courseId == CourseHomeWritePresenter.this.courseId) {
                        cachedModel = cachedHomeModel;
                    }
                }

                // filter is given the matching cache (or null) and filterType; its boolean result
                // matters only under strictCheck, so otherwise the response is always applied.
                boolean same = courseHomeModel0.filter(cachedModel, filterType);
                // Used by the resume and countdown refreshes: a mismatch discards the response,
                // and shows the error page only when nothing is cached.
                if (strictCheck) { //强校验
                    if (same) {
                        //数据一致，不做处理
                    } else {
                        CourseHomeFragment.logger.e("loadData", "数据错误");
                        if (cachedHomeModel == null) {
                            view.showError();
                        }
                        return;
                    }
                }

                EventTracker.Stat.send("GUG_004", new String[]{"loadingresult", "1", "PageSource1", pageSource});

                // Stored before updateView, which reads the field rather than taking a parameter.
                courseHomeModel = courseHomeModel0;

                updateView();

                // Both branches end with the cache holding the response just applied, since
                // courseHomeModel was set to it above.
                if (cachedHomeModel == null) {
                    cachedHomeModel = courseHomeModel0;
                } else {
                    cachedHomeModel = courseHomeModel;
                }
                hasLoaded = true;

                // The countdown restarts after each accepted response; when it fires, it refreshes
                // only while the view is resumed, using the courseId current at that moment and
                // the strict check.
                startRefreshCountdown(courseHomeModel0.refreshCountdown, new CountdownRefreshListener() {
                    @Override
                    public void onNeedRefresh() {
                        if (view != null && view.isResumed()) {
                            requestCourseHome(CourseHomeWritePresenter.this.courseId, false, true);
                        }
                    }
                });
                // Success reporting happens only on a first load, matching the start event sent in
                // loadData.
                if (logLoad) {
                    LoadLogger.LogEvents.reportLoad(new String[]{"load_type", LoadLogger.CoursePageType.COURSE_WRITE.getLoadType() + "", "load_status",
                            "1", "hit_time", LoadLogger.LogEvents.getHitTime() + "",
                            "hit_trd", LoadLogger.LogEvents.getHitTrd(LoadLogger.CoursePageType.COURSE_WRITE.getTraceKey())});
                    LoadLogger.LogEvents.reportUrl("load_type", LoadLogger.CoursePageType.COURSE_WRITE.getLoadType() + "", "url_type",
                            "1", "url_status", "1",
                            "url_shotname", "/study/course/preview");
                }
            }
        }, new NetCallbacks.ErrorListener() {
            @Override
            public void onErrorResponse(NetError error) {
                // Only requests made with showLoading true replace the screen with the error page;
                // the failure stat is sent either way.
                if (showLoading) {
                    view.showError();
                }
                EventTracker.Stat.send("GUG_004", new String[]{"loadingresult", "0", "PageSource1", pageSource});
                // Any exception while reading the error code or writing the log is swallowed, so
                // reporting cannot break the error callback.
                try {
                    CourseHomeFragment.logger.e("loadData", "课程主页接口加载失败, e: " + error.toString());
                    if (logLoad) {
                        LoadLogger.LogEvents.reportLoad(new String[]{"load_type", LoadLogger.CoursePageType.COURSE_WRITE.getLoadType() + "", "load_status",
                                "2", "hit_time", LoadLogger.LogEvents.getHitTime() + "",
                                "hit_trd", LoadLogger.LogEvents.getHitTrd(LoadLogger.CoursePageType.COURSE_WRITE.getTraceKey()),
                                "error_code", error.getErrorCode().getErrorNo() + "", "error_msg", error.getErrorCode().getErrorInfo() + ""});
                        LoadLogger.LogEvents.reportUrl("load_type", LoadLogger.CoursePageType.COURSE_WRITE.getLoadType() + "", "url_type",
                                "1", "url_status", "0",
                                "url_shotname", "/study/course/preview", "error_code", error.getErrorCode().getErrorNo() + "", "error_msg", error.getErrorCode().getErrorInfo() + "");
                    }
                } catch (Throwable e) {
                }
            }
        });
    }


    @Override
    public CourseListPKG getCourseList() {
        return courseList;
    }

    /**
     * Compares against the id given to the constructor, not the current selection.
     */
    private boolean isInitialCourse(long courseId) {
        return initialCourseId == courseId;
    }

    @Override
    public long getCourseId() {
        return courseId;
    }

    @Override
    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Updates the selection without requesting anything; clearing the cache makes the next home
     * response count as a first load, and stops an older course's data from taking part in the
     * strict comparison.
     */
    @Override
    public void setSelectedCourse(int pos, CourseListPKG.SyCourseInfoItem courseItem) {
        selectedIndex = pos;
        selectedCourse = courseItem;
        if (courseItem != null) {
            courseId = courseItem.courseId;
        }
        //重置cachedHomeModel
        cachedHomeModel = null;
    }

}

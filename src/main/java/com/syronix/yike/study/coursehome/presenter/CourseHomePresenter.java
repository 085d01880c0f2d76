/*
 * Drives the course home screen: each resume requests the course model for courseId, checks it
 * against the cached copy and filterTime, binds its parts into the CourseHomeView and starts a
 * countdown that requests again while the view is resumed. The first resume passes false to
 * loadData, which shows the loading view when nothing is cached; later resumes and countdown ticks
 * pass true and reload without it. latestModel feeds the view and the service button, while
 * cachedModel records whether accepted data exists, which decides between the error view and
 * keeping content when a response fails. Load and request events are reported only for a load that
 * started with an empty cache.
 */
package com.syronix.yike.study.coursehome.presenter;

import android.text.TextUtils;

import com.baidu.homework.common.net.NetCallbacks;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.utils.NetworkUtils;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.livecommon.net.NetRequestHelper;
import com.baidu.homework.livecommon.util.ToastUtils;
import com.baidu.homework.router.OpenUrlHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.yike.study.stat.EventTracker;
import com.syronix.yike.study.log.LoadLogger;
import com.syronix.yike.study.refresh.CountdownRefreshListener;
import com.syronix.yike.study.coursehome.CourseHomeFragment;
import com.syronix.yike.study.coursehome.contract.CourseHomeView;
import com.syronix.yike.study.coursehome.model.CourseHomeModel;

public class CourseHomePresenter extends BaseCourseHomePresenter implements ICourseHomePresenter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private CourseHomeView view;
    private long courseId;
    /**
     * Passed with cachedModel to CourseHomeModel.filter on every response; when filter returns
     * false the response is dropped.
     */
    private long filterTime;

    /**
     * 最新的model
     */
    private CourseHomeModel latestModel = null;
    /**
     * 缓存model
     */
    private CourseHomeModel cachedModel = null;

    /**
     * False until the first onResume, so only that first call loads with isShowLoading false.
     */
    private boolean hasResumed;

    private final String traceId;
    /**
     * Sent as PageSource1 with every GUG_004 load result event, success or failure.
     */
    private final String pageSource;


    public CourseHomePresenter(CourseHomeView view, long courseId, String traceId, String pageSource, long filterTime) {
        this.view = view;
        this.courseId = courseId;
        this.filterTime = filterTime;
        this.traceId = traceId;
        this.pageSource = pageSource;
    }

    @Override
    public void init() {

    }

    @Override
    public LiveBaseActivity getActivity() {
        // When PatchProxy reports the call as supported, its result is returned instead of running
        // the body; the same check opens the other methods and callbacks.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27569, new Class[0], LiveBaseActivity.class);
        if (result.isSupported) {
            return (LiveBaseActivity) result.result;
        }
        return view.getLiveActivity();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27570, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Later resumes reload with isShowLoading true, so the screen already shown is not
        // replaced by the loading view.
        if (hasResumed) {
            loadData(true);
        } else {
            loadData(false);
            hasResumed = true;
        }
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    /**
     * 请求数据
     */
    @Override
    public void loadData(final boolean isShowLoading) {
        if (PatchProxy.proxy(new Object[]{new Byte(isShowLoading ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 27571, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The loading view appears only for a false call with nothing cached, such as the first
        // resume; calls with true keep the current screen while the request runs.
        if (!isShowLoading && cachedModel == null) {
            view.showLoading();
        }
        CourseHomeFragment.logger.e("loadData", "课程主页接口开始加载: isShowLoading = " + isShowLoading);
        CourseHomeModel.Input input = CourseHomeModel.Input.buildInput(courseId);
        // Captured before the request, so both callbacks judge from the cache state at request
        // time, not from what cachedModel holds when the response arrives.
        boolean firstLoad = (cachedModel == null);
        if (firstLoad) {
            LoadLogger.LogEvents.reportLoad(new String[]{"load_type", "" + LoadLogger.CoursePageType.COURSE_HOME.getLoadType(), "load_status", "0", "hit_time", "" + LoadLogger.LogEvents.getHitTime(), "hit_trd", LoadLogger.LogEvents.getTraceValue(LoadLogger.CoursePageType.COURSE_HOME.getTraceKey())});

            if (NetworkUtils.isNetworkConnected()) {
                LoadLogger.LogEvents.reportRequest("load_type", "" + LoadLogger.CoursePageType.COURSE_HOME.getLoadType(), "url_type", "1", "url_status", "0", "url_shotname", "/study/course/preview");
            } else {
                // Without a network, a load_status 2 record with error_code -3 is reported, but
                // the request below is still sent.
                LoadLogger.LogEvents.reportLoad(new String[]{"load_type", "" + LoadLogger.CoursePageType.COURSE_HOME.getLoadType(), "load_status", "2",
                        "hit_time", "" + LoadLogger.LogEvents.getHitTime(), "error_code", "-3", "error_msg", "无网络"});
            }
        }

        NetRequestHelper.request(getActivity(), input, new NetCallbacks.ResponseListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResponse(Object response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 27577, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The response is cast to CourseHomeModel.
                onModelLoaded((CourseHomeModel) response);
            }

            public void onModelLoaded(CourseHomeModel model) {
                if (PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 27576, new Class[]{CourseHomeModel.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A rejected model changes nothing stored: the error view shows only if nothing
                // has been cached, otherwise the content view is shown again over the old data.
                if (!model.filter(cachedModel, filterTime)) {
                    CourseHomeFragment.logger.e("loadData", "数据错误");
                    if (cachedModel == null) {
                        view.showError();
                    } else {
                        view.showContent();
                    }
                    return;
                }
                EventTracker.INSTANCE.trackEvent("GUG_004", new String[]{"loadingresult", "1", "PageSource1", pageSource});

                // latestModel must be set before updateView, which reads only that field.
                latestModel = model;
                updateView();

                // 首次加载，数据本地缓存
                if (cachedModel == null) {
                    // Both branches store the newly accepted model, so after any accepted response
                    // cachedModel and latestModel are the same object.
                    cachedModel = model;
                } else { // 非首次加载，数据本地缓存
                    cachedModel = latestModel;
                }

                //设置定时刷新
                startRefreshCountdown(model.refreshCountdown, new CountdownRefreshListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onNeedRefresh() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27578, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        // A tick reloads only while the view exists and is resumed; a skipped tick
                        // starts no new countdown, since one is started only after an accepted
                        // response.
                        if (view != null && view.isResumed()) {
                            loadData(true);
                        }
                    }
                });

                // Success is reported once, for the load that began with an empty cache.
                if (firstLoad && model != null) {
                    LoadLogger.LogEvents.reportLoad(new String[]{"load_type", "" + LoadLogger.CoursePageType.COURSE_HOME.getLoadType(), "load_status", "1", "hit_time", "" + LoadLogger.LogEvents.getHitTime(), "hit_trd", LoadLogger.LogEvents.getTraceValue(LoadLogger.CoursePageType.COURSE_HOME.getTraceKey())});
                    LoadLogger.LogEvents.reportRequest("load_type", "" + LoadLogger.CoursePageType.COURSE_HOME.getLoadType(), "url_type", "1", "url_status", "1", "url_shotname", "/study/course/preview");
                }
            }
        }, new NetCallbacks.ErrorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onErrorResponse(NetError error) {
                if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 27579, new Class[]{NetError.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A failed reload with true leaves the screen as it is; only a false call shows
                // the error view.
                if (!isShowLoading) {
                    view.showError();
                }
                EventTracker.INSTANCE.trackEvent("GUG_004", new String[]{"loadingresult", "0", "PageSource1", pageSource});
                // Reading the error info may throw; any Throwable is dropped so the callback still
                // returns normally.
                try {
                    CourseHomeFragment.logger.e("loadData", "课程主页接口加载失败, e: " + error.toString());
                    if (firstLoad) {
                        LoadLogger.LogEvents.reportLoad(new String[]{"load_type", "" + LoadLogger.CoursePageType.COURSE_HOME.getLoadType(), "load_status", "2",
                                "hit_time", "" + LoadLogger.LogEvents.getHitTime(), "hit_trd", LoadLogger.LogEvents.getTraceValue(LoadLogger.CoursePageType.COURSE_HOME.getTraceKey()),
                                "error_code", "" + error.getErrorInfo().getCode(), "error_msg", "" + error.getErrorInfo().getMessage()});

                        LoadLogger.LogEvents.reportRequest("load_type", "" + LoadLogger.CoursePageType.COURSE_HOME.getLoadType(),
                                "url_type", "1", "url_status", "0", "url_shotname", "/study/course/preview",
                                "error_code", "" + error.getErrorInfo().getCode(), "error_msg", "" + error.getErrorInfo().getMessage());
                    }
                } catch (Throwable e) {

                }
            }
        });
    }


    /**
     * 客服按钮点击
     */
    @Override
    public void gotoService() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27572, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The button works only when the latest model carries a non-empty service URL; otherwise a
        // toast tells the user it is not configured.
        if (latestModel != null && latestModel.syCustomerServiceInfo != null
                && !TextUtils.isEmpty(latestModel.syCustomerServiceInfo.url)) {
            try {
                // Any exception while building the event is swallowed, so the URL below still
                // opens.
                EventTracker.INSTANCE.trackEvent("GUG_005",
                        new String[]{"subjectId", "" + latestModel.syCustomerServiceInfo.syLogInfo.subjectId});
            } catch (Exception e) {

            }
            OpenUrlHelper.openUrl(getActivity(), latestModel.syCustomerServiceInfo.url);
        } else {
            CourseHomeFragment.logger.e("gotoService", "客服按钮未配置");
            ToastUtils.showToast("客服按钮未配置");
        }
    }


    /**
     * 更新view
     */
    private void updateView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27573, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Invalid data always shows a toast, but the error view only while nothing is cached.
        // After that the current content stays on screen.
        if (latestModel == null || isDataInvalid()) {
            ToastUtils.showToast("数据异常");
            if (cachedModel == null) {
                view.showError();
            }
        } else {
            // All four parts are bound before showContent, so the content becomes visible already
            // filled.
            view.bindCourseInfo(latestModel.syCourseInfo);
            view.bindTeacherInfo(latestModel.syTeacherInfo);
            view.bindFuncButtons(latestModel.syFuncBtnInfo, latestModel.syCustomerServiceInfo);
            view.bindSections(latestModel.sySectionList);
            view.showContent();
        }
    }

    /**
     * 数据校验
     *
     * @return true 数据不合法
     */
    private boolean isDataInvalid() {
        // Only a missing model or missing course info counts as invalid; teacher, button and
        // section data are passed to the view as they are.
        if (latestModel == null) {
            return true;
        } else if (latestModel.syCourseInfo == null) {
            return true;
        }
        return false;
    }


    @Override
    public void finish() {

    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27574, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Cleanup is left to release in the base presenter.
        release();
    }


}

/*
 * Loads the course-list screen's data through the MainGTCReposity singleton and publishes each
 * result to one of four LiveData streams, which a UI layer reads through the getters at the end.
 * requestCourseListData picks a request by the filter's type: exactly "53" goes to the literary
 * list and its stream, and any other type goes to the full list. Both of those failure paths build
 * a course-list object flagged isCornetError and carrying an internal error code parsed from the
 * message. requestTodayCourseData and requestImpData each fill their own stream and publish null
 * on failure, while updateTopTitlebarData only posts to the event bus.
 */
package com.dradenor.yike.home.gtc.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.baidu.homework.common.net.model.v1.StuinclassCourseOutline;
import com.baidu.homework.eventbus.core.EventBusClient;
import com.baidu.homework.eventbus.core.CardCountDownEvent;
import com.baidu.homework.livecommon.LiveUrlConfig;
import com.baidu.homework.selecttab.SelectTabCourseModel;
import com.baidu.homework.service.AppInfoService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.arc.gate.Arc;
import com.syronix.module.service.ServiceManager;
import com.dradenor.yike.home.gtc.bean.MainGTCAdxAdExchange;
import com.dradenor.yike.home.gtc.bean.MainGTCCourseListData;
import com.dradenor.yike.home.gtc.bean.MyCourseListV3Full;
import com.dradenor.yike.home.gtc.bean.SuYangV3;
import com.dradenor.yike.home.gtc.bean.TodayCourse;
import com.dradenor.yike.home.gtc.model.MainGTCCallback;
import com.dradenor.yike.home.gtc.model.MainGTCFilterModel;
import com.dradenor.yike.home.gtc.model.MainGTCReposity;
import com.dradenor.yike.home.gtc.util.MainGTCAdxUtils;
import com.dradenor.yike.home.gtc.util.MainGTCUtil;

public class MainGTCListViewModel extends ViewModel {
    /**
     * Every method first calls PatchProxy.proxy with this field; when the returned result reports
     * isSupported, the call has been handled by the redirect and the body here is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "MainGTCListViewModel";

    /**
     * Carries both full-list results and full-list failures, so observers tell them apart by
     * isCornetError.
     */
    private MutableLiveData<MainGTCCourseListData> mCourseListLiveData = new MutableLiveData<>();

    /**
     * Filled only for filter type "53", with the same success and failure shapes as
     * mCourseListLiveData.
     */
    private MutableLiveData<MainGTCCourseListData> mLiteraryCourseLiveData = new MutableLiveData<>();

    /**
     * Set to null when the request fails, so observers must handle a null value.
     */
    private MutableLiveData<MainGTCCourseListData> mCurTypeTodayLiveData = new MutableLiveData<>();

    /**
     * Ad exchange impression data, or null after a failed request.
     */
    private MutableLiveData<MainGTCAdxAdExchange> mImpressLiveData = new MutableLiveData<>();

    /**
     * Posts three events and changes no LiveData: a score item that is visible only when
     * outlineUseScore.show parses to 1, then two CardCountDownEvents carrying the timetable URL
     * under code 48 and the local video URL under code 52. Both arguments must be non-null, and
     * show must be a decimal integer string, or parseInt throws NumberFormatException.
     */
    public void updateTopTitlebarData(StuinclassCourseOutline.OutlineUseScore outlineUseScore, StuinclassCourseOutline.OutlineJumpUrl outlineJumpUrl) {
        if (PatchProxy.proxy(new Object[]{outlineUseScore, outlineJumpUrl}, this, changeQuickRedirect, false, 35486, new Class[]{StuinclassCourseOutline.OutlineUseScore.class, StuinclassCourseOutline.OutlineJumpUrl.class}, Void.TYPE).isSupported) {
            return;
        }
        EventBusClient.post(new SelectTabCourseModel.ScoreItem("学分", Integer.parseInt(outlineUseScore.show) == 1, outlineUseScore.url, outlineUseScore.icon, outlineUseScore.text));
        EventBusClient.post(new CardCountDownEvent<>(48, outlineJumpUrl.timetableUrl));
        EventBusClient.post(new CardCountDownEvent<>(52, outlineJumpUrl.localVideoUrl));
    }

    /**
     * Sends one asynchronous request and returns at once; the result arrives later on
     * mCourseListLiveData or mLiteraryCourseLiveData, depending on the branch taken.
     */
    public void requestCourseListData(MainGTCFilterModel mainGTCFilterModel) {
        if (PatchProxy.proxy(new Object[]{mainGTCFilterModel}, this, changeQuickRedirect, false, 35487, new Class[]{MainGTCFilterModel.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null filter sends no request and publishes nothing, so observers keep their last
        // value.
        if (mainGTCFilterModel == null) {
            return;
        }
        String type = mainGTCFilterModel.type;
        type.hashCode();
        // String.equals compares content, so only the exact text "53", with no spaces or padding,
        // selects the literary branch; type must be non-null.
        if (!type.equals("53")) {
            // buildInput takes status, subject, type, offset, limit and isFinised in that order,
            // with the three numeric fields turned into strings by String.valueOf.
            MainGTCReposity.getInstance().requestFullCourseList(MyCourseListV3Full.Input.buildInput(mainGTCFilterModel.status, mainGTCFilterModel.subject, mainGTCFilterModel.type, String.valueOf(mainGTCFilterModel.offset), String.valueOf(mainGTCFilterModel.limit), String.valueOf(mainGTCFilterModel.isFinised)), new MainGTCCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onSuccess(MainGTCCourseListData mainGTCCourseListData) {
                    if (PatchProxy.proxy(new Object[]{mainGTCCourseListData}, this, changeQuickRedirect, false, 35493, new Class[]{MainGTCCourseListData.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // setValue, unlike postValue, must run on the main thread and notifies active
                    // observers at once.
                    MainGTCListViewModel.this.mCourseListLiveData.setValue(mainGTCCourseListData);
                }

                @Override
                public void onFailed(String message) {
                    // An empty failure message is still published, with the code left at -1.
                    if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 35494, new Class[]{String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (TextUtils.isEmpty(message)) {
                        message = "";
                    }
                    MainGTCCourseListData mainGTCCourseListData = new MainGTCCourseListData();
                    int errorCode = -1;
                    // The host is parsed only from a non-empty message and is used only by the
                    // three trace-route branches below.
                    String host = message.isEmpty() ? "" : MainGTCUtil.getHost(message);
                    // Map the failure message to an internal error code; some network errors start a trace route
                    if (message.contains("InternalErrorCode=-7")) {
                        errorCode = -7;
                    } else if (message.contains("InternalErrorCode=-21")) {
                        errorCode = -21;
                    } else if (message.contains("InternalErrorCode=-100")) {
                        errorCode = -100;
                    } else if (message.contains("InternalErrorCode=-101")) {
                        errorCode = -101;
                    } else if (message.contains("InternalErrorCode=-102")) {
                        errorCode = -102;
                    } else if (message.contains("InternalErrorCode=-103")) {
                        errorCode = -103;
                    } else if (message.contains("InternalErrorCode=-105")) {
                        errorCode = -105;
                        // Only -105, -106 and -109 start a trace route, each one toward the host
                        // parsed above.
                        MainGTCUtil.startTraceRoute(host);
                    } else if (message.contains("InternalErrorCode=-106") || message.contains("100680000") || message.contains("网络没有连接")) {
                        // Three different markers all map to -106: the code itself, the number
                        // 100680000, or the Chinese text saying the network is not connected.
                        errorCode = -106;
                        MainGTCUtil.startTraceRoute(host);
                    } else if (message.contains("InternalErrorCode=-109")) {
                        errorCode = -109;
                        MainGTCUtil.startTraceRoute(host);
                    } else if (message.contains("InternalErrorCode=-118")) {
                        errorCode = -118;
                    } else if (message.contains("InternalErrorCode=-126")) {
                        errorCode = -126;
                    } else if (message.contains("InternalErrorCode=-138")) {
                        errorCode = -138;
                    } else if (message.contains("InternalErrorCode=-202")) {
                        errorCode = -202;
                    } else if (message.contains("InternalErrorCode=-337")) {
                        errorCode = -337;
                    } else if (message.contains("InternalErrorCode=-352")) {
                        errorCode = -352;
                    }
                    // Matching is by substring, and the first test that is true wins, so the order
                    // of the tests decides any overlap. For a message containing
                    // "InternalErrorCode=-109", the code becomes -109 and a trace route starts.
                    // For a message with none of the listed markers, such as a plain timeout text,
                    // the code stays -1 and no trace route runs.
                    mainGTCCourseListData.internalErrorCode = errorCode;
                    // isCornetError marks this object as a failure placeholder, so observers can
                    // tell it from real data on the same stream.
                    mainGTCCourseListData.isCornetError = true;
                    MainGTCListViewModel.this.mCourseListLiveData.setValue(mainGTCCourseListData);
                }

                @Override
                public void onSuccess(Object result) {
                    if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 35495, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Bridges the callback's untyped onSuccess; the cast throws ClassCastException
                    // if the repository passes anything other than MainGTCCourseListData.
                    onSuccess((MainGTCCourseListData) result);
                }
            });
        } else {
            // Uses the same six filter inputs as the full-list branch, but builds a SuYangV3 input
            // and calls the literary request.
            MainGTCReposity.getInstance().requestLiteraryCourseList(SuYangV3.Input.buildInput(mainGTCFilterModel.status, mainGTCFilterModel.subject, mainGTCFilterModel.type, String.valueOf(mainGTCFilterModel.offset), String.valueOf(mainGTCFilterModel.limit), String.valueOf(mainGTCFilterModel.isFinised)), new MainGTCCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onSuccess(MainGTCCourseListData mainGTCCourseListData) {
                    if (PatchProxy.proxy(new Object[]{mainGTCCourseListData}, this, changeQuickRedirect, false, 35490, new Class[]{MainGTCCourseListData.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    MainGTCListViewModel.this.mLiteraryCourseLiveData.setValue(mainGTCCourseListData);
                }

                @Override
                public void onFailed(String message) {
                    // An empty message is still published to mLiteraryCourseLiveData, the same
                    // as in the full-list path.
                    if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 35491, new Class[]{String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (TextUtils.isEmpty(message)) {
                        message = "";
                    }
                    MainGTCCourseListData mainGTCCourseListData = new MainGTCCourseListData();
                    int errorCode = -1;
                    String host = message.isEmpty() ? "" : MainGTCUtil.getHost(message);
                    // The error-code table and the trace-route rules are identical to the
                    // full-list callback, so a change to one should be mirrored in the other to
                    // keep both streams consistent.
                    if (message.contains("InternalErrorCode=-7")) {
                        errorCode = -7;
                    } else if (message.contains("InternalErrorCode=-21")) {
                        errorCode = -21;
                    } else if (message.contains("InternalErrorCode=-100")) {
                        errorCode = -100;
                    } else if (message.contains("InternalErrorCode=-101")) {
                        errorCode = -101;
                    } else if (message.contains("InternalErrorCode=-102")) {
                        errorCode = -102;
                    } else if (message.contains("InternalErrorCode=-103")) {
                        errorCode = -103;
                    } else if (message.contains("InternalErrorCode=-105")) {
                        errorCode = -105;
                        MainGTCUtil.startTraceRoute(host);
                    } else if (message.contains("InternalErrorCode=-106") || message.contains("100680000") || message.contains("网络没有连接")) {
                        errorCode = -106;
                        MainGTCUtil.startTraceRoute(host);
                    } else if (message.contains("InternalErrorCode=-109")) {
                        errorCode = -109;
                        MainGTCUtil.startTraceRoute(host);
                    } else if (message.contains("InternalErrorCode=-118")) {
                        errorCode = -118;
                    } else if (message.contains("InternalErrorCode=-126")) {
                        errorCode = -126;
                    } else if (message.contains("InternalErrorCode=-138")) {
                        errorCode = -138;
                    } else if (message.contains("InternalErrorCode=-202")) {
                        errorCode = -202;
                    } else if (message.contains("InternalErrorCode=-337")) {
                        errorCode = -337;
                    } else if (message.contains("InternalErrorCode=-352")) {
                        errorCode = -352;
                    }
                    mainGTCCourseListData.internalErrorCode = errorCode;
                    mainGTCCourseListData.isCornetError = true;
                    // Failures land on the literary stream, never on mCourseListLiveData, so each
                    // branch's observer sees only its own errors.
                    MainGTCListViewModel.this.mLiteraryCourseLiveData.setValue(mainGTCCourseListData);
                }

                @Override
                public void onSuccess(Object result) {
                    if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 35492, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Same cast bridge as the full-list callback.
                    onSuccess((MainGTCCourseListData) result);
                }
            });
        }
    }

    /**
     * All three input arguments are fixed at "-1" and no filter is read, so repeated calls send
     * identical requests.
     */
    public void requestTodayCourseData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35488, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        MainGTCReposity.getInstance().requestTodayCourseList(TodayCourse.Input.buildInput("-1", "-1", "-1"), new MainGTCCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onSuccess(MainGTCCourseListData mainGTCCourseListData) {
                if (PatchProxy.proxy(new Object[]{mainGTCCourseListData}, this, changeQuickRedirect, false, 35496, new Class[]{MainGTCCourseListData.class}, Void.TYPE).isSupported) {
                    return;
                }
                MainGTCListViewModel.this.mCurTypeTodayLiveData.setValue(mainGTCCourseListData);
            }

            @Override
            public void onFailed(String message) {
                if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 35497, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Unlike the list callbacks, a failure here carries no error code; observers get
                // only null.
                MainGTCListViewModel.this.mCurTypeTodayLiveData.setValue(null);
            }

            @Override
            public void onSuccess(Object result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 35498, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                onSuccess((MainGTCCourseListData) result);
            }
        });
    }

    /**
     * Logs the request, builds the ad exchange input from a media id, and publishes the outcome to
     * mImpressLiveData.
     */
    public void requestImpData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35489, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Arc.writeLogWithEvent("hall", 2, "MainGTCListViewModel", "请求requestImpData", "", "", "");
        // Inside the host app the media id comes from AppInfoService through ServiceManager;
        // otherwise the fixed id "950" is used.
        MainGTCAdxAdExchange.Input createInput = MainGTCAdxUtils.createInput(LiveUrlConfig.isHostApp() ? ServiceManager.getService(AppInfoService.class).getMediaId() : "950");
        MainGTCReposity.getInstance().requestImpressData(createInput, new MainGTCCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onSuccess(MainGTCAdxAdExchange mainGTCAdxAdExchange) {
                if (PatchProxy.proxy(new Object[]{mainGTCAdxAdExchange}, this, changeQuickRedirect, false, 35499, new Class[]{MainGTCAdxAdExchange.class}, Void.TYPE).isSupported) {
                    return;
                }
                MainGTCListViewModel.this.mImpressLiveData.setValue(mainGTCAdxAdExchange);
            }

            @Override
            public void onFailed(String message) {
                if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 35500, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Failure publishes null, so observers cannot tell an error from an empty response
                // by type alone.
                MainGTCListViewModel.this.mImpressLiveData.setValue(null);
            }

            @Override
            public void onSuccess(Object result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 35501, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The cast expects MainGTCAdxAdExchange; any other type throws ClassCastException.
                onSuccess((MainGTCAdxAdExchange) result);
            }
        });
    }

    /**
     * The getters return read-only LiveData, so only this view model can write these four streams.
     */
    public LiveData<MainGTCCourseListData> getCourseListLiveData() {
        return this.mCourseListLiveData;
    }

    public LiveData<MainGTCCourseListData> getLiteraryCourseLiveData() {
        return this.mLiteraryCourseLiveData;
    }

    public LiveData<MainGTCCourseListData> getCurTypeTodayCourseLiveData() {
        return this.mCurTypeTodayLiveData;
    }

    public LiveData<MainGTCAdxAdExchange> getImpDataLiveData() {
        return this.mImpressLiveData;
    }
}

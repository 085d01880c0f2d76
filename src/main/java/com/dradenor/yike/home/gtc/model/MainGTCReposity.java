/*
 * Wraps the home page's network calls in one shared object. Each request method checks
 * connectivity, records a request statistics event tagged with its own type code and sends the
 * given input through NetRequestHelper. Its listeners then record a matching response event with
 * detail "1" or "-1" and hand a non-null result to a MainGTCCallback. With no network, every
 * method returns at once and never calls its callback. The full and part course list calls form
 * one fallback chain that passes failures back and forth, bounded by a retry counter held on the
 * shared instance.
 */
package com.dradenor.yike.home.gtc.model;

import android.text.TextUtils;

import com.baidu.homework.base.AppInfo;
import com.baidu.homework.common.net.NetCallbacks;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.model.v1.AppSwitchItem;
import com.baidu.homework.common.net.model.v1.AppSwitchMatch;
import com.baidu.homework.common.net.model.v1.StuinclassCourseOutline;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.NetworkUtils;
import com.baidu.homework.livecommon.config.keys.ConfigKey;
import com.baidu.homework.livecommon.config.ConfigStore;
import com.baidu.homework.livecommon.net.NetRequestHelper;
import com.syronix.arc.gate.Arc;
import com.syronix.tethys.TethysSwitchHelper;
import com.dradenor.nlog.statistics.Statistics;
import com.dradenor.yike.home.gtc.MainGTCDot;
import com.dradenor.yike.home.gtc.bean.CapsuleData;
import com.dradenor.yike.home.gtc.bean.MainGTCAdxAdExchange;
import com.dradenor.yike.home.gtc.bean.MainGTCCourseListData;
import com.dradenor.yike.home.gtc.bean.MainGTCCoursePageInfo;
import com.dradenor.yike.home.gtc.bean.MyCourseListV3Full;
import com.dradenor.yike.home.gtc.bean.MyCourseListV3Part;
import com.dradenor.yike.home.gtc.bean.MyCourseV3info;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * All state lives on the single instance from getInstance, so mRetryCount is shared by every
 * course list chain in flight at the same time, and two chains running together count against the
 * same number.
 */
public class MainGTCReposity {
    private static final String TAG = "MainCoursePageReposity";
    /**
     * How many times a non-network part-list failure may send the chain back to the full list
     * before the failure reaches the caller; with 1, the chain starting at the full list runs
     * full, part, full, part and then reports.
     */
    private static final int RETRY_COUNT_THRESHOLD = 1;
    /**
     * Retries already started in the current fallback chain. A success of either the full or the
     * part request sets it back to 0, and reaching the threshold also resets it, so the next chain
     * starts with its retry available again.
     */
    private int mRetryCount;

    private static MainGTCReposity mRepository;

    /**
     * Creates the instance on the first call and returns that same object afterwards, which is
     * what keeps mRetryCount alive between the separate requests of one fallback chain.
     */
    public static MainGTCReposity getInstance() {
        if (mRepository == null) {
            mRepository = new MainGTCReposity();
        }
        return mRepository;
    }

    /**
     * Loads the course outline with type code "7". The callback only hears of a non-null success;
     * on error the failure is recorded in statistics and the log and the callback is not called,
     * so callers must not wait on onFailed here.
     */
    public void requestOutlineData(InputBase input, final MainGTCCallback<StuinclassCourseOutline> callback) {
        // Without a network the method logs and returns before any statistics event is sent. The
        // callback is not called, the same as at the top of every other request method in this
        // class.
        if (!NetworkUtils.isNetworkAvailable()) {
            Arc.writeLogWithType("hall", 2, TAG, "requestOutlineData无网络", "", "", "");
            return;
        }
        // The request event carries type "7"; both listeners below repeat "7" with a detail of "1"
        // on success or "-1" on error, so request and response events can be paired by type code.
        // Every other method follows this pattern with its own code.
        Statistics.INSTANCE.onNlogStatEvent(MainGTCDot.GTC_COM_INFO,
                MainGTCDot.GTC_COM_INFO_REQUEST_TYPE,
                "7");
        NetRequestHelper.request(AppInfo.getContext(),
                input,
                new NetCallbacks.ResponseListener<StuinclassCourseOutline>() {
                    @Override
                    public void onResponse(StuinclassCourseOutline response) {
                        // The success event is recorded before the null check below, so a null
                        // body still counts as a success in statistics while the caller hears
                        // nothing.
                        Statistics.INSTANCE.onNlogStatEvent(MainGTCDot.GTC_COM_INFO,
                                MainGTCDot.GTC_COM_INFO_RESPONSE_TYPE,
                                "7",
                                MainGTCDot.GTC_COM_INFO_RESPONSE_DETAIL,
                                "1");

                        Arc.writeLogWithEvent("hall", 2, TAG, "requestOutlineData onResponse", "", "", "");
                        if (response != null) {
                            callback.onSuccess(response);
                        }
                    }
                },
                new NetCallbacks.ErrorListener() {
                    @Override
                    public void onErrorResponse(NetError error) {
                        Statistics.INSTANCE.onNlogStatEvent(MainGTCDot.GTC_COM_INFO,
                                MainGTCDot.GTC_COM_INFO_RESPONSE_TYPE,
                                "7",
                                MainGTCDot.GTC_COM_INFO_RESPONSE_DETAIL,
                                "-1");

                        Arc.writeLogWithEvent("hall", 4, TAG, "requestOutlineData onError = " + error.getMessage(), "", "", "");
                    }
                });
    }

    /**
     * Loads capsule data with type code "8". Unlike the outline call, an error is passed on to the
     * callback through onFailed carrying the error's message.
     */
    public void requestCapsuleData(InputBase input, final MainGTCCallback<CapsuleData> callback) {
        if (!NetworkUtils.isNetworkAvailable()) {
            Arc.writeLogWithType("hall", 2, TAG, "requestCapsuleData无网络", "", "", "");
            return;
        }
        Statistics.INSTANCE.onNlogStatEvent(MainGTCDot.GTC_COM_INFO,
                MainGTCDot.GTC_COM_INFO_REQUEST_TYPE,
                "8");
        NetRequestHelper.request(AppInfo.getContext(),
                input,
                new NetCallbacks.ResponseListener<CapsuleData>() {
                    @Override
                    public void onResponse(CapsuleData data) {
                        Statistics.INSTANCE.onNlogStatEvent(MainGTCDot.GTC_COM_INFO,
                                MainGTCDot.GTC_COM_INFO_RESPONSE_TYPE,
                                "8",
                                MainGTCDot.GTC_COM_INFO_RESPONSE_DETAIL,
                                "1");

                        Arc.writeLogWithEvent("hall", 2, TAG, "getCapsuleData onResponse()", "", "", "");
                        if (data != null) {
                            callback.onSuccess(data);
                        }
                    }
                },
                new NetCallbacks.ErrorListener() {
                    @Override
                    public void onErrorResponse(NetError error) {
                        Statistics.INSTANCE.onNlogStatEvent(MainGTCDot.GTC_COM_INFO,
                                MainGTCDot.GTC_COM_INFO_RESPONSE_TYPE,
                                "8",
                                MainGTCDot.GTC_COM_INFO_RESPONSE_DETAIL,
                                "-1");

                        Arc.writeLogWithEvent("hall", 4, TAG, "getCapsuleData onError() = " + error.getMessage(), "", "", "");
                        if (null != error) {
                            callback.onFailed(error.getMessage());
                        }
                    }
                });
    }

    /**
     * Loads today's course list with type code "2". The request and success events also carry
     * GTC_TRD and the current time in milliseconds, while the error event carries only type and
     * detail. On error nothing reaches the callback.
     */
    public void requestTodayCourseList(InputBase input, final MainGTCCallback<MainGTCCourseListData> callback) {
        if (!NetworkUtils.isNetworkAvailable()) {
            Arc.writeLogWithType("hall", 2, TAG, "requestTodayCourseList无网络", "", "", "");
            return;
        }
        Statistics.INSTANCE.onNlogStatEvent(MainGTCDot.GTC_COM_INFO,
                MainGTCDot.GTC_COM_INFO_REQUEST_TYPE,
                "2",
                MainGTCDot.GTC_COM_INFO_HIT_TRD,
                MainGTCDot.GTC_TRD,
                MainGTCDot.GTC_COM_INFO_HIT_TIME,
                String.valueOf(System.currentTimeMillis()));
        NetRequestHelper.request(AppInfo.getContext(),
                input,
                new NetCallbacks.ResponseListener<MainGTCCourseListData>() {
                    @Override
                    public void onResponse(MainGTCCourseListData listData) {
                        Statistics.INSTANCE.onNlogStatEvent(MainGTCDot.GTC_COM_INFO,
                                MainGTCDot.GTC_COM_INFO_RESPONSE_TYPE,
                                "2",
                                MainGTCDot.GTC_COM_INFO_HIT_TRD,
                                MainGTCDot.GTC_TRD,
                                MainGTCDot.GTC_COM_INFO_HIT_TIME,
                                String.valueOf(System.currentTimeMillis()),
                                MainGTCDot.GTC_COM_INFO_RESPONSE_DETAIL,
                                "1");

                        // listData is joined into the log text, so its toString output is what
                        // appears in the log for each response.
                        Arc.writeLogWithEvent("hall", 2, TAG, "requestTodayCourseList onResponse():" + listData, "", "", "");
                        if (listData != null) {
                            callback.onSuccess(listData);
                        }
                    }
                },
                new NetCallbacks.ErrorListener() {
                    @Override
                    public void onErrorResponse(NetError error) {
                        Statistics.INSTANCE.onNlogStatEvent(MainGTCDot.GTC_COM_INFO,
                                MainGTCDot.GTC_COM_INFO_RESPONSE_TYPE,
                                "2",
                                MainGTCDot.GTC_COM_INFO_RESPONSE_DETAIL,
                                "-1");

                        Arc.writeLogWithEvent("hall", 4, TAG, "requestTodayCourseList onError() = " + error.getMessage(), "", "", "");
                    }
                });
    }

    /**
     * First step of the course list fallback chain. fullCourseInput must be a
     * MyCourseListV3Full.Input, because the error listener casts it to rebuild the same query as a
     * part request. Success resets the shared retry counter and passes non-null data on. Any
     * error, whatever its message, moves the chain to requestPartCourseList with the same
     * callback, so course list failures are only ever reported from that method.
     */
    public void requestFullCourseList(final InputBase fullCourseInput, final MainGTCCallback<MainGTCCourseListData> callback) {
        if (!NetworkUtils.isNetworkAvailable()) {
            Arc.writeLogWithType("hall", 2, TAG, "requestFullCourseList无网络", "", "", "");
            return;
        }
        Statistics.INSTANCE.onNlogStatEvent(MainGTCDot.GTC_COM_INFO,
                MainGTCDot.GTC_COM_INFO_REQUEST_TYPE,
                "4",
                MainGTCDot.GTC_TRD,
                MainGTCDot.GTC_COM_INFO_HIT_TRD,
                MainGTCDot.GTC_COM_INFO_HIT_TIME,
                String.valueOf(System.currentTimeMillis()));
        NetRequestHelper.request(AppInfo.getContext(),
                fullCourseInput,
                new NetCallbacks.ResponseListener<MainGTCCourseListData>() {
                    @Override
                    public void onResponse(MainGTCCourseListData listData) {
                        //请求成功，重置重试次数
                        mRetryCount = 0;
                        Statistics.INSTANCE.onNlogStatEvent(MainGTCDot.GTC_COM_INFO,
                                MainGTCDot.GTC_COM_INFO_RESPONSE_TYPE,
                                "4",
                                MainGTCDot.GTC_COM_INFO_HIT_TRD,
                                MainGTCDot.GTC_TRD,
                                MainGTCDot.GTC_COM_INFO_HIT_TIME,
                                String.valueOf(System.currentTimeMillis()),
                                MainGTCDot.GTC_COM_INFO_RESPONSE_DETAIL,
                                "1");


                        Arc.writeLogWithEvent("hall", 4, TAG, "requestFullCourseList onResponse()", "", "", "");
                        if (listData != null) {
                            callback.onSuccess(listData);
                        }
                    }
                },
                new NetCallbacks.ErrorListener() {
                    @Override
                    public void onErrorResponse(NetError error) {
                        Statistics.INSTANCE.onNlogStatEvent(MainGTCDot.GTC_COM_INFO,
                                MainGTCDot.GTC_COM_INFO_RESPONSE_TYPE,
                                "4",
                                MainGTCDot.GTC_COM_INFO_RESPONSE_DETAIL,
                                "-1");

                        Arc.writeLogWithEvent("hall", 2, TAG, "requestFullCourseList onError() = " + error.getMessage(), "", "", "");

                        // Status, subject, type, offset, limit and isFinished are copied field by
                        // field into a part input, so the fallback asks for exactly the same page.
                        // A full query with offset 0 and limit 20 becomes a part query with offset
                        // 0 and limit 20.
                        MyCourseListV3Full.Input fullCourse = (MyCourseListV3Full.Input) fullCourseInput;
                        MyCourseListV3Part.Input input = MyCourseListV3Part.Input.buildInput(fullCourse.status,
                                fullCourse.subject, fullCourse.type, fullCourse.offset, fullCourse.limit, fullCourse.isFinished);
                        //请求出错，依赖其他请求
                        requestPartCourseList(input, callback);
                    }
                }
        );
    }

    /**
     * Second step of the chain. partCourseInput must be a MyCourseListV3Part.Input for the retry
     * cast below. A success resets mRetryCount and passes non-null data on. An error is sorted by
     * its message into one of three outcomes: an offline failure, a retry of the full list, or a
     * final failure.
     */
    public void requestPartCourseList(final InputBase partCourseInput, final MainGTCCallback<MainGTCCourseListData> callback) {
        if (!NetworkUtils.isNetworkAvailable()) {
            Arc.writeLogWithType("hall", 2, TAG, "requestPartCourseList无网络", "", "", "");
            return;
        }
        Statistics.INSTANCE.onNlogStatEvent(MainGTCDot.GTC_COM_INFO,
                MainGTCDot.GTC_COM_INFO_REQUEST_TYPE,
                "6",
                MainGTCDot.GTC_COM_INFO_HIT_TRD,
                MainGTCDot.GTC_TRD,
                MainGTCDot.GTC_COM_INFO_HIT_TIME,
                String.valueOf(System.currentTimeMillis()));
        NetRequestHelper.request(AppInfo.getContext(),
                partCourseInput,
                new NetCallbacks.ResponseListener<MainGTCCourseListData>() {
                    @Override
                    public void onResponse(MainGTCCourseListData listData) {
                        //请求成功，重置重试次数
                        mRetryCount = 0;
                        Statistics.INSTANCE.onNlogStatEvent(MainGTCDot.GTC_COM_INFO,
                                MainGTCDot.GTC_COM_INFO_RESPONSE_TYPE,
                                "6",
                                MainGTCDot.GTC_COM_INFO_HIT_TRD,
                                MainGTCDot.GTC_TRD,
                                MainGTCDot.GTC_COM_INFO_HIT_TIME,
                                String.valueOf(System.currentTimeMillis()),
                                MainGTCDot.GTC_COM_INFO_RESPONSE_DETAIL,
                                "1");
                        Arc.writeLogWithEvent("hall", 2, TAG, "requestPartCourseList onResponse()", "", "", "");
                        if (listData != null) {
                            callback.onSuccess(listData);
                        }
                    }
                },
                new NetCallbacks.ErrorListener() {
                    @Override
                    public void onErrorResponse(NetError error) {
                        // A null error ends the chain here with no statistics event and no
                        // callback.
                        if (null == error) {
                            return;
                        }
                        Statistics.INSTANCE.onNlogStatEvent(MainGTCDot.GTC_COM_INFO,
                                MainGTCDot.GTC_COM_INFO_RESPONSE_TYPE,
                                "6",
                                MainGTCDot.GTC_COM_INFO_RESPONSE_DETAIL,
                                "-1");
                        Arc.writeLogWithEvent("hall", 4, TAG, "requestPartCourseList errMsg() = " + error.getMessage(), "", "", "");
                        String errMsg = error.getMessage();
                        // A null or empty message goes the same way as any other message, so the
                        // caller still hears of the failure.
                        if (TextUtils.isEmpty(errMsg)) {
                            errMsg = "";
                        }
                        // A message holding any of these three markers is treated as offline. It
                        // goes straight to onFailed with no retry, and mRetryCount is not touched
                        // on this path.
                        if (errMsg.contains("InternalErrorCode=-106")
                                || errMsg.contains("网络没有连接")
                                || errMsg.contains("-100680000")) {
                            //无网络
                            Arc.writeLogWithEvent("hall", 2, TAG, "InternalErrorCode=-106，展示无网络页面", "", "", "");
                            callback.onFailed(errMsg);
                        } else {
                            // Worked through from a fresh counter. The full request fails, then
                            // the part request fails with 0 below 1, so the counter becomes 1 and
                            // the full list is asked again. If that fails too, the part request
                            // fails with 1 not below 1, so the counter returns to 0 and the caller
                            // gets onFailed. That is four requests when the chain starts at
                            // requestFullCourseList and three when it starts here.
                            if (mRetryCount < RETRY_COUNT_THRESHOLD) {
                                Arc.writeLogWithEvent("hall", 2, TAG, "重试requestFullCourseList()====>", "", "", "");
                                mRetryCount++;

                                // This is the reverse of the copy in requestFullCourseList's error
                                // listener, so the retried full request asks for the same status,
                                // subject, type, offset, limit and isFinished.
                                MyCourseListV3Part.Input part = (MyCourseListV3Part.Input) partCourseInput;
                                MyCourseListV3Full.Input input = MyCourseListV3Full.Input.buildInput(part.status,
                                        part.subject, part.type, part.offset, part.limit, part.isFinished);
                                //求一遍全地址
                                requestFullCourseList(input, callback);
                            } else {
                                Arc.writeLogWithEvent("hall", 2, TAG, "重试requestFullCourseList()失败", "", "", "");
                                // Resetting before reporting lets the next chain, from this caller
                                // or any other, get its retry again.
                                mRetryCount = 0;

                                // The failure text joins the input's toString, the literal
                                // ":hostend:" and the error message, so the caller sees which
                                // query failed alongside the cause.
                                callback.onFailed(partCourseInput.toString() + ":hostend:" + errMsg);
                            }
                        }
                    }
                });
    }

    /**
     * Loads a further course list with type code "10". Success and error both reach the callback,
     * the error as the NetError's own message.
     */
    public void requestLiteraryCourseList(InputBase input, final MainGTCCallback<MainGTCCourseListData> callback) {
        if (!NetworkUtils.isNetworkAvailable()) {
            Arc.writeLogWithType("hall", 2, TAG, "requestLiteraryCourseList无网络", "", "", "");
            return;
        }
        Statistics.INSTANCE.onNlogStatEvent(MainGTCDot.GTC_COM_INFO,
                MainGTCDot.GTC_COM_INFO_REQUEST_TYPE,
                "10",
                MainGTCDot.GTC_TRD,
                MainGTCDot.GTC_COM_INFO_HIT_TRD,
                MainGTCDot.GTC_COM_INFO_HIT_TIME,
                String.valueOf(System.currentTimeMillis()));
        NetRequestHelper.request(AppInfo.getContext(),
                input,
                new NetCallbacks.ResponseListener<MainGTCCourseListData>() {
                    @Override
                    public void onResponse(MainGTCCourseListData listData) {
                        Statistics.INSTANCE.onNlogStatEvent(MainGTCDot.GTC_COM_INFO,
                                MainGTCDot.GTC_COM_INFO_RESPONSE_TYPE,
                                "10",
                                MainGTCDot.GTC_COM_INFO_HIT_TRD,
                                MainGTCDot.GTC_TRD,
                                MainGTCDot.GTC_COM_INFO_HIT_TIME,
                                String.valueOf(System.currentTimeMillis()),
                                MainGTCDot.GTC_COM_INFO_RESPONSE_DETAIL,
                                "1");
                        Arc.writeLogWithEvent("hall", 2, TAG, "requestMyCourseData onResponse()", "", "", "");
                        if (listData != null) {
                            callback.onSuccess(listData);
                        }
                    }
                },
                new NetCallbacks.ErrorListener() {
                    @Override
                    public void onErrorResponse(NetError error) {
                        Statistics.INSTANCE.onNlogStatEvent(MainGTCDot.GTC_COM_INFO,
                                MainGTCDot.GTC_COM_INFO_RESPONSE_TYPE,
                                "10",
                                MainGTCDot.GTC_COM_INFO_RESPONSE_DETAIL,
                                "-1");

                        Arc.writeLogWithEvent("hall", 4, TAG, "requestMyCourseData onError() = " + error.getMessage(), "", "", "");
                        callback.onFailed(error.getMessage());
                    }
                });
    }

    /**
     * Loads the ad exchange data with type code "9". A non-null result goes to onSuccess; an error
     * goes to onFailed with the error's message.
     */
    public void requestImpressData(InputBase baseInput, final MainGTCCallback<MainGTCAdxAdExchange> callback) {
        if (!NetworkUtils.isNetworkAvailable()) {
            Arc.writeLogWithType("hall", 2, TAG, "requestImpressData无网络", "", "", "");
            return;
        }
        Statistics.INSTANCE.onNlogStatEvent(MainGTCDot.GTC_COM_INFO,
                MainGTCDot.GTC_COM_INFO_REQUEST_TYPE,
                "9",
                MainGTCDot.GTC_COM_INFO_HIT_TRD,
                MainGTCDot.GTC_TRD,
                MainGTCDot.GTC_COM_INFO_HIT_TIME,
                String.valueOf(System.currentTimeMillis()));
        NetRequestHelper.request(AppInfo.getContext(),
                baseInput,
                new NetCallbacks.ResponseListener<MainGTCAdxAdExchange>() {
                    @Override
                    public void onResponse(MainGTCAdxAdExchange impressInfo) {
                        Statistics.INSTANCE.onNlogStatEvent(MainGTCDot.GTC_COM_INFO,
                                MainGTCDot.GTC_COM_INFO_RESPONSE_TYPE,
                                "9",
                                MainGTCDot.GTC_COM_INFO_HIT_TRD,
                                MainGTCDot.GTC_TRD,
                                MainGTCDot.GTC_COM_INFO_HIT_TIME,
                                String.valueOf(System.currentTimeMillis()),
                                MainGTCDot.GTC_COM_INFO_RESPONSE_DETAIL,
                                "1");

                        Arc.writeLogWithEvent("hall", 2, TAG, "requestImpressData onResponse() ", "", "", "");

                        if (impressInfo != null) {
                            callback.onSuccess(impressInfo);
                        }
                    }
                },
                new NetCallbacks.ErrorListener() {
                    @Override
                    public void onErrorResponse(NetError error) {
                        Statistics.INSTANCE.onNlogStatEvent(MainGTCDot.GTC_COM_INFO,
                                MainGTCDot.GTC_COM_INFO_RESPONSE_TYPE,
                                "9",
                                MainGTCDot.GTC_COM_INFO_RESPONSE_DETAIL,
                                "-1");

                        Arc.writeLogWithEvent("hall", 4, TAG, "requestImpressData onError() = " + error.getMessage(), "", "", "");
                        if (null != error) {
                            callback.onFailed(error.getMessage());
                        }
                    }
                });
    }


    /**
     * Records its events under GTC_CELL_HIT instead of GTC_COM_INFO, with type code "3". On error
     * only statistics and the log are written and the callback is not called.
     */
    public void requestTodayCourseInfo(InputBase input, final MainGTCCallback<MainGTCCoursePageInfo> callback) {
        if (!NetworkUtils.isNetworkAvailable()) {
            Arc.writeLogWithType("hall", 2, TAG, "requestTodayCourseInfo无网络", "", "", "");
            return;
        }
        Statistics.INSTANCE.onNlogStatEvent(MainGTCDot.GTC_CELL_HIT,
                MainGTCDot.GTC_COM_INFO_REQUEST_TYPE,
                "3");
        NetRequestHelper.request(AppInfo.getContext(),
                input,
                new NetCallbacks.ResponseListener<MainGTCCoursePageInfo>() {
                    @Override
                    public void onResponse(MainGTCCoursePageInfo coursePageInfo) {
                        Statistics.INSTANCE.onNlogStatEvent(MainGTCDot.GTC_CELL_HIT,
                                MainGTCDot.GTC_COM_INFO_RESPONSE_TYPE,
                                "3",
                                MainGTCDot.GTC_COM_INFO_RESPONSE_DETAIL,
                                "1");

                        Arc.writeLogWithEvent("hall", 2, TAG, "requestTodayCourseInfo onResponse() ", "", "", "");

                        if (coursePageInfo != null) {
                            callback.onSuccess(coursePageInfo);
                        }
                    }
                },
                new NetCallbacks.ErrorListener() {
                    @Override
                    public void onErrorResponse(NetError error) {
                        Statistics.INSTANCE.onNlogStatEvent(MainGTCDot.GTC_CELL_HIT,
                                MainGTCDot.GTC_COM_INFO_RESPONSE_TYPE,
                                "3",
                                MainGTCDot.GTC_COM_INFO_RESPONSE_DETAIL,
                                "-1");
                        Arc.writeLogWithEvent("hall", 4, TAG, "requestImpressData onError() = " + error.getMessage(), "", "", "");
                    }
                });
    }

    /**
     * Uses GTC_CELL_HIT with type code "5". On error the callback receives a fixed message instead
     * of the error's own, so the cause is only visible in the log line written just before.
     */
    public void requestMyCourseInfo(InputBase input, final MainGTCCallback<MyCourseV3info> callback) {
        if (!NetworkUtils.isNetworkAvailable()) {
            Arc.writeLogWithType("hall", 2, TAG, "requestMyCourseInfo无网络", "", "", "");
            return;
        }
        Statistics.INSTANCE.onNlogStatEvent(MainGTCDot.GTC_CELL_HIT,
                MainGTCDot.GTC_COM_INFO_REQUEST_TYPE,
                "5");
        NetRequestHelper.request(AppInfo.getContext(),
                input,
                new NetCallbacks.ResponseListener<MyCourseV3info>() {
                    @Override
                    public void onResponse(MyCourseV3info info) {
                        Statistics.INSTANCE.onNlogStatEvent(MainGTCDot.GTC_CELL_HIT,
                                MainGTCDot.GTC_COM_INFO_RESPONSE_TYPE,
                                "5",
                                MainGTCDot.GTC_COM_INFO_RESPONSE_DETAIL,
                                "1");

                        Arc.writeLogWithEvent("hall", 2, TAG, "requestMycourseV3Info onResponse", "", "", "");

                        if (info != null) {
                            callback.onSuccess(info);
                        }
                    }
                },
                new NetCallbacks.ErrorListener() {
                    @Override
                    public void onErrorResponse(NetError error) {
                        Statistics.INSTANCE.onNlogStatEvent(MainGTCDot.GTC_CELL_HIT,
                                MainGTCDot.GTC_COM_INFO_RESPONSE_TYPE,
                                "5",
                                MainGTCDot.GTC_COM_INFO_RESPONSE_DETAIL,
                                "-1");
                        Arc.writeLogWithEvent("hall", 4, TAG, "requestMyCourseInfo onError() = " + error.getMessage(), "", "", "");
                        callback.onFailed("requestMycourseV3Info 失败，请重试");
                    }
                });
    }

    /**
     * Fetches the state of the zbkGTCSwitch configuration key. It returns silently when there is
     * no network, and also unless AppInfo.getAppId() equals "airclass". On response the matched
     * item is stored in ConfigStore, and tethysCallback is called only when the item's match
     * equals 1; a null tethysCallback is allowed.
     */
    public void requestTethysSwitch(final GTCTethysCallback tethysCallback) {
        if (!NetworkUtils.isNetworkAvailable()) {
            Arc.writeLogWithType("hall", 2, TAG, "requestTethysSwitch无网络", "", "", "");
            return;
        }
        if (!"airclass".equals(AppInfo.getAppId())) {
            return;
        }
        Statistics.INSTANCE.onNlogStatEvent(MainGTCDot.GTC_COM_INFO,
                MainGTCDot.GTC_COM_INFO_REQUEST_TYPE,
                "0");
        // keyList is final because the response listener reads it to match field names against the
        // requested keys; it holds one key here, so at most one match per field is possible.
        final List<String> keyList = new ArrayList<>();
        keyList.add(ConfigKey.zbkGTCSwitch.key);
        String input = TethysSwitchHelper.getInstance().buildSwitchKeys(keyList);
        NetRequestHelper.request(AppInfo.getContext(),
                AppSwitchMatch.Input.buildInput(input, 1024, 1024, 0),
                new NetCallbacks.ResponseListener<AppSwitchMatch>() {
                    @Override
                    public void onResponse(AppSwitchMatch appSwitchMatch) {
                        Statistics.INSTANCE.onNlogStatEvent(MainGTCDot.GTC_COM_INFO,
                                MainGTCDot.GTC_COM_INFO_RESPONSE_TYPE,
                                "0",
                                MainGTCDot.GTC_COM_INFO_RESPONSE_DETAIL,
                                "1");
                        // Matching works by reflection: each declared field of AppSwitchMatch is
                        // read from the response and compared by name with the requested keys. The
                        // response field must therefore be named exactly as the key string for the
                        // switch to be found.
                        Field[] fields = AppSwitchMatch.class.getDeclaredFields();
                        for (Field temp : fields) {
                            try {
                                // Field.get throws IllegalAccessException for a field reflection
                                // may not read; the catch below prints it and the loop moves on to
                                // the next field. A field whose value is null is skipped.
                                AppSwitchItem item = (AppSwitchItem) temp.get(appSwitchMatch);
                                String name = temp.getName();
                                if (item != null) {
                                    for (String key : keyList) {
                                        // 匹配
                                        if (!TextUtils.isEmpty(key) && key.equals(name)) {
                                            Arc.writeLogWithType("hall", 2, TAG,
                                                    temp.getName() + "requestTethysSwitch 请求成功 key = " + key + ", item = " + item,
                                                    "", "", "");
                                            // The item is stored under
                                            // ConfigKey.getResolvedKey(key) rather than the raw
                                            // key, so any reader of this switch must look it up
                                            // with the same resolved key.
                                            ConfigStore.put(ConfigKey.getResolvedKey(key), item);

                                            // The item's match value is sent as a string status,
                                            // so a match of 1 is logged as "1".
                                            Statistics.INSTANCE.onNlogStatEvent(MainGTCDot.GTC_GRAY_SWITCH, MainGTCDot.GTC_GRAY_SWITCH_STATUS, "" + item.match);

                                            // Only a match of 1 fires the callback; other values
                                            // are still stored above. The break that follows stops
                                            // the key search for this field once one key matched,
                                            // while the outer loop goes on through the remaining
                                            // fields.
                                            if (item.match == 1 && tethysCallback != null) {
                                                tethysCallback.onTethysCallback();
                                            }

                                            // 此处只需要一个结果
                                            break;
                                        }
                                    }
                                }
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                },
                new NetCallbacks.ErrorListener() {
                    @Override
                    public void onErrorResponse(NetError error) {
                        Statistics.INSTANCE.onNlogStatEvent(MainGTCDot.GTC_COM_INFO,
                                MainGTCDot.GTC_COM_INFO_RESPONSE_TYPE,
                                "0",
                                MainGTCDot.GTC_COM_INFO_RESPONSE_DETAIL,
                                "-1");
                        // On failure nothing is written to ConfigStore and tethysCallback is not
                        // called, so whatever value was stored before stays in place.
                        Arc.writeLogWithType("hall", 2, TAG, "requestTethysSwitch 请求失败 " + error, "", "", "");

                    }
                });
    }

    /**
     * Fired by requestTethysSwitch only when the fetched switch item reports a match of 1. It
     * carries no data; the item itself has already been put into ConfigStore.
     */
    public interface GTCTethysCallback {
        void onTethysCallback();
    }
}

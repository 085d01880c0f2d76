/*
 * Screen that lists the courses offered for resubmission for one course id. The id and two source
 * tags travel as intent extras, written by createIntent and read by receiveInputBundleParameter.
 * onCreate builds the pull list with a CardAdapter and sends the course-list request. A successful
 * response goes through a Gson round trip into the generic course-list model, is converted to card
 * data and is set on the adapter; a failure shows a network-error toast. Every pull update repeats
 * the same request, and onDestroy cancels the pending one.
 */
package com.baidu.homework.activity.live.lesson.detail.resubmit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.volley.Request;
import com.baidu.homework.activity.live.main.card.CardAdapter;
import com.baidu.homework.activity.live.main.card.commonClass.CommonClassData;
import com.baidu.homework.common.statistics.StatisticsLogger;
import com.baidu.homework.common.net.RequestSender;
import com.baidu.homework.common.net.model.v1.Courselistv1;
import com.baidu.homework.common.net.model.v1.Resubmitcourselist;
import com.baidu.homework.common.net.ApiResponse;
import com.baidu.homework.common.ui.list.ListPullView;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.livecommon.util.ToastUtil2;
import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.sale.R;

import java.util.List;

public class ResubmitCourseActivity extends LiveBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    private CardAdapter adapter;
    /**
     * Stays 0 when the intent has no course_id extra, and is the only value passed to the request
     * input.
     */
    private long courseId;
    private String from;
    private Request request;
    private String lastFrom;
    private ListPullView listView;

    /**
     * These extra keys must match the ones read in receiveInputBundleParameter: course_id, from
     * and lastfrom.
     */
    public static Intent createIntent(Context context, long courseId, String from, String lastFrom) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, courseId, from, lastFrom}, (Object)null, changeQuickRedirect, true, 1261, new Class[]{Context.class, Long.TYPE, String.class, String.class}, Intent.class);
        // When PatchProxy reports isSupported, its result is returned in place of a newly built
        // intent.
        if (result.isSupported) {
            return (Intent)result.result;
        } else {
            Intent intent = new Intent(context, ResubmitCourseActivity.class);
            intent.putExtra("course_id", courseId);
            intent.putExtra("from", from);
            intent.putExtra("lastfrom", lastFrom);
            return intent;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 1262, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            super.onCreate(savedInstanceState);
            this.setContentView(R.layout.live_base_lesson_resubmit_course_activity);
            // initViews reads from and lastFrom, and loadCourses reads courseId, so these fields
            // must already be filled from the intent when this runs.
            this.initViews();
            this.loadCourses();
            // Logged as soon as the request is sent, without waiting for its answer.
            StatisticsLogger.log("YK_N325_35_1", new String[]{"pos", "ResubmitCourseActivity"});
        }
    }

    @Override
    public void receiveInputBundleParameter(Intent intent) {
        if (!PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 1263, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            super.receiveInputBundleParameter(intent);
            // With a null intent the fields keep their defaults (courseId 0, from and lastFrom
            // null); a missing extra gives the same values.
            if (intent != null) {
                this.courseId = intent.getLongExtra("course_id", 0L);
                this.lastFrom = intent.getStringExtra("lastfrom");
                this.from = intent.getStringExtra("from");
            }

        }
    }

    private void initViews() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1264, new Class[0], Void.TYPE).isSupported) {
            this.listView = (ListPullView)this.findViewById(R.id.lpview_lesson_resubmit_course);
            // The adapter receives the source tags once here, so later changes to from or lastFrom
            // do not reach it.
            this.adapter = new CardAdapter(this, this.from, this.lastFrom);
            this.listView.getListView().setAdapter(this.adapter);
            this.listView.setOnUpdateListener(new ListPullView.OnUpdateListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onUpdate(boolean isRefresh) {
                    if (!PatchProxy.proxy(new Object[]{new Byte((byte) (isRefresh ? 1 : 0))}, this, changeQuickRedirect, false, 1271, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                        // isRefresh is not read: every update requests the whole list again for
                        // the same course id.
                        ResubmitCourseActivity.this.loadCourses();
                    }
                }
            });
            this.listView.prepareLoad(Integer.MAX_VALUE);
        }
    }

    private void loadCourses() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1265, new Class[0], Void.TYPE).isSupported) {
            this.request = RequestSender.send(this, Resubmitcourselist.Input.buildInput(this.courseId), new RequestSender.ResponseListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void handleResponse(Resubmitcourselist response) {
                    if (!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 1272, new Class[]{Resubmitcourselist.class}, Void.TYPE).isSupported) {
                        // showCourses fills the adapter first, so the emptiness check below sees
                        // the new data. For example, a response whose converted list has no items
                        // gives getCount 0 and refresh(true, false, false).
                        ResubmitCourseActivity.this.showCourses(response);
                        ListPullView pullView = ResubmitCourseActivity.this.listView;
                        boolean isEmpty;
                        if (ResubmitCourseActivity.this.adapter.getCount() == 0) {
                            isEmpty = true;
                        } else {
                            isEmpty = false;
                        }

                        pullView.refresh(isEmpty, false, false);
                    }
                }

                @Override
                public void onResponse(Object response) {
                    if (!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 1273, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        this.handleResponse((Resubmitcourselist)response);
                    }
                }
            }, new RequestSender.ErrorListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onErrorResponse(ApiResponse error) {
                    if (!PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 1274, new Class[]{ApiResponse.class}, Void.TYPE).isSupported) {
                        // Unlike the success path, the second flag is true here, and the adapter
                        // is not touched, so rows from an earlier load stay in it.
                        ResubmitCourseActivity.this.listView.refresh(true, true, false);
                        ToastUtil2.showToast(R.string.common_network_error);
                    }
                }
            });
        }
    }

    private void showCourses(Resubmitcourselist courses) {
        if (!PatchProxy.proxy(new Object[]{courses}, this, changeQuickRedirect, false, 1266, new Class[]{Resubmitcourselist.class}, Void.TYPE).isSupported) {
            // courses is dereferenced here, so the response must be non-null; its title becomes
            // the screen title before the list is converted.
            this.setTitleText(courses.title);
            List<CommonClassData> list = CommonClassData.convertListFromIndexV1(this.toCourseList(courses));
            this.adapter.setData(list);
        }
    }

    @Override
    public void onDestroy() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1267, new Class[0], Void.TYPE).isSupported) {
            super.onDestroy();
            // Only the most recently sent request is held, so only that one is cancelled; null
            // means loadCourses never ran.
            Request pendingRequest = this.request;
            if (pendingRequest != null) {
                pendingRequest.cancel();
            }

        }
    }

    // Converts the response into a course list by a JSON round trip.
    public Courselistv1 toCourseList(Resubmitcourselist courses) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{courses}, this, changeQuickRedirect, false, 1268, new Class[]{Resubmitcourselist.class}, Courselistv1.class);
        if (result.isSupported) {
            return (Courselistv1)result.result;
        } else {
            // Gson matches fields by their JSON names: Courselistv1 fields with no matching name
            // in the response keep their defaults, and response fields Courselistv1 lacks are
            // dropped.
            Gson gson = new Gson();
            String json = gson.toJson(courses);
            return gson.fromJson(json, Courselistv1.class);
        }
    }
}

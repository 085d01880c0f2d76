/*
 * Lists one teacher's courses of a single type in a pull list, ten per page, titled with the
 * teacher's name. receiveInputBundleParameter copies the teacher id, course type, name and both
 * from values out of the intent that createIntent builds. setupViews reads them for the title and
 * the CardAdapter, and onCreate loads the first page. For course type 2, each successful load
 * starts a handler task that redraws the list every second, and onDestroy cancels it.
 */
package com.baidu.homework.activity.live.teacher;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.homework.activity.live.main.card.CardAdapter;
import com.baidu.homework.activity.live.main.card.commonClass.CommonClassData;
import com.baidu.homework.common.net.RequestSender;
import com.baidu.homework.common.net.model.v1.Courselistv1;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.net.ApiResponse;
import com.baidu.homework.common.ui.dialog.DialogEvents;
import com.baidu.homework.common.ui.list.ListPullView;
import com.baidu.homework.common.utils.TimeUtils;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.livecommon.logreport.LogReporter;
import com.baidu.homework.livecommon.widget.EmptyViewHelper;
import com.syronix.airclass.sale.R;

import java.util.List;

/**
 * 班级列表
 */
public class TeacherCourseListActivity extends LiveBaseActivity {
    CardAdapter adapter;
    ListPullView listPullView;
    DialogEvents loadingDialog;
    private int offset = 0;
    private long teacherId;
    private int courseType;
    private String teacherName = "";
    private String lastFrom = "";
    private String from = "";//区别于lastForm，传给后端用的

    /**
     * Packs the extras that receiveInputBundleParameter reads back. The title argument is stored
     * as teacherName, and lastFrom is stored under the key lastfrom.
     */
    public static Intent createIntent(Context context, long teacherId, String title, int classType, String from, String lastFrom) {
        final Intent intent = new Intent(context, TeacherCourseListActivity.class);
        intent.putExtra("teacherId", teacherId);
        intent.putExtra("teacherName", title);
        intent.putExtra("courseType", classType);
        intent.putExtra("from", from);
        intent.putExtra("lastfrom", lastFrom);
        return intent;
    }

    Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            // Pending posts are removed first, so any extra posts made by repeated scheduleRefresh
            // calls collapse into a single one-second loop once this runs.
            mBaseHandler.removeCallbacks(refreshTask);
            adapter.notifyDataSetChanged();
            mBaseHandler.postDelayed(refreshTask, 1000);
        }
    };

    /**
     * Called after each successful load for course type 2. A null handler means the loop never
     * starts.
     */
    void scheduleRefresh() {
        if (mBaseHandler != null) {
            mBaseHandler.postDelayed(refreshTask, 1000);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_course_list);

        setupViews();
        loadData(false);
    }

    @Override
    public void receiveInputBundleParameter(Intent intent) {
        super.receiveInputBundleParameter(intent);
        // Without an intent there is no teacher to list, so the screen closes.
        if (intent == null) {
            finish();
            return;
        }
        // Missing extras fall back to teacher 0, course type -1 and empty strings, so the title
        // concatenation and adapter setup never see null.
        teacherId = intent.getLongExtra("teacherId", 0l);
        courseType = intent.getIntExtra("courseType", -1);
        teacherName = intent.getStringExtra("teacherName") != null ? intent.getStringExtra("teacherName") : "";
        lastFrom = intent.getStringExtra("lastfrom") != null ? intent.getStringExtra("lastfrom") : "";
        from = intent.getStringExtra("from") != null ? intent.getStringExtra("from") : "";
    }

    private void setupViews() {
        loadingDialog = new DialogEvents();
        loadingDialog.setCancelable(false);
        // Course type 2 gives the long-term class title. Any other value, including the -1
        // default, gives the topic course title.
        setTitleText(teacherName + (courseType == 2 ? "的长期班课" : "的专题课"));
        listPullView = (ListPullView) findViewById(R.id.live_main_list);
        listPullView.setUseSkin(false);
        listPullView.getListView().setVerticalScrollBarEnabled(false);
        listPullView.getListView().setFadingEdgeLength(0);
        listPullView.getListView().setDividerHeight(0);
        listPullView.getListView().setDivider(null);
        listPullView.prepareLoad(10);
        // The empty state and the error state both show the same live_main_empty text.
        EmptyViewHelper emptyViewHelper = new EmptyViewHelper(this, listPullView);
        emptyViewHelper.setEmptyText(getString(R.string.live_main_empty));
        emptyViewHelper.setErrorText(getString(R.string.live_main_empty));
        emptyViewHelper.show();
        adapter = new CardAdapter(this, from, lastFrom);
        listPullView.getListView().setAdapter(adapter);
        listPullView.setOnUpdateListener(new ListPullView.OnUpdateListener() {
            @Override
            public void onUpdate(boolean pullUp) {
                loadData(pullUp);
            }
        });
    }

    void loadData(boolean isLoadMore) {
        if (isLoadMore) {
            offset += 10;
        } else {
            offset = 0;
        }
        final long startTime = TimeUtils.currentTimeMillis();
        // The request takes the offset and page size 10 together with courseType, teacherId and
        // from. The remaining arguments are fixed values.
        InputBase base = Courselistv1.Input.buildInput(offset, 10, -1, -1, -1, courseType, -1, 1, teacherId, from, 0, 0);
        RequestSender.send(this, base, new RequestSender.ResponseListener<Courselistv1>() {
            @Override
            public void onResponse(Courselistv1 response) {
                loadingDialog.dismissLoading();
                // The response is converted into card data before the code chooses between append
                // and replace.
                List<CommonClassData> list = CommonClassData.convertListFromIndexV1(response);
                // A next page is added below the list; a first load replaces it.
                if (isLoadMore) {
                    adapter.appendData(list);
                } else {
                    adapter.replaceData(list);
                }
                adapter.notifyDataSetChanged();
                // Only course type 2 starts the once-per-second redraw. The loop keeps running for
                // the life of the screen, not just until the next load.
                if (courseType == 2) {
                    scheduleRefresh();
                }
                listPullView.refresh(adapter.getCount() == 0, false, response.hasMore == 1);
            }
        }, new RequestSender.ErrorListener() {
            @Override
            public void onErrorResponse(ApiResponse response) {
                // The log records the same request object that was sent, along with the time
                // elapsed since startTime.
                LogReporter.reportError(base.toString(), response, startTime);
                loadingDialog.dismissLoading();
                listPullView.refresh(adapter.getCount() == 0, true, false);
                DialogEvents.showToast(TeacherCourseListActivity.this, R.string.common_network_error, false);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the redraw loop so that no post runs against this activity after it is
        // destroyed.
        if (mBaseHandler != null) {
            mBaseHandler.removeCallbacks(refreshTask);
        }
    }
}

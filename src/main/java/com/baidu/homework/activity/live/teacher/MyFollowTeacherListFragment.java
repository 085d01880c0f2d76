/*
 * Shows the signed-in user's followed teachers in a pull list, ten per page. onResume loads the
 * first page when logged in, and the list's pull callback calls loadData to fetch the next page or
 * reload from the start. Each response replaces or extends the adapter's data, then tells the list
 * view whether it is empty, failed or has more. The INPUT_FROM argument, read once in initView,
 * chooses which teacher-detail intent a tap builds and whether an empty view with a button to the
 * main screen is installed. Data reaches the list only through loadData, so setupViews must have
 * created the adapter and list view first.
 */
package com.baidu.homework.activity.live.teacher;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.baidu.homework.activity.base.TitleFragment;
import com.baidu.homework.common.statistics.StatisticsLogger;
import com.baidu.homework.common.net.RequestSender;
import com.baidu.homework.common.net.model.v1.Attentionlist;
import com.baidu.homework.common.net.ApiResponse;
import com.baidu.homework.common.ui.dialog.DialogEvents;
import com.baidu.homework.common.ui.list.ListPullView;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.common.utils.TimeUtils;
import com.baidu.homework.livecommon.event.LiveEventUtils;
import com.baidu.homework.livecommon.helper.LiveUrlHelper;
import com.baidu.homework.livecommon.LiveApp;
import com.baidu.homework.livecommon.logreport.LogReporter;
import com.syronix.EFs.services.ServiceProvider;
import com.syronix.framework.api.scheme.SchemeService;
import com.syronix.router.api.Schemes;
import com.syronix.airclass.sale.R;

/**
 * 我的关注列表
 */
public class MyFollowTeacherListFragment extends TitleFragment {
    FollowTeacherAdapter adapter;
    ListPullView listPullView;
    DialogEvents loadingDialog;
    /**
     * Start index of the last requested page. It moves in steps of 10, the same page size passed
     * to prepareLoad and buildInput.
     */
    private int offset = 0;
    /**
     * Read from the INPUT_FROM argument and 0 when absent. Only the value 1 changes behaviour,
     * both for item taps and for the empty view.
     */
    int inputFrom;

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            inputFrom = getArguments().getInt("INPUT_FROM", 0);
        }
        setupViews();
        StatisticsLogger.log("LIVE_SHOW_MY_FOLLOW_TEACHER_LIST");
    }

    private void setupViews() {
        // Without an attached activity there is no context for the dialog, adapter or inflated
        // views, so every view field stays null.
        if (getActivity() == null) {
            return;
        }
        loadingDialog = new DialogEvents();
        loadingDialog.setCancelable(false);
        setTitleBarVisible(false);
        listPullView = (ListPullView) mRootView.findViewById(R.id.live_main_list);
        listPullView.setUseSkin(false);
        listPullView.getListView().setVerticalScrollBarEnabled(false);
        listPullView.getListView().setFadingEdgeLength(0);
        listPullView.getListView().setDividerHeight(0);
        listPullView.getListView().setDivider(null);
        listPullView.prepareLoad(10);
        adapter = new FollowTeacherAdapter(getActivity(), R.layout.live_item_my_follow_teacher);
        listPullView.getListView().setAdapter(adapter);
        listPullView.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions at or past the adapter's count have no teacher behind them, so taps
                // there are ignored.
                if (position >= adapter.getCount()) {
                    return;
                }
                // With inputFrom 1 the teacher page is opened through createUserIntent, otherwise
                // through createIntent with the from_live_class source values. In both branches a
                // teacher whose detail URL is empty is handed to LiveUrlHelper instead.
                if (inputFrom == 1) {
                    if (StringUtils.isNotEmpty(adapter.getTeacher(position).teacherDetailUrl)) {
                        startActivity(TeacherDetailActivity.createUserIntent(getActivity(), adapter.getTeacher(position).teacherUid, adapter.getTeacher(position).teacherName));
                    } else {
                        LiveUrlHelper.open(getActivity(), LiveEventUtils.createEvent(adapter.getTeacher(position).teacherDetailUrl));
                    }
                } else {
                    if (StringUtils.isNotEmpty(adapter.getTeacher(position).teacherDetailUrl)) {
                        startActivity(TeacherDetailActivity.createIntent(getActivity(), adapter.getTeacher(position).teacherUid, adapter.getTeacher(position).teacherName,
                                "from_live_class", "from_live_class", ""));
                    } else {
                        LiveUrlHelper.open(getActivity(), LiveEventUtils.createEvent(adapter.getTeacher(position).teacherDetailUrl));
                    }
                }
            }
        });
        listPullView.setOnUpdateListener(new ListPullView.OnUpdateListener() {
            @Override
            public void onUpdate(boolean pullUp) {
                // pullUp true asks for the next page, false for a reload from offset 0.
                loadData(pullUp);
            }
        });

        // Only for inputFrom 1 does an empty list show this view. Its button opens the main
        // activity with intent_type 1.
        if (inputFrom == 1) {
            View headView = View.inflate(getActivity(), R.layout.live_my_follow_teacher_empty, null);
            headView.findViewById(R.id.btn_live).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("intent_type", 1);
                    // The intent comes from a service lookup. Any exception is printed, and the
                    // tap is still logged below.
                    try {
                        startActivity(ServiceProvider.getService(SchemeService.class).createIntent(Schemes.Activities.INDEX_ACTIVITY, bundle));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    StatisticsLogger.log("LIVE_FOLLOW_TEACHER_TO_MAIN");
                }
            });
            listPullView.setEmptyView(headView);
        }
    }

    @Override
    public int getMainLayoutId() {
        return R.layout.activity_teacher_course_list;
    }

    /**
     * The offset moves before the request is sent. A reload sets it to 0 and each further page
     * adds 10, so a reload followed by three load-more calls asks for offsets 0, 10, 20 and 30.
     */
    void loadData(boolean isLoadMore) {
        if (isLoadMore) {
            offset += 10;
        } else {
            offset = 0;
        }
        final long startTime = TimeUtils.currentTimeMillis();
        Attentionlist.Input input = Attentionlist.Input.buildInput(offset, 10);
        RequestSender.send(getActivity(), input, new RequestSender.ResponseListener<Attentionlist>() {
            @Override
            public void onResponse(Attentionlist response) {
                loadingDialog.dismissLoading();
                // A next page is added below the list; a first load (each resume) replaces it.
                if (isLoadMore) {
                    adapter.appendData(response.teacherList);
                } else {
                    adapter.replaceData(response.teacherList);
                }
                adapter.notifyDataSetChanged();
                // The first flag marks an empty list, the second a failed load, and the third
                // whether the server's hasMore equals 1.
                listPullView.refresh(adapter.getCount() == 0, false, response.hasMore == 1);
            }
        }, new RequestSender.ErrorListener() {
            @Override
            public void onErrorResponse(ApiResponse response) {
                // The logged input is rebuilt from the offset field, and startTime gives how long
                // the request took.
                LogReporter.reportError(Attentionlist.Input.buildInput(offset, 10).toString(), response, startTime);
                loadingDialog.dismissLoading();
                // A failure keeps whatever the adapter already holds and reports that no further
                // pages exist.
                listPullView.refresh(adapter.getCount() == 0, true, false);
                DialogEvents.showToast((Context) getActivity(), R.string.common_network_error, false);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads only when logged in. Each return to this screen reloads the first page and
        // replaces the list.
        if (LiveApp.getInstance().isLogin()) {
            loadData(false);
        }
    }
}

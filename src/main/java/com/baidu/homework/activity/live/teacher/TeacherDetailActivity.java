package com.baidu.homework.activity.live.teacher;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.homework.activity.live.main.card.CardAdapter;
import com.baidu.homework.activity.live.main.card.commonClass.CommonClassData;
import com.baidu.homework.common.net.ApiResponse;
import com.baidu.homework.common.net.RequestSender;
import com.baidu.homework.common.net.model.v1.Courselistv1;
import com.baidu.homework.common.ui.list.ListPullView;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.syronix.airclass.sale.R;

/** A teacher's page: the teacher's name over all of the teacher's courses. */
public class TeacherDetailActivity extends LiveBaseActivity {
    private long teacherUid;
    private String from = "";
    private ListPullView listPullView;
    private CardAdapter adapter;

    public static Intent createIntent(Context context, long teacherUid, String teacherName, String from, String lastFrom, String logpath) {
        return new Intent(context, TeacherDetailActivity.class).putExtra("teacherUid", teacherUid)
                .putExtra("teacherName", teacherName).putExtra("from", from).putExtra("lastfrom", lastFrom);
    }

    /** Opened from the user's own list of followed teachers. */
    public static Intent createUserIntent(Context context, long teacherUid, String teacherName) {
        return createIntent(context, teacherUid, teacherName, "", "", "");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_course_list);
        teacherUid = getIntent().getLongExtra("teacherUid", 0);
        from = String.valueOf(getIntent().getStringExtra("from"));
        setTitleText(String.valueOf(getIntent().getStringExtra("teacherName")));
        listPullView = findViewById(R.id.live_main_list);
        adapter = new CardAdapter(this, from, String.valueOf(getIntent().getStringExtra("lastfrom")));
        listPullView.getListView().setAdapter(adapter);
        listPullView.setOnUpdateListener(isMore -> load());
        load();
    }

    private void load() {
        RequestSender.send(this, Courselistv1.Input.buildInput(0, 50, -1, -1, -1, -1, -1, 1, teacherUid, from, 0, 1),
                new RequestSender.ResponseListener<Courselistv1>() {
                    @Override
                    public void onResponse(Courselistv1 response) {
                        adapter.setData(CommonClassData.convertListFromIndexV1(response));
                        listPullView.refresh(adapter.getCount() == 0, false, false);
                    }
                }, new RequestSender.ErrorListener() {
                    @Override
                    public void onErrorResponse(ApiResponse error) {
                        listPullView.refresh(adapter.getCount() == 0, true, false);
                    }
                });
    }
}

package com.baidu.homework.activity.live.usercenter.mycourse.presenter;

import android.widget.BaseAdapter;

import com.baidu.homework.activity.live.main.card.CardAdapter;
import com.baidu.homework.activity.live.main.card.commonClass.CommonClassData;
import com.baidu.homework.activity.live.usercenter.mycourse.MyCourseAdapter;
import com.baidu.homework.common.net.ApiResponse;
import com.baidu.homework.common.net.RequestSender;
import com.baidu.homework.common.net.model.v1.Courselistv1;
import com.baidu.homework.common.net.model.v1.Studentcourselistv1;
import com.baidu.homework.common.ui.list.ListPullView;

/**
 * Loads the page's courses, 10 at a time: the student's courses to the page, and the recommended
 * courses (when none of the filters' courses is the student's) to the empty view's card list.
 */
public class MyCourseDataLoader {
    private static final int PAGE = 10;
    private final MyCourseMvp.MyCourseContract contract;
    private final int listType;
    private final int status;
    private int offset;

    public MyCourseDataLoader(MyCourseMvp.MyCourseContract contract, String classFrom, int listType, int status) {
        this.contract = contract;
        this.listType = listType;
        this.status = status;
    }

    public void load(boolean isRefresh, int subjectId, int classType) {
        contract.loadCourses(isRefresh, subjectId, classType);
    }

    public void load(final boolean isRefresh, final BaseAdapter listAdapter, final ListPullView emptyPullList,
                     final CardAdapter cardAdapter, final ListPullView pullList, int subjectId, int classType) {
        offset = isRefresh ? offset + PAGE : 0;
        RequestSender.send(contract.getHostActivity(), Studentcourselistv1.Input.buildInput(status, listType, subjectId, classType, offset, PAGE),
                new RequestSender.ResponseListener<Studentcourselistv1>() {
                    @Override
                    public void onResponse(Studentcourselistv1 response) {
                        Courselistv1 recommended = new Courselistv1();
                        recommended.courseList = response.recommendList;
                        cardAdapter.setData(CommonClassData.convertListFromIndexV1(recommended));
                        emptyPullList.refresh(cardAdapter.getCount() == 0, false, false);
                        contract.updateEmptyView(response);
                        contract.onCourseLoaded(response, isRefresh, (MyCourseAdapter) listAdapter);
                    }
                }, new RequestSender.ErrorListener() {
                    @Override
                    public void onErrorResponse(ApiResponse error) {
                        pullList.refresh(listAdapter.getCount() == 0, true, false);
                    }
                });
    }
}

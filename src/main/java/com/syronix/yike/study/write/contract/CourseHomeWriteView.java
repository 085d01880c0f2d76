package com.syronix.yike.study.write.contract;

import com.baidu.homework.livecommon.base.LiveBaseActivity;

/**
 * The course switcher page's own names for what its presenter asks (view.CourseHomeWriteView):
 * each presenter call is handed to the page's method of the same job.
 */
public interface CourseHomeWriteView extends com.syronix.yike.study.write.view.CourseHomeWriteView {
    void showLoadingView();

    void showLessonSuccess(long selectedLessonId);

    void showErrorState();

    void showErrorView();

    void showSections(java.util.List<com.syronix.yike.study.coursehome.model.CourseHomeModel.SectionList> sections, int lastReadSectionId);

    void showMainView();

    LiveBaseActivity getHostActivity();

    void setDrawerEnabled(boolean isEnabled);

    @Override
    default LiveBaseActivity getLiveActivity() {
        return getHostActivity();
    }

    @Override
    default void showError() {
        showErrorState();
    }

    @Override
    default void showSectionList(java.util.List<com.syronix.yike.study.coursehome.model.CourseHomeModel.SectionList> sections, int cardType) {
        showSections(sections, cardType);
    }

    @Override
    default void showListLoading() {
        showLoadingView();
    }

    @Override
    default void showListError() {
        showErrorView();
    }

    @Override
    default void hideListLoading() {
        showMainView();
    }

    @Override
    default void updateCourseParam(long lessonId) {
        showLessonSuccess(lessonId);
    }

    @Override
    default void setLoadingVisible(boolean visible) {
        setDrawerEnabled(visible);
    }
}

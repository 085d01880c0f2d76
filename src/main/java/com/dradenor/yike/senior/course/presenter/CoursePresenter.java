package com.dradenor.yike.senior.course.presenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;

import com.android.volley.Request;
import com.baidu.homework.common.net.ApiResponse;
import com.baidu.homework.common.net.RequestSender;
import com.baidu.homework.common.net.model.v1.MyCourseList;
import com.baidu.homework.landpage.LandPageRouter;
import com.dradenor.yike.senior.course.CourseFragment;
import com.dradenor.yike.senior.course.lessonbanner.model.LessonBannerInfo;
import com.dradenor.yike.senior.course.model.CourseInfo;
import com.dradenor.yike.senior.course.sifthings.model.SiftingsModelInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The senior course list's presenter: loads the course list page by page (with the filter's
 * subject, type and status), today's lesson cards with the list's banner, and opens a course's
 * page, the download list, the filter and the banner's page.
 */
public class CoursePresenter {
    private static final int PAGE_SIZE = 20;
    private static final int REQUEST_LOGIN = 1200;
    private static final String DOWNLOAD_PAGE = "approuter://www.learnapp.example/live/native/offlinecourselist";
    private final Activity activity;
    private final CourseFragment fragment;
    private final List<CourseInfo> courseInfoList = new ArrayList<>();
    private final List<LessonBannerInfo> todayLessonList = new ArrayList<>();
    /** Courses opened from the cards; their rows are loaded again when the user comes back. */
    private final List<Long> indexCourseIds = new ArrayList<>();
    /** Set when a card opened a course's page: the list is loaded again on the next resume. */
    public boolean dealDataAfterjumpNextPage;
    private MyCourseList.TagList tagList;
    private int subject = -1;
    private int type = -1;
    private int status = -1;
    private int loadedRows;
    private boolean hasMore;
    private String bannerUrl = "";
    private Request<?> courseRequest;
    private Request<?> bannerRequest;

    public CoursePresenter(Activity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public CoursePresenter(CourseFragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    public Activity getActivity() {
        return fragment != null ? fragment.getActivity() : activity;
    }

    public List<CourseInfo> getCourseInfoList() {
        return courseInfoList;
    }

    public List<LessonBannerInfo> getTodayLessonList() {
        return todayLessonList;
    }

    public boolean getHasMore() {
        return hasMore;
    }

    /** Opens the course's index page through the app's routes. */
    public void enterLessonMain(String jmpUrlForCourseIndex, long courseId) {
        LandPageRouter.open(getActivity(), jmpUrlForCourseIndex);
    }

    public void addCourseId2IndexList(long courseId) {
        if (!indexCourseIds.contains(courseId)) {
            indexCourseIds.add(courseId);
        }
    }

    /** The first page of the list. */
    public void loadCourseData() {
        loadMoreCourseData(true);
    }

    /** The next page (first: the first page, replacing the rows). */
    public void loadMoreCourseData(final boolean first) {
        if (getActivity() == null) {
            return;
        }
        if (courseRequest != null) {
            courseRequest.cancel();
        }
        final int pn = first ? 0 : loadedRows;
        courseRequest = RequestSender.send(getActivity(), MyCourseList.Input.buildInput(pn, PAGE_SIZE, subject, type, status),
                new RequestSender.ResponseListener<MyCourseList>() {
                    @Override
                    public void onResponse(MyCourseList response) {
                        if (first) {
                            courseInfoList.clear();
                            loadedRows = 0;
                        }
                        if (tagList == null || first) {
                            tagList = response.tagList;
                        }
                        addRows(response.list);
                        hasMore = response.hasMore == 1;
                        if (fragment == null) {
                            return;
                        }
                        if (courseInfoList.isEmpty() && isFiltered()) {
                            fragment.showFilterEmptyView();
                        } else if (first) {
                            fragment.updateSuccessView();
                        } else {
                            fragment.refreshUpdatedCourseInfo();
                        }
                    }
                }, new RequestSender.ErrorListener() {
                    @Override
                    public void onErrorResponse(ApiResponse error) {
                        if (fragment != null) {
                            fragment.updateErrorView(courseInfoList.isEmpty());
                        }
                    }
                });
    }

    /** A sort header opens each group of rows (a group goes on across pages). */
    private void addRows(List<MyCourseList.ListItem> rows) {
        String sort = null;
        for (int i = courseInfoList.size() - 1; i >= 0 && sort == null; i--) {
            if (courseInfoList.get(i).itemType == 0) {
                sort = courseInfoList.get(i).listItem.courseSort;
            }
        }
        for (MyCourseList.ListItem row : rows) {
            if (!TextUtils.isEmpty(row.courseSort) && !row.courseSort.equals(sort)) {
                CourseInfo header = new CourseInfo();
                header.itemType = 1;
                header.courseSort = row.courseSort;
                courseInfoList.add(header);
            }
            sort = row.courseSort;
            CourseInfo course = new CourseInfo();
            course.itemType = 0;
            course.listItem = row;
            courseInfoList.add(course);
            loadedRows++;
        }
    }

    /** Today's lesson cards and the list's banner. */
    public void loadBannerData() {
        if (getActivity() == null) {
            return;
        }
        if (bannerRequest != null) {
            bannerRequest.cancel();
        }
        bannerRequest = RequestSender.send(getActivity(), LessonBannerInfo.TodayLessons.Input.buildInput(),
                new RequestSender.ResponseListener<LessonBannerInfo.TodayLessons>() {
                    @Override
                    public void onResponse(LessonBannerInfo.TodayLessons response) {
                        todayLessonList.clear();
                        todayLessonList.addAll(response.lessonList);
                        bannerUrl = response.banner.url;
                        if (fragment != null) {
                            fragment.updateTodayData();
                            fragment.updateBannerView(response.banner.show == 1, response.banner.img);
                        }
                    }
                }, new RequestSender.ErrorListener() {
                    @Override
                    public void onErrorResponse(ApiResponse error) {
                    }
                });
    }

    /** Back from a course opened from a card: its rows may have changed, so the list is loaded again. */
    public void doLoadMetal() {
        if (dealDataAfterjumpNextPage) {
            dealDataAfterjumpNextPage = false;
            indexCourseIds.clear();
            loadCourseData();
        }
    }

    /** The cards' times move on while the page was away. */
    public void onResume() {
        if (fragment != null && !todayLessonList.isEmpty()) {
            fragment.updateTodayData();
        }
    }

    public void openDownloadPage() {
        LandPageRouter.open(getActivity(), DOWNLOAD_PAGE);
    }

    public void openBannerPage() {
        LandPageRouter.open(getActivity(), bannerUrl);
    }

    /** The filter: each subject, type and status tag of the list; a tag chosen loads the list filtered by it. */
    public void openFilterWindow() {
        Activity page = getActivity();
        if (page == null || tagList == null) {
            return;
        }
        final List<SiftingsModelInfo> tags = new ArrayList<>();
        List<String> names = new ArrayList<>();
        String section = "";
        for (SiftingsModelInfo info : SiftingsModelInfo.convert(tagList, status, subject, type)) {
            if (info.sifthingsType == SiftingsModelInfo.COURSE_TITLE_DESCRIBE) {
                section = info.tagName;
            } else if (info.sifthingsType != SiftingsModelInfo.VIEW_DIVIDER) {
                tags.add(info);
                names.add(section + "：" + info.tagName + (info.choosed ? " ✓" : ""));
            }
        }
        new AlertDialog.Builder(page)
                .setItems(names.toArray(new String[0]), (dialog, which) -> choose(tags.get(which)))
                .show();
    }

    private void choose(SiftingsModelInfo tag) {
        switch (tag.sifthingsType) {
            case SiftingsModelInfo.COURSE_SUBJECT_CONTENT:
            case SiftingsModelInfo.COURSE_FILTER_SUBJECT_CONDITION:
                subject = tag.tagId;
                break;
            case SiftingsModelInfo.COURSE_TYPE_CONTENT:
            case SiftingsModelInfo.COURSE_FILTER_TYPE_CONDITION:
                type = tag.tagId;
                break;
            default:
                status = tag.tagId;
                break;
        }
        if (fragment != null) {
            if (isFiltered()) {
                fragment.chooseSiftContent();
            } else {
                fragment.normalSiftContent();
            }
        }
        loadCourseData();
    }

    private boolean isFiltered() {
        return subject != -1 || type != -1 || status != -1;
    }

    /** Back from the login page: a user who logged in gets the list. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_LOGIN && resultCode == Activity.RESULT_OK) {
            loadCourseData();
            loadBannerData();
        }
    }

    public void releaseData() {
        if (courseRequest != null) {
            courseRequest.cancel();
        }
        if (bannerRequest != null) {
            bannerRequest.cancel();
        }
    }
}

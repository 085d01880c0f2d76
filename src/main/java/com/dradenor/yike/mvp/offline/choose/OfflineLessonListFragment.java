package com.dradenor.yike.mvp.offline.choose;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.common.net.ApiResponse;
import com.baidu.homework.common.net.RequestSender;
import com.baidu.homework.common.ui.dialog.DialogEvents;
import com.baidu.homework.livecommon.util.ScreenUtil;
import com.baidu.homework.livecommon.util.playback.GuardVideoInfoDispatcher;
import com.baidu.homework.livecommon.util.playback.VideoInfo;
import com.dradenor.lib_teaching_mvp_ui.R;
import com.dradenor.yike.mvp.offline.view.SimpleSelectAllAdapter;
import com.syronix.yike.study.coursehome.model.CourseHomeModel;
import com.syronix.yike.study.coursehome.model.SyCardListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The chapters of a course to choose for download: the course's lessons from its course page
 * (/study/course/preview), each with its box, "select all", and a download button that queues the
 * chosen lessons in the playback download store.
 */
public class OfflineLessonListFragment extends Fragment {
    public static final Companion Companion = new Companion();

    private static final String ARG_COURSE = "courseId";
    private static final String ARG_URI = "uri";

    private long courseId;
    private String courseName = "";
    private LessonAdapter adapter;
    private TextView empty;
    private TextView selectAll;
    private TextView download;

    public static final class Companion {
        private Companion() {
        }

        public OfflineLessonListFragment newInstance(long courseId, Uri uri) {
            Bundle args = new Bundle();
            args.putLong(ARG_COURSE, courseId);
            args.putParcelable(ARG_URI, uri);
            OfflineLessonListFragment fragment = new OfflineLessonListFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_offline_lesson_list, container, false);
        courseId = requireArguments().getLong(ARG_COURSE);
        empty = root.findViewById(R.id.offline_lesson_empty);
        selectAll = root.findViewById(R.id.offline_lesson_select_all);
        download = root.findViewById(R.id.offline_lesson_download);
        RecyclerView list = root.findViewById(R.id.offline_lesson_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new LessonAdapter();
        adapter.setManage(true);
        adapter.setSelectListener(this::showPicks);
        list.setAdapter(adapter);
        selectAll.setOnClickListener(v -> adapter.selectAll());
        download.setOnClickListener(v -> download());
        showPicks();
        load();
        return root;
    }

    private void load() {
        RequestSender.send(getContext(), CourseHomeModel.Input.buildInput(courseId),
                new RequestSender.ResponseListener<CourseHomeModel>() {
                    @Override
                    public void onResponse(CourseHomeModel response) {
                        if (!isAdded()) {
                            return;
                        }
                        List<SyCardListItem> lessons = new ArrayList<>();
                        if (response.sySectionList != null) {
                            for (CourseHomeModel.SectionList section : response.sySectionList) {
                                if (section.syCardList == null) {
                                    continue;
                                }
                                for (SyCardListItem card : section.syCardList) {
                                    if (card.lessonId > 0) {
                                        lessons.add(card);
                                    }
                                }
                            }
                        }
                        if (response.syCourseInfo != null && response.syCourseInfo.courseName != null) {
                            courseName = response.syCourseInfo.courseName;
                        }
                        adapter.refresh(lessons);
                        empty.setVisibility(lessons.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                }, new RequestSender.ErrorListener() {
                    @Override
                    public void onErrorResponse(ApiResponse error) {
                        if (isAdded()) {
                            empty.setText(error.errstr);
                            empty.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    private void showPicks() {
        int picked = adapter.getSelected().size();
        selectAll.setText(adapter.isAllSelected() ? "取消全选" : "全选");
        download.setText(picked == 0 ? "下载" : "下载(" + picked + ")");
        download.setEnabled(picked > 0);
    }

    private void download() {
        List<VideoInfo> videos = new ArrayList<>();
        for (SyCardListItem lesson : adapter.getSelected()) {
            VideoInfo video = new VideoInfo();
            video.resourceId = String.valueOf(lesson.lessonId);
            video.courseId = courseId;
            video.courseName = courseName;
            video.lessonName = lesson.title;
            video.videoName = lesson.title;
            video.subTitle = lesson.subTitle == null ? "" : lesson.subTitle;
            video.state = 2;
            videos.add(video);
        }
        GuardVideoInfoDispatcher.getInstance().addVideos(videos);
        DialogEvents.showToast(getContext(), "已加入下载列表", false);
        requireActivity().finish();
    }

    private final class LessonAdapter extends SimpleSelectAllAdapter<SyCardListItem> {
        LessonAdapter() {
            super(OfflineLessonListFragment.this.getContext(), R.layout.mvp_item_offline_lesson);
        }

        @Override
        public RecyclerView.ViewHolder getVH(View view) {
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public boolean shouldRemoveWhenRefresh(SyCardListItem key) {
            for (SyCardListItem item : getList()) {
                if (item.lessonId == key.lessonId) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public int getItemCount() {
            return getList().size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            SyCardListItem lesson = getList().get(position);
            View row = holder.itemView;
            ((TextView) row.findViewById(R.id.tvTitle)).setText(lesson.title);
            ((TextView) row.findViewById(R.id.tvDesc)).setText(lesson.subTitle);
            CheckBox box = row.findViewById(R.id.cbSelect);
            setCheckBox(box, lesson);
            setRootLayout((RelativeLayout) row.findViewById(R.id.relParent), box,
                    row.getResources().getDisplayMetrics().widthPixels + ScreenUtil.dp(34.0f), lesson);
        }
    }
}

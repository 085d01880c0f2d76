package com.syronix.yike.study.write.binder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dradenor.banner.Banner;
import com.syronix.airclass.sale.R;
import com.syronix.yike.study.coursehome.config.CourseHomeConfig;
import com.syronix.yike.study.coursehome.model.CourseHomeModel;
import com.syronix.yike.study.coursehome.model.CourseListPKG;
import com.syronix.yike.study.coursehome.model.SyCardListItem;
import com.syronix.yike.study.coursehome.model.SyFuncBtnInfo;
import com.syronix.yike.study.write.adapter.CardAdapter;
import com.syronix.yike.study.write.adapter.CardUpdateListener;
import com.syronix.yike.study.write.adapter.CourseHomeBtnsPopContentAdapter;
import com.syronix.yike.study.write.adapter.CourseHomeWriteAdapter;
import com.syronix.yike.study.write.binder.impl.banner.CourseBannerAdapter;
import com.syronix.yike.study.write.binder.impl.menu.MenuAdapter;
import com.syronix.yike.study.write.binder.listener.ActionListener;
import com.syronix.yike.study.write.binder.listener.ItemClickListener;
import com.syronix.yike.study.write.view.CourseHomeWriteCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Binds the course switcher page's data to its views: the course banner (phone) or header (pad),
 * the course menu in the drawer, the lesson sections with their loading and error rows, and the
 * function buttons behind the anchor.
 */
public class CourseHomeBinder implements CardUpdateListener {
    private final CourseHomeConfig config;
    private final Activity activity;
    private final CourseHomeWriteCallback callback;
    private long lessonId;
    private View anchor;
    private RecyclerView recyclerView;
    private ActionListener actionListener;
    private ViewGroup scrollParent;
    private View header;
    private TextView menuCountText;
    private RecyclerView menuList;
    private MenuAdapter menuAdapter;
    private CourseHomeWriteAdapter sectionAdapter;
    private CourseBannerAdapter bannerAdapter;
    private List<SyFuncBtnInfo> funcButtons = Collections.emptyList();
    private PopupWindow funcPopup;
    private boolean drawerEnabled = true;

    public CourseHomeBinder(CourseHomeConfig config, Activity activity, long lessonId, CourseHomeWriteCallback callback) {
        this.config = config;
        this.activity = activity;
        this.lessonId = lessonId;
        this.callback = callback;
    }

    /** The view the function buttons open from. */
    public CourseHomeBinder setAnchor(View anchor) {
        this.anchor = anchor;
        if (anchor != null) {
            anchor.setOnClickListener(v -> showFuncPopup());
        }
        return this;
    }

    public CourseHomeBinder attach(RecyclerView recyclerView, ActionListener actionListener, ViewGroup scrollParent) {
        this.recyclerView = recyclerView;
        this.actionListener = actionListener;
        this.scrollParent = scrollParent;
        sectionAdapter = new CourseHomeWriteAdapter(activity, config.isPad(), this, lessonId);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(sectionAdapter);
        return this;
    }

    /** The banner of courses on a phone, the teacher header on a tablet; and the course count label. */
    @SuppressWarnings("unchecked")
    public CourseHomeBinder setHeader(View header, TextView menuCountText) {
        this.header = header;
        this.menuCountText = menuCountText;
        if (header instanceof Banner) {
            bannerAdapter = new CourseBannerAdapter(new ArrayList<>());
            ((Banner) header).setAdapter(bannerAdapter);
        }
        return this;
    }

    public CourseHomeBinder attachMenu(View menuView) {
        menuList = menuView.findViewById(R.id.rv_write_menu);
        menuList.setLayoutManager(new LinearLayoutManager(activity));
        return this;
    }

    /** The course list in the banner and the count label. */
    @SuppressWarnings("unchecked")
    public void bindCourseList(CourseListPKG courseList, int selectIndex) {
        List<CourseListPKG.SyCourseInfoItem> courses = courseList.syCourseList;
        if (bannerAdapter != null) {
            bannerAdapter.setItems(courses);
            ((Banner) header).setCurrentItem(selectIndex, false);
        }
        if (menuCountText != null) {
            menuCountText.setText(String.valueOf(courses == null ? 0 : courses.size()));
        }
    }

    /** The course list in the drawer, the selected course highlighted; a tap picks a course. */
    public void showCourseList(CourseListPKG courseList, long courseId, ItemClickListener listener, int selectedIndex) {
        List<CourseListPKG.SyCourseInfoItem> courses = courseList.syCourseList == null
                ? new ArrayList<>() : courseList.syCourseList;
        menuAdapter = new MenuAdapter(activity, true, courses, selectedIndex);
        menuAdapter.setOnItemClickListener((adapter, view, position) ->
                listener.onItemClick(position, courses.get(position)));
        menuList.setAdapter(menuAdapter);
    }

    /** A course picked in the menu: the banner moves to it and the lessons show loading until they come. */
    public void selectCourse(int index, CourseListPKG.SyCourseInfoItem courseInfoItem) {
        if (bannerAdapter != null) {
            ((Banner<?, ?>) header).setCurrentItem(index, false);
        }
        if (menuAdapter != null) {
            menuAdapter.setSelectedPosition(index);
            menuAdapter.notifyDataSetChanged();
        }
        showStatusRow(1);
    }

    /** The lesson to select in the course about to load; the section list shows loading meanwhile. */
    public void bindLessonSuccess(long selectedLessonId) {
        lessonId = selectedLessonId;
        if (sectionAdapter != null) {
            sectionAdapter.setTargetCardId(selectedLessonId);
        }
        showStatusRow(1);
    }

    public void showError() {
        showStatusRow(2);
    }

    private void showStatusRow(int type) {
        if (sectionAdapter == null) {
            return;
        }
        CourseHomeModel.SectionList row = new CourseHomeModel.SectionList();
        row.loadingType = type;
        row.syCardList = new ArrayList<>();
        List<CourseHomeModel.SectionList> rows = new ArrayList<>();
        rows.add(row);
        sectionAdapter.setList(rows);
    }

    public void bindCourseInfo(CourseHomeModel.CourseInfo courseInfo) {
        if (header != null && !(header instanceof Banner) && courseInfo != null) {
            TextView title = header.findViewById(R.id.tv_title);
            if (title != null) {
                title.setText(courseInfo.courseName);
            }
        }
    }

    public void bindFuncButtons(List<SyFuncBtnInfo> buttons, SyFuncBtnInfo serviceInfo) {
        List<SyFuncBtnInfo> all = new ArrayList<>();
        if (buttons != null) {
            all.addAll(buttons);
        }
        if (serviceInfo != null) {
            all.add(serviceInfo);
        }
        funcButtons = all;
        if (anchor != null) {
            anchor.setVisibility(all.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    public void bindSections(List<CourseHomeModel.SectionList> sections, int cardType) {
        if (sectionAdapter == null) {
            return;
        }
        if (sections == null || sections.isEmpty()) {
            showStatusRow(3);
            return;
        }
        sectionAdapter.setList(new ArrayList<>(sections));
        for (CourseHomeModel.SectionList section : sections) {
            for (SyCardListItem card : section.syCardList) {
                if (card.isExpand()) {
                    showCardContent(card);
                    return;
                }
            }
        }
    }

    /** On a tablet the unfolded card's lessons show in the pane beside the list (phone cards hold their own). */
    private void showCardContent(SyCardListItem item) {
        if (config.isPad()) {
            CardAdapter.bindExpandContent(activity, true, activity.findViewById(R.id.vg_right_content), item);
        }
    }

    /** The card of the selected lesson, or null. */
    public View getSelectedView() {
        return sectionAdapter == null ? null : sectionAdapter.getSelectedCardView();
    }

    public void resetSelection() {
        if (funcPopup != null && funcPopup.isShowing()) {
            funcPopup.dismiss();
        }
    }

    /** On a tablet the anchor opens the function buttons only while the page is not loading. */
    public void setDrawerEnabled(boolean enabled) {
        drawerEnabled = enabled;
        if (anchor != null) {
            anchor.setEnabled(enabled);
        }
    }

    public void release() {
        resetSelection();
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
        }
    }

    private void showFuncPopup() {
        if (!drawerEnabled || funcButtons.isEmpty() || activity == null || activity.isFinishing()) {
            return;
        }
        View content = LayoutInflater.from(activity).inflate(R.layout.live_course_home_title_more_btns_popup_layout, null, false);
        RecyclerView list = content.findViewById(R.id.rv_content);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new CourseHomeBtnsPopContentAdapter(activity, funcButtons));
        funcPopup = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        content.setOnClickListener(v -> funcPopup.dismiss());
        funcPopup.showAsDropDown(anchor);
    }

    /** A card tapped on a tablet: it alone is shown unfolded, its lessons in the pane. */
    @Override
    public void update(SyCardListItem item, int position) {
        showCardContent(item);
        if (sectionAdapter != null) {
            sectionAdapter.notifyDataSetChanged();
        }
    }

    /** Brings the selected lesson into view. */
    @Override
    public void expand(int position) {
        if (scrollParent instanceof NestedScrollView) {
            int offset = callback.getScrollOffset();
            if (offset >= 0) {
                ((NestedScrollView) scrollParent).smoothScrollTo(0, offset);
            }
        } else if (recyclerView != null) {
            recyclerView.smoothScrollToPosition(position);
        }
    }

    @Override
    public void refresh() {
        showStatusRow(1);
        if (actionListener != null) {
            actionListener.onRefresh();
        }
    }
}

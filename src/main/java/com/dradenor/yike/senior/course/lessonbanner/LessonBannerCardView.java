package com.dradenor.yike.senior.course.lessonbanner;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.dradenor.yike.senior.course.lessonbanner.adapter.LessonBannerCardItemView;
import com.dradenor.yike.senior.course.lessonbanner.model.LessonBannerInfo;
import com.dradenor.yike.senior.course.presenter.CoursePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Today's lesson cards above the senior course list. With more than one card a fold row follows
 * them: spread out, every card shows; packed, only the first one.
 */
public class LessonBannerCardView extends LinearLayout {
    /** setSpreadStatus: every card shows. */
    public static final int SPREAD_OUT = 1;
    private static final String FOLD_TEXT = "收起";
    private static final String SPREAD_TEXT = "展开全部今日课程";
    private final List<LessonBannerCardItemView> items = new ArrayList<>();
    private CoursePresenter coursePresenter;
    private boolean foldUpShow;
    private boolean spreadOut = true;
    private List<LessonBannerInfo> data = new ArrayList<>();

    public LessonBannerCardView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void setCoursePresenter(CoursePresenter coursePresenter) {
        this.coursePresenter = coursePresenter;
    }

    public void setFoldUpShow(boolean foldUpShow) {
        this.foldUpShow = foldUpShow;
    }

    /** SPREAD_OUT shows every card; any other status packs them to the first. */
    public void setSpreadStatus(int status) {
        spreadOut = status == SPREAD_OUT;
        render();
    }

    public void setData(List<LessonBannerInfo> lessons) {
        data = lessons == null ? new ArrayList<>() : new ArrayList<>(lessons);
        render();
    }

    /** Draws the cards again (a lesson that has started by now shows its enter button). */
    public void refreshData() {
        for (LessonBannerCardItemView item : items) {
            item.convert();
        }
    }

    public void reset2SpreadOut() {
        if (!spreadOut) {
            spreadOut = true;
            render();
        }
    }

    public void reset2PackOut() {
        if (spreadOut) {
            spreadOut = false;
            render();
        }
    }

    private void render() {
        removeAllViews();
        items.clear();
        for (int i = 0; i < data.size() && (spreadOut || i == 0); i++) {
            add(data.get(i));
        }
        if (data.size() > 1 && foldUpShow) {
            LessonBannerInfo fold = new LessonBannerInfo();
            fold.lessonType = 6;
            fold.lessonName = spreadOut ? FOLD_TEXT : SPREAD_TEXT;
            add(fold).setFoldUpShow(spreadOut);
        }
        for (LessonBannerCardItemView item : items) {
            item.convert();
        }
        setVisibility(data.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private LessonBannerCardItemView add(LessonBannerInfo info) {
        LessonBannerCardItemView item = new LessonBannerCardItemView(getContext(), this, info, coursePresenter);
        items.add(item);
        addView(item.getRootView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return item;
    }
}

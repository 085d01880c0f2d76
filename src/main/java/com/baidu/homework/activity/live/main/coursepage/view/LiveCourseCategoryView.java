package com.baidu.homework.activity.live.main.coursepage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.baidu.homework.common.net.model.v1.GoodsNaCourseSubjectIndexV4;
import java.util.List;

/** The category tags above a subject's course list; a tap hands the tag to the listener. */
public class LiveCourseCategoryView extends LinearLayout {
    public interface OnClickCategoryListener {
        void onClickCategory(int typeId, String value, int index);
    }

    private OnClickCategoryListener listener;

    public LiveCourseCategoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setCateTagListData(List<GoodsNaCourseSubjectIndexV4.TagItem> tags) {
        removeAllViews();
        for (int i = 0; i < tags.size(); i++) {
            final GoodsNaCourseSubjectIndexV4.TagItem tag = tags.get(i);
            final int index = i;
            TextView view = new TextView(getContext());
            view.setText(tag.value);
            view.setPadding(16, 8, 16, 8);
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClickCategory(tag.typeId, tag.value, index);
                }
            });
            addView(view);
        }
    }

    public void setOnClickCategoryListener(OnClickCategoryListener listener) {
        this.listener = listener;
    }
}

package com.dradenor.yike.senior.course.lessonbanner.widget;

import android.util.SparseArray;
import android.view.View;

/** A card's views, each looked up once by id. */
public class TodayCourseHolder {
    private final View itemView;
    private final SparseArray<View> views = new SparseArray<>();

    public TodayCourseHolder(View itemView) {
        this.itemView = itemView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }
}

package com.baidu.homework.activity.live.main.view.index;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;
import com.baidu.homework.common.net.model.v1.GoodsNaCourseSubjectIndexV4;

/** The ad line of a subject page's header: shows the page's ad test label, hidden when there is none. */
public class ADView extends TextView {
    public ADView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(GoodsNaCourseSubjectIndexV4 index, int subjectId) {
        boolean show = index != null && index.adTest != null && !index.adTest.isEmpty();
        setText(show ? index.adTest : "");
        setVisibility(show ? VISIBLE : GONE);
    }
}

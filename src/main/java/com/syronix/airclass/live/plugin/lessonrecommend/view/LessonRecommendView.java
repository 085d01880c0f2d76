/*
 * Inflates a recommend button and title into a frame that wraps its width and fills its parent's
 * height. Clicking the button shows whatever dialog is held in lessonRecommendDialog.
 */
package com.syronix.airclass.live.plugin.lessonrecommend.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.syronix.airclass.lib_teaching_plugin.R;

public class LessonRecommendView extends FrameLayout implements View.OnClickListener {
    private Context context;
    private boolean isopen = false;
    private ImageView imageView;
    private TextView title;

    /**
     * Package-private so other code in this package can assign it. The click does nothing while it
     * is null.
     */
    LessonRecommendDialog lessonRecommendDialog;

    public LessonRecommendView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.teaching_plugin_lessonrecommend_layout, this);
        // These params replace any set earlier, so a parent that needs other sizing must set its
        // own after construction.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView = findViewById(R.id.recommend_btn);
        title = findViewById(R.id.recommend_title);
        imageView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.recommend_btn) {
            if (lessonRecommendDialog != null) {
                lessonRecommendDialog.show();
            }
        }
    }
}

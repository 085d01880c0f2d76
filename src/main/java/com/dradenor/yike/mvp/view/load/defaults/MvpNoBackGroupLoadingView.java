/*
 * Variant of the loading page with the back button hidden and a transparent background; it keeps
 * the parent's touch blocking and playing animation.
 */
package com.dradenor.yike.mvp.view.load.defaults;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import com.dradenor.lib_teaching_mvp_ui.R;
import com.dradenor.yike.mvp.view.load.ViewType;

public class MvpNoBackGroupLoadingView extends MvpLoadingView {

    public MvpNoBackGroupLoadingView(Activity activity) {
        super(activity);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initView() {
        // This runs from the parent constructor, and super.initView must come first because it
        // assigns back and rootView, which are used below.
        super.initView();
        back.setVisibility(View.GONE);
        rootView.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    @Override
    public ViewType getType() {
        return ViewType.LOADING_BACKGROUND_VIEW;
    }
}

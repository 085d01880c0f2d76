/*
 * Full-screen loading page. initView, run from the constructor, inflates a layout with a back
 * button and a Lottie animation that starts playing at once, and blocks touches from reaching the
 * views beneath. Back calls the back listener if one is set, otherwise it finishes the activity.
 * release clears the children, the animation and the activity reference, after which getView
 * returns null.
 */
package com.dradenor.yike.mvp.view.load.defaults;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.lottie.LottieAnimationView;
import com.syronix.log.LogUtil;
import com.dradenor.lib_teaching_mvp_ui.R;
import com.dradenor.yike.mvp.view.load.ViewType;

public class MvpLoadingView extends MvpDefaultView {

    protected ViewGroup rootView;
    protected View back;
    protected LottieAnimationView loadingAnim;

    private static final String TAG = "LiveDown ";

    public MvpLoadingView(Activity activity) {
        super(activity);
        initView();
    }

    /**
     * Subclasses override this, and it runs inside the constructor, so an override can only rely
     * on state set by MvpDefaultView's constructor, such as activity.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void initView() {
        rootView = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.mvp_common_view_loading_layout, null);
        back = rootView.findViewById(R.id.mvp_common_left);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (backListener != null) {
                    backListener.onClick(v);
                    return;
                }
                activity.finish();
            }
        });

        // Consume all touches so they do not reach the views below
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        loadingAnim = rootView.findViewById(R.id.mvp_common_loaing_img);
        loadingAnim.setVisibility(View.VISIBLE);
        loadingAnim.playAnimation();
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void release() {
        LogUtil.log(TAG + "release");
        if (rootView != null) {
            rootView.removeAllViews();
        }
        rootView = null;

        if(loadingAnim!=null){
            // The animation view has already been detached by removeAllViews above; here its
            // animation is cleared and the reference dropped.
            loadingAnim.clearAnimation();
            loadingAnim = null;
        }

        activity = null;
    }

    @Override
    public ViewType getType() {
        return ViewType.LOADING_VIEW;
    }
}

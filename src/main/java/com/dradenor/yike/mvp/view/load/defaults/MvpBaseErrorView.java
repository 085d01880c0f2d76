/*
 * Shared base for full-screen error pages. The constructor stores the MvpViewUtil and then builds
 * the view, whose message comes from the subclass's getErrorContent. The retry button forwards to
 * the listener set through setViewListener. The back button forwards to the back listener, or
 * finishes the activity when none is set, and both clicks go through TaskHelper.run. release
 * empties and drops the view and clears the activity and util references.
 */
package com.dradenor.yike.mvp.view.load.defaults;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.livecommon.helper.TaskHelper;
import com.syronix.log.LogUtil;
import com.dradenor.lib_teaching_mvp_ui.R;
import com.dradenor.yike.mvp.view.load.MvpViewUtil;

public abstract class MvpBaseErrorView extends MvpDefaultView {

    protected MvpViewUtil viewUtil;

    private TextView mTv;
    protected Button mBt;
    public ViewGroup rootView;
    private View back;

    private static final String TAG = "LiveDown ";

    public MvpBaseErrorView(MvpViewUtil viewUtil) {
        super(viewUtil.getActivity());
        // Must be assigned before initView, because subclasses build their message from
        // viewUtil.getErrorCode() while the view is being created.
        this.viewUtil = viewUtil;
        initView();
    }

    @SuppressLint("ClickableViewAccessibility")
    public void initView() {
        rootView = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.mvp_common_view_error_layout, null);
        mTv = rootView.findViewById(R.id.mvp_common_error_tv);
        mBt = rootView.findViewById(R.id.mvp_common_error_bt);
        back = rootView.findViewById(R.id.mvp_common_left);
        mBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                LogUtil.log(TAG + "错误重试");
                TaskHelper.run(new ResultCallback() {
                    @Override
                    public void callback(Object obj) {
                        // The original clicked view is passed on, so the listener sees the retry
                        // button; with no listener set, the click does nothing beyond the log.
                        if (MvpBaseErrorView.this.listener != null) MvpBaseErrorView.this.listener.onClick(v);
                    }
                });
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                LogUtil.log(TAG + "back");

                TaskHelper.run(new ResultCallback() {
                    @Override
                    public void callback(Object obj) {

                        // A back listener replaces the default behaviour; the activity is finished
                        // only when no back listener is set.
                        if (MvpBaseErrorView.this.backListener != null) {
                            backListener.onClick(v);
                            return;
                        }
                        activity.finish();
                    }
                });
            }
        });
        // Consume all touches so they do not reach the views below
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // Concatenating with an empty string turns the message into a String, so a null result
        // would show as the text null.
        mTv.setText(getErrorContent() + "");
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
        activity = null;
        viewUtil = null;
    }

    public abstract String getErrorContent();
}

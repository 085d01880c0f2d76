/*
 * Decides whether a course bubble is wanted, then shows, positions and removes popup bubbles
 * anchored to a view inside an Activity held only weakly. checkShowCourseBubble answers 0 or -1
 * through a callback, from a stored preference or an asynchronous request; the show methods then
 * post the real work to the anchor view with a 330 ms delay. That work inflates a layout chosen by
 * bubble type and pad mode, computes a window offset and shows the popup. The popupWindow and
 * dismissTask fields are shared, so only one bubble exists at a time, and dismissCourseBubble
 * clears both. All display work is skipped once the Activity is gone or finishing.
 */
package com.baidu.homework.activity.live.main;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.base.AppContext;
import com.baidu.homework.common.net.RequestSender;
import com.baidu.homework.common.net.model.v1.StudentHasCourse;
import com.baidu.homework.common.net.ApiResponse;
import com.baidu.homework.livecommon.preference.LiveCommonPreference;
import com.baidu.homework.livecommon.util.LivePreferenceUtils;
import com.baidu.homework.livecommon.util.ScreenUtil;
import com.baidu.homework.livecommon.LiveApp;
import com.baidu.homework.livecommon.task.AsyncTaskRunner;
import com.baidu.homework.livecommon.task.BackgroundWork;
import com.baidu.homework.livecommon.util.LiveCommonUtils;
import com.syronix.common.logger.Logger2;
import com.syronix.airclass.sale.R;

import java.lang.ref.WeakReference;

/**
 * 首页课程气泡与进教室气泡的显示和消失
 */

public class CourseBubbleHelper {
    public static final Logger2 logger = new Logger2("IndexBubble", true);

    /**
     * The single current bubble; set inside the delayed runnables and reset to null by
     * dismissCourseBubble.
     */
    private PopupWindow popupWindow;
    /**
     * Held weakly so the helper does not keep the Activity reachable; every use goes through
     * isActivityInvalid first.
     */
    private WeakReference<Activity> activityRef;
    /**
     * Pending 20-second auto-dismiss job, created only for course bubbles whose type is not 1.
     */
    private BackgroundWork dismissTask;

    public CourseBubbleHelper(Activity activity){
        this.activityRef = new WeakReference<>(activity);
    }

    /**
     * Reports -1 when the preference flag is already set, when the request fails, or when the
     * server does not report a course; reports 0 only when studentHasCourse equals 1. The callback
     * may be null, and on the network paths it fires later, after this method has returned.
     */
    public void checkShowCourseBubble(final ResultCallback<Integer> callback){
        if (LivePreferenceUtils.getBoolean(LiveCommonPreference.KEY_IS_SHOW_COURSE_BUBBLE)){
            if (callback != null)
                callback.callback(-1);
            return;
        }
        // Sends the last stored localCacheInfo, and each response stores its own value back for
        // the next call.
        RequestSender.request(AppContext.getContext(),StudentHasCourse.Input.buildInput(StudentHasCourse.slocalCacheInfo), new RequestSender.Listener<StudentHasCourse>(){
            @Override
            public void onResponse(StudentHasCourse result) {
                onCourseResponse(result);
            }

            public void onCourseResponse(StudentHasCourse result) {
                if (result != null){
                    //保存缓存信息
                    StudentHasCourse.slocalCacheInfo = result.localCacheInfo;
                    if (result.studentHasCourse == 1){
                        logger.e("IndexBubble","显示已购课程引导气泡");
                        if (callback != null)
                            callback.callback(0);
                        return;
                    }
                }
                if (callback != null)
                    callback.callback(-1);

            }
        },new RequestSender.ErrorListener(){
            @Override
            public void onErrorResponse(ApiResponse error) {
                if (callback != null)
                    callback.callback(-1);
            }
        });
    }

    public void showCourseBubble(final int courseBubbleType,final View bubbleTargetView){
        showCourseBubbleWithListener(courseBubbleType,bubbleTargetView,null);
    }

    public void showCourseBubbleWithListener(final int courseBubbleType,final View bubbleTargetView,final PopupWindow.OnDismissListener listener){

        if (isActivityInvalid()) {
            return;
        }

        if (bubbleTargetView == null) {
            return;
        }

        // Removes an old bubble at once, so it does not stay up during the 330 ms wait.
        dismissIfActive();

        // The anchor's position is read only when this runs, so the bubble follows the layout as
        // it is 330 ms after the call.
        bubbleTargetView.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // The Activity may have finished during the delay.
                    if (isActivityInvalid()) {
                        return;
                    }
                    // Dismisses again because another show call made during the delay may already
                    // have put up its bubble; without this the older popup would be left on
                    // screen.
                    dismissCourseBubble();
                    logger.e("IndexBubble", " 课程气泡展现 showCourseBubble ,courseBubbleType:" + courseBubbleType);
                    popupWindow = new PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT
                            , ViewGroup.LayoutParams.WRAP_CONTENT);
                    int layout;
                    int animation;
                    if (courseBubbleType == 1){
                        // The pad layout is used only when all three pad checks pass.
                        if (ScreenUtil.isPad(AppContext.getContext()) && LiveApp.isPadMode() && LiveCommonUtils.isPadUiEnabled()){
                            layout = R.layout.pad_dialog_index_course_living_bubble;
                        }else {
                            layout = R.layout.dialog_index_course_living_bubble;
                        }
                        animation = R.style.Index_Bubble_WindowAnimation;
                    }else {
                        layout = ScreenUtil.isPad(AppContext.getContext()) && LiveApp.isPadMode() && LiveCommonUtils.isPadUiEnabled() ? R.layout.pad_dialog_index_course_bubble :
                                R.layout.dialog_index_course_bubble;
                        animation = R.style.Index_Bubble_Shake_WindowAnimation;

                        // 20 秒后自动消失
                        dismissTask = new BackgroundWork() {
                            @Override
                            public void work() {
                                dismissIfActive();
                            }
                        };
                        AsyncTaskRunner.schedule(dismissTask, 20 * 1000);
                    }

                    View contentView = LayoutInflater.from(activityRef.get()).inflate(layout, null);

                    popupWindow.setContentView(contentView);

                    popupWindow.setBackgroundDrawable(new BitmapDrawable());
                    popupWindow.setOutsideTouchable(false);

                    popupWindow.setOnDismissListener(listener);

                    int[] offset;
                    // In pad UI the bubble gets no animation and sits at a fixed left offset;
                    // otherwise it is animated and centered on the anchor.
                    if (ScreenUtil.isPad(AppContext.getContext()) && LiveApp.isPadMode() && LiveCommonUtils.isPadUiEnabled()){

                        offset = calculateDefaultOffset(bubbleTargetView,contentView);
                    }else {
                        popupWindow.setAnimationStyle(animation);
                        offset = calculateBubbleOffset(bubbleTargetView,contentView);
                    }
                    // Gravity 0 makes the offsets absolute window coordinates from the top-left.
                    popupWindow.showAtLocation(bubbleTargetView,0,offset[0],offset[1]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        },330);
    }

    /**
     * Unlike the course bubble, this sets the given text, attaches no dismiss listener, no
     * animation and no auto-dismiss, and does nothing if a bubble is already showing.
     */
    public void showInClassBubble(final View bubbleTargetView,final String text) {
        if (isActivityInvalid()) {
            return;
        }

        if (bubbleTargetView == null) {
            return;
        }
        if(popupWindow!=null &&popupWindow.isShowing()){
            return;
        }
        // A bubble already showing has returned above, so this only clears a hidden popup
        // reference and cancels any pending auto-dismiss job.
        dismissIfActive();
        bubbleTargetView.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (isActivityInvalid()) {
                        return;
                    }
                    logger.i("IndexBubble", " 进教室气泡展现 showInClassBubble");
                    popupWindow = new PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT
                            , ViewGroup.LayoutParams.WRAP_CONTENT);
                    int layout = ScreenUtil.isPad(AppContext.getContext()) && LiveApp.isPadMode() && LiveCommonUtils.isPadUiEnabled() ? R.layout.pad_dialog_index_in_class_bubble : R.layout.dialog_index_in_class_bubble;
                    View contentView = LayoutInflater.from(activityRef.get()).inflate(layout, null);
                    ((TextView) contentView.findViewById(R.id.tv_index_in_class_text)).setText(text);
                    popupWindow.setContentView(contentView);

                    popupWindow.setBackgroundDrawable(new BitmapDrawable());
                    popupWindow.setOutsideTouchable(false);

                    int[] offset = calculateBubbleOffset(bubbleTargetView, contentView);
                    int x = offset[0];
                    int y = offset[1];
                    // In pad UI the horizontal centering is dropped for a fixed 6 dp from the
                    // left, and the bubble moves down 15 dp; at density 2 that gives x = 12 px and
                    // y + 30 px.
                    if(ScreenUtil.isPad(AppContext.getContext()) && LiveApp.isPadMode() && LiveCommonUtils.isPadUiEnabled()){
                        x = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, contentView.getResources().getDisplayMetrics());
                        y +=  (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, contentView.getResources().getDisplayMetrics());
                    }
                    popupWindow.showAtLocation(bubbleTargetView, 0, x, y);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 330);
    }

    /**
     * Centers the bubble horizontally on the anchor: an anchor at x 100 and 80 wide with content
     * 120 wide gives 100 + 40 - 60 = 80. In pad mode the bubble sits directly above the anchor;
     * otherwise it sits just below, e.g. top 500 and height 60 give y 560.
     */
    private int[] calculateBubbleOffset(View anchor,View contentView){
        int[] res = new int[2];
        int[] location = new int[2];
        anchor.getLocationInWindow(location);

        // Both specs are 0, that is UNSPECIFIED, so the content reports its natural size before
        // the popup is ever shown.
        contentView.measure(0,0);
        if (LiveApp.isPadMode()){
            res[0] = location[0] + anchor.getWidth() / 2 - contentView.getMeasuredWidth() / 2;
            res[1] = location[1] - contentView.getMeasuredHeight();
        }else {
            res[0] = location[0] + anchor.getWidth() / 2 - contentView.getMeasuredWidth() / 2;
            res[1] = location[1] + anchor.getHeight();
        }
        return res;
    }

    /**
     * X is a fixed 10 dp; y puts the bubble above the anchor but lets it overlap by 16 dp, e.g.
     * top 500, content 100 px and 16 dp = 32 px give 432.
     */
    private int[] calculateDefaultOffset(View anchor,View contentView){
        int[] res = new int[2];
        int[] location = new int[2];
        anchor.getLocationInWindow(location);

        contentView.measure(0,0);
        res[0] = ScreenUtil.dp2px(10.0f);
        res[1] = location[1] - contentView.getMeasuredHeight() + ScreenUtil.dp2px(16.0f);

        return res;
    }

    /**
     * Exceptions from dismiss are swallowed, and a second call does nothing.
     */
    public void dismissCourseBubble(){
        try {
            if(popupWindow != null && popupWindow.isShowing()) {
                logger.e("IndexBubble", " 课程气泡 dismiss");
                popupWindow.dismiss();
            }
        }catch (Exception e){

        }finally {
            // In finally so the reference is dropped even when dismiss throws or the popup is not
            // showing.
            popupWindow = null;
        }
        // Cancels the auto-dismiss job so it cannot later close a newer bubble.
        if (dismissTask != null){
            AsyncTaskRunner.cancel(dismissTask);
            dismissTask = null;
        }
    }

    /**
     * When the Activity is invalid this leaves popupWindow and dismissTask untouched.
     */
    public void dismissIfActive() {
        if (isActivityInvalid())
            return;

        dismissCourseBubble();
    }

    private boolean isActivityInvalid() {
        // True when there is no reference, when the Activity has been collected, or when it is
        // finishing.
        return activityRef == null || activityRef.get() == null || activityRef.get().isFinishing();
    }
}

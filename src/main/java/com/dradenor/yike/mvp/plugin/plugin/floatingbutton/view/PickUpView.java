/*
 * A draggable floating button that picks one of four inflated layouts from QuestionPickUpInfo's
 * static mode flags and binds that layout's child views. After the first layout pass it records
 * the frame size and, outside the V2 mode, slides itself to a bottom-left resting spot.
 * dispatchTouchEvent turns raw touches into clicks or drags and reports them through
 * MyOnclickListener. Callers then drive it through show, hide, setContentTv, resetLocation and
 * release. Each method first asks PatchProxy whether it handles the call, and if so returns that
 * result instead of running the body.
 */
package com.dradenor.yike.mvp.plugin.plugin.floatingbutton.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.baidu.homework.common.utils.TextUtil;
import com.baidu.homework.imsdk.common.ImLogger;
import com.baidu.homework.livecommon.util.ScreenUtil;
import com.example.lib_teach_base_plugin.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.yike.mvp.plugin.plugin.base.PluginType;
import com.dradenor.yike.mvp.plugin.plugin.floatingbutton.input.QuestionPickUpInfo;
import com.dradenor.yike.mvp.plugin.plugin.floatingbutton.model.Point;
import com.dradenor.yike.mvp.util.ChangeSkinUtil;

public class PickUpView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Last view position after a drag, read back through getLastPoint; stays at -1 until the first
     * drag has moved the view.
     */
    private float lastX = -1.f;
    private float lastY = -1.f;
    /**
     * View position captured on the first touch and used by resetLocation; 0 counts as not yet
     * captured.
     */
    private float initX;
    private float initY;

    /**
     * Raw screen coordinates of the previous DOWN or MOVE, so each drag step moves by the distance
     * since the last event rather than since the press.
     */
    private float lastRawX;
    private float lastRawY;

    /**
     * Size of the float frame in pixels, taken once in the first global layout; it stays 0 before
     * that or when the frame was not found, and the position clamps then use the full screen size.
     */
    private int buttonWidth;
    private int buttonHeight;

    /**
     * When false, touches go to child views as usual; show sets it back to true.
     */
    private boolean isCanTouch = true;
    /**
     * Gates ACTION_MOVE handling in dispatchTouchEvent; while false, moves are consumed without
     * dragging.
     */
    private boolean isCanDrag = false;

    /**
     * Time of the last ACTION_DOWN, compared on ACTION_UP to tell a tap from a long press.
     */
    long clickTime = 0L;

    /**
     * Left and bottom margins in pixels from dimension resources that define the resting spot of
     * the button.
     */
    private float correctX;
    private float correctY;


    private LinearLayout mFloatFrame;
    private FrameLayout mRootView;
    private TextView mFloatingTv;
    private RelativeLayout mFloatingButton;
    private FrameLayout mFloatingBg;
    private ImageView mFloatingAnimatorBg;
    private ImageView mFloatingIcon;

    private QuestionPickUpInfo info;
    private MyOnclickListener onclickListener;

    private ImageView mFloatingIv;
    private TextView mFloatingStatusTv;

    /**
     * Receives taps and is asked to raise this view above its siblings before each drag step.
     */
    public interface MyOnclickListener {
        void onClick(MotionEvent event);

        void bringChildToFront();
    }

    public PickUpView(Context context) {
        super(context);
        initView();
    }

    public PickUpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * The mode checks run in a fixed order, so if more than one flag were true the first match in
     * the order interactive, nobook, target, V2 decides the layout. Any other state falls back to
     * the interactive layout. onFinishInflate repeats the same order, so the two must stay in
     * step.
     */
    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48444, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (QuestionPickUpInfo.isInteractive()) {
            LayoutInflater.from(getContext()).inflate(R.layout.mvp_teaching_plugin_question_pick_view, this);
        } else if (QuestionPickUpInfo.isNobook()) {
            LayoutInflater.from(getContext()).inflate(R.layout.mvp_teaching_plugin_nobook_pick_view, this);
        } else if (QuestionPickUpInfo.isTarget()) {
            LayoutInflater.from(getContext()).inflate(R.layout.mvp_teaching_plugin_target_pick_view, this);
        } else if (QuestionPickUpInfo.isInteractiveV2()) {
            LayoutInflater.from(getContext()).inflate(R.layout.mvp_teaching_plugin_question_pick_view_v2, this);
        } else {
            LayoutInflater.from(getContext()).inflate(R.layout.mvp_teaching_plugin_question_pick_view, this);
        }
        correctX = getContext().getResources().getDimension(R.dimen.live_lesson_question_close_bt_left_margin);
        correctY = getContext().getResources().getDimension(R.dimen.live_lesson_question_close_bt_bottom_margin);
    }

    @Override
    public void onFinishInflate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48445, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onFinishInflate();
        // Target mode reuses the nobook binding, so its layout must carry the same view ids.
        if (QuestionPickUpInfo.isInteractive()) {
            initInteractView();
        } else if (QuestionPickUpInfo.isNobook()) {
            initNobookView();
        } else if (QuestionPickUpInfo.isTarget()) {
            initNobookView();
        } else if (QuestionPickUpInfo.isInteractiveV2()) {
            initInteractViewV2();
        } else {
            initInteractView();
        }
        // Size and position need a finished layout, so they wait for the first global layout
        // instead of being read here.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48466, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Removing the listener first makes the block run once; without it every later
                // relayout would snap the button back to its resting spot.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);

                if (mFloatFrame != null) {
                    buttonWidth = mFloatFrame.getWidth();
                    buttonHeight = mFloatFrame.getHeight();
                }

                if (!QuestionPickUpInfo.isInteractiveV2()) {
                    // After 50 ms the button moves to correctX from the left and correctY plus its
                    // own height above the parent's bottom. For example, with a parent height of
                    // 1000, correctY 40 and a button height of 120, y becomes 1000 - (40 + 120) =
                    // 840. The screen height stands in when there is no parent yet.
                    postDelayed(() -> {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48467, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        int parentHeight = 0;
                        ViewGroup parentView = getParentView();
                        if (parentView != null) {
                            parentHeight = parentView.getHeight();
                        } else {
                            parentHeight = ScreenUtil.getScreenHeight();
                        }
                        animate().x(correctX)
                                .y(parentHeight - (correctY + buttonHeight))
                                .setDuration(10L)
                                .start();
                    }, 50);
                }
            }
        });
    }

    /**
     * Binds the views of the interactive and default layouts; mFloatingIcon must be found here
     * because show sets its image in these modes.
     */
    private void initInteractView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48446, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mRootView = (FrameLayout) findViewById(R.id.question_pick_up_floating_view);
        mFloatFrame = (LinearLayout) findViewById(R.id.question_pick_up_floating_frame);
        mFloatingTv = (TextView) findViewById(R.id.question_pick_up_floating_tv);
        mFloatingButton = (RelativeLayout) findViewById(R.id.question_pick_up_floating_button);
        mFloatingBg = (FrameLayout) findViewById(R.id.math_live_question_pick_up_view_bg);
        mFloatingAnimatorBg = (ImageView) findViewById(R.id.question_pick_up_floating_animator_bg);
        mFloatingIcon = (ImageView) findViewById(R.id.question_pick_up_floating_icon);
    }

    /**
     * The V2 layout has no root, button, background or icon views, so those fields stay null.
     * Methods that touch them either null-check them or, like show, skip V2.
     */
    private void initInteractViewV2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48447, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mFloatFrame = (LinearLayout) findViewById(R.id.question_pick_up_floating_view_frame);
        mFloatingTv = (TextView) findViewById(R.id.question_pick_up_floating_operate_status_tv);
        mFloatingStatusTv = (TextView) findViewById(R.id.question_pick_up_floating_status_tv);
        mFloatingIv = (ImageView) findViewById(R.id.question_pick_up_floating_iv);
        changeSkin(mFloatingIv, mFloatingTv);
    }

    /**
     * The skinned image is used only when the skin download type is 1, a local skin path exists
     * and the skin config has a cocosInteract section. The image file is path + "/" + url +
     * ".png", and the text turns white to match it. Every other case uses the bundled drawable and
     * a fixed text colour.
     */
    private void changeSkin(ImageView img, TextView tv) {
        if (PatchProxy.proxy(new Object[]{img, tv}, this, changeQuickRedirect, false, 48448, new Class[]{ImageView.class, TextView.class}, Void.TYPE).isSupported) {
            return;
        }
        int downType = ChangeSkinUtil.getSkinsDownloadType();
        String path = ChangeSkinUtil.getInclassSkinPath();
        if (downType == 1 && !TextUtils.isEmpty(path) && ChangeSkinUtil.getInClassByJsonObject().cocosInteract != null) {
            String url = ChangeSkinUtil.getInClassByJsonObject().cocosInteract.questionButtonBgImage;
            if (!TextUtils.isEmpty(url)) {
                Bitmap imgPic = ChangeSkinUtil.loadPic(path + "/" + url + ".png");//存在本地
                img.setImageDrawable(new BitmapDrawable(getResources(), imgPic));
                tv.setTextColor(getResources().getColor(R.color.white));
            } else {
                img.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.mvp_live_question_pick_up_btn_bg, null));
                tv.setTextColor(Color.parseColor("#ff8e360d"));
            }
        } else {
            img.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.mvp_live_question_pick_up_btn_bg, null));
            tv.setTextColor(Color.parseColor("#ff8e360d"));
        }
    }


    /**
     * Same id set as initInteractView, so nobook and target layouts must define these ids.
     */
    private void initNobookView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48449, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mRootView = (FrameLayout) findViewById(R.id.question_pick_up_floating_view);
        mFloatFrame = (LinearLayout) findViewById(R.id.question_pick_up_floating_frame);
        mFloatingTv = (TextView) findViewById(R.id.question_pick_up_floating_tv);
        mFloatingButton = (RelativeLayout) findViewById(R.id.question_pick_up_floating_button);
        mFloatingBg = (FrameLayout) findViewById(R.id.math_live_question_pick_up_view_bg);
        mFloatingAnimatorBg = (ImageView) findViewById(R.id.question_pick_up_floating_animator_bg);
        mFloatingIcon = (ImageView) findViewById(R.id.question_pick_up_floating_icon);
    }

    /**
     * Returns null when the view is not attached, and the caller then falls back to the screen
     * height; a parent that is not a ViewGroup would make the cast throw.
     */
    private ViewGroup getParentView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48450, new Class[0], ViewGroup.class);
        if (result.isSupported) {
            return (ViewGroup) result.result;
        }
        return (ViewGroup) getParent();
    }

    /**
     * Returns a fresh Point each call, with (-1, -1) until a drag has happened.
     */
    public Point getLastPoint() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48452, new Class[0], Point.class);
        if (result.isSupported) {
            return (Point) result.result;
        }
        return new Point(lastX, lastY);
    }

    public Point getInitPoint() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48453, new Class[0], Point.class);
        if (result.isSupported) {
            return (Point) result.result;
        }
        return new Point(initX, initY);
    }

    public int getButtonHeight() {
        return buttonHeight;
    }

    public int getButtonWidth() {
        return buttonWidth;
    }

    /**
     * Returns null if the current layout has no frame with the expected id.
     */
    public LinearLayout getFloatFrame() {
        return mFloatFrame;
    }

    public void setCanTouch(boolean isCanTouch) {
        this.isCanTouch = isCanTouch;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 48451, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Touches reach children only through this branch; otherwise every event is consumed here
        // and children never see it.
        if (!isCanTouch) { // 分栏控制父布局不处理拖动、单击事件, 向子view分发事件
            return super.dispatchTouchEvent(event);
        }
        // An x of exactly 0 counts as not captured, so while the view sits at the left edge the
        // capture repeats on every touch.
        if (initX == 0) {
            initX = getX();
            initY = getY();
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                clickTime = System.currentTimeMillis();
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (isCanDrag) { //如果未点击不让它拖拽
                    dragView(event);
                }
                break;
            // A release counts as a click only when it comes within 150 ms of the press, whatever
            // the finger travelled. For example, a press at 1000 ms and a release at 1120 ms gives
            // 120 ≤ 150, so onClick fires.
            case MotionEvent.ACTION_UP:
                setPressed(false);
                if (isClickTime() && onclickListener != null) {
                    onclickListener.onClick(event); // 判断为点击事件
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                break;

        }
        // Returning true for every action keeps the gesture routed to this view, so the later MOVE
        // and UP events arrive here.
        return true;
    }

    /**
     * Shows or hides the background frame; in V2 mode that frame is null and the call does
     * nothing.
     */
    public void setFloatingBgVisble(int visibility) {
        if (PatchProxy.proxy(new Object[]{new Integer(visibility)}, this, changeQuickRedirect, false, 48454, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (mFloatingBg != null) {
            mFloatingBg.setVisibility(visibility);
        }
    }

    public void setOnclickListener(
            MyOnclickListener onclickListener) {
        this.onclickListener = onclickListener;
    }

    /**
     * Empty content is ignored, so the previous label stays. In V2 mode mFloatingTv is the
     * operate-status label.
     */
    public void setContentTv(String content) {
        if (PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false, 48455, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mFloatingTv != null && !TextUtil.isEmpty(content)) {
            mFloatingTv.setText(content);
        }
    }

    /**
     * Only the V2 layout binds this label, so other modes ignore the call.
     */
    public void setContentOpearteStatusTv(String content) {
        if (PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false, 48456, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mFloatingStatusTv != null && !TextUtil.isEmpty(content)) {
            mFloatingStatusTv.setText(content);
        }
    }

    /**
     * Returns the animator background image, not the frame toggled by setFloatingBgVisble.
     */
    public ImageView getFloatingBg() {
        return this.mFloatingAnimatorBg;
    }

    private boolean isClickTime() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48457, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return System.currentTimeMillis() - clickTime <= 150;
    }

    /**
     * True only when the touch's raw position lies further right than getX plus the dp-scaled
     * width and further down than getY plus the dp-scaled height.
     */
    private boolean isEffectiveButton(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 48458, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if ((event.getRawY() - getY() > ScreenUtil.dp2px((float) buttonHeight)) && (event.getRawX() - getX() > ScreenUtil.dp2px((float) buttonWidth))) {
            return true;
        }
        return false;
    }

    private void dragView(MotionEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 48459, new Class[]{MotionEvent.class}, Void.TYPE).isSupported) {
            return;
        }

        // 获取手指移动的距离
        float dx = event.getRawX() - lastRawX;
        float dy = event.getRawY() - lastRawY;

        // 限制在屏幕范围内
        float x = getX() + dx;
        float y = getY() + dy;
        if (x < 0) {
            x = 0;
        }
        if (x > ScreenUtil.getScreenWidth() - buttonWidth) {
            x = ScreenUtil.getScreenWidth() - buttonWidth;
        }
        if (y < 0) {
            y = 0;
        }
        if (y > ScreenUtil.getScreenHeight() - buttonHeight) {
            y = ScreenUtil.getScreenHeight() - buttonHeight;
        }

        // The listener raises the view before it moves, so the dragged button draws above its
        // siblings.
        if (onclickListener != null) {
            onclickListener.bringChildToFront();
        }
        // 设置位置
        this.animate()
                .x(x)
                .y(y)
                .setDuration(0)
                .start();

        // 记录本次坐标
        lastRawX = event.getRawX();
        lastRawY = event.getRawY();
        lastX = getX();
        lastY = getY();
        ImLogger.log("point lastX [ " + lastX + " ]  lastY [ " + lastY + " ]");
    }

    /**
     * Moves back to the position captured on the first touch, or to (0, 0) if no touch has
     * happened yet.
     */
    public void resetLocation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48460, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        animate()
                .x(initX)
                .y(initY)
                .setDuration(0)
                .start();
    }

    /**
     * Same target as the delayed placement after layout, except that it always measures from the
     * screen height, not the parent's height.
     */
    public void translationInitLocation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48461, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        animate()
                .x(correctX)
                .y(ScreenUtil.getScreenHeight() - (correctY + buttonHeight))
                .setDuration(10)
                .start();
    }

    public void hide() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48462, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setVisibility(GONE);
    }

    /**
     * Stores info and re-enables touch before showing. The icon is set only in interactive or
     * default mode, since nobook, target and V2 either bind a different icon or none. An mType
     * other than LIVE_LESSON or MATH_LIVE leaves the current icon unchanged.
     */
    public void show(QuestionPickUpInfo info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 48463, new Class[]{QuestionPickUpInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        this.info = info;
        isCanTouch = true;
        setVisibility(VISIBLE);
        //互动课
        if (QuestionPickUpInfo.isInteractive()) {
            if (info.mType == PluginType.LIVE_LESSON) {
                mFloatingIcon.setImageResource(R.drawable.live_question_pick_up_bg);
            } else if (info.mType == PluginType.MATH_LIVE) {
                mFloatingIcon.setImageResource(R.drawable.math_live_question_pick_up_bg);
            }
        } else if (!QuestionPickUpInfo.isNobook() && !QuestionPickUpInfo.isTarget()
                && !QuestionPickUpInfo.isInteractiveV2()) {
            if (info.mType == PluginType.LIVE_LESSON) {
                mFloatingIcon.setImageResource(R.drawable.live_question_pick_up_bg);
            } else if (info.mType == PluginType.MATH_LIVE) {
                mFloatingIcon.setImageResource(R.drawable.math_live_question_pick_up_bg);
            }
        }
    }

    /**
     * Hides the view and detaches it from its parent, if it has one; a detached view can be
     * released again without error.
     */
    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48464, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setVisibility(GONE);
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
    }
}

/*
 * Shows a one-student praise banner over the activity's content container during a live lesson.
 * Construction inflates the layout once, picks the math or generic background and thumbs-up
 * animation, and parks the view GONE in the container. update passes the first praise item to the
 * AutoHider. showPraise fills avatar, tint and text, then runs either a centered bounce-in
 * followed by playThumbsUp (role 2) or a drop-in from above. It posts delayed runnables on a
 * main-looper handler that hide the view and call autoHider.scheduleHide again. hide detaches the
 * view, showPraise reattaches it, and destroy cancels pending callbacks and drops every reference.
 */
package com.syronix.airclass.live.plugin.singlepraise;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorUpdateListener;

import com.airbnb.lottie.LottieAnimationView;
import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.common.utils.TextUtil;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.livecommon.log.ErrorLogger;
import com.baidu.homework.livecommon.util.ScreenUtil;
import com.baidu.homework.livecommon.widget.LiveCommonHeaderAndJewly;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.lib_teaching_plugin.R;
import com.syronix.airclass.live.plugin.base.LessonType;
import com.syronix.airclass.live.plugin.singlepraise.model.SinglePraiseData;

public class MathSinglePraiseView extends BaseSinglePraiseView {

    /**
     * Each method first calls PatchProxy.proxy with this field and its own arguments. If the
     * result isSupported, the method returns at once (or returns the proxied result) and its own
     * body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private LiveBaseActivity activity;
    private ViewGroup rootContainer;
    private ViewGroup praiseView, goodLayout;
    /**
     * Created in initViews with this view. It receives the first praise item from update and the
     * isHeart flag after each display ends.
     */
    private AutoHider autoHider;
    /**
     * One shared transformer instance, handed to every bindHeader call.
     */
    private com.baidu.homework.common.net.BitmapTransformers.Circle headerCallback;
    private TextView studentNameView;
    private LiveCommonHeaderAndJewly teacherAvatarView;
    private RecyclingImageView studentHeadView, bgImageView, festivalImageView;
    private LinearLayout textCornerLayout;
    private LottieAnimationView thumbsUpAnimView, blingAnimView;
    /**
     * Fixed at construction; MATH_LIVE versus any other type selects background, animation, avatar
     * defaults and tint color.
     */
    private LessonType liveType;

    /**
     * initViews runs here, so the view is inflated and attached as soon as the object exists; the
     * activity must already have its content view set.
     */
    public MathSinglePraiseView(LiveBaseActivity activity, LessonType type) {
        this.activity = activity;
        this.liveType = type;
        ErrorLogger.log("MathSinglePraiseView构造方法初始化");
        initViews();
    }

    @Override
    public void update(SinglePraiseData data) {

        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 19941, new Class[]{SinglePraiseData.class}, Void.TYPE).isSupported) {
            return;
        }

        // Null data is ignored; otherwise only the first entry of items is used, so items must
        // hold at least one element or get(0) throws.
        if (data == null) {
            return;
        }

        SinglePraiseData.PraiseItem praiseItem = data.items.get(0);
        autoHider.scheduleHide(praiseItem);

    }

    private void initViews() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19942, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        autoHider = new AutoHider(this);
        // Container and praise view stop clipping children, so animated content that moves beyond
        // a parent's bounds, such as the drop-in from above, still draws.
        rootContainer = activity.findViewById(android.R.id.content);
        rootContainer.setClipChildren(false);
        rootContainer.setClipToPadding(false);
        headerCallback = new com.baidu.homework.common.net.BitmapTransformers.Circle();
        // Main-looper handler: every delayed hide and thumbs-up runnable runs on the UI thread and
        // can be cancelled together with removeCallbacksAndMessages(null).
        handler = new Handler(Looper.getMainLooper());
        // Inflated with a null parent; layout params are supplied when it is added to
        // rootContainer below.
        praiseView = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.teaching_plugin_math_priase_view, null);
        praiseView.setClipToPadding(false);
        praiseView.setClipChildren(false);
        goodLayout = praiseView.findViewById(R.id.good_layout);
        teacherAvatarView = goodLayout.findViewById(R.id.class_priase_tearcher_im);
        studentNameView = goodLayout.findViewById(R.id.class_priase_student_name);
        studentHeadView = praiseView.findViewById(R.id.class_priase_student_head);
        bgImageView = praiseView.findViewById(R.id.imageView);
        festivalImageView = praiseView.findViewById(R.id.festival_right_description_img);
        textCornerLayout = praiseView.findViewById(R.id.text_corner_rl);
        // MATH_LIVE gets the math background and thumbs-up animation; every other lesson type
        // shares the generic ones.
        if (liveType == LessonType.MATH_LIVE) {
            textCornerLayout.setBackgroundResource(R.drawable.teaching_plugin_math_priase_bg);
        } else {
            textCornerLayout.setBackgroundResource(R.drawable.teaching_plugin_praise_bg);
        }
        thumbsUpAnimView = praiseView.findViewById(R.id.anim_math_thumbs_up);
        if (liveType == LessonType.MATH_LIVE) {
            thumbsUpAnimView.setAnimation(R.raw.teaching_plugin_math_thumbs_up);
        } else {
            thumbsUpAnimView.setAnimation(R.raw.teaching_plugin_thumbs_up);
        }
        blingAnimView = praiseView.findViewById(R.id.anim_math_thumb_bling);

        ErrorLogger.log("MathSinglePraiseView.show activity " + activity);
        // Detach from any earlier parent first, since addView throws if the view already has a
        // parent.
        if (praiseView != null && praiseView.getParent() != null) {
            ((ViewGroup) praiseView.getParent()).removeView(praiseView);
        }

        try {
            rootContainer.removeView(praiseView);
            // Centered and sized to its content, then hidden until showPraise makes it visible.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER;
            rootContainer.addView(praiseView, lp);
            ErrorLogger.log("MathSinglePraiseView.checkview()：addview()");
            praiseView.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.logError(e.getMessage(), new Object[]{"MathSinglePraiseView.checkview() addview()失败：" + e});
        }

    }

    @Override
    public void hide() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19943, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Removes rather than hides, so the next showPraise sees isAttached false and adds the
        // view back.
        if (rootContainer != null && praiseView != null) {
            rootContainer.removeView(praiseView);
        }
    }

    @Override
    public void showPraise(SinglePraiseData.PraiseItem student, boolean isHeart) {

        if (PatchProxy.proxy(new Object[]{student, new Byte(isHeart ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 19945, new Class[]{SinglePraiseData.PraiseItem.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }

        // These are null only after destroy has run, in which case nothing is shown.
        if (activity == null || student == null || praiseView == null) {
            return;
        }

        // Re-adds after hide removed the view; this addView passes no layout params, unlike the
        // centered params used in initViews.
        if (!isAttached()) {
            ErrorLogger.log("MathSinglePraiseView.showSinglePriase表扬视图未添加到父视图中，重新添加");
            rootContainer.addView(praiseView);
        }

        // Role 2 selects the teacher default avatar, other roles the math default; the jewel
        // overlay is bound only when avatarUrl is non-empty.
        if (liveType == LessonType.MATH_LIVE) {
            if (student.role == 2) {
                teacherAvatarView.resetImage(R.drawable.teacher_default_avatar);
            } else {
                teacherAvatarView.resetImage(R.drawable.math_praise_defaut_avatar);
            }
            if (!TextUtils.isEmpty(student.avatarUrl)) {
                // Values beginning with http are used as given; any other value goes through
                // TextUtil.getImageUrl first.
                teacherAvatarView.bindJewly(!TextUtils.isEmpty(student.avatarUrl) && (student.avatarUrl.startsWith("http") || student.avatarUrl.startsWith("https")) ? student.avatarUrl : TextUtil.getImageUrl(student.avatarUrl), 0, 0);
            }
            if (student.role == 2) {
                teacherAvatarView.bindHeader(TextUtil.getImageUrl(student.headUrl), R.drawable.teacher_default_avatar, R.drawable.teacher_default_avatar, headerCallback);
            } else {
                teacherAvatarView.bindHeader(TextUtil.getImageUrl(student.headUrl), R.drawable.math_praise_defaut_avatar, R.drawable.math_praise_defaut_avatar, headerCallback);
            }
        } else {
            // Non-math lessons use the senior default avatar for reset, placeholder and error
            // image, and bind no jewel.
            teacherAvatarView.resetImage(R.drawable.teacher_senior_default_avatar);
            teacherAvatarView.bindHeader(TextUtil.getImageUrl(student.headUrl), R.drawable.teacher_senior_default_avatar, R.drawable.teacher_senior_default_avatar, headerCallback);
        }

        // Tint applies only when the background set in initViews is a GradientDrawable; other
        // drawable types keep their own color.
        Drawable background = textCornerLayout.getBackground();
        if (background instanceof GradientDrawable) {
            if (liveType == LessonType.MATH_LIVE) {
                ((GradientDrawable) background).setColor(activity.getResources().getColor(R.color.math_praise_tips_bg));
            } else {
                ((GradientDrawable) background).setColor(activity.getResources().getColor(R.color.praise_tips_bg));
            }
        }

        setPraiseText(studentNameView, student, "#ffffff");
        // Cancels runnables left from a previous praise, so its pending hide cannot hide this one
        // early.
        handler.removeCallbacksAndMessages(null);
        // Thumbs-up stays invisible until playThumbsUp runs; on the non-role-2 path it is never
        // made visible.
        thumbsUpAnimView.setVisibility(View.INVISIBLE);
        praiseView.setVisibility(View.VISIBLE);

        // Role 2: scale from 0 to 1 around the center with a bounce over 3000 ms, cut short after
        // 1000 ms by clearAnimation before the thumbs-up plays.
        if (student.role == 2) {
            ScaleAnimation animation = new ScaleAnimation(0, 1, 0, 1,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setInterpolator(new BounceInterpolator());
            animation.setDuration(3000);
            praiseView.startAnimation(animation);

            handler.postDelayed(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19952, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }

                    praiseView.clearAnimation();
                    // isHeart becomes isGolden, which decides whether playThumbsUp posts its own
                    // hide.
                    playThumbsUp(isHeart, student);
                }
            }, 1000);
        } else {
            // setY places the view 200 dp above the container's top (translationY = -200dp - top).
            // The animation then brings translationY to 2, ending 2 px below its laid-out
            // position, and requestLayout runs on each frame.
            praiseView.setY(-ScreenUtil.dpToPx(200.0F));
            ViewCompat.animate(praiseView).translationY(2).setDuration(1000).setInterpolator(new BounceInterpolator()).setUpdateListener(new ViewPropertyAnimatorUpdateListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onAnimationUpdate(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 19953, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    view.requestLayout();
                }
            });

            // Fires 1000 ms after the 1000 ms drop-in ends: hides the view, then hands isHeart to
            // autoHider.scheduleHide.
            handler.postDelayed(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19954, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }

                    praiseView.clearAnimation();

                    try {
                        praiseView.setVisibility(View.GONE);
                        ErrorLogger.log("MathSinglePraiseView.showPriase 表扬关闭 " + (praiseView.getVisibility() == View.VISIBLE) + " student.name " + student.studentName + " student.studentUid " + student.studentUid);
                        autoHider.scheduleHide(isHeart);
                    } catch (Exception e) {
                        ErrorLogger.logError("MathSinglePraiseView.showPriase 表扬关闭出错：" + e.getMessage(), e);

                        if (praiseView != null && praiseView.getVisibility() != View.GONE) {
                            praiseView.setVisibility(View.GONE);
                        }
                    }
                }
            }, 2000);

        }

        showing = true;
        ErrorLogger.log("MathSinglePraiseView.showSinglePriase student.name " + student.studentName + " student.studentUid " + student.studentUid);
    }

    /**
     * Compares only direct children of rootContainer by identity; a view attached anywhere else
     * counts as detached.
     */
    private boolean isAttached() {

        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19946, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        int count = rootContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            if (rootContainer.getChildAt(i) == praiseView) {
                return true;
            }
        }
        return false;
    }

    /**
     * Starts both Lottie animations. A hide is posted only when isGolden is true; otherwise this
     * method leaves the view visible.
     */
    private void playThumbsUp(boolean isGolden, final SinglePraiseData.PraiseItem student) {

        if (PatchProxy.proxy(new Object[]{new Byte(isGolden ? (byte) 1 : (byte) 0), student}, this, changeQuickRedirect, false, 19947, new Class[]{boolean.class, SinglePraiseData.PraiseItem.class}, Void.TYPE).isSupported) {
            return;
        }

        thumbsUpAnimView.setVisibility(View.VISIBLE);
        blingAnimView.playAnimation();
        thumbsUpAnimView.playAnimation();
        final boolean golden = isGolden;
        if (golden) {
            // The delay is 500 ms, plus the thumbs-up animation length for role 2; for example, a
            // 1500 ms animation gives 2000 ms.
            long delayTime = 500;
            if (student.role == 2) {
                delayTime += thumbsUpAnimView.getDuration();
            }
            handler.postDelayed(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {

                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19955, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }

                    try {
                        // Pauses rather than resets both animations before hiding, then reports
                        // the golden flag to autoHider.
                        blingAnimView.pauseAnimation();
                        thumbsUpAnimView.pauseAnimation();
                        praiseView.setVisibility(View.GONE);
                        ErrorLogger.log("MathSinglePraiseView.showPriase 飘心表扬关闭 " + (praiseView.getVisibility() == View.VISIBLE) + "student.name " + student.studentName + " student.studentUid " + student.studentUid);
                        autoHider.scheduleHide(golden);
                    } catch (Exception e) {
                        ErrorLogger.logError("MathSinglePraiseView.showPriase 飘心表扬关闭出错" + e.getMessage(), e);

                        if (praiseView != null && praiseView.getVisibility() != View.GONE) {
                            praiseView.setVisibility(View.GONE);
                        }
                    }
                }
            }, delayTime);
        }
    }

    /**
     * With no custom text, it builds the student name (cut to 10 characters) followed by the fixed
     * praise phrase, bolding part of it. Custom text is shown unchanged.
     */
    private void setPraiseText(TextView msgView, SinglePraiseData.PraiseItem praiseMsg, String color) {

        if (PatchProxy.proxy(new Object[]{msgView, praiseMsg, color}, this, changeQuickRedirect, false, 19948, new Class[]{TextView.class, SinglePraiseData.PraiseItem.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        try {
            if (TextUtils.isEmpty(praiseMsg.text)) {
                String leftStr = truncate(praiseMsg.studentName, 10);
                int startIndex = 0;
                if (!TextUtil.isEmpty(leftStr)) {
                    startIndex = leftStr.length();
                }

                String msg = "同学 你真棒!";
                SpannableStringBuilder ssb = new SpannableStringBuilder(leftStr + msg);
                // Bold starts 3 characters after the name, skipping the characters before the
                // space, and stops before the final '!'. For example, name 'Li' gives a
                // 9-character string, and bold covers indices 5 to 8, which is 你真棒.
                ssb.setSpan(new android.text.style.StyleSpan(android.graphics.Typeface.BOLD), startIndex + 3, ssb.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                msgView.setText(ssb);
            } else {
                msgView.setText(praiseMsg.text);
            }
        } catch (Exception e) {
            // Any failure is only logged and leaves the previous text in place.
            ErrorLogger.logError("set praise msg color error", e);
        }
    }

    /**
     * Null or empty input gives an empty string. Text longer than maxChars keeps maxChars - 1
     * characters plus '...'; for example, 12 characters with a max of 10 become 9 characters and
     * '...'.
     */
    private String truncate(String text, int maxChars) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{text, maxChars}, this, changeQuickRedirect, false, 19949, new Class[]{String.class, int.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        if (TextUtils.isEmpty(text)) {
            return "";
        } else if (text.length() <= maxChars) {
            return text;
        } else {
            return text.substring(0, maxChars - 1) + "...";
        }

    }

    @Override
    public void destroy() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19950, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Pending runnables are dropped first so none runs against the views nulled below.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        // Stops animations and detaches the view; afterwards showPraise returns early because
        // praiseView and activity are null.
        if (rootContainer != null && praiseView != null) {
            thumbsUpAnimView.clearAnimation();
            blingAnimView.clearAnimation();
            rootContainer.removeView(praiseView);
            praiseView = null;
            rootContainer = null;
        }
        if (activity != null) {
            activity = null;
        }
    }
}

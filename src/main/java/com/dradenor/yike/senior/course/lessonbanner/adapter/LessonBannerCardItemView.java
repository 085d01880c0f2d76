/*
 * Builds and fills one item of the lesson banner card from a LessonBannerInfo. The constructor
 * inflates a layout chosen by lesson type and wraps it in a TodayCourseHolder, and convert() then
 * renders a live-now item (type 2), a not-yet-started item (type 3) or a fold/unfold toggle row
 * (type 6). A not-started item works out the seconds left until start, chooses its button text and
 * click behaviour by whether it is within 1800 seconds of start, and schedules convert() again so
 * the item moves to the next state on its own. Clicks log a stats event and then open the live
 * room, a landing URL or the course main page, and fold clicks are passed to the owning
 * LessonBannerCardView, which is held weakly. Most methods first offer the call to PatchProxy and
 * return its result early if it handles the call.
 */
package com.dradenor.yike.senior.course.lessonbanner.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.homework.common.stats.StatsLogger;
import com.baidu.homework.common.utils.TimeUtils;
import com.baidu.homework.livecommon.util.ToastUtil2;
import com.baidu.homework.livecommon.util.ScreenUtil;
import com.baidu.homework.livecommon.LiveApp;
import com.baidu.homework.landpage.LandPageRouter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.sale.R;
import com.syronix.airclass.services.ServiceLocator;
import com.syronix.airclass.services.in.screen.I3ScreenLiveRoomService;
import com.syronix.common.logger.LogcatHelper;
import com.dradenor.yike.senior.base.model.BaseCourseCardInfo;
import com.dradenor.yike.senior.course.lessonbanner.LessonBannerCardView;
import com.dradenor.yike.senior.course.lessonbanner.model.LessonBannerInfo;
import com.dradenor.yike.senior.course.lessonbanner.widget.TodayCourseHolder;
import com.dradenor.yike.senior.course.presenter.CoursePresenter;
import com.dradenor.yike.senior.helper.JumpRacoonHelper;

import java.lang.ref.WeakReference;

/**
 * Holds one banner item's data and inflated view. The caller must call convert() after
 * construction to fill it, and for a type 6 item must call setFoldUpShow() before that.
 */
public class LessonBannerCardItemView {
    /**
     * View types returned by getItemViewType: only lessonType 6 maps to the fold-up layout, and
     * every other type uses the course layout.
     */
    private static final int ITEM_TYPE_FOLD_UP_ITEM = 1;
    private static final int ITEM_TYPE_COURSE_ITEM = 0;
    /**
     * HTML entity used to pad the course title past the tag that sits over it; Html.fromHtml turns
     * it into a non-breaking space, so the padding is not collapsed or wrapped.
     */
    private static final String SPACE_CODE = "&nbsp;";
    /**
     * Checked by PatchProxy at the start of most methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 1800 seconds; a not-started lesson counts as enterable once fewer than this many seconds
     * remain before startTime, which matches the toast shown on early clicks.
     */
    private int ENTER_CLASS_DURATION_AFTER_LIVE = 30 * 60;
    private Context context;
    private LessonBannerInfo lessonBannerInfo;
    /**
     * Weak so that this item does not keep the card alive; the fold callbacks skip the call when
     * the card has been collected.
     */
    private WeakReference<LessonBannerCardView> bannerCardView;
    /**
     * Fold state at render time; customItemView copies it into the toggle view's tag, and later
     * clicks flip that tag.
     */
    private boolean foldUpShow;
    private TodayCourseHolder todayCourseHolder;
    /**
     * Read once here and sent with the enter-classroom stats events.
     */
    private int gradeId;
    private CoursePresenter coursePresenter;
    private View rootView;

    public LessonBannerCardItemView(Context context, LessonBannerCardView todayCardView,
                                    LessonBannerInfo lessonBannerInfo, CoursePresenter coursePresenter) {
        // The layout is chosen from the info passed in, so getLayoutId gets it as a parameter and
        // does not depend on the field order below.
        bannerCardView = new WeakReference<>(todayCardView);
        this.context = context;
        gradeId = LiveApp.getGradeId();
        this.lessonBannerInfo = lessonBannerInfo;
        // Inflated without a parent, so the owner must add rootView to its container; the holder
        // built next looks up the child views by id.
        rootView = LayoutInflater.from(context).inflate(getLayoutId(lessonBannerInfo), null);
        todayCourseHolder = new TodayCourseHolder(rootView);
        this.coursePresenter = coursePresenter;
    }

    public void setFoldUpShow(boolean foldUpShow) {
        this.foldUpShow = foldUpShow;
    }

    public View getRootView() {
        return rootView;
    }

    private int getLayoutId(LessonBannerInfo lessonBannerInfo) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{lessonBannerInfo}, this, changeQuickRedirect, false, 54370, new Class[]{LessonBannerInfo.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        // Layout follows getItemViewType: lessonType 6 gives the fold-up row, and types 2, 3 and
        // any other give the course card layout.
        if (getItemViewType(lessonBannerInfo) == ITEM_TYPE_FOLD_UP_ITEM) {
            return R.layout.live_teaching_senior_lesson_banner_card_fold_up_item;
        } else {
            return R.layout.live_teaching_senior_lesson_banner_card_item;
        }
    }

    public int getItemViewType(LessonBannerInfo lessonBannerInfo) {
        if (lessonBannerInfo.lessonType == 6){
            return ITEM_TYPE_FOLD_UP_ITEM;
        }
        return ITEM_TYPE_COURSE_ITEM;
    }

    /**
     * Chooses the renderer by lessonType. The checks are independent, but each value matches at
     * most one of them, and a type other than 2, 3 or 6 leaves the view as inflated. It is also
     * called again from the delayed runnable, so it must be safe to run more than once on the same
     * views.
     */
    public void convert() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54371, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (lessonBannerInfo.lessonType == 2) {
            renderClassingView();
        }
        if (lessonBannerInfo.lessonType == 3) {
            renderNotStartLiveView();
        }
        if (lessonBannerInfo.lessonType == 6) {
            customItemView();
        }
    }

    /**
     * Starts the frame animation behind the live indicator, and is used both for live and for
     * not-started items.
     */
    private void showLiveAnim(ImageView livingAnim) {
        if (PatchProxy.proxy(new Object[]{livingAnim}, this, changeQuickRedirect, false, 54372, new Class[]{ImageView.class}, Void.TYPE).isSupported) {
            return;
        }
        // Setting the resource gives a fresh background drawable, which is then cast to
        // AnimationDrawable; stopping a running one first makes start() restart it from the first
        // frame.
        livingAnim.setBackgroundResource(R.drawable.live_senior_course_live_anim);
        AnimationDrawable animationDrawable = (AnimationDrawable) livingAnim.getBackground();
        if (animationDrawable != null && animationDrawable.isRunning()) {
            animationDrawable.stop();
        }
        if (animationDrawable != null) {
            animationDrawable.start();
        }
        // Shown only after the animation has started, so the indicator never appears frozen.
        livingAnim.setVisibility(View.VISIBLE);
    }
    /**
     * 进入教室状态视图
     */
    private void renderClassingView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54373, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        //设置tagView
        boolean hasCourseType = setTagView(lessonBannerInfo,
                todayCourseHolder.getView(R.id.senior_base_course_card_item_course_tag));
        // The tag must be filled first, because the title padding measures the text that
        // setTagView just put into the tag view.
        setCourseTitleView(todayCourseHolder.getView(R.id.senior_course_card_item_rootview),
                todayCourseHolder.getView(R.id.senior_base_course_card_item_course_tag), hasCourseType,
                todayCourseHolder.getView(R.id.senior_base_course_card_item_courseName), lessonBannerInfo);
        //直播状态描述文案
        TextView liveDesc = ((TextView) todayCourseHolder.getView(R.id.senior_base_course_card_item_live_describe));
        liveDesc.setText(lessonBannerInfo.lessonTypeDesc);
        //播放动画
        ImageView livingAnim = todayCourseHolder.getView(R.id.senior_base_course_card_item_living_img);
        showLiveAnim(livingAnim);
        //进教室文案
        TextView enterClassTextView = (TextView) todayCourseHolder.getView(R.id.senior_base_course_card_item_enter_classroom_btn);
        enterClassTextView.setText(lessonBannerInfo.enterClassTitle);
        //进入教室点击事件
        todayCourseHolder.getView(R.id.senior_base_course_card_item_enter_classroom_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 54385, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Logged before navigating, with ids turned into strings by concatenation.
                StatsLogger.logEvent("KZ_N32_2_2", new String[]{"gradeId", gradeId + "",
                        "lessonID", lessonBannerInfo.lessonId + "",
                        "courseID", lessonBannerInfo.courseId + ""});
                // liveType 2 goes to the external app through JumpRacoonHelper and skips the
                // presenter bookkeeping below; any other value is treated as a live lesson.
                if (lessonBannerInfo.liveType == 2) {  //浣熊课程
                    JumpRacoonHelper.jumpRacoonApp(context instanceof Activity ? (Activity)context : LiveApp.getTopActivity());
                } else { //直播
                    // Uses the given context if it is an Activity, and otherwise falls back to the
                    // app's top activity.
                    Activity activity = context instanceof Activity ? (Activity)context : LiveApp.getTopActivity();
                    // Marks the presenter and records this course id before leaving the page; a
                    // null presenter just skips this step.
                    if (coursePresenter != null) {
                        coursePresenter.dealDataAfterjumpNextPage = true;
                        coursePresenter.addCourseId2IndexList(lessonBannerInfo.courseId);
                    }
                    // A non-empty jmpUrlForLive takes priority over entering the room directly
                    // through the screen live-room service.
                    if (!TextUtils.isEmpty(lessonBannerInfo.jmpUrlForLive)) {
                        LandPageRouter.open(activity, lessonBannerInfo.jmpUrlForLive);
                    } else {
                        ServiceLocator.getInstance().getService(I3ScreenLiveRoomService.class).enterLiveRoom(context, lessonBannerInfo.courseId, lessonBannerInfo.lessonId, false, "today live");
                    }
                }
            }
        });
        //点击课程item头，进入课程主页
        todayCourseHolder.getView(R.id.senior_lesson_banner_card_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 54386, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Same course-page target for both the live and the not-started renderers.
                gotoCourseMainPage(lessonBannerInfo.brandId, lessonBannerInfo.jmpUrlForCourseIndex, lessonBannerInfo.courseId);
            }
        });
    }

    /**
     * 设置课程类型
     *
     * @param baseCourseCardInfo 信息
     * @param courseTypeTv 视图
     * @return 是否显示了课程类型标签
     */
    private boolean setTagView(BaseCourseCardInfo baseCourseCardInfo, TextView courseTypeTv) {
        // Returns true only when courseSubject is non-empty and courseType is 1 (orange
        // background) or 2 (default tag background); in all other cases the tag is hidden and the
        // title gets no padding.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{baseCourseCardInfo, courseTypeTv}, this, changeQuickRedirect, false, 54374, new Class[]{BaseCourseCardInfo.class, TextView.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        //设置课程类型
        if (!TextUtils.isEmpty(baseCourseCardInfo.courseSubject)) {
            if (baseCourseCardInfo.courseType == 1) {
                courseTypeTv.setText(baseCourseCardInfo.courseSubject);
                courseTypeTv.setBackgroundResource(R.drawable.live_senior_course_tag_orange_bg);
                courseTypeTv.setVisibility(View.VISIBLE);
            } else if (baseCourseCardInfo.courseType == 2) {
                courseTypeTv.setText(baseCourseCardInfo.courseSubject);
                courseTypeTv.setBackgroundResource(R.drawable.live_senior_course_tag_bg);
                courseTypeTv.setVisibility(View.VISIBLE);
            } else {
                courseTypeTv.setVisibility(View.GONE);
                return false;
            }
            return true;
        } else {
            courseTypeTv.setVisibility(View.GONE);
            return false;
        }
    }
    /**
     * 设置课程名称
     * @param rootView 根布局视图
     * @param courseTypeTv 课程类型视图
     * @param hasCourseType 是否显示课程类型标签
     * @param courseTitleTv 课程名称视图
     * @param baseCourseCardInfo 信息
     */
    private void setCourseTitleView(View rootView, TextView courseTypeTv, boolean hasCourseType, TextView courseTitleTv, BaseCourseCardInfo baseCourseCardInfo) {
        // The tag view lies over the start of the title, so the title is prefixed with enough
        // non-breaking spaces to clear the tag plus a gap.
        if (PatchProxy.proxy(new Object[]{rootView, courseTypeTv, new Byte(hasCourseType ? (byte) 1 : (byte) 0), courseTitleTv, baseCourseCardInfo}, this, changeQuickRedirect, false, 54375, new Class[]{View.class, TextView.class, Boolean.TYPE, TextView.class, BaseCourseCardInfo.class}, Void.TYPE).isSupported) {
            return;
        }

        // Pixel width that the title must skip: the measured tag text plus 3dp; it stays 0 when
        // there is no tag, so no padding is added.
        int leftStartSpace = 0;//距离左边标题的起始间距
        if (hasCourseType) {
            if (courseTypeTv != null) {
                // Example: tag text measured at 40px, with dp2px(3) = 6 on a 2x screen, gives 46.
                int courseTypeWidth = (int) (courseTypeTv.getPaint().measureText(courseTypeTv.getText().toString()) + ScreenUtil.dp2px(3));
                leftStartSpace += courseTypeWidth;
            }
        }
        StringBuilder sb = new StringBuilder();
        //设置课程类型补充空格,否则,影响显示效果
        if (leftStartSpace > 0) {
            // 标签宽度再加 7dp 间距
            int spaceWidth = leftStartSpace + ScreenUtil.dp2px(7);
            // 测量一个空格字符所占的实际空间大小
            float spaceCharWidth = courseTitleTv.getPaint().measureText(Html.fromHtml(SPACE_CODE).toString());
            // A zero-width space character would divide by zero, so in that case the padding is
            // dropped rather than computed.
            if (spaceCharWidth != 0) {
                // 计算需要多少个空格来补齐空间
                int spaceNum = (int) Math.ceil(spaceWidth / spaceCharWidth);
                for (int i = 0; i < spaceNum; i++) {
                    sb.append(SPACE_CODE);
                }
            }
        }
        // lessonName is appended into the same HTML string, so it goes through Html.fromHtml along
        // with the padding.
        sb.append(baseCourseCardInfo.lessonName);
        //设置粗体
        courseTitleTv.getPaint().setFakeBoldText(true);
        // Bold is set on the paint before the text is applied, so the title draws bold.
        courseTitleTv.setText(Html.fromHtml(sb.toString()));
    }
    /**
     * 未开课状态视图
     */
    private void renderNotStartLiveView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54376, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Same tag-then-title order as in renderClassingView, because the title padding measures
        // the tag text.
        boolean hasCourseTag = setTagView(lessonBannerInfo,
                todayCourseHolder.getView(R.id.senior_base_course_card_item_course_tag));
        setCourseTitleView(todayCourseHolder.getView(R.id.senior_course_card_item_rootview),
                todayCourseHolder.getView(R.id.senior_base_course_card_item_course_tag), hasCourseTag,
                todayCourseHolder.getView(R.id.senior_base_course_card_item_courseName), lessonBannerInfo);
        //展示直播动图
        ImageView livingAnim = todayCourseHolder.getView(R.id.senior_base_course_card_item_living_img);
        showLiveAnim(livingAnim);
        //直播状态描述文案
        ((TextView) todayCourseHolder.getView(R.id.senior_base_course_card_item_live_describe)).setText(lessonBannerInfo.lessonTypeDesc);
        //进教室文案
        TextView enterClassTv = (TextView) todayCourseHolder.getView(R.id.senior_base_course_card_item_enter_classroom_btn);
        //当前时间距离开课时间的总秒数
        Long remainingTime = lessonBannerInfo.startTime - TimeUtils.getCurrentTimeMillis() / 1000;
        //开课后，直接到进教室状态
        if (remainingTime <= 0) {
            // At or after startTime the item switches to the live layout at once, and no delay is
            // scheduled.
            renderClassingView();//进教室
            return;
        }
        int delayTimeSeconds;//延迟秒数
        //是否还不能进教室的标记
        boolean cannotEnterLiveRoom = remainingTime > ENTER_CLASS_DURATION_AFTER_LIVE;
        // Example: startTime 3600 seconds away is more than 1800, so the text is aheadClassTitle
        // and the delay is 1800 seconds; when that fires, convert() sees exactly 1800 left, shows
        // enterClassTitle and waits 1800 more; then 0 remain and the live view is drawn.
        if (cannotEnterLiveRoom) {
            // Seconds until the enter window opens, which is when this item should next be
            // re-rendered.
            delayTimeSeconds = (int) (remainingTime - ENTER_CLASS_DURATION_AFTER_LIVE);
            enterClassTv.setText(lessonBannerInfo.aheadClassTitle);
        } else {
            //tab处于没开课，时相差时间状态
            delayTimeSeconds = remainingTime.intValue();
            // Already inside the window, so the next re-render is at the start time itself.
            enterClassTv.setText(lessonBannerInfo.enterClassTitle);
        }
        //点击进教室事件
        todayCourseHolder.getView(R.id.senior_base_course_card_item_enter_classroom_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 54387, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Captured when the listener was set, so it stays the same until convert() runs
                // again and installs a new listener.
                if (cannotEnterLiveRoom) {
                    //未到可进教室时间，提示用户
                    ToastUtil2.showToast("课程未开始，提前30分钟才能进教室");
                } else {
                    //正常进入教室
                    StatsLogger.logEvent("YK_N138_9_2", new String[]{"gradeId", gradeId + "",
                            "lessonID", lessonBannerInfo.lessonId + "",
                            "courseID", lessonBannerInfo.courseId + ""});
                    // Same routing as in the live item, but with its own stats event name.
                    if (lessonBannerInfo.liveType == 2) {  //浣熊课程
                        JumpRacoonHelper.jumpRacoonApp(context instanceof Activity ? (Activity) context : LiveApp.getTopActivity());
                    } else { //直播
                        Activity activity = context instanceof Activity ? (Activity) context : LiveApp.getTopActivity();
                        if (coursePresenter != null) {
                            coursePresenter.dealDataAfterjumpNextPage = true;
                            coursePresenter.addCourseId2IndexList(lessonBannerInfo.courseId);
                        }
                        if (!TextUtils.isEmpty(lessonBannerInfo.jmpUrlForLive)) {
                            LandPageRouter.open(activity, lessonBannerInfo.jmpUrlForLive);
                        } else {
                            ServiceLocator.getInstance().getService(I3ScreenLiveRoomService.class).enterLiveRoom(context, lessonBannerInfo.courseId, lessonBannerInfo.lessonId, false, "today live");
                        }
                    }
                }
            }
        });
        //点击课程item头，进入课程主页
        todayCourseHolder.getView(R.id.senior_lesson_banner_card_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 54388, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                gotoCourseMainPage(lessonBannerInfo.brandId, lessonBannerInfo.jmpUrlForCourseIndex, lessonBannerInfo.courseId);
            }
        });
        //延迟一段时间启动进入教室状态(将秒转成毫秒）
        postDelayStartEnterLive(enterClassTv, delayTimeSeconds * 1000);
    }
    /**
     * 延迟启动进入教室状态
     *
     * @param enterClassTv 进教室文案 view
     * @param delayTime    延迟时间
     */
    private void postDelayStartEnterLive(TextView enterClassTv, long delayTime) {
        if (PatchProxy.proxy(new Object[]{enterClassTv, new Long(delayTime)}, this, changeQuickRedirect, false, 54377, new Class[]{TextView.class, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A negative delay or a missing view means nothing is scheduled; the callers here only
        // pass positive delays.
        if (enterClassTv == null || delayTime < 0) {
            return;
        }
        // The runnable is queued on the button view's handler and calls convert() again, which
        // reads the current time again and picks the next state.
        enterClassTv.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54389, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                //需要动态转入状态
                convert();
            }
        }, delayTime);
    }
    /**
     * 进入课程主页
     */
    private void gotoCourseMainPage(int brandId, String jmpUrlForCourseIndex, long courseId) {
        // Used by both course renderers when the item header is clicked.
        if (PatchProxy.proxy(new Object[]{new Integer(brandId), jmpUrlForCourseIndex, new Long(courseId)}, this, changeQuickRedirect, false, 54378, new Class[]{Integer.TYPE, String.class, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // brandId 2 always goes to the external app, whatever jmpUrlForCourseIndex holds, and the
        // stats event is logged before the jump.
        if (brandId == 2) {//浣熊
            StatsLogger.logEvent("KZ_N32_1_2", new String[]{"courseID", courseId + "", "lessonID", lessonBannerInfo.lessonId + ""});
            JumpRacoonHelper.jumpRacoonApp(context instanceof Activity ? (Activity) context : LiveApp.getTopActivity());
        } else if (!TextUtils.isEmpty(jmpUrlForCourseIndex)) {
            Activity activity = context instanceof Activity ? (Activity) context : LiveApp.getTopActivity();
            if (coursePresenter != null) {
                coursePresenter.dealDataAfterjumpNextPage = true;
                coursePresenter.addCourseId2IndexList(lessonBannerInfo.courseId);
            }
            LandPageRouter.open(activity, jmpUrlForCourseIndex);
            StatsLogger.logEvent("KZ_N32_1_2", new String[]{"courseID", courseId + "", "lessonID", lessonBannerInfo.lessonId + ""});
        } else {
            // With no brand match and an empty URL, the click only writes an error to logcat.
            LogcatHelper.e("课程主页跳转url为空");
        }
    }

    /**
     * Fills the type 6 toggle row, whose label is taken from lessonName.
     */
    private void customItemView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54379, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        TextView foldUpTextView = todayCourseHolder.getView(R.id.senior_banner_card_fold_up_tv);
        foldUpTextView.setText(lessonBannerInfo.lessonName);
        // The tag holds a Boolean that the click handler reads and flips, so it must be set before
        // any click.
        foldUpTextView.setTag(foldUpShow);
        // A down arrow when foldUpShow is true and an up arrow otherwise; the click handler below
        // does not change this drawable.
        if (foldUpShow) {
            foldUpTextView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    context.getResources().getDrawable(R.drawable.live_teaching_senior_icon_arrow_bottom), null);
        } else {
            foldUpTextView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    context.getResources().getDrawable(R.drawable.live_teaching_senior_icon_arrow_up), null);
        }
        foldUpTextView.setCompoundDrawablePadding(0);
        foldUpTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 54390, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // true calls the card's pack-out action and false its spread-out action, each with
                // its own stats event.
                boolean fold = (boolean) v.getTag();
                if (fold) {
                    setFoldUpPackOut();
                    StatsLogger.logEvent("YK_N138_22_2");
                } else {
                    setFoldUpSpreadOut();
                    StatsLogger.logEvent("YK_N138_23_2");
                }
                // Flipped after the action, so the next click does the opposite one.
                v.setTag(!fold);
            }
        });
    }

    /**
     * 展开item
     */
    private void setFoldUpSpreadOut() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54380, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Skipped when the card has already been garbage collected.
        if (bannerCardView != null && bannerCardView.get() != null) {
            bannerCardView.get().reset2SpreadOut();
        }
    }

    /**
     * 收起item
     */
    private void setFoldUpPackOut() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54381, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Mirrors setFoldUpSpreadOut, calling reset2PackOut instead.
        if (bannerCardView != null && bannerCardView.get() != null) {
            bannerCardView.get().reset2PackOut();
        }
    }


}

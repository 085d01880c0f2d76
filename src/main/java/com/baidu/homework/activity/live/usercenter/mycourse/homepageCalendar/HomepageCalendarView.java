/*
 * Shows a week calendar strip with the selected day's lesson card beneath it, and passes user
 * actions to a HomepageCalendarPresenter. The presenter must be set and initListener called before
 * any day selection or click, because the callbacks use presenter and scrollToToay, which are only
 * assigned there. initView stores three date strings (pointTime, todayTime, selectTime) and the
 * current week page index; the strip's select and swipe callbacks then update them before calling
 * the presenter. updateChapterDetail, updateSelectStatus and updateDayCourseStatus are the entry
 * points that redraw the card and the strip. For a lesson that has not started, a
 * ClockCountDownHelper switches the card to the live layout near start time; it is released on
 * detach and started again on attach.
 */
package com.baidu.homework.activity.live.usercenter.mycourse.homepageCalendar;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.homework.common.net.BitmapTransformers;
import com.baidu.homework.activity.live.usercenter.mycourse.homepageCalendar.calendar.CalendarDateUtil;
import com.baidu.homework.activity.live.usercenter.mycourse.homepageCalendar.calendar.CalendarView;
import com.baidu.homework.activity.live.usercenter.mycourse.homepageCalendar.calendar.OnDaySelectListener;
import com.baidu.homework.activity.live.usercenter.mycourse.homepageCalendar.calendar.OnTimeChangeListener;
import com.baidu.homework.common.statistics.StatisticsLogger;
import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.common.net.model.v1.Stuinclassindex;
import com.baidu.homework.common.net.model.v1.common.WeekCourseListItem;
import com.baidu.homework.common.utils.TimeUtils;
import com.baidu.homework.livecommon.event.EventLogger;
import com.baidu.homework.livecommon.util.ScreenUtil;
import com.baidu.homework.livecommon.util.ToastUtil2;
import com.baidu.homework.livecommon.widget.TextViewWithFont;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.airclass.sale.R;
import com.dradenor.yike.mvp.plugin.common.util.ClockCountDownHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

public class HomepageCalendarView extends FrameLayout implements View.OnClickListener {

    /**
     * Hot-patch redirect read by each PatchProxy.proxy guard below; when the guard reports the
     * call as supported, the method returns at once and the body here does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private View mRootview;
    private TextView monthTitle;
    private CalendarView weekCalendarview;//周日历
    private TextView courseTitle;//课程标题
    private ViewGroup courseLay;//课表布局
    private ViewGroup hasDataChapterDetail;//有课程数据
    private ViewGroup noDataChatperDetail;//无课程数据
    private TextView nodataDetailContent;//无课程数据文字
    private TextView courseTag;//课程分类标题
    private TextViewWithFont chapterTitle;//课程详情标题
    private TextView courseStatusTitle;//课程状态
    private ClockCountDownHelper clockCountDownHelper;
    private ImageView scrollToToay;
    private String pointTime;
    private String todayTime;
    private String selectTime;
    /**
     * Index of the week page currently shown in the strip. updateSelectStatus and
     * updateDayCourseStatus pass it to the strip so they redraw that page.
     */
    private int mTimeViewPosition;
    private ViewGroup monthLay;
    private ViewGroup chapterLay;
    private Context mContext;
    private WeekCourseListItem.CourseListItem mCourseItem;
    private RecyclingImageView resumeCourse;
    private RecyclingImageView calendarImgBg;
    private final BitmapTransformers.Transformer transformer;
    private HomepageCalendarPresenter presenter;

    /**
     * lessonType codes matched in updateChapterDetail. Only 2, 3, 5 and 7 get their own layouts;
     * any other value, including 1, falls through to the ended layout.
     */
    public static int LIVE_COURSE_TYPE_OVER = 1;
    public static int LIVE_COURSE_TYPE_LIVE = 2;
    public static int LIVE_COURSE_TYPE_UNLIVE = 3;
    public static int LIVE_COURSE_TYPE_REOPEN = 5;
    public static int LIVE_COURSE_TYPE_OVER_X = 7;

    /**
     * Passed unchanged to presenter.onResubmitClick when the resubmit entrance is tapped; empty
     * until setFrom is called.
     */
    private String from = "";

    public HomepageCalendarView(Context context) {
        super(context);
        mContext = context;
        mRootview = LayoutInflater.from(context).inflate(R.layout.live_homepage_calendar_layout, this);
        monthLay = (ViewGroup) mRootview.findViewById(R.id.lay_calendar_titlebar);
        calendarImgBg = (RecyclingImageView) mRootview.findViewById(R.id.homepage_calendar_bg);
        monthTitle = (TextView) mRootview.findViewById(R.id.tv_calendar_month);
        weekCalendarview = (CalendarView) mRootview.findViewById(R.id.live_homepage_calendarview);
        courseTitle = (TextView) mRootview.findViewById(R.id.live_homepage_coursetitle);
        courseLay = (ViewGroup) mRootview.findViewById(R.id.live_calendar_courselay);
        hasDataChapterDetail = (ViewGroup) mRootview.findViewById(R.id.live_calendar_course_item_enable);
        noDataChatperDetail = (ViewGroup) mRootview.findViewById(R.id.live_calendar_course_item_unable);
        nodataDetailContent = (TextView) mRootview.findViewById(R.id.live_calendar_lesson_nodata);
        courseTag = (TextView) mRootview.findViewById(R.id.live_calendar_coursetitle_type);
        chapterTitle = (TextViewWithFont) mRootview.findViewById(R.id.live_calendar_coursetitle);
        courseStatusTitle = (TextView) mRootview.findViewById(R.id.live_calendar_coursestatus_title);
        // Resolves the same id as hasDataChapterDetail, so tapping the whole lesson card reaches
        // onClick through this reference.
        chapterLay = (ViewGroup) mRootview.findViewById(R.id.live_calendar_course_item_enable);
        resumeCourse = (RecyclingImageView) mRootview.findViewById(R.id.live_course_resubmit_entrance);
        // Rounds the corners of the resubmit entrance image by 4 dp, converted to pixels for the
        // current screen.
        transformer = new BitmapTransformers.RoundCorners(ScreenUtil.dp2px(4.0F));
    }

    public void initView(String time, String today, Stuinclassindex.Theme theme) {//初始化日历
        if (PatchProxy.proxy(new Object[]{time, today, theme}, this, changeQuickRedirect, false, 2921, new Class[]{String.class, String.class, Stuinclassindex.Theme.class}, Void.TYPE).isSupported) {
            return;
        }
        // All three strings use the date format produced by CalendarDateUtil.formatDate;
        // updateShowMonth compares against todayTime with equals, so a different format would keep
        // the today button shown.
        pointTime = time;
        todayTime = today;
        selectTime = time;
        calendarImgBg.setScaleTypes(ImageView.ScaleType.CENTER_CROP, ImageView.ScaleType.CENTER_CROP, ImageView.ScaleType.CENTER_CROP);
        // CalendarDateUtil's current calendar is set before the month title and the strip read it,
        // so both start on the week that contains time.
        CalendarDateUtil.setCurrentTime(time);
        // Formats the month as two digits followed by 月, e.g. a March date gives "03月".
        monthTitle.setText(new SimpleDateFormat("MM月").format(CalendarDateUtil.getCurrentCalendar().getTime()));
        weekCalendarview.setCurrentCalendar(CalendarDateUtil.getCurrentCalendar());
        weekCalendarview.initCalendarView(mContext, time);
        mTimeViewPosition = weekCalendarview.getWeekIndex(time);
        weekCalendarview.setOnDaySelectListener(new OnDaySelectListener() {

            @Override
            public void onDaySelect(String time, Date selectDate) {
                if (PatchProxy.proxy(new Object[]{time, selectDate}, this, changeQuickRedirect, false, 2936, new Class[]{String.class, Date.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The selection is stored before the presenter is notified, so a click during the
                // presenter's work already sends the new day as selectTime.
                selectTime = time;
                updateShowMonth(selectDate);
                presenter.onDaySelected(time);
            }
        });
        weekCalendarview.setOnTimeChangeListener(new OnTimeChangeListener() {

            @Override
            public void onTimeChange(Date showTime, int timeViewPosition) {
                if (PatchProxy.proxy(new Object[]{showTime, new Integer(timeViewPosition)}, this, changeQuickRedirect, false, 2937, new Class[]{Date.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Records the swiped-to page so later recoloring targets the week now on screen,
                // then asks the presenter for that week's data using the formatted date from the
                // callback.
                mTimeViewPosition = timeViewPosition;
                presenter.onWeekChanged(CalendarDateUtil.formatDate(showTime), "");
            }
        });
        weekCalendarview.setThemeBackground(mContext, theme);
        setCalendarviewBackground(theme);
    }

    public void updateThemeBackground(Stuinclassindex.Theme theme) {
        if (PatchProxy.proxy(new Object[]{theme}, this, changeQuickRedirect, false, 2922, new Class[]{Stuinclassindex.Theme.class}, Void.TYPE).isSupported) {
            return;
        }
        setCalendarviewBackground(theme);
        weekCalendarview.setThemeBackground(mContext, theme);
    }

    public void setCalendarviewBackground(Stuinclassindex.Theme theme) {
        if (PatchProxy.proxy(new Object[]{theme}, this, changeQuickRedirect, false, 2923, new Class[]{Stuinclassindex.Theme.class}, Void.TYPE).isSupported) {
            return;
        }
        // theme must be non-null because theme.url is read directly. Both resource arguments name
        // the same bundled background, and the load callbacks are empty, so nothing here reacts to
        // success or failure.
        calendarImgBg.bind(theme.url, R.drawable.live_homepage_calendar_bg, R.drawable.live_homepage_calendar_bg, null, new RecyclingImageView.ImageLoadCallback(){

            @Override
            public void onSuccess(final Drawable drawable, final RecyclingImageView view) {
            }

            @Override
            public void onError(final RecyclingImageView view) {
            }
        });
    }


    /**
     * Called on every day selection and after the today button. scrollToToay must already be
     * assigned by initListener, or the visibility calls fail.
     */
    public void updateShowMonth(Date selectDate) {//当前选中日期   获取日期月份更新头部
        if (PatchProxy.proxy(new Object[]{selectDate}, this, changeQuickRedirect, false, 2924, new Class[]{Date.class}, Void.TYPE).isSupported) {
            return;
        }
        String nowMonth = new SimpleDateFormat("MM月").format(selectDate);
        monthTitle.setText(nowMonth);
        String newTime = CalendarDateUtil.formatDate(selectDate);
        // The today button is hidden only when the selected day equals todayTime; on any other day
        // it is shown and its impression is logged each time.
        if (newTime.equals(todayTime)) {
            scrollToToay.setVisibility(View.GONE);
        } else {
            scrollToToay.setVisibility(View.VISIBLE);
            StatisticsLogger.onEvent("LIVE_INDEX_CALENDAR_TODAY_BUTTON_SHOWED", "");
        }
    }

    /**
     * 更新日历上的日期颜色
     */
    public void updateSelectStatus(String pointTime, String selectTime) {
        if (PatchProxy.proxy(new Object[]{pointTime, selectTime}, this, changeQuickRedirect, false, 2925, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Recolors every week page the strip holds, so no other page keeps the old selection.
        weekCalendarview.setPointTimeColor(mTimeViewPosition, pointTime, selectTime);
    }

    public void initListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2926, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        monthLay.setOnClickListener(this);
        courseLay.setOnClickListener(this);
        chapterLay.setOnClickListener(this);
        // scrollToToay is looked up here rather than in the constructor, which is why initListener
        // must run before updateShowMonth.
        scrollToToay = (ImageView) findViewById(R.id.img_scrollto_today);
        scrollToToay.setOnClickListener(this);
        resumeCourse.setOnClickListener(this);
    }

    //回到指定日期所在周并更新月份
    public void updateView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2927, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        CalendarDateUtil.setCurrentTime(pointTime);
        monthTitle.setText(new SimpleDateFormat("MM月").format(CalendarDateUtil.getCurrentCalendar().getTime()));
        mTimeViewPosition = weekCalendarview.scrollToPointWeek(pointTime);
    }

    /**
     * Only stores the new dates; nothing on screen changes until updateView or a selection reads
     * them.
     */
    public void resetTime(String point,String today){
        pointTime = point;
        todayTime = today;
        selectTime = point;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2928, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Scrolls first so mTimeViewPosition points at today's week before updateSelectStatus
        // recolors that page, then updates the month and today button and asks the presenter for
        // today's lessons.
        if (v.getId() == R.id.img_scrollto_today) {
            mTimeViewPosition = weekCalendarview.scrollToPointWeek(todayTime);
            selectTime = todayTime;
            updateSelectStatus(todayTime,todayTime);
            updateShowMonth(CalendarDateUtil.parseDate(todayTime));
            presenter.onDaySelected(todayTime);
            StatisticsLogger.onEvent("LIVE_INDEX_CALENDAR_TODAY_BUTTON_CLICKED", "");
        } else if (v.getId() == R.id.live_course_resubmit_entrance) {
            presenter.onResubmitClick(from);
        } else {
            // Every other click goes to the presenter with the view id, the current lesson, the
            // view's tag and the selected day. The tag is the lesson type for the room status view
            // and a playback-available boolean for the playback views.
            presenter.onViewClick(v.getId(),mCourseItem, v.getTag(),selectTime);
        }
    }

    public void updateDayCourseStatus(String pointTime) {
        if (PatchProxy.proxy(new Object[]{pointTime}, this, changeQuickRedirect, false, 2929, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        weekCalendarview.updateDayCourseStatus(mTimeViewPosition, pointTime);
    }

    /**
     * 更新课程详情
     *
     * @param isCourseExist 当前选中日期是否有课
     * @param noDataTip     无课时显示的提示文字
     * @param chapterName   课时名称
     */
    public void updateChapterDetail(boolean isCourseExist, String noDataTip, String chapterName, WeekCourseListItem.CourseListItem courseItem) {
        if (PatchProxy.proxy(new Object[]{new Byte(isCourseExist ? (byte) 1 : (byte) 0), noDataTip, chapterName, courseItem}, this, changeQuickRedirect, false, 2930, new Class[]{Boolean.TYPE, String.class, String.class, WeekCourseListItem.CourseListItem.class}, Void.TYPE).isSupported) {
            return;
        }
        // The lesson is kept so later clicks and onAttachedToWindow can reach it; it may be null
        // when the day has no lesson.
        mCourseItem = courseItem;
        ImageView living_ani;
        living_ani = (ImageView) mRootview.findViewById(R.id.live_ani);
        living_ani.setVisibility(View.VISIBLE);
        // Setting a frame-animation resource as the background makes getBackground return an
        // AnimationDrawable. It is stopped here so only the live branch, through updateLiveStatus,
        // starts it again.
        living_ani.setBackgroundResource(R.drawable.live_calendar_frame_anim);
        AnimationDrawable animationDrawable = (AnimationDrawable) living_ani.getBackground();//加载动画资源文件
        if (animationDrawable != null && animationDrawable.isRunning()) {//动画正在播放
            animationDrawable.stop();//停止动画
        }
        // The helper is created once and reused; later updates release it before any new countdown
        // is set up for the lesson now shown.
        if (clockCountDownHelper == null) {
            clockCountDownHelper = new ClockCountDownHelper();
        } else {
            clockCountDownHelper.release();
        }
        // A lesson flag without an item still shows the no-data layout with noDataTip.
        if (isCourseExist && courseItem != null) {
            hasDataChapterDetail.setVisibility(View.VISIBLE);
            noDataChatperDetail.setVisibility(View.GONE);
            courseTitle.setText(chapterName);
            if (TextUtils.isEmpty(courseItem.tag)) {
                courseTag.setVisibility(View.GONE);
            } else {
                courseTag.setText(courseItem.tag);
                courseTag.setVisibility(View.VISIBLE);
            }
            chapterTitle.setText(courseItem.lessonName);
            chapterTitle.getPaint().setFakeBoldText(true);
            // The card views are reused across days, so the end panel is hidden first and only the
            // type-7 branch shows it again.
            mRootview.findViewById(R.id.live_calendar_coursestatus_end).setVisibility(View.GONE);
            if (courseItem.lessonType == LIVE_COURSE_TYPE_LIVE) {//上课中
                updateLiveStatus(animationDrawable, courseItem);
            } else if (courseItem.lessonType == LIVE_COURSE_TYPE_UNLIVE) {//未开课
                living_ani.setVisibility(View.GONE);
                courseStatusTitle.setVisibility(View.VISIBLE);
                courseStatusTitle.setEnabled(false);
                String courseStatus = String.format(getResources().getString(R.string.live_calendar_coursestatus_item_unstart), courseItem.onlineTime);
                courseStatusTitle.setText(courseStatus);
                setRoomStatus(false, true, LIVE_COURSE_TYPE_UNLIVE);
                StatisticsLogger.onEvent("LIVE_INDEX_CALENDAR_BEFORE_BUTTON_SHOWED", "");
                // Runs after the unstarted layout is drawn; if the start time has already passed,
                // handCountDown switches the card to the live layout at once.
                handCountDown(animationDrawable, courseItem);
            } else if (courseItem.lessonType == LIVE_COURSE_TYPE_REOPEN) {//重新开课
                living_ani.setVisibility(View.GONE);
                courseStatusTitle.setVisibility(View.VISIBLE);
                courseStatusTitle.setEnabled(false);
                String courseStatus = String.format(getResources().getString(R.string.live_calendar_coursestatus_item_reopentime), courseItem.restartTime);
                courseStatusTitle.setText(courseStatus);
                // The reopen time replaces the normal status text, and setRoomStatus is called
                // with isRoomStatus false, so the room status view ends up hidden.
                setRoomStatus(false, false, LIVE_COURSE_TYPE_REOPEN);
            } else if (courseItem.lessonType == LIVE_COURSE_TYPE_OVER_X) {//另一种结束样式
                living_ani.setVisibility(View.GONE);
                courseStatusTitle.setVisibility(View.VISIBLE);
                courseStatusTitle.setEnabled(false);
                mRootview.findViewById(R.id.live_calendar_coursestatus_unlive).setVisibility(View.GONE);
                mRootview.findViewById(R.id.live_calendar_coursestatus_end).setVisibility(View.VISIBLE);
                mRootview.findViewById(R.id.live_calendar_coursestatus_room).setVisibility(View.INVISIBLE);

                mRootview.findViewById(R.id.live_ani).setVisibility(View.GONE);
                mRootview.findViewById(R.id.live_calendar_coursestatus_end_test).setOnClickListener(this);
                // Only entries whose jumpKey is "practice" change the test button; with several
                // such entries the last one decides its text and state.
                for (WeekCourseListItem.CourseListItem.XengJumpInfoItem info : courseItem.xengJumpInfo) {
                    if ("practice".equals(info.jumpKey)) {
                        ((TextView) mRootview.findViewById(R.id.live_calendar_coursestatus_end_test)).setText(info.jumpText);
                        if (info.activeStatus == 1) {
                            // The root view is tagged with the lesson only when the practice entry
                            // is active (activeStatus 1).
                            mRootview.setTag(courseItem);
                            mRootview.findViewById(R.id.live_calendar_coursestatus_end_test).setEnabled(true);
                            mRootview.findViewById(R.id.live_calendar_coursestatus_end_test).setOnClickListener(this);
                            mRootview.findViewById(R.id.live_calendar_coursestatus_end_test).setBackgroundResource(R.drawable.live_calendar_xcourse_homework_bg);
                        } else {
                            mRootview.findViewById(R.id.live_calendar_coursestatus_end_test).setEnabled(false);
                            mRootview.findViewById(R.id.live_calendar_coursestatus_end_test).setBackgroundResource(R.drawable.live_calendar_xcourse_homework_bg_enabled);
                        }
                    }
                }

                if (courseItem.hasVideo == 1) {//有回放
                    // Playback counts as expired if the flag is 1 or the expiry time is earlier
                    // than now in milliseconds. Expired playback gets a listener that only shows a
                    // toast instead of onClick.
                    if (courseItem.videoExpireFlag == 1 || courseItem.videoExpireTime < TimeUtils.currentTimeMillis()) {//回放过期
                        mRootview.findViewById(R.id.live_calendar_coursestatus_end_spoint).setTag(false);
                        mRootview.findViewById(R.id.live_calendar_coursestatus_end_spoint).setSelected(false);
                        mRootview.findViewById(R.id.live_calendar_coursestatus_end_spoint).setBackgroundResource(R.drawable.live_calendar_xcourse_homework_bg_enabled);
                        courseStatusTitle.setText("已过期");
                        mRootview.findViewById(R.id.live_calendar_coursestatus_end_spoint).setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2938, new Class[]{View.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                ToastUtil2.showToast("回放已过期，无法继续观看咯");
                            }
                        });
                    } else {
                        mRootview.findViewById(R.id.live_calendar_coursestatus_end_spoint).setTag(true);
                        mRootview.findViewById(R.id.live_calendar_coursestatus_end_spoint).setSelected(true);
                        mRootview.findViewById(R.id.live_calendar_coursestatus_end_spoint).setBackgroundResource(R.drawable.live_calendar_xcourse_homework_bg);
                        mRootview.findViewById(R.id.live_calendar_coursestatus_end_test).setVisibility(View.VISIBLE);
                        courseStatusTitle.setText("已结束");
                        mRootview.findViewById(R.id.live_calendar_coursestatus_end_spoint).setOnClickListener(this);
                    }
                } else {
                    // Without a video, the playback button is drawn disabled and tapping it only
                    // shows a "not generated yet" toast.
                    mRootview.findViewById(R.id.live_calendar_coursestatus_end_spoint).setTag(false);
                    mRootview.findViewById(R.id.live_calendar_coursestatus_end_spoint).setSelected(false);
                    mRootview.findViewById(R.id.live_calendar_coursestatus_end_spoint).setBackgroundResource(R.drawable.live_calendar_xcourse_homework_bg_enabled);
                    courseStatusTitle.setText("已结束");
                    mRootview.findViewById(R.id.live_calendar_coursestatus_end_spoint).setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2939, new Class[]{View.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            ToastUtil2.showToast("回放未生成，稍后再试一下吧");
                        }
                    });
                }
            } else { //课程结束
                living_ani.setVisibility(View.GONE);
                courseStatusTitle.setVisibility(View.VISIBLE);
                courseStatusTitle.setEnabled(false);
                String courseStatus = String.format(getResources().getString(R.string.live_calendar_coursestatus_item_over), courseItem.onlineTime);
                courseStatusTitle.setText(courseStatus);
                // The room status view is INVISIBLE rather than GONE, so it still takes its layout
                // space while the homework and playback panel is shown.
                mRootview.findViewById(R.id.live_calendar_coursestatus_room).setVisibility(View.INVISIBLE);
                mRootview.findViewById(R.id.live_calendar_coursestatus_unlive).setVisibility(View.VISIBLE);//显示 作业和视频
                if (courseItem.hasVideo == 1) {//有回放
                    mRootview.findViewById(R.id.live_calendar_coursestatus_playback).setVisibility(View.VISIBLE);
                    // Same expiry rule as the type-7 branch; the result is stored both as the
                    // selected state and as the tag onClick forwards to the presenter.
                    if (courseItem.videoExpireFlag == 1 || courseItem.videoExpireTime < TimeUtils.currentTimeMillis()) {//回放过期
                        mRootview.findViewById(R.id.live_calendar_coursestatus_playback).setTag(false);
                        mRootview.findViewById(R.id.live_calendar_coursestatus_playback).setSelected(false);
                    } else {
                        mRootview.findViewById(R.id.live_calendar_coursestatus_playback).setTag(true);
                        mRootview.findViewById(R.id.live_calendar_coursestatus_playback).setSelected(true);
                    }
                    mRootview.findViewById(R.id.live_calendar_coursestatus_playback).setOnClickListener(this);
                    StatisticsLogger.onEvent("LIVE_INDEX_CALENDAR_VIDEO_BUTTON_SHOWED", "");
                } else {
                    mRootview.findViewById(R.id.live_calendar_coursestatus_playback).setVisibility(View.GONE);
                }
                TextView homework = (TextView) mRootview.findViewById(R.id.live_calendar_coursestatus_task);
                // Any homework status other than 10 shows the homework button with the server
                // text; status 10 hides it.
                if (courseItem.newHomeworkStatus != 10) {
                    homework.setVisibility(View.VISIBLE);
                    homework.setOnClickListener(this);
                    homework.setText(courseItem.homeworkContent);
                    StatisticsLogger.onEvent("LIVE_INDEX_CALENDAR_HOMEWORK_BUTTON_SHOWED", "");
                } else {
                    homework.setVisibility(View.GONE);
                }
            }
        } else {
            hasDataChapterDetail.setVisibility(View.GONE);
            noDataChatperDetail.setVisibility(View.VISIBLE);
            // With no lesson the header shows a fixed chapter title from resources instead of
            // chapterName.
            courseTitle.setText(getResources().getString(R.string.live_calendar_chapter_title));
            nodataDetailContent.setText(noDataTip);
        }
    }

    /**
     * 设置研习室显示
     *
     * @param isLive       是否是上课中状态
     * @param isRoomStatus 是否显示研习室状态，否则隐藏
     * @param type         课程状态，见 LIVE_COURSE_TYPE_*
     */
    private void setRoomStatus(boolean isLive, boolean isRoomStatus, int type) {
        if (PatchProxy.proxy(new Object[]{new Byte(isLive ? (byte) 1 : (byte) 0), new Byte(isRoomStatus ? (byte) 1 : (byte) 0), new Integer(type)}, this, changeQuickRedirect, false, 2931, new Class[]{Boolean.TYPE, Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Hides the homework and playback panel, since the room status view takes that place for
        // live, unstarted and reopened lessons.
        mRootview.findViewById(R.id.live_calendar_coursestatus_unlive).setVisibility(View.GONE);
        TextView roomStatus = (TextView) mRootview.findViewById(R.id.live_calendar_coursestatus_room);
        roomStatus.setVisibility(View.VISIBLE);
        // Selected state marks the live style; e.g. an unstarted lesson calls (false, true, 3),
        // giving a visible, unselected room title tagged 3.
        roomStatus.setSelected(isLive);
        String roomstatusTitle;
        if (isRoomStatus) {
            roomstatusTitle = getResources().getString(R.string.live_calendar_coursestatus_title_room);
        } else {
            // When isRoomStatus is false the reopen text is set but the view is hidden, so the tag
            // and listener below are set on a hidden view.
            roomstatusTitle = getResources().getString(R.string.live_calendar_coursestatus_title_reopen);
            roomStatus.setVisibility(View.GONE);
        }
        roomStatus.setText(roomstatusTitle);
        roomStatus.setTag(type);
        roomStatus.setOnClickListener(this);
    }

    public void updateLiveStatus(AnimationDrawable animationDrawable, WeekCourseListItem.CourseListItem courseItem) {
        if (PatchProxy.proxy(new Object[]{animationDrawable, courseItem}, this, changeQuickRedirect, false, 2932, new Class[]{AnimationDrawable.class, WeekCourseListItem.CourseListItem.class}, Void.TYPE).isSupported) {
            return;
        }
        // Starts the frame animation only if it is not already running, so repeated countdown
        // ticks do not restart it.
        if (animationDrawable != null && !animationDrawable.isRunning()) {//动画未播放
            animationDrawable.start();//动画开始
        }
        mRootview.findViewById(R.id.live_ani).setVisibility(View.VISIBLE);
        courseStatusTitle.setVisibility(View.VISIBLE);
        courseStatusTitle.setEnabled(true);
        String courseStatus = String.format(getResources().getString(R.string.live_calendar_coursestatus_item_living), courseItem.onlineTime);
        courseStatusTitle.setText(courseStatus);
        setRoomStatus(true, true, LIVE_COURSE_TYPE_LIVE);
        StatisticsLogger.onEvent("LIVE_INDEX_CALENDAR_CLASS_BUTTON_SHOWED", "");
    }

    public void handCountDown(final AnimationDrawable animationDrawable, final WeekCourseListItem.CourseListItem courseItem) {
        if (PatchProxy.proxy(new Object[]{animationDrawable, courseItem}, this, changeQuickRedirect, false, 2933, new Class[]{AnimationDrawable.class, WeekCourseListItem.CourseListItem.class}, Void.TYPE).isSupported) {
            return;
        }
        // startTime is treated as seconds, since current milliseconds are divided by 1000.
        // Example: startTime 1000 and a clock of 400500 ms gives 1000 − 400 = 600 s, and start
        // receives 600000.
        long countDownMills = courseItem.startTime - TimeUtils.currentTimeMillis() / 1000;
        // A start time already reached (zero or negative) skips the countdown and shows the live
        // layout at once.
        if (countDownMills <= 0) {
            updateLiveStatus(animationDrawable, courseItem);
        } else {
            clockCountDownHelper.setClockAdapter(new ClockCountDownHelper.ClockAdapter() {
                @Override
                public void countDownTime(long countDown, String showCountDown) {
                    if (PatchProxy.proxy(new Object[]{new Long(countDown), showCountDown}, this, changeQuickRedirect, false, 2940, new Class[]{Long.TYPE, String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    //剩余时间不超过1800时切换为上课中状态
                    if (countDown <= 1800L) {
                        // Each tick at or under the threshold calls updateLiveStatus again; its
                        // animation guard keeps those repeat calls from restarting the animation.
                        updateLiveStatus(animationDrawable, courseItem);
                    }
                }
            });
            clockCountDownHelper.start(countDownMills * 1000);
        }
    }

    public String getSelectTime() {
        return selectTime;
    }

    public void setPresenter(HomepageCalendarPresenter presenter) {
        this.presenter = presenter;
    }

    public void showResubmitEntrance(Stuinclassindex.SellInfo mSellInfo) {
        if (PatchProxy.proxy(new Object[]{mSellInfo}, this, changeQuickRedirect, false, 2934, new Class[]{Stuinclassindex.SellInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null SellInfo leaves the entrance unchanged; otherwise the image is loaded with
        // rounded corners, shown, and its display is logged.
        if (resumeCourse != null && mSellInfo != null) {
            resumeCourse.bind(mSellInfo.imgUrl, R.drawable.bg_resume_course_entrance, R.drawable.bg_resume_course_entrance,transformer);
            resumeCourse.setVisibility(View.VISIBLE);
            EventLogger.logEvent("N54_1_1","","in_yike_attendclass_resubmit_1","","N54",new String[]{});
        }
    }

    public void hideResubmitEntrance() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2935, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Hiding only changes visibility; the bound image stays in the view.
        if (resumeCourse != null) {
            resumeCourse.setVisibility(View.GONE);
        }
    }

    public void setFrom(String from) {
        this.from = from;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the countdown only when the card shows an unstarted lesson, because
        // onDetachedFromWindow released it. The remaining time is recomputed from startTime, so
        // time spent detached is counted.
        if (clockCountDownHelper != null && mCourseItem != null && mCourseItem.lessonType == LIVE_COURSE_TYPE_UNLIVE
                && hasDataChapterDetail.getVisibility() == View.VISIBLE) {
            clockCountDownHelper.release();
            handCountDown((AnimationDrawable) mRootview.findViewById(R.id.live_ani).getBackground(), mCourseItem);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Releases the countdown whenever the view leaves the window, so ticks do not update a
        // detached card.
        if (clockCountDownHelper != null) {
            clockCountDownHelper.release();
        }
        super.onDetachedFromWindow();
    }
}

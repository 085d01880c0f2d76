/*
 * Renders one course card on the GTC home list: the caller passes a position and a course item to
 * setData, which picks one of three layouts (a live-today card, a regular course card, or a SuYang
 * card) from the section type and course type. Each layout fills the shared header (subject badge,
 * optional AI tag, indented course name, time line, teacher row) and then shows at most one of
 * four bottom panels: live, banxue, finished or underway. The card view is reused across binds, so
 * every show method resets panel visibility and re-registers click listeners. Clicks log
 * statistics events, open a router URL, and post the clicked position and course id to an
 * activity-scoped MainGTCViewModel when one exists.
 */
package com.dradenor.yike.home.gtc.widget.view;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.baidu.homework.common.utils.TimeUtils;
import com.baidu.homework.router.OpenUrlHelper;
import com.baidu.homework.livecommon.LiveUrlConfig;
import com.baidu.homework.livecommon.util.DimenUtil;
import com.baidu.homework.livecommon.widget.TextViewWithIcomoonFont;
import com.bumptech.glide.Glide;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.airclass.sale.R;
import com.dradenor.nlog.statistics.Statistics;
import com.dradenor.yike.home.gtc.MainGTCDot;
import com.dradenor.yike.home.gtc.bean.MainGTCClickedCardBean;
import com.dradenor.yike.home.gtc.bean.MainGTCCourseInfo;
import com.dradenor.yike.home.gtc.bean.MainGTCCoursePageInfo;
import com.dradenor.yike.home.gtc.bean.MainGTCTeacherInfo;
import com.dradenor.yike.home.gtc.model.MainGTCCallback;
import com.dradenor.yike.home.gtc.model.MainGTCReposity;
import com.dradenor.yike.home.gtc.viewmodel.MainGTCViewModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * A FrameLayout that inflates main_gtc_card_root into itself once and is rebound through setData;
 * the views, resource strings and view model are all resolved in the constructor chain.
 */
public class MainGTCCardView extends FrameLayout {
    /**
     * Each method asks PatchProxy.proxy with its own numeric id before running; when a redirect is
     * installed here and reports isSupported, the method returns at once and the redirected body
     * runs instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "MainGTCCardView";

    private LayoutInflater mInflater;
    //1.课程信息
    private MainGTCViewModel mMainGTCViewModel;
    /**
     * Item from the latest setData call; the click listeners capture their own final itemData
     * instead of reading this field.
     */
    private MainGTCCourseInfo mCourseInfo;
    private TextView mTvSubjectName;
    private TextView mTvSubjectAI;
    private TextViewWithIcomoonFont mTvCourseName;
    private TextView mTvCourseTime;
    private MainGTCFlowLayout mTeacherLayout;
    /**
     * Teacher-row titles read from resources; only the live-today layout uses them, the other
     * layouts take their titles from the item's courseTeacherInfo.
     */
    private String mLecturerTitle;
    private String mTutorTitle;
    //2.课堂任务状态:未开始、预习中、已完成、进行中(课中任务状态)
    private final String mNonTask = "0";
    private final String mUndoTaskStatus = "1";
    private final String mPreClassTask = "2";
    private final String mSuccessTask = "3";
    private String mNonTaskDesc;
    private String mPreClassTaskDesc;
    private String mSuccessTaskDesc;
    /**
     * Format strings for the time line: 007 takes online time and lesson count, LBP takes online
     * time, AI takes one date or time text, and Other takes online time and lesson text.
     */
    private String mCourseTime007;
    private String mCourseTimeLBP;
    private String mCourseTimeAI;
    private String mCourseTimeOther;

    private View mRootView;
    /**
     * Format string for one pending-task chip, filled with the task description and then its
     * count.
     */
    private String mTaskOn;
    private ConstraintLayout mLiveView;//直播中单独处理
    private TextView mTvLiveDesc;
    private TextView mTvEnterRoom;
    private ImageView mIvEnterRoom;
    private ConstraintLayout mUnderwayView;
    private TextView mTvUnderWayDesc;
    private LinearLayout mLlUnderWay;
    private ConstraintLayout mFinishedView;
    private TextView mTvFinishedView;
    private ConstraintLayout mBanxueView;
    private TextView mTvBanxueDesc;
    private LinearLayout mLLEnterRoom;
    private ImageView mIvBanxueEnterRoom;
    private TextView mTvBanxueEnterRoom;
    private View mDivider;
    private String mBanxueEnterRoom;
    /**
     * Format string for the banxue countdown, filled with a whole number of minutes.
     */
    private String mBanxueCountTime;

    /**
     * Pattern "M月d日" with no zero padding, formatted in the device's default locale and time zone;
     * callers pass epoch seconds multiplied by 1000.
     */
    private final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("M月d日");
    /**
     * HTML non-breaking-space entity used to build the course-name indent; Html.fromHtml turns
     * each one into a single visible space.
     */
    private static final String SPACE_CODE = "&nbsp;";

    public MainGTCCardView(Context context) {
        this(context, null);
    }

    public MainGTCCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The two shorter constructors delegate here, so every construction path resolves the views,
     * then the strings, then the view model before setData can be called.
     */
    public MainGTCCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        initResource();
        initViewModel();
    }

    /**
     * Without a FragmentActivity context mMainGTCViewModel stays null, and the click handlers then
     * skip posting the clicked card.
     */
    private void initViewModel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35673, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (getContext() instanceof FragmentActivity) {
            // Scoping the provider to the activity gives every card in that activity the same
            // MainGTCViewModel instance, so an observer of getClickedCardLiveData sees clicks from
            // any card; NewInstanceFactory builds it with its no-argument constructor.
            mMainGTCViewModel = new ViewModelProvider((FragmentActivity)getContext(), new ViewModelProvider.NewInstanceFactory()).get(MainGTCViewModel.class);
        }
    }

    private void initResource() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35674, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mLecturerTitle = getResources().getString(R.string.main_gtc_lecturer_title);
        mTutorTitle = getResources().getString(R.string.main_gtc_tutor_title);
        mNonTaskDesc = getResources().getString(R.string.main_gtc_task_non);
        mPreClassTaskDesc = getResources().getString(R.string.main_gtc_task_preclass);
        mSuccessTaskDesc = getResources().getString(R.string.main_gtc_task_success);
        mCourseTime007 = getResources().getString(R.string.main_gtc_coursetime_007);
        mCourseTimeLBP = getResources().getString(R.string.main_gtc_coursetime_lbp);
        mCourseTimeAI = getResources().getString(R.string.main_gtc_coursetime_ai);
        mCourseTimeOther = getResources().getString(R.string.main_gtc_coursetime_other);
        mTaskOn = getResources().getString(R.string.main_gtc_task_on);
        mBanxueEnterRoom = getResources().getString(R.string.main_gtc_banxue_enterroom);
        mBanxueCountTime = getResources().getString(R.string.main_gtc_banxue_counttime);
    }

    private void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 35675, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        mInflater = LayoutInflater.from(context);
        // With attachToRoot true, inflate returns the root passed in, so mRootView is this card
        // itself and its click listener covers the whole card.
        mRootView = mInflater.inflate(R.layout.main_gtc_card_root, this,true);
        mTvSubjectName = mRootView.findViewById(R.id.tv_main_course_subpage_listitem_subjectname);
        mTvSubjectAI = mRootView.findViewById(R.id.tv_main_course_subpage_listitem_subjectai);
        mTvCourseName = mRootView.findViewById(R.id.tv_main_course_subpage_listitem_coursename);
        mTvCourseTime = mRootView.findViewById(R.id.tv_main_course_subpage_listitem_coursetime);
        mTeacherLayout = mRootView.findViewById(R.id.fl_main_course_subpage_teacher);
        mDivider = mRootView.findViewById(R.id.v_main_course_subpage_listitem_divider);
        // On a tablet the teacher row is pinned to the parent's top with a 104dp margin, moving it
        // out of its layout position; on a phone it only gets a 36dp minimum height, matching the
        // teacher views' height.
        if (DimenUtil.isPad(getContext())) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)mTeacherLayout.getLayoutParams();
            params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            params.topMargin = DimenUtil.dp2px(104f);
            mTeacherLayout.setLayoutParams(params);
        } else {
            mTeacherLayout.setMinimumHeight(DimenUtil.dp2px(36.0f));
        }
        mLiveView = mRootView.findViewById(R.id.cl_main_course_subpage_listitem_live);
        mTvLiveDesc = mRootView.findViewById(R.id.tv_main_course_subpage_listitem_live_desc);
        mTvEnterRoom = mRootView.findViewById(R.id.tv_main_course_subpage_listitem_live);
        mIvEnterRoom = mRootView.findViewById(R.id.iv_main_course_subpage_listitem_enterroom);
        // The animated enter-room icon of the live panel is loaded once here; later binds only
        // toggle that panel's visibility.
        Glide.with(getContext()).load(Integer.valueOf(R.drawable.ic_main_gtc_today_livegif)).into(mIvEnterRoom);
        // All four bottom panels start hidden, and each show method makes at most one of them
        // visible.
        mLiveView.setVisibility(GONE);
        mUnderwayView = mRootView.findViewById(R.id.cl_main_course_subpage_listitem_underway);
        mTvUnderWayDesc = mUnderwayView.findViewById(R.id.tv_main_course_subpage_listitem_underway_desc);
        mLlUnderWay = mUnderwayView.findViewById(R.id.ll_main_course_subpage_listitem_underway);
        mUnderwayView.setVisibility(GONE);
        mFinishedView = mRootView.findViewById(R.id.cl_main_course_subpage_listitem_finished);
        mTvFinishedView = mRootView.findViewById(R.id.tv_main_course_subpage_listitem_finished_desc);
        mFinishedView.setVisibility(GONE);
        mBanxueView = mRootView.findViewById(R.id.cl_main_course_subpage_listitem_bx);
        mTvBanxueDesc = mRootView.findViewById(R.id.tv_main_course_subpage_listitem_bx_desc);
        mLLEnterRoom = mRootView.findViewById(R.id.ll_main_course_subpage_listitem_bx_action);
        mIvBanxueEnterRoom = mRootView.findViewById(R.id.iv_main_course_subpage_listitem_bx_enterroom);
        mTvBanxueEnterRoom = mRootView.findViewById(R.id.tv_main_course_subpage_listitem_bx_enterroom);
        mBanxueView.setVisibility(GONE);
    }

    /**
     * The switch key comes from the item's own courseType when sectionType is "on_the_air",
     * otherwise from courseInfo.tempCourseType. "0" and "2" go to the live-today layout for on-air
     * sections and to the course layout otherwise, and "53" goes to the SuYang layout. Any other
     * value changes no view, so a reused card keeps whatever the previous item showed.
     */
    public void setData(final int position, final MainGTCCourseInfo itemData) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), itemData}, this, changeQuickRedirect, false, 35676, new Class[]{Integer.TYPE, MainGTCCourseInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        mCourseInfo = itemData;
        String courseType = mCourseInfo.sectionType.equals("on_the_air") ? mCourseInfo.courseType : mCourseInfo.courseInfo.tempCourseType;
        switch (courseType) {
            case "0":
            case "2":
                if ("on_the_air".equals(mCourseInfo.sectionType)) {
                    showTodayCourseListView(position, itemData);//直播课
                } else {
                    showCourseListView(position, itemData);
                }
                break;
            case "53":
                showSuYangListView(position, itemData);
                break;

        }
    }

    /**
     * The badge text must be set before the title helpers run, because they measure
     * subject.getText() to size the course-name indent. A courseType of "1" gives an orange badge
     * and anything else grey. An empty subject hides the badge and yields no indent. newCourseType
     * "66" or "67" shows the AI tag and uses the wider AI indent.
     */
    private void initSubjectAndCourseName(String newCourseType, String courseType, String courseSubject, String courseName) {
        if (PatchProxy.proxy(new Object[]{newCourseType, courseType, courseSubject, courseName}, this, changeQuickRedirect, false, 35677, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        //科目
        if (courseType.equals("1")) {
            mTvSubjectName.setBackgroundResource(R.drawable.shape_main_gtc_card_subject_orange);
        } else {
            mTvSubjectName.setBackgroundResource(R.drawable.shape_main_gtc_card_subject_grey);
        }
        mTvSubjectName.setText(courseSubject);
        boolean isSubjectNameEmpty = TextUtils.isEmpty(courseSubject);
        if (isSubjectNameEmpty) {
            mTvSubjectName.setVisibility(GONE);
        } else {
            mTvSubjectName.setVisibility(VISIBLE);
            mTvSubjectName.setText(courseSubject);
        }
        //课程名称
        if ("66".equals(newCourseType) || "67".equals(newCourseType)) {
            mTvSubjectAI.setVisibility(VISIBLE);
            setAITitleView(mTvSubjectAI, mTvSubjectName, !isSubjectNameEmpty, mTvCourseName, courseName);
        } else {
            mTvSubjectAI.setVisibility(GONE);
            setCourseTitleView(mTvSubjectName, !isSubjectNameEmpty, mTvCourseName, courseName);
        }
    }

    /**
     * Clearing first stops teacher views from piling up when a reused card is rebound. Both views
     * share one 36dp-high layout-params object with a 16dp left margin, get both lists, and differ
     * only in their title and the final 1 or 2 argument.
     */
    private void initTeacherData(String lecturerTitle, String tutorTitle, List<MainGTCTeacherInfo> lecturerInfoList, List<MainGTCTeacherInfo> tutorInfoList) {
        if (PatchProxy.proxy(new Object[]{lecturerTitle, tutorTitle, lecturerInfoList, tutorInfoList}, this, changeQuickRedirect, false, 35678, new Class[]{String.class, String.class, List.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        mTeacherLayout.removeAllViews();
        //老师
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DimenUtil.dp2px(36.0f));
        params.leftMargin = DimenUtil.dp2px(16.0f);
        MainGTCTeacherView mainTeacherView = new MainGTCTeacherView(getContext());
        mainTeacherView.setLayoutParams(params);
        mainTeacherView.setTeacherInfoData(lecturerTitle, lecturerInfoList, tutorInfoList, 1);
        mTeacherLayout.addView(mainTeacherView);

        MainGTCTeacherView tutorTeacherView = new MainGTCTeacherView(getContext());
        tutorTeacherView.setLayoutParams(params);
        tutorTeacherView.setTeacherInfoData(tutorTitle, lecturerInfoList, tutorInfoList, 2);
        mTeacherLayout.addView(tutorTeacherView);
    }

    /**
     * Binds a regular course: header, a time line chosen by course kind, the teacher row, and then
     * either the banxue panel or the underway task panel, followed by a root click that opens the
     * course index page.
     */
    private void showCourseListView(final int position, final MainGTCCourseInfo itemData) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), itemData}, this, changeQuickRedirect, false, 35679, new Class[]{Integer.TYPE, MainGTCCourseInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        initSubjectAndCourseName(itemData.courseInfo.newCourseType, itemData.courseInfo.courseType, itemData.courseInfo.subject, itemData.courseInfo.courseName);
        if ("66".equals(itemData.courseInfo.newCourseType) || "67".equals(itemData.courseInfo.newCourseType)) {//AI课
            // For AI courses an online time such as "A-B" splits into exactly two parts and only
            // "A" is shown; any other part count falls back to formatting startTime (seconds) as a
            // date.
            String[] onlineTime = itemData.courseInfo.onlineTime.split("-");
            if (onlineTime != null && onlineTime.length == 2) {
                mTvCourseTime.setText(String.format(mCourseTimeAI, onlineTime[0]));
            } else {
                mTvCourseTime.setText(String.format(mCourseTimeAI, DATE_FORMAT.format(new Date(Long.parseLong(itemData.courseInfo.startTime) * 1000))));
            }
        } else if ("1".equals(itemData.courseInfo.t007Tag)) {
            mTvCourseTime.setText(String.format(mCourseTime007, itemData.courseInfo.onlineTime, itemData.summaryLessonInfo.lessonCnt));
        } else if ("4".equals(itemData.courseInfo.playForm)) {
            mTvCourseTime.setText(String.format(mCourseTimeLBP, itemData.courseInfo.onlineTime));
        } else {
            // Without lesson text the time line shows the online time alone instead of the Other
            // format.
            if (itemData.summaryLessonInfo != null && !TextUtils.isEmpty(itemData.summaryLessonInfo.lessonText)) {
                mTvCourseTime.setText(String.format(mCourseTimeOther, itemData.courseInfo.onlineTime, itemData.summaryLessonInfo.lessonText));
            } else {
                mTvCourseTime.setText(itemData.courseInfo.onlineTime);
            }
        }

        initTeacherData(itemData.courseTeacherInfo.mainTeacherTitle, itemData.courseTeacherInfo.assistTeacherTitle,
                itemData.courseTeacherInfo.mainTeacherList, itemData.courseTeacherInfo.assistTeacherList);
        mDivider.setVisibility(VISIBLE);

        // The banxue panel replaces the task panel only for banxue status "2" or "3"; every other
        // status or a missing banXueInfo shows tasks.
        boolean isShowBanxue = itemData.banXueInfo != null && ("3".equals(itemData.banXueInfo.status) || "2".equals(itemData.banXueInfo.status));

        if (isShowBanxue) {//展示伴学
            try {
                mTvBanxueDesc.setText(itemData.banXueInfo.lessonName);
                // Status "2" shows a minute countdown while the start is still ahead of the
                // current time from TimeUtils, and shows the animated enter-room state once it has
                // passed; status "3" always shows enter-room.
                if ("2".equals(itemData.banXueInfo.status)) {
                    mIvBanxueEnterRoom.setVisibility(GONE);
                    long serverTime = TimeUtils.currentTimeMillis();
                    long startTime = Long.parseLong(itemData.banXueInfo.startTime) * 1000;
                    long time = startTime - serverTime;
                    if (time > 0) {
                        mIvBanxueEnterRoom.setVisibility(GONE);
                        // Whole minutes are truncated, and any gap under one minute is raised to 1
                        // so the countdown never reads 0. For example, 150000 ms gives 2 and 45000
                        // ms gives 1.
                        int minTime = (int)(time / (1000 * 60));
                        if (time < 1000 * 60) {
                            minTime = 1;
                        }
                        mTvBanxueEnterRoom.setText(String.format(mBanxueCountTime, minTime));
                    } else {
                        mIvBanxueEnterRoom.setVisibility(VISIBLE);
                        Glide.with(getContext()).load(Integer.valueOf(R.drawable.ic_main_gtc_today_livegif)).into(mIvBanxueEnterRoom);
                        mTvBanxueEnterRoom.setText(mBanxueEnterRoom);
                    }
                } else if ("3".equals(itemData.banXueInfo.status)) {
                    mIvBanxueEnterRoom.setVisibility(VISIBLE);
                    Glide.with(getContext()).load(Integer.valueOf(R.drawable.ic_main_gtc_today_livegif)).into(mIvBanxueEnterRoom);
                    mTvBanxueEnterRoom.setText(mBanxueEnterRoom);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            mLiveView.setVisibility(GONE);
            mBanxueView.setVisibility(VISIBLE);
            mFinishedView.setVisibility(GONE);
            mUnderwayView.setVisibility(GONE);
            // The enter-room action logs click type 1 with jump type 3, opens the banxue jumpUrl,
            // then reports the clicked position and course id; postValue lets observers get it on
            // the main thread.
            mLLEnterRoom.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 35684, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    Statistics.INSTANCE.onNlogStatEvent(MainGTCDot.GTC_CELL_HIT, new String[]{MainGTCDot.GTC_CELL_HIT_CLICK_TYPE, "1", MainGTCDot.GTC_CELL_HIT_JUMP_TYPE, "3"});
                    OpenUrlHelper.openUrl(LiveUrlConfig.getCurrentActivity(), itemData.banXueInfo.jumpUrl);
                    MainGTCClickedCardBean clickedCardBean = new MainGTCClickedCardBean();
                    clickedCardBean.pos = position;
                    clickedCardBean.courseId = itemData.courseInfo.courseId;
                    if (mMainGTCViewModel != null) {
                        mMainGTCViewModel.getClickedCardLiveData().postValue(clickedCardBean);
                    }
                }
            });
        } else {//展示课中任务
            // Statuses "0", "2" and "3" each show one fixed description and hide the chip row; any
            // other code except "1" leaves both views as the previous bind left them.
            if (mNonTask.equals(itemData.undoTaskInfo.showUndoStatus)) {
                mTvUnderWayDesc.setVisibility(VISIBLE);
                mLlUnderWay.setVisibility(GONE);
                mTvUnderWayDesc.setText(mNonTaskDesc);
            } else if (mPreClassTask.equals(itemData.undoTaskInfo.showUndoStatus)) {
                mTvUnderWayDesc.setVisibility(VISIBLE);
                mLlUnderWay.setVisibility(GONE);
                mTvUnderWayDesc.setText(mPreClassTaskDesc);
            } else if (mSuccessTask.equals(itemData.undoTaskInfo.showUndoStatus)) {
                mTvUnderWayDesc.setVisibility(VISIBLE);
                mLlUnderWay.setVisibility(GONE);
                mTvUnderWayDesc.setText(mSuccessTaskDesc);
            } else if (mUndoTaskStatus.equals(itemData.undoTaskInfo.showUndoStatus)) {
                mTvUnderWayDesc.setVisibility(GONE);
                // Old chips are removed before rebuilding, and entries that are null or have an
                // undoNum of "0" get no chip.
                mLlUnderWay.removeAllViews();
                mLlUnderWay.setVisibility(VISIBLE);
                for (MainGTCCourseInfo.UndoTaskInfo.UndoList undo : itemData.undoTaskInfo.undoList) {
                    if (undo == null || "0".equals(undo.undoNum)) {
                        continue;
                    }
                    // The chip is inflated with no parent, so its layout XML gets no layout
                    // params, which is why explicit wrap-content params with 3dp side margins are
                    // set before adding it.
                    TextView textView = (TextView)mInflater.inflate(R.layout.main_gtc_card_task_action, null, false);
                    FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params1.setMargins(DimenUtil.dp2px(3.0f), 0, DimenUtil.dp2px(3.0f), 0);
                    textView.setLayoutParams(params1);
                    textView.setText(String.format(mTaskOn, undo.undoDesc, undo.undoNum));
                    mLlUnderWay.addView(textView);
                }
            }
            mLiveView.setVisibility(GONE);
            mBanxueView.setVisibility(GONE);
            mFinishedView.setVisibility(GONE);
            mUnderwayView.setVisibility(VISIBLE);
        }
        // The course-status event is logged only for frontCourseStatus 2 (click type 1) or 3
        // (click type 2), while the jump-type-1 event is logged on every click; then the course
        // index page opens and the click is posted.
        mRootView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 35685, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                //跳转课程详情
                if (2 == itemData.courseStatusInfo.frontCourseStatus) {
                    Statistics.INSTANCE.onNlogStatEvent(MainGTCDot.GTC_CELL_HIT, new String[]{MainGTCDot.GTC_CELL_HIT_CLICK_TYPE, "1", MainGTCDot.GTC_CELL_HIT_JUMP_TYPE, "1"});
                } else if (3 == itemData.courseStatusInfo.frontCourseStatus) {
                    Statistics.INSTANCE.onNlogStatEvent(MainGTCDot.GTC_CELL_HIT, new String[]{MainGTCDot.GTC_CELL_HIT_CLICK_TYPE, "2", MainGTCDot.GTC_CELL_HIT_JUMP_TYPE, "1"});
                }
                Statistics.INSTANCE.onNlogStatEvent(MainGTCDot.GTC_CELL_HIT, new String[]{MainGTCDot.GTC_CELL_HIT_JUMP_TYPE, "1"});
                OpenUrlHelper.openUrl(LiveUrlConfig.getCurrentActivity(), itemData.courseInfo.jmpUrlForCourseIndex);
                MainGTCClickedCardBean clickedCardBean = new MainGTCClickedCardBean();
                clickedCardBean.pos = position;
                clickedCardBean.courseId = itemData.courseInfo.courseId;
                if (mMainGTCViewModel != null) {
                    mMainGTCViewModel.getClickedCardLiveData().postValue(clickedCardBean);
                }
            }
        });
    }

    /**
     * Binds a SuYang card: header and teacher row, the lesson text as the time line only when
     * summaryLessonInfo exists, and no bottom panel. Its root click opens the course index without
     * logging or posting to the view model.
     */
    private void showSuYangListView(final int position, final MainGTCCourseInfo itemData) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), itemData}, this, changeQuickRedirect, false, 35680, new Class[]{Integer.TYPE, MainGTCCourseInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        initSubjectAndCourseName(itemData.courseInfo.newCourseType, itemData.courseInfo.courseType, itemData.courseInfo.subject, itemData.courseInfo.courseName);
        initTeacherData(itemData.courseTeacherInfo.mainTeacherTitle, itemData.courseTeacherInfo.assistTeacherTitle,
                itemData.courseTeacherInfo.mainTeacherList, itemData.courseTeacherInfo.assistTeacherList);
        //课程时间
        if (itemData.summaryLessonInfo != null) {
            mTvCourseTime.setText(itemData.summaryLessonInfo.lessonText);
        }
        mRootView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 35686, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                OpenUrlHelper.openUrl(LiveUrlConfig.getCurrentActivity(), itemData.courseInfo.jmpUrlForCourseIndex);
            }
        });
        // INVISIBLE keeps the divider's space in the layout, unlike GONE.
        mDivider.setVisibility(INVISIBLE);
        mLiveView.setVisibility(GONE);
        mBanxueView.setVisibility(GONE);
        mFinishedView.setVisibility(GONE);
        mUnderwayView.setVisibility(GONE);
    }

    //直播中课程，时间显示为开始日期至结束日期
    private void showTodayCourseListView(final int position, final MainGTCCourseInfo itemData) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), itemData}, this, changeQuickRedirect, false, 35681, new Class[]{Integer.TYPE, MainGTCCourseInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // This layout takes the subject from the item's top-level courseSubject and the teachers
        // from lecturerInfoList and tutorInfoList, with titles from resources.
        initSubjectAndCourseName(itemData.courseInfo.newCourseType, itemData.courseInfo.courseType, itemData.courseSubject, itemData.courseInfo.courseName);

        if (!TextUtils.isEmpty(itemData.subTitle)) {
            // Start and stop are epoch seconds shown as a date range, with " · " and the subtitle
            // appended when present. For example, dates of 3月1日 and 6月30日 with subtitle X give
            // "3月1日-6月30日 · X".
            mTvCourseTime.setText(DATE_FORMAT.format(new Date(Long.parseLong(itemData.courseInfo.startTime) * 1000))
                    + "-" + DATE_FORMAT.format(new Date(Long.parseLong(itemData.courseInfo.stopTime) * 1000))
                    + " · " + itemData.subTitle);
        } else {
            mTvCourseTime.setText(DATE_FORMAT.format(new Date(Long.parseLong(itemData.courseInfo.startTime) * 1000)) + "-"
                    + DATE_FORMAT.format(new Date(Long.parseLong(itemData.courseInfo.stopTime) * 1000)));
        }

        initTeacherData(mLecturerTitle, mTutorTitle, itemData.lecturerInfoList, itemData.tutorInfoList);

        mTvLiveDesc.setText(itemData.title);
        mTvEnterRoom.setText(itemData.enterClassText);
        // The enter-room text opens the live room URL itself, logging click type 0 with jump type
        // 0; the root click below opens the course page instead.
        mTvEnterRoom.setOnClickListener(new OnClickListener() {//进入直播间
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 35687, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                Statistics.INSTANCE.onNlogStatEvent(MainGTCDot.GTC_CELL_HIT, new String[]{MainGTCDot.GTC_CELL_HIT_CLICK_TYPE, "0", MainGTCDot.GTC_CELL_HIT_JUMP_TYPE, "0"});
                OpenUrlHelper.openUrl(LiveUrlConfig.getCurrentActivity(), itemData.jumpUrl);
            }
        });
        mRootView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {//进入课程页
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 35688, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                Statistics.INSTANCE.onNlogStatEvent(MainGTCDot.GTC_CELL_HIT, new String[]{MainGTCDot.GTC_CELL_HIT_CLICK_TYPE, "0", MainGTCDot.GTC_CELL_HIT_JUMP_TYPE, "1"});
                // The course page URL is not on the item, so it is fetched by courseId. On success
                // the first course's jmpUrlForCourseIndex opens, and a null or empty list opens
                // nothing. On failure the error message is shown as a long toast.
                MainGTCReposity.getInstance().requestTodayCourseInfo(MainGTCCoursePageInfo.Input.buildInput(itemData.courseId), new MainGTCCallback<MainGTCCoursePageInfo>() {
                    @Override
                    public void onSuccess(MainGTCCoursePageInfo info) {
                        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 35689, new Class[]{MainGTCCoursePageInfo.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (info != null && info.courseList != null && info.courseList.size() > 0) {
                            OpenUrlHelper.openUrl(LiveUrlConfig.getCurrentActivity(), info.courseList.get(0).jmpUrlForCourseIndex);
                        }
                    }

                    @Override
                    public void onFailed(String errorMsg) {
                        if (PatchProxy.proxy(new Object[]{errorMsg}, this, changeQuickRedirect, false, 35690, new Class[]{String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        Toast.makeText(getContext(), errorMsg, Toast.LENGTH_LONG).show();
                    }
                });
            }
        });
        mDivider.setVisibility(VISIBLE);
        mLiveView.setVisibility(VISIBLE);
        mBanxueView.setVisibility(GONE);
        mFinishedView.setVisibility(GONE);
        mUnderwayView.setVisibility(GONE);
    }

    /**
     * 设置课程名称的前面空格数，参数是科目名称缩进
     */
    private void setCourseTitleView(TextView subject, boolean isShowSubject, TextView courseName, String title) {
        if (PatchProxy.proxy(new Object[]{subject, new Byte(isShowSubject ? (byte)1 : 0), courseName, title}, this, changeQuickRedirect, false, 35682, new Class[]{TextView.class, Boolean.TYPE, TextView.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        StringBuilder stringBuilder = new StringBuilder();
        int nameLeft = 0;
        if (isShowSubject && subject != null) {
            String tempSubject = subject.getText().toString();
            // The compound assignment truncates the float width into the int nameLeft.
            nameLeft += subject.getPaint().measureText(tempSubject);
            nameLeft += DimenUtil.dp2px(3.0f);
        }
        if (nameLeft > 0) {
            int nameLeftMaxMargin = DimenUtil.dp2px(6.0f) + nameLeft;
            // Html.fromHtml collapses ordinary spaces, so the indent is built from &nbsp;
            // entities, each measured with the course name's own paint.
            float widthPerSpaceCode = courseName.getPaint().measureText(Html.fromHtml(SPACE_CODE).toString());
            // A zero space width would make the float division Infinity, which casts to
            // Integer.MAX_VALUE, so no spaces are added in that case.
            if (widthPerSpaceCode != 0) {
                int spaceCount = (int)Math.ceil((float)nameLeftMaxMargin / widthPerSpaceCode);
                for (int i = 0; i < spaceCount; ++i) {
                    stringBuilder.append(SPACE_CODE);
                }
            }
        }
        stringBuilder.append(title);
        // The title goes through Html.fromHtml along with the spaces, so any markup or entities in
        // it are interpreted rather than shown literally.
        courseName.setText(Html.fromHtml(stringBuilder.toString()));
    }

    /**
     * 设置AI课程名称的前面空格数，参数是ai和科目名称缩进
     */
    private void setAITitleView(TextView ai, TextView subject, boolean isShowSubject, TextView courseName, String title) {
        if (PatchProxy.proxy(new Object[]{ai, subject, new Byte(isShowSubject ? (byte)1 : 0), courseName, title}, this, changeQuickRedirect, false, 35683, new Class[]{TextView.class, TextView.class, Boolean.TYPE, TextView.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        StringBuilder stringBuilder = new StringBuilder();
        int nameLeft = 0;
        if (isShowSubject && subject != null) {
            String tempSubject = subject.getText().toString();
            String aiStr = ai.getText().toString();
            nameLeft += subject.getPaint().measureText(tempSubject) + subject.getPaint().measureText(aiStr) + DimenUtil.dp2px(9.0f);
        }
        if (nameLeft > 0) {
            int nameLeftMaxMargin = DimenUtil.dp2px(12.0f) + nameLeft;
            float widthPerSpaceCode = courseName.getPaint().measureText(Html.fromHtml(SPACE_CODE).toString());
            if (widthPerSpaceCode != 0) {
                int spaceCount = (int)Math.ceil((float)nameLeftMaxMargin / widthPerSpaceCode);
                for (int i = 0; i < spaceCount; ++i) {
                    stringBuilder.append(SPACE_CODE);
                }
            }
        }
        stringBuilder.append(title);
        courseName.setText(Html.fromHtml(stringBuilder.toString()));
    }
}

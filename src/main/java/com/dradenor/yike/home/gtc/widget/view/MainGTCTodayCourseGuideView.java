/*
 * Builds a card for one of today's courses, with a subject label, the course name, a date range,
 * lecturer and tutor entries, and a live area that has its own text and an image loaded by Glide.
 * The constructor inflates a pad or a phone layout and looks up each child view once. setData then
 * stores the course info and fills those views, so it can be called again to refill the same card.
 * Each method first asks PatchProxy whether a replacement is registered and returns at once when
 * isSupported is true.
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

import androidx.constraintlayout.widget.ConstraintLayout;

import com.baidu.homework.base.AppContext;
import com.baidu.homework.livecommon.util.ScreenUtil;
import com.baidu.homework.livecommon.widget.TextViewWithIcomoonFont;
import com.bumptech.glide.Glide;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.airclass.sale.R;
import com.dradenor.yike.home.gtc.bean.MainGTCCourseInfo;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MainGTCTodayCourseGuideView extends FrameLayout {

    public static ChangeQuickRedirect changeQuickRedirect;

    //视图信息
    private View mRootView;

    //视图控件
    private ConstraintLayout mClGuideRoot;
    private TextView mTvSubjectName;
    private TextViewWithIcomoonFont mTvCourseName;
    private TextView mTvCourseTime;
    private MainGTCFlowLayout mTeacherLayout;
    private View mDivider;
    private ConstraintLayout mLiveView;
    private TextView mTvLiveDesc;
    private TextView mTvEnterRoom;
    private ImageView mIvEnterRoom;
    private View mIKnowView;

    //数据
    private MainGTCCourseInfo mItemData;
    private final static String SPACE_CODE = "&nbsp;";
    private final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("M月d日");

    /**
     * With mPadUIWidth, this keeps the pad card at the ratio 448/944 of the screen width (see
     * initView).
     */
    private float mPadDefWidth = 448f;
    private float mPadUIWidth = 944f;

    public MainGTCTodayCourseGuideView(Context context) {
        this(context, null);
    }

    public MainGTCTodayCourseGuideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainGTCTodayCourseGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 35740, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Both layouts are searched with the same ids below, so each must declare all of them.
        if (ScreenUtil.isPad(AppContext.getContext())) {
            mRootView = LayoutInflater.from(context).inflate(R.layout.main_gtc_today_pad_guide, this, true);
        } else {
            mRootView = LayoutInflater.from(context).inflate(R.layout.main_gtc_today_phone_guide, this, true);
        }
        mClGuideRoot = mRootView.findViewById(R.id.cl_course_page_todaycourse_guide);
        if (ScreenUtil.isPad(AppContext.getContext())) {
            // On a screen 1888 px wide this gives 448 * 1888 / 944 = 896 px, minus 32 scaled dp.
            // The float result is cast to int before the subtraction, so any fraction is dropped.
            int padWidth = (int) (mPadDefWidth * ScreenUtil.getScreenWidth() / mPadUIWidth) - ScreenUtil.scaledDp2px(32f);
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(padWidth, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            mClGuideRoot.setLayoutParams(params);
        }
        mTvSubjectName = mRootView.findViewById(R.id.tv_main_course_subpage_listitem_subjectname);
        mTvCourseName = mRootView.findViewById(R.id.tv_main_course_subpage_listitem_coursename);
        mTvCourseTime = mRootView.findViewById(R.id.tv_main_course_subpage_listitem_coursetime);
        mTeacherLayout = mRootView.findViewById(R.id.fl_main_course_subpage_teacher);
        mDivider = mRootView.findViewById(R.id.v_main_course_subpage_listitem_divider);
        // On pads the teacher row is pinned to the parent's top with a 104 dp margin. On phones it
        // only gets a 36 dp minimum height, matching the teacher row height set in
        // showTodayCourseListView.
        if (ScreenUtil.isPad(getContext())){
            ConstraintLayout.LayoutParams teacherParams =
                    (ConstraintLayout.LayoutParams) this.mTeacherLayout.getLayoutParams();
            teacherParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            teacherParams.topMargin = ScreenUtil.dp2px(104f);
            this.mTeacherLayout.setLayoutParams(teacherParams);
        } else {
            mTeacherLayout.setMinimumHeight(ScreenUtil.dp2px(36f));
        }
        mLiveView = (ConstraintLayout) mRootView.findViewById(R.id.cl_main_course_subpage_listitem_live);
        mTvLiveDesc = mRootView.findViewById(R.id.tv_main_course_subpage_listitem_live_desc);
        mTvEnterRoom = mRootView.findViewById(R.id.tv_main_course_subpage_listitem_live);
        mIvEnterRoom = mRootView.findViewById(R.id.iv_main_course_subpage_listitem_enterroom);
        Glide.with(getContext()).load(Integer.valueOf(R.drawable.ic_main_gtc_today_livegif)).into(mIvEnterRoom);
    }

    public void setData(MainGTCCourseInfo itemInfo) {
        if (PatchProxy.proxy(new Object[]{itemInfo}, this, changeQuickRedirect, false, 35741, new Class[]{MainGTCCourseInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        mItemData = itemInfo;
        showTodayCourseListView(mItemData);
    }

    private void showTodayCourseListView(MainGTCCourseInfo itemInfo) {
        if (PatchProxy.proxy(new Object[]{itemInfo}, this, changeQuickRedirect, false, 35742, new Class[]{MainGTCCourseInfo.class}, Void.TYPE).isSupported) {
            return;
        }

        // itemInfo, its courseInfo and courseType must be non-null or this line throws. Type "1"
        // gets the orange label and any other value gets grey.
        if (itemInfo.courseInfo.courseType.equals("1")) {
            mTvSubjectName.setBackgroundResource(R.drawable.shape_main_gtc_card_subject_orange);
        } else {
            mTvSubjectName.setBackgroundResource(R.drawable.shape_main_gtc_card_subject_grey);
        }
        mTvSubjectName.setText(itemInfo.courseSubject);

        //课程标题
        boolean hideSubject = TextUtils.isEmpty(itemInfo.courseSubject);
        // A null or empty subject hides the label, and the same flag tells setCourseTitleView to
        // add no leading padding.
        if (hideSubject) {
            mTvSubjectName.setVisibility(View.GONE);
        } else {
            mTvSubjectName.setVisibility(View.VISIBLE);
            mTvSubjectName.setText(itemInfo.courseSubject);
        }
        setCourseTitleView(mTvSubjectName, !hideSubject, mTvCourseName, itemInfo.courseInfo.courseName);

        //课程日期
        if (!TextUtils.isEmpty(itemInfo.subTitle)) {
            // startTime and stopTime are numeric strings counted in seconds, and multiplying by
            // 1000 gives the milliseconds Date expects. A null or non-numeric value makes
            // Long.parseLong throw NumberFormatException. When a subtitle exists, it is appended
            // after a middle dot.
            mTvCourseTime.setText(DATE_FORMAT.format(new Date(Long.parseLong(itemInfo.courseInfo.startTime) * 1000)) + "-"
                    + DATE_FORMAT.format(new Date(Long.parseLong(itemInfo.courseInfo.stopTime) * 1000))+" · "+itemInfo.subTitle);
        } else {
            mTvCourseTime.setText(DATE_FORMAT.format(new Date(Long.parseLong(itemInfo.courseInfo.startTime) * 1000)) + "-"
                    + DATE_FORMAT.format(new Date(Long.parseLong(itemInfo.courseInfo.stopTime) * 1000)));
        }

        //老师相关
        mTeacherLayout.removeAllViews();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ScreenUtil.dp2px(36f));
        params.leftMargin = ScreenUtil.dp2px(16f);

        MainGTCTeacherView lecturerView = new MainGTCTeacherView(getContext());
        lecturerView.setLayoutParams(params);
        // Both teacher views receive both lists and share one params object, 36 dp high with a 16
        // dp left margin. Only the label and the last argument differ: 1 for the lecturer, 2 for
        // the tutor.
        lecturerView.setTeacherInfoData("主讲老师",
                itemInfo.lecturerInfoList, itemInfo.tutorInfoList, 1);
        mTeacherLayout.addView(lecturerView);

        MainGTCTeacherView tutorView = new MainGTCTeacherView(getContext());
        tutorView.setLayoutParams(params);
        tutorView.setTeacherInfoData("辅导老师",
                itemInfo.lecturerInfoList, itemInfo.tutorInfoList, 2);
        mTeacherLayout.addView(tutorView);

        mTvLiveDesc.setText(itemInfo.title);
        mTvEnterRoom.setText(itemInfo.enterClassText);

        mDivider.setVisibility(VISIBLE);
        mLiveView.setVisibility(VISIBLE);
    }

    /***
     * 设置课程标题
     * 需要展示课程类型，并且要让后续自动换行的内容，从头开始展示
     */
    private void setCourseTitleView(TextView courseTypeView, boolean hasCourseTypeView,
                             TextView courseTitleView, String content) {
        if (PatchProxy.proxy(new Object[]{courseTypeView, new Byte(hasCourseTypeView ? (byte) 1 : (byte) 0), courseTitleView, content}, this, changeQuickRedirect, false, 35743, new Class[]{TextView.class, Boolean.TYPE, TextView.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The shift is the label text's width, measured with the label's own paint, plus 3 dp.
        // courseTypeViewWidth is still 0 here, so adding it changes nothing.
        int courseTypeViewWidth = 0;

        if (hasCourseTypeView && courseTypeView != null) {
            String typeView = courseTypeView.getText().toString();
            courseTypeViewWidth = (int) (courseTypeView.getPaint().measureText(typeView) +
                    courseTypeViewWidth + ac_dp3());
        }

        StringBuilder spannableBuilder = new StringBuilder();

        //用空格占位，让标题文字避开科目标签的宽度
        int courseTypeViewIndex = 0;
        // Example: a 40 px label plus a 9 px ac_dp3() gives 49, and 6 dp of 18 px makes 67. With a
        // 5 px space, the float division gives ceil(13.4) = 14 entities. A zero space width adds
        // none.
        if (courseTypeViewWidth > 0) {
            courseTypeViewWidth = courseTypeViewWidth + ScreenUtil.dp2px(6f);
            // The space is measured with the title's paint because the padding is drawn in the
            // title's font and size.
            float spaceWidth = courseTitleView.getPaint().measureText(Html.fromHtml("&nbsp;").toString());
            if(spaceWidth != 0){
                courseTypeViewIndex = (int) Math.ceil(courseTypeViewWidth / spaceWidth);
            }
            // Non-breaking entities are used because plain leading spaces would collapse when
            // parsed as HTML.
            while (courseTypeViewIndex-- > 0) {
                spannableBuilder.append(SPACE_CODE);
            }
        }

        //拼前部分数据的title
        String courseTitleContent = spannableBuilder.append(content).toString();
        // The whole string is parsed as HTML, so any tags or entities inside the course name are
        // interpreted too, not shown as written.
        courseTitleView.setText(Html.fromHtml(courseTitleContent));

        return;
    }

    private static int ac_dp3() {
        return ScreenUtil.dp2px(3f);
    }
}

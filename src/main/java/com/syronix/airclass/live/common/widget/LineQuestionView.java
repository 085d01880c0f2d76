/*
 * Builds a line-matching exercise. setType inflates one picture row per question and one text row
 * per option from the model, each paired with a dot in a separate dot column. It hands their
 * measured sizes to the LineMatchView, which draws the lines. LineMatchView then calls back into
 * this view to show, select and scale those dots, mark each question right or wrong, and report
 * drawing progress. That progress is forwarded to the three listeners set by the host. setData
 * must precede setType, and showCorrectLine or setUnEnable lock the exercise after submitting.
 */
package com.syronix.airclass.live.common.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.common.ui.util.ScreenUtil;
import com.baidu.homework.livecommon.model.CourseExerciseModel;
import com.baidu.homework.livecommon.util.ViewBitmapUtil;
import com.syronix.airclass.lib_teaching_plugin.R;
import com.syronix.airclass.live.common.widget.line.LineMatchView;
import com.syronix.airclass.live.common.widget.line.LinePoint;

public class LineQuestionView extends RelativeLayout implements LineMatchView.LineMatchListener {
    
    /**
     * Dot columns; child i of each matches item i of the question or option list, so the callbacks
     * can find a dot by LinePoint.index.
     */
    private LinearLayout mQuestionPointView;
    private LinearLayout mAnswerPointView;
    /**
     * Rows of question pictures and option texts, filled in the same order as the dot columns.
     */
    private LinearLayout mQuestionView;
    private LinearLayout mAnswerView;
    private LinearLayout mSubmitTipLlyt;
    private Context mContext;

    public static final int LIVE_BASE = 1;
    public static final int LIVE_LESSON = 2;

    private int mType; //1：直播底座  2:直播课
    /**
     * When true, OnShowRightStatusView skips adding the submit tip.
     */
    private boolean isFromLive = false;
    private LineMatchView mLineMatchView;
    private CourseExerciseModel mCourseExerciseModel;
    private AnswerFinishListener answerFinishListener;

    public LineQuestionView(Context context) {
        this(context, null);
    }

    public LineQuestionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineQuestionView(Context context, AttributeSet attrs,
                             int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    public void setData(CourseExerciseModel courseExerciseModel) {
        mCourseExerciseModel = courseExerciseModel;
    }

    public void setFromLive(boolean isFromLive) {
        this.isFromLive = isFromLive;
    }

    /**
     * Must run after setData and after the layout holding these ids is attached, since it looks
     * them up with findViewById and iterates the model's lists; each call appends rows again
     * rather than replacing them.
     */
    public void setType(int type) {
        mType = type;
        mSubmitTipLlyt = (LinearLayout) findViewById(R.id.llyt_line_submit_tip);
        mQuestionView = (LinearLayout) findViewById(R.id.llyt_preview_line_question);
        mQuestionPointView = (LinearLayout) findViewById(R.id.llyt_preview_line_question_point);
        mAnswerPointView = (LinearLayout) findViewById(R.id.llyt_preview_line_answer_point);
        mAnswerView = (LinearLayout) findViewById(R.id.llyt_preview_line_answer);

        mLineMatchView = (LineMatchView) findViewById(R.id.linematchview);
        mLineMatchView.initPointSize();

        // Registers this view so drawing events come back through the LineMatchListener methods
        // below.
        mLineMatchView.setOnDrawCircleListener(this);

        //问题图片
        for (CourseExerciseModel.QuestionListItem questionItem : mCourseExerciseModel.questionList) {
            View itemView = View.inflate(mContext, R.layout.live_common_line_question_picture_item_lesson, null);
            View questionPointView=itemView.findViewById(R.id.img_question_point);
            // Dots start shrunk to 0.8 scale; OnDrawPointEffective can grow them back to full
            // size.
            scalePoint(questionPointView,false);
            RecyclingImageView questionImg = (RecyclingImageView)itemView.findViewById(R.id.img_preview_question_picture);
            questionImg.bind(questionItem.pic, 0, 0);

            final View finalItemView = itemView;
            // Sizes are only known after layout, so the line view gets its geometry from this
            // listener rather than at inflate time.
            itemView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    int questionHeight = finalItemView.getHeight();
                    int questionWidth = finalItemView.getWidth();

                    View contentView = finalItemView.findViewById(R.id.rlyt_preview_question_picture);
                    View questionPoint = finalItemView.findViewById(R.id.img_question_point);
                    // The content's left offset within the row is what is passed as the
                    // questionTop argument.
                    int questionTop =  contentView.getLeft() ;
                    int contentWidth = contentView.getWidth();

                    mLineMatchView.setPictureParams(questionWidth,questionHeight,contentWidth,questionTop,questionPoint.getWidth(),
                            questionPoint.getHeight());
                }
            });

            //  问题图片对应位置圆点布局
            View questionPointItemView = View.inflate(mContext, R.layout.live_common_line_question_picture_point_item_lesson, null);
            // A second dot for the same question goes into the dot column; the dot inside the
            // picture row is hidden once the line view reports on that point.
            View questionPointView2=questionPointItemView.findViewById(R.id.img_question_point);
            scalePoint(questionPointView2,false);
            // Adding to both columns in the same iteration keeps their indices aligned with
            // questionList.
            mQuestionPointView.addView(questionPointItemView);
            mQuestionView.addView(itemView);
        }

        for (CourseExerciseModel.OptionListItem answerItem : mCourseExerciseModel.optionList) {
            View itemView = View.inflate(mContext, R.layout.live_common_line_answer_view_lesson, null);

            View questionPointView=itemView.findViewById(R.id.img_question_point);
            scalePoint(questionPointView,false);
            ((TextView) itemView.findViewById(R.id.text_line_answer_title)).setText(answerItem.word);

            final View finalItemView1 = itemView;
            itemView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    TextView answerText = (TextView) finalItemView1.findViewById(R.id.text_line_answer_title);
                    // For the live base type, the option text is rendered to a bitmap and set as
                    // its own background.
                    if (mType == LIVE_BASE) {
                        Bitmap bitmap = ViewBitmapUtil.createBitmap(mContext, answerText);
                        answerText.setBackgroundDrawable(new BitmapDrawable(bitmap));
                    }
                    // The row height plus the text's width and position let the line view place
                    // the option end of each line.
                    mLineMatchView.setAnswerParams(finalItemView1.getHeight(),answerText.getWidth(),answerText.getLeft(),answerText.getTop());
                }
            });

            View answerPointItemView = View.inflate(mContext, R.layout.live_common_line_answer_point_view_lesson, null);
            View answerPointView1=answerPointItemView.findViewById(R.id.img_question_point);
            scalePoint(answerPointView1,false);
            mAnswerPointView.addView(answerPointItemView);
            mAnswerView.addView(itemView);
        }
    }


    @Override
    public void OnDrawPointEffective(LinePoint point, boolean isEffective) {

        // pointType 0 is the question side; any other value selects the option side.
        LinearLayout pointLayout = (point.pointType == 0) ? mQuestionPointView : mAnswerPointView;
        LinearLayout ImgLayout = (point.pointType == 0) ? mQuestionView : mAnswerView;

        // point.index is used directly as a child index, relying on the one-row-per-item order
        // built in setType.
        View pointView=pointLayout.getChildAt(point.index).findViewById(R.id.img_question_point);
        View imgPointView=ImgLayout.getChildAt(point.index).findViewById(R.id.img_question_point);
        // Only the dot in the separate column stays visible; the copy inside the row is hidden.
        pointView.setVisibility(View.VISIBLE);
        imgPointView.setVisibility(View.INVISIBLE);
        // Effective points grow from 0.8 to full size; otherwise they shrink back to 0.8.
        scalePoint(pointView, isEffective);
    }

    @Override
    public void OnCancleOrSeclectPoint(LinePoint point, boolean isSelect) {
        LinearLayout pointLayout = (point.pointType == 0) ? mQuestionPointView : mAnswerPointView;
        LinearLayout ImgLayout = (point.pointType == 0) ? mQuestionView : mAnswerView;

        View pointView=pointLayout.getChildAt(point.index).findViewById(R.id.img_question_point);
        View imgPointView=ImgLayout.getChildAt(point.index).findViewById(R.id.img_question_point);
        pointView.setVisibility(View.VISIBLE);
        imgPointView.setVisibility(View.INVISIBLE);
        // Selection is applied to both the column dot and the row dot.
        imgPointView.setSelected(isSelect);
        pointView.setSelected(isSelect);
    }

    @Override
    public void OnShowCorrelationImg(boolean isRight, int index) {
        // 1 is LIVE_BASE; every other type uses the lesson drawables.
        if (mType == 1) {
            mQuestionView.getChildAt(index).findViewById(R.id.img_preview_question_answer).setBackgroundResource(isRight?
            R.drawable.live_common_question_right_base : R.drawable.live_common_question_wrong_base);
        }else{
            mQuestionView.getChildAt(index).findViewById(R.id.img_preview_question_answer).setBackgroundResource(isRight?
                    R.drawable.live_common_question_right_lesson : R.drawable.live_common_question_wrong_lesson);
        }
        if(answerFinishListener!=null){
            // Reports with hasSelect false here; OnShowRightStatusView reports true.
            answerFinishListener.onAnswerFinish(false);
        }
    }

    @Override
    public void OnShowRightStatusView() {
        // The tip is added only when not from live; its top margin is 209dp for LIVE_BASE and
        // 239dp otherwise, with a different tip layout inflated for each.
        if (!isFromLive){
            RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams)mSubmitTipLlyt.getLayoutParams();
            View tipView=null;
            if (mType==1){
                params.topMargin=ScreenUtil.dp2px(209);
                tipView=View.inflate(mContext, R.layout.teaching_plugin_touch_view_submit_layout_base, null);
            }else{
                params.topMargin=ScreenUtil.dp2px(239);
                tipView=View.inflate(mContext, R.layout.live_common_touch_view_submit_layout_lesson, null);

            }
            // Each call adds another tip view to the container.
            mSubmitTipLlyt.addView(tipView);
        }

        if(answerFinishListener!=null){
            answerFinishListener.onAnswerFinish(true);
        }
    }

    @Override
    public void OnDrawAllFinish() {
        // Draw progress goes to the listener set through setOnDrawFinishListener; with none set it
        // is dropped.
        if (mListener != null) {
            mListener.onDrawAllFinish();
        }
    }

    @Override
    public void OnDrawNoAllFinish() {
        if (mListener != null) {
            mListener.onDrawNoAllFinish();
        }
    }


    @Override
    public void onDrawMoveDown() {
        // A touch-down on the line view is forwarded as the start of drawing.
        if (startListener != null) {
            startListener.onDrawStart();
        }
    }



    /**
     * Runs scaleX and scaleY together for 300ms with deceleration; an effective point goes from
     * 0.8 to 1 on both axes, an ineffective one from 1 to 0.8.
     */
    public void scalePoint(View view,boolean isEffective) {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator scaleXAnimator;
        ObjectAnimator scaleYAnimator;
        if (isEffective) {
            scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", 0.8f, 1f);
            scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", 0.8f, 1f);
        } else{
            scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.8f);
            scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.8f);
    }
        animatorSet.setDuration(300); //设置动画时间
        animatorSet.setInterpolator(new DecelerateInterpolator()); //加入插值器
        animatorSet.play(scaleXAnimator).with(scaleYAnimator);
        animatorSet.start();
    }


    /**
     * Locks the line view as submitted and stops further drawing before asking it to draw the
     * correct lines from the model set in setData.
     */
    public void showCorrectLine() {

        mLineMatchView.setSubmitStatus(true);
        mLineMatchView.setIsDraw(false);
        mLineMatchView.showCorrectLine(mCourseExerciseModel);
    }


    /**
     * Applies the same lock as showCorrectLine without drawing the correct lines.
     */
    public void setUnEnable(){

        mLineMatchView.setSubmitStatus(true);
        mLineMatchView.setIsDraw(false);
    }
    /**
     * The answer string is built entirely by LineMatchView.
     */
    public String getSelectAnswer() {
        return mLineMatchView.getSelectAnswer();

    }

    public void setOnDrawFinishListener(DrawFinishListener listener) {
        mListener = listener;
    }


    public void setStartListener(DrawStartListener startListener) {
        this.startListener = startListener;
    }

    /**
     * Receives the completion state from OnDrawAllFinish and OnDrawNoAllFinish.
     */
    private DrawFinishListener mListener;

    /**
     * Notified from onDrawMoveDown.
     */
    private DrawStartListener startListener;


    public interface DrawFinishListener {
        void onDrawAllFinish();

        void onDrawNoAllFinish();
    }

    public interface DrawStartListener {
        void onDrawStart();
    }
    public void setAnswerFinishListener(AnswerFinishListener answerFinishListener){
        this.answerFinishListener=answerFinishListener;
    }
    /**
     * hasSelect is false after a right or wrong mark and true after the right-status view.
     */
    public interface AnswerFinishListener{
        void onAnswerFinish(boolean hasSelect);
    }


}

/*
 * Runs a sentence-ordering exercise: the user drags word options into a target row, and the view
 * checks the order they chose. onFinishInflate must run first, because it looks up the child views
 * and hands a LetterAdapter to the DragLayout. setTestData then checks the answer data and fills
 * the prompt and the draggable words. It also builds the correct sentence, which the wrong-answer
 * messages reuse. showResult reads the chosen order from the target row's child tags, grades it
 * with ExerciseAnswerUtil, draws feedback in one of two styles and notifies the finish listener.
 * DragLayout calls beginDrage and finishDrage during dragging, and these hide old feedback and
 * forward to the registered listeners.
 */
package com.syronix.airclass.live.common.widget.draglayout;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.homework.common.ui.util.ScreenUtil;
import com.baidu.homework.livecommon.model.CourseExerciseModel;
import com.baidu.homework.livecommon.util.ExerciseAnswerUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.lib_teaching_plugin.R;

import java.util.LinkedList;
import java.util.List;
import java.util.regex.Pattern;

public class SentenceSpellView extends RelativeLayout implements DragLayout.DragListener, ExerciseView<Integer> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView mResult;
    /**
     * Picks the feedback style in showTip: 1 shows an icon or a tip text, 2 inflates a result
     * layout, and any other value shows nothing. It defaults to 1.
     */
    private int from = 1;
    private TextView mSentenceZh;
    private DragLayout mSentenceView;
    private ViewGroup mTagetView;
    /**
     * Correct option indices in answer order, parsed from the comma-separated answer string.
     */
    private List<Integer> mAnswer;
    /**
     * The correct words, each followed by a space. It is appended to the wrong-answer tip text.
     */
    private String mSentence;
    private RelativeLayout mResultFrame;
    private ImageView mResultIcon;
    private ImageView mResultIcon2;
    private TextView mResultBg;
    private ExerciseView.ResultListener mListener;
    /**
     * The exercise data that showResult passes to ExerciseAnswerUtil for grading.
     */
    private CourseExerciseModel mTestData;

    private ExerciseView.ExerciseBeginListener exerciseViewBegin;
    private ExerciseView.AnswerFinishListener answerFinishListener;

    public SentenceSpellView(Context context) {
        super(context);
        init(null, 0);

    }

    public SentenceSpellView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);

    }

    public SentenceSpellView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);

    }

    /**
     * Empty, so each constructor only passes its arguments to RelativeLayout.
     */
    private void init(AttributeSet attrs, int defStyle) {

    }

    @Override
    public void onFinishInflate() {
        // When PatchProxy reports the call as supported, the method returns without running its
        // own body. Every proxied method below follows the same pattern.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17280, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onFinishInflate();

        mResult = (TextView) findViewById(R.id.tv_result_text);
        mSentenceZh = (TextView) findViewById(R.id.tv_test_sentence);
        mSentenceView = findViewById(R.id.rl_testing);
        mTagetView = findViewById(R.id.rl_target_view);
        // mResultIcon can be null when the inflated layout has no iv_result_icon, and showResult
        // uses that to pick a feedback style.
        mResultIcon = findViewById(R.id.iv_result_icon);
        mResultFrame = findViewById(R.id.rl_test_result);
        mResultIcon2 = findViewById(R.id.iv_result_icon2);
        mResultBg = findViewById(R.id.tv_result_text_bg);
        // Registering this view is what makes DragLayout call beginDrage and finishDrage.
        mSentenceView.setDragListener(this);
        mSentenceView.setAdapter(new LetterAdapter()); // 设置适配器
    }


    @Override
    public void setTestData(CourseExerciseModel data, int from) {
        if (PatchProxy.proxy(new Object[]{data, from}, this, changeQuickRedirect, false, 17281, new Class[]{CourseExerciseModel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Stored before any check, so even rejected data changes the feedback style.
        this.from = from;
        // An empty answer returns with all earlier exercise state left as it was.
        if (TextUtils.isEmpty(data.answer)) {
            // 没有答案认为输入错误
            return;
        }

        if (data.questionList == null || data.questionList.size() == 0 || data.optionList == null || data.optionList.size() == 0) {
            // 没有问句提示句或选项错误
            return;
        }

        // Set before the answer is parsed. If parsing fails below, mTestData holds the new data
        // while the prompt and words still show the previous exercise.
        mTestData = data;

        mAnswer = new LinkedList<>();
        // 校验配置接口, 答案中是否是合法数字组合, 是否越界,
        String answerNum = data.answer;
        // Pattern.quote makes the comma literal. For example, "2,0,1" splits into "2", "0" and
        // "1", while " 1" with a space makes Integer.valueOf throw and the method return.
        String[] split = answerNum.split(Pattern.quote(","));
        int tmp = 0;
        int maxIndex = 0;

        for (String num : split) {
            try {
                tmp = Integer.valueOf(num);
            } catch (NumberFormatException e) {
                // 输入的选项错误
                return;
            }
            if (tmp < 0) {
                // 输入的选项错误
                return;
            }
            // Tracks the largest index for the bounds check. Repeated indices are accepted.
            if (tmp > maxIndex) {
                maxIndex = tmp;
            }
            mAnswer.add(Integer.valueOf(tmp));
        }

        // For example, answer "2,0,1" with three options gives maxIndex 2, which passes because 2
        // < 3. An index of 3 would be rejected.
        if (maxIndex >= data.optionList.size()) {
            // 输入的选项越界
            return;
        }
        // Only the first question's desc is shown as the prompt.
        mSentenceZh.setText(data.questionList.get(0).desc);
        List<String> words = new LinkedList<>();
        for (int i = 0; i < data.optionList.size(); i++) {
            words.add(data.optionList.get(i).word);
        }

        // For example, words ["a","b","c"] with answer 2,0,1 give "c a b " with a trailing space.
        StringBuilder sb = new StringBuilder();
        for (Integer i : mAnswer) {
            sb.append(words.get(i));
            sb.append(" ");
        }
        mSentence = sb.toString();
        // The words keep their option order, so a position in this list equals the option index
        // stored in mAnswer and in DragTag.index.
        mSentenceView.setData(words);
    }

    @Override
    public void showResult() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17282, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Dragging is turned off before grading, so the shown result stays in step with the
        // arranged words.
        mResultFrame.setVisibility(View.VISIBLE);
        mSentenceView.setDragable(false);
        StringBuilder sb = new StringBuilder();
        List<Integer> result = getResult();
        // Joins the indices in the same comma format as data.answer. For example, [2,0,1] becomes
        // "2,0,1", and an empty target row gives "".
        for (int i = 0; i < result.size(); i++) {
            sb.append(result.get(i));
            if (i < result.size() - 1) {
                sb.append(",");
            }
        }
        boolean right = ExerciseAnswerUtil.isRightAnswer(sb.toString(), mTestData);
        // Layouts without iv_result_icon use the colored text style of showTip2 and hide
        // DragLayout's divider line.
        if (mResultIcon != null) {
            showTip(right);
        } else {
            mSentenceView.hideDivideLine();
            showTip2(right);
        }
        if (answerFinishListener != null) {
            answerFinishListener.onFinish(right);
        }
    }

    @Override
    public void setEnable(boolean enable) {//设置是否可拖动
        if (PatchProxy.proxy(new Object[]{new Byte((byte) (enable ? 1 : 0))}, this, changeQuickRedirect, false, 17283, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        mSentenceView.setDragable(enable);
    }

    private void showTip(boolean right) {
        if (PatchProxy.proxy(new Object[]{new Byte((byte) (right ? 1 : 0))}, this, changeQuickRedirect, false, 17284, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        switch (from) {
            case 1:
                if (right) {
                    mResultIcon.setImageResource(R.drawable.live_common_question_right_lesson);
                    mResultIcon.setVisibility(View.VISIBLE);
                    mResult.setVisibility(View.GONE);
                    mResultFrame.setBackgroundDrawable(null);
                } else {
                    mResultIcon.setVisibility(View.GONE);
                    // A wrong answer shows a 33dp wrong icon beside the tip text followed by the
                    // correct sentence.
                    mResultFrame.setBackgroundResource(R.drawable.teaching_plugin_right_answer_bg);
                    mResult.setTextColor(getResources().getColor(R.color.live_common_spell_tip_right));
                    mResult.setText(getResources().getString(R.string.spell_test_result_wrrong_tip) + mSentence);
                    Drawable drawable = getResources().getDrawable(R.drawable.live_common_question_wrong_lesson);
                    drawable.setBounds(0, 0, ScreenUtil.dp2px(33f), ScreenUtil.dp2px(33f));
                    mResult.setCompoundDrawables(drawable, null, null, null);
                    mResult.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                mResultFrame.setBackgroundDrawable(null);
                View result = null;
                // Clears the frame before inflating, so repeated showResult calls do not stack
                // result layouts.
                mResultFrame.removeAllViews();
                if (right) {
                    result = View.inflate(getContext(), R.layout.live_common_touch_view_submit_layout_lesson, null);
                } else {
                    result = View.inflate(getContext(), R.layout.live_common_touch_view_submit_wrong_layout_lesson, null);
                    ((TextView) result.findViewById(R.id.result_text)).setText(getResources().getString(R.string.spell_test_result_wrrong_tip) + mSentence);
                }
                mResultFrame.addView(result);
                break;
            default:
                break;
        }
    }

    private void showTip2(boolean right) {
        if (PatchProxy.proxy(new Object[]{new Byte((byte) (right ? 1 : 0))}, this, changeQuickRedirect, false, 17285, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Padding is saved first because setting a background drawable can replace a view's
        // padding. It is then applied again to both text views, and mResult gets mResultBg's
        // padding.
        int left = mResultBg.getPaddingLeft();
        int right2 = mResultBg.getPaddingRight();
        int top = mResultBg.getPaddingTop();
        int bottom = mResultBg.getPaddingBottom();
        if (right) {
            mResultIcon2.setImageResource(R.drawable.live_common_answer_right_tip);
            mResultBg.setText(getResources().getString(R.string.spell_test_result_correct_tip));
            mResultBg.setBackgroundResource(R.drawable.live_common_spell_right_tip_text_bg);
            mResultBg.setPadding(left, top, right2, bottom);
            mResultBg.setTextColor(getResources().getColor(R.color.live_common_right_color));

            mResult.setText(getResources().getString(R.string.spell_test_result_correct_tip));
            mResult.setBackgroundResource(R.drawable.live_common_spell_right_tip_text_bg);
            mResult.setPadding(left, top, right2, bottom);
            mResult.setTextColor(getResources().getColor(R.color.live_common_right_color));

        } else {
            mResultIcon2.setImageResource(R.drawable.live_common_answer_wrong_tip);
            mResultBg.setText(getResources().getString(R.string.spell_test_result_wrrong_tip) + mSentence);
            mResultBg.setBackgroundResource(R.drawable.live_common_spell_wrong_tip_text_bg);
            mResultBg.setPadding(left, top, right2, bottom);
            mResultBg.setTextColor(getResources().getColor(R.color.live_common_wrong_color));

            mResult.setText(getResources().getString(R.string.spell_test_result_wrrong_tip) + mSentence);
            mResult.setBackgroundResource(R.drawable.live_common_spell_wrong_tip_text_bg);
            mResult.setTextColor(getResources().getColor(R.color.live_common_wrong_color));
            mResult.setPadding(left, top, right2, bottom);

        }
        // Redraws after the text, color and background changes.
        invalidate();
    }

    @Override
    public List<Integer> getResult() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17286, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        // Reads the target row left to right. Each child must carry a DragLayout.DragTag whose
        // index is an option position, or the cast or field access fails.
        int childCount = mTagetView.getChildCount();
        List<Integer> list = new LinkedList<>();
        for (int i = 0; i < childCount; i++) {
            View child = mTagetView.getChildAt(i);
            DragLayout.DragTag tag = (DragLayout.DragTag) child.getTag();
            list.add(tag.index);
        }
        return list;
    }

    @Override
    public void setResultListener(ExerciseView.ResultListener l) {
        // The listener registered here is told by finishDrage whenever a drag ends.
        mListener = l;
    }

    @Override
    public void setExerciseViewBeignListener(ExerciseView.ExerciseBeginListener listener) {
        exerciseViewBegin = listener;
    }

    public void setAnswerFinishListener(ExerciseView.AnswerFinishListener listener) {
        answerFinishListener = listener;
    }

    @Override
    public void beginDrage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17287, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Starting a new drag hides any earlier feedback before the begin listener is notified.
        if (mResultFrame.isShown()) {
            mResultFrame.setVisibility(View.GONE);
        }

        if (exerciseViewBegin != null) {
            exerciseViewBegin.onBegin();
        }
    }

    @Override
    public void finishDrage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17288, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only signals that a drag ended, without grading. The listener can call getResult or
        // showResult itself.
        if (mListener != null) {
            mListener.onResult();
        }
    }
}

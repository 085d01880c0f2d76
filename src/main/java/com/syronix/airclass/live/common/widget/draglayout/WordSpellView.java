/*
 * A letter-spelling exercise: option words are laid out in a DragLayout, the learner drags them
 * into a target group, and the order of the target's children is the answer. setTestData parses
 * the comma-separated answer indices, builds the expected word and hands every option word to the
 * drag layout. showResult reads the target's child tags back as indices, joins them in the same
 * comma format, checks them against the question and shows a verdict. The drag callbacks hide an
 * old verdict when dragging begins and notify the result listener when it finishes; the child
 * views are looked up in onFinishInflate, so the other methods depend on it having run.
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

import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.livecommon.model.CourseExerciseModel;
import com.baidu.homework.livecommon.util.DisplayUtils;
import com.baidu.homework.livecommon.util.ExerciseAnswerUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.lib_teaching_plugin.R;

import java.util.LinkedList;
import java.util.List;
import java.util.regex.Pattern;

public class WordSpellView extends RelativeLayout implements DragLayout.DragListener, ExerciseView<Integer> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private DragLayout mWordView;
    private RecyclingImageView mWordIcon;

    /**
     * Null in layouts without iv_result_icon; showResult uses that to choose between showTip and
     * showTip2.
     */
    private ImageView mResultIcon;
    private ImageView mResultIcon2;
    /**
     * Container whose children, in order, carry the DragTag indices that make up the answer.
     */
    private ViewGroup mTagetView;
    private RelativeLayout mResultFrame;
    private TextView mResult;
    private TextView mResultBg;
    private TextView mWordZh;//单词释义
    /**
     * Option words joined in answer order, appended to the wrong-answer tip.
     */
    private String mWord;//为试题准备的单词

    private List<Integer> mAnswer;//答案

    private ResultListener mListener;
    /**
     * Selects the showTip branch: 1 or 2, while any other value leaves the frame's content
     * unchanged.
     */
    private int from;//来源
    private CourseExerciseModel mTestData;

    private AnswerFinishListener answerFinishListener;

    private ExerciseBeginListener exerciseViewBeginListener;

    public WordSpellView(Context context) {
        super(context);
        init(null, 0);
    }

    public WordSpellView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public WordSpellView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    /**
     * Binds the child views and registers this view as the DragLayout's listener, with a
     * LetterAdapter; until this runs the view fields are null.
     */
    @Override
    public void onFinishInflate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17298, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onFinishInflate();
        mResult = (TextView) findViewById(R.id.tv_result_text);
        mWordZh = (TextView) findViewById(R.id.tv_test_sentence);
        mWordView = (DragLayout) findViewById(R.id.rl_testing);
        mTagetView = (ViewGroup) findViewById(R.id.rl_target_view);
        mResultIcon = (ImageView) findViewById(R.id.iv_result_icon);
        mResultFrame = (RelativeLayout) findViewById(R.id.rl_test_result);
        mWordIcon = (RecyclingImageView) findViewById(R.id.iv_word_icon);
        mResultIcon2 = (ImageView) findViewById(R.id.iv_result_icon2);
        mResultBg = (TextView) findViewById(R.id.tv_result_text_bg);

        mWordView.setDragListener(this);
        mWordView.setAdapter(new LetterAdapter());
    }

    /**
     * 初始化试题数据
     *
     * @param question
     * @param from
     */
    @Override
    public void setTestData(CourseExerciseModel question, int from) {
        if (PatchProxy.proxy(new Object[]{question, new Integer(from)}, this, changeQuickRedirect, false, 17299, new Class[]{CourseExerciseModel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Stored before validation, so it changes even when the question is rejected below.
        this.from = from;
        // A question with no answer, questions or options is ignored, and the view keeps its
        // previous content and data.
        if (TextUtils.isEmpty(question.answer) || question.questionList == null || question.questionList.size() == 0 || question.optionList == null || question.optionList.size() == 0) {
            return;
        }
        this.mTestData = question;
        mAnswer = new LinkedList<>();
        int maxPosition = 0;
        int index = 0;
        // The comma is quoted so it is matched literally: "2,0,1" yields the indices 2, 0, 1 and a
        // maxPosition of 2.
        String[] answers = question.answer.split(Pattern.quote(","));
        for (String answer : answers) {
            try {
                // For example "1,a,2" gives 1, 1, 2, and an unparsable first token gives 0.
                index = Integer.valueOf(answer);
            } catch (NumberFormatException e) {
                //解析失败时沿用上一个值
            }
            // A negative index stops the setup with mTestData already replaced and mAnswer only
            // partly filled.
            if (index < 0) {
                return;
            }
            if (index > maxPosition) {
                maxPosition = index;
            }
            mAnswer.add(index);
        }
        // This check keeps words.get below in range: with three options, an index of 3 returns
        // before any view is touched.
        if (maxPosition >= question.optionList.size()) {
            return;//数组越界
        }
        // Only the first question entry supplies the meaning text and the picture.
        mWordZh.setText(question.questionList.get(0).desc);
        mWordIcon.bind(question.questionList.get(0).pic, 0, 0, new com.baidu.homework.common.net.BitmapTransformers.RoundCorners(getResources().getDimensionPixelSize(R.dimen.word_spell_test_icon_radius)));
        List<String> words = new LinkedList<>();
        for (int i = 0; i < question.optionList.size(); i++) {
            words.add(question.optionList.get(i).word);
        }
        // With option words a, c, t and answer "1,0,2", mWord becomes "cat".
        StringBuilder sb = new StringBuilder();
        for (Integer index2 : mAnswer) {
            sb.append(words.get(index2));
        }
        mWord = sb.toString();
        // The drag layout receives every option word in option order, not in answer order.
        mWordView.setData(words);
    }

    @Override
    public void showResult() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17300, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The verdict frame is shown and dragging is switched off before the answer is checked.
        mResultFrame.setVisibility(View.VISIBLE);
        mWordView.setDragable(false);

        StringBuilder sb = new StringBuilder();
        List<Integer> result = getResult();
        // Rebuilds the answer in the question's comma format: target tags 1, 0, 2 give "1,0,2",
        // and an empty target gives an empty string.
        for (int i = 0; i < result.size(); i++) {
            sb.append(result.get(i));
            if (i < result.size() - 1) {
                sb.append(",");
            }
        }

        boolean isCorrect = ExerciseAnswerUtil.isCorrect(sb.toString(), this.mTestData);
        // The layout variant decides the presentation: with iv_result_icon present showTip runs,
        // otherwise the divide line is hidden and showTip2 runs.
        if (mResultIcon != null) {
            showTip(isCorrect);
        } else {
            mWordView.hideDivideLine();
            showTip2(isCorrect);
        }
        if (answerFinishListener != null) {
            answerFinishListener.onAnswerFinish(isCorrect);
        }
    }

    @Override
    public void setEnable(boolean enable) {
        if (PatchProxy.proxy(new Object[]{new Byte(enable ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 17301, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        mWordView.setDragable(enable);
    }

    /**
     * With from 1, a right answer shows only the icon and clears the frame background, while a
     * wrong one shows the tip text plus mWord with a wrong icon. With from 2, a prepared layout is
     * inflated into the frame.
     */
    private void showTip(boolean isCorrect) {
        if (PatchProxy.proxy(new Object[]{new Byte(isCorrect ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 17302, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        //展示结果
        switch (from) {
            case 1:
                if (isCorrect) {
                    mResultIcon.setImageResource(R.drawable.live_common_question_right_lesson);
                    mResultIcon.setVisibility(View.VISIBLE);
                    mResult.setVisibility(View.GONE);
                    mResultFrame.setBackgroundDrawable(null);
                } else {
                    mResultIcon.setVisibility(View.GONE);
                    mResultFrame.setBackgroundResource(R.drawable.teaching_plugin_right_answer_bg);
                    mResult.setTextColor(getResources().getColor(R.color.live_common_spell_tip_right));
                    mResult.setText(getResources().getString(R.string.spell_test_result_wrrong_tip) + mWord);
                    Drawable drawable = getResources().getDrawable(R.drawable.live_common_question_wrong_lesson);
                    // setCompoundDrawables draws with the drawable's current bounds, so a 33 dp
                    // square is set first.
                    drawable.setBounds(0, 0, DisplayUtils.dp2px(33.0F), DisplayUtils.dp2px(33.0F));
                    mResult.setCompoundDrawables(drawable, null, null, null);
                    mResult.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                // Old tips are removed so repeated calls don't stack them in the frame.
                mResultFrame.removeAllViews();
                if (isCorrect) {
                    View correctTip = View.inflate(getContext(), R.layout.live_common_touch_view_submit_layout_lesson, null);
                    mResultFrame.addView(correctTip);
                } else {
                    View wrongTip = View.inflate(getContext(), R.layout.live_common_touch_view_submit_wrong_layout_lesson, null);
                    TextView wrongMsg = (TextView) wrongTip.findViewById(R.id.result_text);
                    wrongMsg.setText(getResources().getString(R.string.spell_test_result_wrrong_tip) + mWord);
                    mResultFrame.addView(wrongTip);
                }
                break;
        }
    }

    private void showTip2(boolean isCorrect) {
        if (PatchProxy.proxy(new Object[]{new Byte(isCorrect ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 17303, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // mResultBg's padding is read before any background change, because setting a background
        // drawable can replace a view's padding; it is reapplied to both mResultBg and mResult
        // afterwards.
        int left = mResultBg.getPaddingLeft();
        int right = mResultBg.getPaddingRight();
        int top = mResultBg.getPaddingTop();
        int bottom = mResultBg.getPaddingBottom();
        mResult.setTextColor(getResources().getColor(R.color.holo_blue_dark));

        // Both text views get the same text, background and colour, whether the answer is right or
        // wrong.
        if (isCorrect) {
            mResultIcon2.setImageResource(R.drawable.live_common_answer_right_tip);

            mResultBg.setText(getResources().getString(R.string.spell_test_result_correct_tip));
            mResultBg.setBackgroundResource(R.drawable.live_common_spell_right_tip_text_bg);
            mResultBg.setPadding(left, top, right, bottom);
            mResultBg.setTextColor(getResources().getColor(R.color.live_common_right_color));

            mResult.setText(getResources().getString(R.string.spell_test_result_correct_tip));
            mResult.setBackgroundResource(R.drawable.live_common_spell_right_tip_text_bg);
            mResult.setPadding(left, top, right, bottom);
            mResult.setTextColor(getResources().getColor(R.color.live_common_right_color));
        } else {
            mResultBg.setText(getResources().getString(R.string.spell_test_result_wrrong_tip) + mWord);
            mResultIcon2.setImageResource(R.drawable.live_common_answer_wrong_tip);
            mResultBg.setBackgroundResource(R.drawable.live_common_spell_wrong_tip_text_bg);
            mResultBg.setPadding(left, top, right, bottom);
            mResultBg.setTextColor(getResources().getColor(R.color.live_common_wrong_color));

            mResult.setText(getResources().getString(R.string.spell_test_result_wrrong_tip) + mWord);
            mResult.setBackgroundResource(R.drawable.live_common_spell_wrong_tip_text_bg);
            mResult.setTextColor(getResources().getColor(R.color.live_common_wrong_color));
            mResult.setPadding(left, top, right, bottom);
        }
    }

    @Override
    public List<Integer> getResult() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17304, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        // Every child of the target group is expected to carry a DragLayout.DragTag as its tag; an
        // empty target gives an empty list.
        final int targetCount = mTagetView.getChildCount();
        List<Integer> result = new LinkedList<>();
        for (int i = 0; i < targetCount; i++) {
            result.add(((DragLayout.DragTag) mTagetView.getChildAt(i).getTag()).index);
        }
        return result;
    }

    @Override
    public void setResultListener(ResultListener listener) {
        this.mListener = listener;
    }

    @Override
    public void setExerciseViewBeignListener(ExerciseBeginListener exerciseViewBeginListener) {
        this.exerciseViewBeginListener = exerciseViewBeginListener;
    }

    public void setAnswerFinishListener(AnswerFinishListener answerFinishListener) {
        this.answerFinishListener = answerFinishListener;
    }

    /**
     * Drag-start callback from DragLayout.DragListener: hides a verdict still on screen so it
     * doesn't stay over a new attempt, then reports the start.
     */
    @Override
    public void beginDrage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17305, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mResultFrame.isShown()) {
            mResultFrame.setVisibility(View.GONE);
        }
        if (this.exerciseViewBeginListener != null) {
            this.exerciseViewBeginListener.onExerciseBegin();
        }
    }

    /**
     * Only notifies the result listener; checking the answer is left to showResult.
     */
    @Override
    public void finishDrage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17306, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mListener != null) {
            mListener.onResult();
        }
    }

    private void init(AttributeSet attrs, int defStyle) {
    }
}

package com.syronix.airclass.live.common.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.homework.livecommon.model.CourseExerciseModel;
import com.dradenor.yayaxiezi.R;
import com.syronix.airclass.live.common.widget.draglayout.SentenceSpellView;
import com.syronix.airclass.live.common.widget.draglayout.WordSpellView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The exercise widgets: spelling pieces put in order, and matching lines, checked against the answer. */
@RunWith(RobolectricTestRunner.class)
public class ExerciseWidgetsTest {

    private static CourseExerciseModel exercise(String answer, String... words) {
        CourseExerciseModel model = new CourseExerciseModel();
        model.answer = answer;
        model.questionList.add(new CourseExerciseModel.QuestionListItem());
        for (String word : words) {
            CourseExerciseModel.OptionListItem option = new CourseExerciseModel.OptionListItem();
            option.word = word;
            model.optionList.add(option);
        }
        return model;
    }

    /** Drops the pool's piece with this text into the answer row. */
    private static void move(View exercise, String text) {
        ViewGroup pool = (ViewGroup) ((ViewGroup) exercise.findViewById(R.id.rl_testing)).getChildAt(2);
        for (int i = 0; i < pool.getChildCount(); i++) {
            View piece = pool.getChildAt(i);
            if (text.equals(((TextView) piece).getText().toString())) {
                piece.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
                piece.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
                return;
            }
        }
    }

    @Test
    public void theOrderInTheAnswerRowIsMarkedRightOrWrong() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        List<Boolean> marks = new ArrayList<>();
        int[] changes = new int[1];
        SentenceSpellView sentence = (SentenceSpellView) LayoutInflater.from(page).inflate(R.layout.live_common_sentence_spell_view, null);
        sentence.setResultListener(() -> changes[0]++);
        sentence.setAnswerFinishListener(marks::add);
        sentence.setTestData(exercise("1,0,2", "love", "I", "you"), 1);
        move(sentence, "I");
        move(sentence, "love");
        move(sentence, "you");
        assertEquals("[1, 0, 2]", sentence.getResult().toString());
        assertEquals(3, changes[0]);
        sentence.showResult();

        WordSpellView word = (WordSpellView) LayoutInflater.from(page).inflate(R.layout.live_common_word_spell_view, null);
        word.setAnswerFinishListener(marks::add);
        word.setTestData(exercise("1,2,0", "t", "c", "a"), 1);
        move(word, "a");
        move(word, "c");
        move(word, "t");
        word.showResult();
        assertEquals("[true, false]", marks.toString());
        assertTrue(((TextView) word.findViewById(R.id.tv_result_text)).getText().toString().endsWith("cat"));
    }

    @Test
    public void aRightWordAfterAWrongOneShowsTheRightMark() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        WordSpellView word = (WordSpellView) LayoutInflater.from(page).inflate(R.layout.live_common_word_spell_view, null);
        word.setTestData(exercise("1,2,0", "t", "c", "a"), 1);
        move(word, "t");
        move(word, "c");
        move(word, "a");
        word.showResult();
        assertEquals(View.GONE, word.findViewById(R.id.iv_result_icon).getVisibility());

        word.setTestData(exercise("1,2,0", "t", "c", "a"), 1);
        word.setEnable(true);
        move(word, "c");
        move(word, "a");
        move(word, "t");
        word.showResult();
        assertEquals(View.VISIBLE, word.findViewById(R.id.iv_result_icon).getVisibility());
    }

    /** Draws a line from the question row to the answer row, at their middles. */
    private static void drag(LineQuestionView question, int from, int to) {
        View lines = question.findViewById(R.id.linematchview);
        View row = ((ViewGroup) question.findViewById(R.id.llyt_preview_line_question)).getChildAt(from);
        View answer = ((ViewGroup) question.findViewById(R.id.llyt_preview_line_answer)).getChildAt(to);
        lines.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, row.getTop() + row.getHeight() / 2f, 0));
        lines.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, lines.getWidth() - 5, answer.getTop() + answer.getHeight() / 2f, 0));
    }

    /** A two-row line question ("apple", "pear"; answer "0-1,1-0") shown in a live lesson. */
    private static LineQuestionView lineQuestion() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        LineQuestionView question = (LineQuestionView) LayoutInflater.from(page).inflate(R.layout.live_common_line_question_view, null);
        CourseExerciseModel model = exercise("0-1,1-0", "apple", "pear");
        model.questionList.add(new CourseExerciseModel.QuestionListItem());
        question.setData(model);
        page.setContentView(question);
        question.setType(LineQuestionView.LIVE_LESSON);
        shadowOf(Looper.getMainLooper()).idle();
        return question;
    }

    @Test
    public void linesFromQuestionsToAnswersAreMarkedOnceSubmitted() {
        LineQuestionView question = lineQuestion();
        List<Boolean> answered = new ArrayList<>();
        question.setAnswerFinishListener(answered::add);
        drag(question, 0, 1);
        drag(question, 1, 1);
        assertEquals("1-1", question.getSelectAnswer());
        drag(question, 1, 0);
        drag(question, 0, 1);
        assertEquals("1-0,0-1", question.getSelectAnswer());
        question.showCorrectLine();
        assertEquals(Boolean.TRUE, answered.get(answered.size() - 1));
        assertEquals(1, ((ViewGroup) question.findViewById(R.id.llyt_line_submit_tip)).getChildCount());
    }

    @Test
    public void aLineBrokenOffLeavesItsPointUnmarked() {
        LineQuestionView question = lineQuestion();
        View lines = question.findViewById(R.id.linematchview);
        View row = ((ViewGroup) question.findViewById(R.id.llyt_preview_line_question)).getChildAt(0);
        View point = ((ViewGroup) question.findViewById(R.id.llyt_preview_line_question_point)).getChildAt(0).findViewById(R.id.img_question_point);
        lines.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, row.getTop() + row.getHeight() / 2f, 0));
        assertTrue(point.isSelected());
        lines.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_CANCEL, 5, row.getTop() + row.getHeight() / 2f, 0));
        assertFalse(point.isSelected());
    }
}

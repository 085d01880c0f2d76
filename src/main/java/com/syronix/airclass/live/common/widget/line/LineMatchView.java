package com.syronix.airclass.live.common.widget.line;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.homework.livecommon.model.CourseExerciseModel;
import com.baidu.homework.livecommon.util.ScreenUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The layer of a matching question on which the student draws lines from a question's point (left
 * column) to an answer's point (right column). Rows are placed by the item sizes that the question
 * view reports. The answer is "question-answer" pairs, e.g. "0-1,1-0".
 */
public class LineMatchView extends View {
    /** Told of the points, the lines drawn and, after submitting, the marks. */
    public interface LineMatchListener {
        void OnDrawPointEffective(LinePoint point, boolean isEffective);

        void OnCancleOrSeclectPoint(LinePoint point, boolean isSelect);

        void OnShowCorrelationImg(boolean isRight, int index);

        void OnShowRightStatusView();

        void OnDrawAllFinish();

        void OnDrawNoAllFinish();

        void onDrawMoveDown();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Float> questionRows = new ArrayList<>();
    private final List<Float> answerRows = new ArrayList<>();
    /** question row -> answer row. */
    private final Map<Integer, Integer> lines = new LinkedHashMap<>();
    private final Map<Integer, Integer> correctLines = new LinkedHashMap<>();
    private LineMatchListener listener;
    private int pointSize;
    private float questionBottom;
    private float answerBottom;
    private LinePoint start;
    private float touchX;
    private float touchY;
    private boolean submitted;
    private boolean drawable = true;

    public LineMatchView(Context context) {
        this(context, null);
    }

    public LineMatchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(ScreenUtil.dp2px(3f));
        paint.setColor(Color.parseColor("#FF29C27A"));
    }

    public void initPointSize() {
        pointSize = ScreenUtil.dp2px(16f);
    }

    public void setOnDrawCircleListener(LineMatchListener listener) {
        this.listener = listener;
    }

    /** One more question row of this height (the other sizes place the picture; the rows are stacked). */
    public void setPictureParams(int itemWidth, int itemHeight, int contentWidth, int contentLeft, int pointWidth, int pointHeight) {
        questionRows.add(rowCenter(questionRows, itemHeight));
        invalidate();
    }

    /** One more answer row of this height. */
    public void setAnswerParams(int itemHeight, int textWidth, int textLeft, int textTop) {
        answerRows.add(rowCenter(answerRows, itemHeight));
    }

    /** The centre of a row of this height placed below the side's earlier rows. */
    private float rowCenter(List<Float> rows, int height) {
        float bottom = rows == questionRows ? questionBottom : answerBottom;
        if (rows == questionRows) {
            questionBottom += height;
        } else {
            answerBottom += height;
        }
        return bottom + height / 2f;
    }

    public void setSubmitStatus(boolean submitted) {
        this.submitted = submitted;
    }

    public void setIsDraw(boolean drawable) {
        this.drawable = drawable;
    }

    /** The student's lines, "question-answer" pairs in the order drawn. */
    public String getSelectAnswer() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<Integer, Integer> line : lines.entrySet()) {
            sb.append(sb.length() == 0 ? "" : ",").append(line.getKey()).append('-').append(line.getValue());
        }
        return sb.toString();
    }

    /** Draws the right lines of the model's answer and marks each question right or wrong. */
    public void showCorrectLine(CourseExerciseModel model) {
        correctLines.clear();
        for (String pair : model.answer.split(",")) {
            String[] ends = pair.split("-");
            if (ends.length == 2) {
                correctLines.put(Integer.parseInt(ends[0].trim()), Integer.parseInt(ends[1].trim()));
            }
        }
        boolean allRight = !correctLines.isEmpty();
        for (Map.Entry<Integer, Integer> right : correctLines.entrySet()) {
            boolean isRight = right.getValue().equals(lines.get(right.getKey()));
            allRight &= isRight;
            if (listener != null) {
                listener.OnShowCorrelationImg(isRight, right.getKey());
            }
        }
        if (allRight && listener != null) {
            listener.OnShowRightStatusView();
        }
        invalidate();
    }

    private LinePoint pointAt(float x, float y) {
        boolean questionSide = x < getWidth() / 2f;
        List<Float> rows = questionSide ? questionRows : answerRows;
        for (int i = 0; i < rows.size(); i++) {
            if (Math.abs(rows.get(i) - y) <= Math.max(pointSize * 2, 1)) {
                return new LinePoint(questionSide ? 0 : 1, i, questionSide ? pointSize : getWidth() - pointSize, rows.get(i));
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (submitted || !drawable) {
            return false;
        }
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                start = pointAt(touchX, touchY);
                if (start != null && listener != null) {
                    listener.onDrawMoveDown();
                    listener.OnCancleOrSeclectPoint(start, true);
                }
                return start != null;
            case MotionEvent.ACTION_MOVE:
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                LinePoint end = pointAt(touchX, touchY);
                if (start != null && end != null && end.pointType != start.pointType) {
                    connect(start.pointType == 0 ? start : end, start.pointType == 0 ? end : start);
                } else if (start != null && listener != null) {
                    listener.OnCancleOrSeclectPoint(start, false);
                }
                start = null;
                invalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (start != null && listener != null) {
                    listener.OnCancleOrSeclectPoint(start, false);
                }
                start = null;
                invalidate();
                return true;
            default:
                return true;
        }
    }

    /** A new line from a question replaces its old one, and an answer takes one line only. */
    private void connect(LinePoint question, LinePoint answer) {
        lines.remove(question.index);
        lines.values().remove(answer.index);
        lines.put(question.index, answer.index);
        if (listener == null) {
            return;
        }
        listener.OnDrawPointEffective(question, true);
        listener.OnDrawPointEffective(answer, true);
        if (lines.size() == questionRows.size()) {
            listener.OnDrawAllFinish();
        } else {
            listener.OnDrawNoAllFinish();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Map<Integer, Integer> shown = correctLines.isEmpty() ? lines : correctLines;
        for (Map.Entry<Integer, Integer> line : shown.entrySet()) {
            if (line.getKey() < questionRows.size() && line.getValue() < answerRows.size()) {
                canvas.drawLine(pointSize, questionRows.get(line.getKey()), getWidth() - pointSize, answerRows.get(line.getValue()), paint);
            }
        }
        if (start != null) {
            canvas.drawLine(start.x, start.y, touchX, touchY, paint);
        }
    }
}

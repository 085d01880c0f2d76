package com.syronix.airclass.live.plugin.ligutre.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.homework.livecommon.dialog.LiveBaseDialog;
import com.syronix.airclass.lib_teaching_plugin.R;
import com.syronix.airclass.live.plugin.ligutre.model.params.ExerciseData;
import com.syronix.airclass.live.plugin.ligutre.presenter.LigatureDragPresenter;

import java.util.Arrays;
import java.util.List;

/**
 * The matching question: a tap on a left item and then on a right item links the two; submit sends
 * the links ("left-right" pairs by index, comma-separated; -1 where a left item has none).
 */
public class LigatureDragView extends LiveBaseDialog {
    public int questionIndex;
    public long enterTime;
    private LigatureDragPresenter host;
    private ExerciseData data;
    private int[] links = new int[0];
    private int selected = -1;
    private boolean submitted;
    private LinearLayout left;
    private Button submit;
    private TextView result;

    public void bindHost(LigatureDragPresenter host) {
        this.host = host;
    }

    public void bindData(ExerciseData data) {
        this.data = data;
        links = new int[data.getExerciseItem().left.size()];
        Arrays.fill(links, -1);
        selected = -1;
        submitted = false;
        if (getView() != null) {
            fill(getView());
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle state) {
        return inflater.inflate(R.layout.live_ligature_drag_view, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle state) {
        fill(view);
    }

    private void fill(View view) {
        left = view.findViewById(R.id.ligature_left);
        LinearLayout right = view.findViewById(R.id.ligature_right);
        submit = view.findViewById(R.id.ligature_submit);
        result = view.findViewById(R.id.ligature_result);
        ((TextView) view.findViewById(R.id.ligature_question)).setText(data.getExerciseItem().question);
        List<String> lefts = data.getExerciseItem().left;
        List<String> rights = data.getExerciseItem().right;
        left.removeAllViews();
        right.removeAllViews();
        for (int i = 0; i < lefts.size(); i++) {
            int index = i;
            left.addView(item(lefts.get(i), v -> selected = index));
        }
        for (int j = 0; j < rights.size(); j++) {
            int index = j;
            right.addView(item(rights.get(j), v -> link(index)));
        }
        result.setText("");
        submit.setEnabled(!submitted);
        submit.setOnClickListener(v -> {
            submit.setEnabled(false);
            host.setAnswer(answer());
            host.submit();
        });
    }

    private Button item(String text, View.OnClickListener click) {
        Button button = new Button(requireContext());
        button.setText(text);
        button.setOnClickListener(click);
        return button;
    }

    private void link(int right) {
        if (selected < 0 || submitted) {
            return;
        }
        links[selected] = right;
        ((Button) left.getChildAt(selected)).setText(data.getExerciseItem().left.get(selected) + " → "
                + data.getExerciseItem().right.get(right));
        selected = -1;
    }

    private String answer() {
        StringBuilder answer = new StringBuilder();
        for (int i = 0; i < links.length; i++) {
            answer.append(i == 0 ? "" : ",").append(i).append('-').append(links[i]);
        }
        return answer.toString();
    }

    /** The answers went in: no more links or submits. */
    public void showResultState() {
        submitted = true;
        if (submit != null) {
            submit.setEnabled(false);
            result.setText("已提交");
        }
    }

    /** The score the answers earned. */
    public void showInLayer(int score) {
        if (result != null) {
            result.setText("+" + score);
        }
    }
}

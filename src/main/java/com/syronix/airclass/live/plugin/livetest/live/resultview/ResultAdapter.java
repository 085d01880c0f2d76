package com.syronix.airclass.live.plugin.livetest.live.resultview;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syronix.airclass.lib_teaching_plugin.R;
import com.syronix.airclass.live.plugin.livetest.live.result.AnswerItem;

import java.util.ArrayList;
import java.util.List;

/** The answer grid: each question's number and the student's answer, green when right, red when wrong. */
public class ResultAdapter extends BaseAdapter {
    private final Activity activity;
    private final List<AnswerItem> items = new ArrayList<>();

    public ResultAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setData(List<AnswerItem> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public AnswerItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(R.layout.teaching_plugin_test_answer_result_item, parent, false);
        AnswerItem item = items.get(position);
        ((TextView) view.findViewById(R.id.test_answer_result_item_index)).setText(String.valueOf(item.topicIndex));
        TextView answer = view.findViewById(R.id.test_answer_result_item_answer);
        answer.setText(item.answer.isEmpty() ? "-" : item.answer);
        answer.setTextColor(item.correct ? Color.parseColor("#2E9E5B") : Color.parseColor("#D93B3B"));
        return view;
    }
}

package com.baidu.homework.activity.live.teacher;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.homework.common.net.model.v1.Attentionlist;
import com.syronix.airclass.sale.R;

import java.util.ArrayList;
import java.util.List;

/** The followed teachers, a row each (the row layout given) with the name and the teacher's note. */
public class FollowTeacherAdapter extends BaseAdapter {
    private final Context context;
    private final int layoutId;
    private final List<Attentionlist.TeacherListItem> teachers = new ArrayList<>();

    public FollowTeacherAdapter(Context context, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
    }

    public void replaceData(List<Attentionlist.TeacherListItem> list) {
        teachers.clear();
        appendData(list);
    }

    public void appendData(List<Attentionlist.TeacherListItem> list) {
        if (list != null) {
            teachers.addAll(list);
        }
    }

    public Attentionlist.TeacherListItem getTeacher(int position) {
        return teachers.get(position);
    }

    @Override
    public int getCount() {
        return teachers.size();
    }

    @Override
    public Object getItem(int position) {
        return getTeacher(position);
    }

    @Override
    public long getItemId(int position) {
        return getTeacher(position).teacherUid;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.live_follow_teacher_name)).setText(getTeacher(position).teacherName);
        ((TextView) convertView.findViewById(R.id.live_follow_teacher_desc)).setText(getTeacher(position).teacherDesc);
        return convertView;
    }
}

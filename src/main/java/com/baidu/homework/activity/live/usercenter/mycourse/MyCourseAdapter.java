package com.baidu.homework.activity.live.usercenter.mycourse;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.homework.common.net.model.v1.Studentcourselistv1;
import com.baidu.homework.livecommon.helper.LiveHelper;
import com.syronix.airclass.sale.R;

import java.util.ArrayList;
import java.util.List;

/** The student's courses, a row each (name; subject, time and teacher); a tap opens the course's page. */
public class MyCourseAdapter extends BaseAdapter {
    private final Activity activity;
    private final List<Studentcourselistv1.CourseItem> courses = new ArrayList<>();

    /** status: the list's course status (0 not yet ended, 1 all or ended). */
    public MyCourseAdapter(Activity activity, int status) {
        this.activity = activity;
    }

    public void setData(List<Studentcourselistv1.CourseItem> list) {
        courses.clear();
        appendData(list);
    }

    public void appendData(List<Studentcourselistv1.CourseItem> list) {
        courses.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return courses.size();
    }

    @Override
    public Studentcourselistv1.CourseItem getItem(int position) {
        return courses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).courseId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.live_base_mycourse_item, null);
        }
        final Studentcourselistv1.CourseItem course = getItem(position);
        ((TextView) convertView.findViewById(R.id.live_mycourse_item_name)).setText(course.courseName);
        ((TextView) convertView.findViewById(R.id.live_mycourse_item_info)).setText(
                course.subjectName + "  " + course.onlineTime + "  " + course.teacherName);
        convertView.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(course.courseUrl)) {
                LiveHelper.openUrl(activity, course.courseUrl);
            }
        });
        return convertView;
    }
}

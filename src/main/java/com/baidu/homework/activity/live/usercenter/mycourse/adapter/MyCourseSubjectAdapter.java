package com.baidu.homework.activity.live.usercenter.mycourse.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.common.net.model.v1.Studentcourselistv1;

import java.util.ArrayList;
import java.util.List;

/** The filter choices of the my-courses popup: the subjects (type 0) or the course types (type 1), the chosen one marked. */
public class MyCourseSubjectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface SubjectSelectListener {
        void onItemSelected(int position, int type);
    }

    private final Context context;
    private final List<String> subjects = new ArrayList<>();
    private final List<String> types = new ArrayList<>();
    private SubjectSelectListener listener;
    private int filterType;
    private int selectedIndex;

    public MyCourseSubjectAdapter(Context context) {
        this.context = context;
    }

    public void setSelectListener(SubjectSelectListener listener) {
        this.listener = listener;
    }

    public void setData(Studentcourselistv1 courses) {
        subjects.clear();
        types.clear();
        for (Studentcourselistv1.SubjectItem s : courses.subjectList) {
            subjects.add(s.subjectName);
        }
        for (Studentcourselistv1.CourseTypeItem t : courses.courseTypeList) {
            types.add(t.typeName);
        }
        notifyDataSetChanged();
    }

    public void setFilterType(int type) {
        filterType = type;
        notifyDataSetChanged();
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
        notifyDataSetChanged();
    }

    private List<String> items() {
        return filterType == 0 ? subjects : types;
    }

    @Override
    public int getItemCount() {
        return items().size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setPadding(0, 24, 0, 24);
        return new RecyclerView.ViewHolder(text) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView text = (TextView) holder.itemView;
        text.setText(items().get(position));
        text.setSelected(position == selectedIndex);
        text.setTextColor(position == selectedIndex ? 0xFF2B86FF : 0xFF666666);
        text.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemSelected(holder.getAdapterPosition(), filterType);
            }
        });
    }
}

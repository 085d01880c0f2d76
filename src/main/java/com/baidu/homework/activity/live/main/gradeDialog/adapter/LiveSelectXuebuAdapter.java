package com.baidu.homework.activity.live.main.gradeDialog.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.baidu.homework.common.net.model.v1.GoodsGetskucate;
import java.util.ArrayList;
import java.util.List;

/** The grade picker's rows: each school stage's name, then its grades; a tap on a grade picks it. */
public class LiveSelectXuebuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface OnGradeSelectListener {
        void onGradeSelected(int gradeId, String gradeName);
    }

    private final Context context;
    private final List<Object> rows = new ArrayList<>();
    private OnGradeSelectListener listener;
    private int selectedGrade;

    public LiveSelectXuebuAdapter(Context context) {
        this.context = context;
    }

    public void setOnGradeSelectListener(OnGradeSelectListener listener) {
        this.listener = listener;
    }

    public void setData(GoodsGetskucate sku) {
        rows.clear();
        if (sku != null && sku.cateList != null) {
            for (GoodsGetskucate.CateList.XuebuListItem xuebu : sku.cateList.xuebuList) {
                rows.add(xuebu.xuebuName);
                rows.addAll(xuebu.gradeList);
            }
        }
        notifyDataSetChanged();
    }

    public void setSelectedGrade(int gradeId, boolean refresh) {
        selectedGrade = gradeId;
        if (refresh) {
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        view.setPadding(24, 16, 24, 16);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView view = (TextView) holder.itemView;
        Object row = rows.get(position);
        if (row instanceof GoodsGetskucate.CateList.XuebuListItem.GradeListItem) {
            final GoodsGetskucate.CateList.XuebuListItem.GradeListItem grade = (GoodsGetskucate.CateList.XuebuListItem.GradeListItem) row;
            view.setText(grade.gradeName);
            view.setTextColor(grade.gradeId == selectedGrade ? Color.parseColor("#FF6A00") : Color.parseColor("#333333"));
            view.setOnClickListener(v -> {
                selectedGrade = grade.gradeId;
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onGradeSelected(grade.gradeId, grade.gradeName);
                }
            });
        } else {
            view.setText(String.valueOf(row));
            view.setTextColor(Color.parseColor("#9DA0A3"));
            view.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }
}

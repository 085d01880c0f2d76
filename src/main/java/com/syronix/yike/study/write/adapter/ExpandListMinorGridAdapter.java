/*
 * Shows each SyExpandList as a single text button whose style comes from syBtn.status, where 1
 * gives the unclickable background and text color. A click opens syBtn.url or, when that is empty,
 * shows syBtn.toast. onCreateViewHolder and onBindViewHolder hand off to createHolder and
 * bindHolder. The constructor keeps the caller's list reference, and setItems refills that same
 * list in place.
 */
package com.syronix.yike.study.write.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.livecommon.util.DimenUtil;
import com.baidu.homework.livecommon.util.ToastUtils;
import com.baidu.homework.router.OpenUrlHelper;
import com.syronix.airclass.sale.R;
import com.syronix.yike.study.coursehome.model.SyExpandList;

import java.util.ArrayList;
import java.util.List;

public class ExpandListMinorGridAdapter extends RecyclerView.Adapter {


    /**
     * Holds the constructor's list itself, so setItems clears and refills the caller's list too.
     */
    private List<SyExpandList> items;

    Activity activity;
    private final boolean pad;

    public ExpandListMinorGridAdapter(Activity activity, boolean pad, List<SyExpandList> data) {
        this.activity = activity;
        this.pad = pad;
        this.items = data;
    }

    public void setItems(List<SyExpandList> items) {
        // Only the elements of the new list are copied in; the passed list is never kept as the
        // backing list.
        if (items != this.items) {
            if (this.items == null) {
                this.items = new ArrayList<>();
            }
            this.items.clear();
            this.items.addAll(items);
        } else {
            if (this.items == null) {
                this.items = new ArrayList<>();
            }
            // 同一个列表时先复制，避免 clear 后内容丢失
            List<SyExpandList> copy = new ArrayList<>(items);
            this.items.clear();
            this.items.addAll(copy);
        }
        // Every row is rebound, since no finer change events are sent.
        notifyDataSetChanged();
    }

    public Holder createHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(
                !pad ? R.layout.live_course_home_expand_content_minor_funcs_item_layout
                        : R.layout.live_course_home_expand_content_minor_funcs_item_layout_pad, parent, false));
    }

    /**
     * Every item must carry a non-null syBtn, because its status and url are read without a check.
     * The click listener is attached whatever the status, so a status 1 button still opens its URL
     * or shows its toast.
     */
    public void bindHolder(Holder holder, int position) {
        final SyExpandList.SyBtn item = items.get(position).syBtn;
        holder.textView.setText(items.get(position).title);
        if (item.status == 1) {
            holder.textView.setBackgroundResource(pad ?
                    R.drawable.live_course_home_expand_content_minor_funcs_item_unclickable_bg_pad :
                    R.drawable.live_course_home_expand_content_minor_funcs_item_unclickable_bg);
            holder.textView.setTextColor(DimenUtil.getColor(R.color.live_course_home_expand_content_minor_funcs_item_unclickable_text_color));
        } else {
            holder.textView.setBackgroundResource(R.drawable.live_course_home_expand_content_minor_funcs_item_bg);
            holder.textView.setTextColor(DimenUtil.getColor(R.color.live_course_home_expand_content_minor_funcs_item_clickable_text_color));
        }
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(item.url)) {
                    if (!TextUtils.isEmpty(item.toast)) {
                        ToastUtils.showToast(item.toast);
                    }
                } else {
                    OpenUrlHelper.open(activity, item.url);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter shows no rows until items are set.
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    /**
     * Keeps the one tv_minor_btn view, so the lookup runs once per inflated row and not on every
     * bind.
     */
    public class Holder extends RecyclerView.ViewHolder {

        private TextView textView;

        public Holder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_minor_btn);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // All rows share one view type; only the pad flag picks the layout.
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder is the only place holders are made.
        bindHolder((Holder) holder, position);
    }
}

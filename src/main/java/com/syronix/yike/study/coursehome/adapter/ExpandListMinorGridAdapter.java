/*
 * Feeds a RecyclerView of secondary function buttons, one TextView per SyExpandList entry, using
 * the pad or phone item layout chosen at construction. Each bind styles the button by syBtn.status
 * and attaches a click that routes to syBtn.url or, when that is empty, shows syBtn.toast. setData
 * refills the adapter's own list in place and redraws every item. The item count is zero while no
 * list is held.
 */
package com.syronix.yike.study.coursehome.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.livecommon.util.ToastUtils;
import com.baidu.homework.livecommon.util.UiUtils;
import com.baidu.homework.router.UrlRouter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.sale.R;
import com.syronix.yike.study.coursehome.model.SyExpandList;

import java.util.ArrayList;
import java.util.List;

public class ExpandListMinorGridAdapter extends RecyclerView.Adapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    Activity activity;
    /**
     * Holds the caller's list object, not a copy, so setData clearing and refilling it also
     * changes the list passed to the constructor.
     */
    private List<SyExpandList> data;
    private final boolean pad;

    public ExpandListMinorGridAdapter(Activity context, boolean pad, List<SyExpandList> data) {
        this.activity = context;
        this.pad = pad;
        this.data = data;
    }

    /**
     * Both RecyclerView entry points hand off to the public createHolder and bindHolder, which do
     * the actual work.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 27507, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 27506, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        bindHolder((Holder) holder, position);
    }

    /**
     * Keeps the same list object. A different list is copied into it. The same list is rebuilt
     * through a temporary copy, because clearing it first would otherwise empty the source of
     * addAll; passing the held list of 4 entries still leaves 4.
     */
    public void setData(List<SyExpandList> data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 27502, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (data != this.data) {
            if (this.data == null) {
                this.data = new ArrayList();
            }
            this.data.clear();
            this.data.addAll(data);
        } else {
            if (this.data == null) {
                this.data = new ArrayList();
            }
            List<SyExpandList> copy = new ArrayList<>(this.data);
            this.data.clear();
            this.data.addAll(copy);
        }
        notifyDataSetChanged();
    }

    public Holder createHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 27503, new Class[]{ViewGroup.class, Integer.TYPE}, Holder.class);
        if (result.isSupported) {
            return (Holder) result.result;
        }
        // With attachToRoot false, the RecyclerView adds the view itself, while parent still
        // supplies the layout params.
        return new Holder(LayoutInflater.from(activity).inflate(pad ? R.layout.live_course_home_expand_content_minor_funcs_item_layout_pad : R.layout.live_course_home_expand_content_minor_funcs_item_layout, parent, false));
    }

    public void bindHolder(Holder holder, int position) {

        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 27504, new Class[]{Holder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // syBtn is read without a null check, so each entry needs a non-null syBtn.
        SyExpandList.SyBtn btn = data.get(position).syBtn;

        holder.button.setText(data.get(position).title);

        // Status 1 only changes the look: an unclickable background, with a pad variant, and its
        // own text colour. The click listener below is still attached for every status.
        if (btn.status == 1) {
            holder.button.setBackgroundResource(pad ? R.drawable.live_course_home_expand_content_minor_funcs_item_unclickable_bg_pad : R.drawable.live_course_home_expand_content_minor_funcs_item_unclickable_bg);
            holder.button.setTextColor(UiUtils.getColor(R.color.live_course_home_expand_content_minor_funcs_item_unclickable_text_color));
        } else {
            holder.button.setBackgroundResource(R.drawable.live_course_home_expand_content_minor_funcs_item_bg);
            holder.button.setTextColor(UiUtils.getColor(R.color.live_course_home_expand_content_minor_funcs_item_clickable_text_color));
        }

        // Captures this bind's btn, so a recycled holder always acts on its current entry; an
        // empty url together with an empty toast does nothing.
        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 27508, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (TextUtils.isEmpty(btn.url)) {
                    if (!TextUtils.isEmpty(btn.toast)) {
                        ToastUtils.show(btn.toast);
                    }
                } else {
                    UrlRouter.open(activity, btn.url);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27505, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return data != null ? data.size() : 0;
    }

    /**
     * Holds only the tv_minor_btn TextView, which is looked up once for each inflated view.
     */
    public class Holder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private TextView button;

        public Holder(View itemView) {
            super(itemView);
            button = itemView.findViewById(R.id.tv_minor_btn);
        }
    }

}

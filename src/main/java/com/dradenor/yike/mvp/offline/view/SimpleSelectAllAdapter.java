package com.dradenor.yike.mvp.offline.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.livecommon.util.ScreenUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A list of the offline pages whose rows can be picked: in manage mode each row shows its check box
 * (the row, as wide as the screen plus the box, slides right to show it), and all rows can be picked
 * at once. A refresh keeps the picks that are still in the list.
 */
public abstract class SimpleSelectAllAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final float CHECK_BOX_DP = 34f;

    protected final Context context;
    private final int layoutRes;
    private final List<T> list = new ArrayList<>();
    private final List<T> selected = new ArrayList<>();
    private boolean manage;
    private Runnable selectListener;

    public SimpleSelectAllAdapter(Context context, int layoutRes) {
        this.context = context;
        this.layoutRes = layoutRes;
    }

    public abstract RecyclerView.ViewHolder getVH(View view);

    /** Whether a picked item leaves the picks when the list is refreshed. */
    public abstract boolean shouldRemoveWhenRefresh(T key);

    public List<T> getList() {
        return list;
    }

    public List<T> getSelected() {
        return selected;
    }

    /** Told when the picks change. */
    public void setSelectListener(Runnable listener) {
        selectListener = listener;
    }

    public void refresh(List<T> items) {
        list.clear();
        list.addAll(items);
        for (Iterator<T> it = selected.iterator(); it.hasNext(); ) {
            if (shouldRemoveWhenRefresh(it.next())) {
                it.remove();
            }
        }
        notifyDataSetChanged();
        changed();
    }

    public boolean isManage() {
        return manage;
    }

    public void setManage(boolean manage) {
        this.manage = manage;
        if (!manage) {
            selected.clear();
            changed();
        }
        notifyDataSetChanged();
    }

    public boolean isAllSelected() {
        return !list.isEmpty() && selected.size() == list.size();
    }

    /** Picks every row, or none when all are picked already. */
    public void selectAll() {
        boolean all = isAllSelected();
        selected.clear();
        if (!all) {
            selected.addAll(list);
        }
        notifyDataSetChanged();
        changed();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return getVH(LayoutInflater.from(context).inflate(layoutRes, parent, false));
    }

    /** Shows the row's box in manage mode, checked when picked; a tap picks or drops the row. */
    protected void setCheckBox(CheckBox checkBox, final T item) {
        checkBox.setVisibility(manage ? View.VISIBLE : View.GONE);
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(selected.contains(item));
        checkBox.setOnCheckedChangeListener((button, checked) -> {
            selected.remove(item);
            if (checked) {
                selected.add(item);
            }
            changed();
        });
    }

    /** The row is width wide; out of manage mode it slides left so that its box is off screen. */
    protected void setRootLayout(RelativeLayout root, CheckBox checkBox, int width, T item) {
        ViewGroup.LayoutParams params = root.getLayoutParams();
        if (params != null) {
            params.width = width;
            root.setLayoutParams(params);
        }
        root.setTranslationX(manage ? 0 : -ScreenUtil.dp(CHECK_BOX_DP));
        root.setOnClickListener(manage ? v -> checkBox.setChecked(!checkBox.isChecked()) : null);
    }

    private void changed() {
        if (selectListener != null) {
            selectListener.run();
        }
    }
}

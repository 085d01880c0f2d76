/*
 * Renders one debug entry as a title line and a content line, and reports clicks to an
 * OnItemClickListener. The constructor inflates the row layout and looks up both text views once.
 * bind then refills and restyles them on every rebind. onClick forwards the adapter position only
 * while the holder is still tied to a position.
 */
package com.baidu.homework.debug.debug.host;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.debug.debug.DebugBaseHolder;
import com.baidu.homework.debug.debug.DebugItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.yayaxiezi.R;

/**
 * Debug Holder子类实现类
 */

public class DebugHostHolder extends DebugBaseHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public DebugBaseHolder.OnItemClickListener listener;//点击事件
    public TextView titleView;//标题部分
    public TextView contentView;//内容部分

    public DebugHostHolder(Context context, ViewGroup parent, DebugBaseHolder.OnItemClickListener listener) {
        // The row is inflated against the parent with attachToRoot false, so its layout params fit
        // the RecyclerView while RecyclerView itself adds the view.
        super(context, parent, LayoutInflater.from(context).inflate(R.layout.debug_host_item, parent, false));
        this.listener = listener;
        titleView = (TextView) rootView.findViewById(R.id.debug_host_item_title);
        contentView = (TextView) rootView.findViewById(R.id.debug_host_item_content);
    }

    @Override
    public void bind(DebugItem data, int pos) {
        if (PatchProxy.isSupport(new Object[]{data, new Integer(pos)}, this, changeQuickRedirect, false, 9638, new Class[]{DebugItem.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data, new Integer(pos)}, this, changeQuickRedirect, false, 9638, new Class[]{DebugItem.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // A null or empty title or content becomes "", so a recycled row never keeps text from the
        // entry it showed before.
        titleView.setText(TextUtils.isEmpty(data.title) ? "" : data.title);
        contentView.setText(TextUtils.isEmpty(data.content) ? "" : data.content);
        // Every style property is set in both branches; because holders are reused, setting only
        // the selected style would leave a later unselected row blue. Selected rows use 14/12 sp
        // blue text; other rows use 13/11 sp black text.
        if (data.selected) {
            titleView.setTextSize(14);
            contentView.setTextSize(12);
            titleView.setTextColor(Color.BLUE);
            contentView.setTextColor(Color.BLUE);
        } else {
            titleView.setTextSize(13);
            contentView.setTextSize(11);
            titleView.setTextColor(Color.BLACK);
            contentView.setTextColor(Color.BLACK);
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 9639, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 9639, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // NO_POSITION is returned when the row was removed or its data changed while a layout is
        // pending; skipping that case avoids reporting a stale index. false is passed as the third
        // argument on every click.
        if (null != listener && getAdapterPosition() != RecyclerView.NO_POSITION) {
            listener.onItemClick(v, getAdapterPosition(), false);
        }
    }
}

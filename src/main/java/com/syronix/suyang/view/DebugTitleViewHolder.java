/*
 * Holder for section header rows in the debug list. Binding sets only the title text and ignores
 * the item's content, checked and checkable fields.
 */
package com.syronix.suyang.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.syronix.suyang.bean.DebugItem;
import com.syronix.suyang.lib_base_debug_test.R;

public class DebugTitleViewHolder extends DebugBaseViewHolder {
    public TextView titleView;

    public DebugTitleViewHolder(Context context, View itemView) {
        super(context, itemView);
        titleView = itemView.findViewById(R.id.debug_key_title);
    }

    @Override
    public void bind(DebugItem item, int position) {
        titleView.setText(item.title);
    }
}

/*
 * Fills a debug row from a DebugItem: a title, optional content text and an optional checkbox.
 * Text is greyed out when the item is disabled.
 */
package com.syronix.suyang.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.syronix.suyang.bean.DebugItem;
import com.syronix.suyang.lib_base_debug_test.R;

public class DebugNormalViewHolder extends DebugBaseViewHolder {
    public TextView titleView, contentView;
    public CheckBox checkBox;

    public DebugNormalViewHolder(Context context, View itemView) {
        super(context, itemView);
        titleView = itemView.findViewById(R.id.debug_key_title);
        contentView = itemView.findViewById(R.id.debug_key_content);
        checkBox = itemView.findViewById(R.id.debug_key_checkbox);
    }

    @Override
    public void bind(DebugItem item, int position) {
        // Disabled items use the c1_4 colour for both texts and enabled items use c1_2. The row
        // and the checkbox take their enabled state from the same flag.
        final boolean enabled = item.enabled;
        itemView.setEnabled(item.enabled);
        checkBox.setEnabled(enabled);
        if(enabled) {
            titleView.setTextColor(context.getResources().getColor(R.color.c1_2));
            contentView.setTextColor(context.getResources().getColor(R.color.c1_2));
        } else {
            titleView.setTextColor(context.getResources().getColor(R.color.c1_4));
            contentView.setTextColor(context.getResources().getColor(R.color.c1_4));
        }
        titleView.setText(item.title);
        contentView.setText(item.content);
        // Null or empty content hides the content line with GONE rather than INVISIBLE, so a
        // title-only item collapses to a single line.
        contentView.setVisibility(TextUtils.isEmpty(item.content) ? View.GONE : View.VISIBLE);
        checkBox.setVisibility(item.checkable ? View.VISIBLE : View.GONE);
        checkBox.setChecked(item.checked);
        // The checkbox only mirrors item.checked and cannot be toggled by tapping it. Its state
        // changes only when bind runs again with a new value.
        checkBox.setClickable(false);
    }
}

/*
 * Keeps all PPTStatusView behavior but supplies its own layout, which the base constructor
 * inflates through configLayoutResId before this class's constructor body runs.
 */
package com.dradenor.yike.mvp.plugin.ppt.view;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.dradenor.lib_teaching_mvp_ui.R;

public class HalfPPTStatusView extends PPTStatusView {

    public static ChangeQuickRedirect changeQuickRedirect;

    public HalfPPTStatusView(Context context) {
        super(context);
    }

    @Override
    public int configLayoutResId() {
        return R.layout.half_live_status_ppt_layout;
    }
}

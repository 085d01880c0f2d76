package com.dradenor.yike.mvp.box.view;

import android.content.DialogInterface;
import android.view.View;

/** The treasure box: shown, tapped to open, then showing its rewards until it closes. */
public interface IBoxView {
    void showBox();

    void setListener(View.OnClickListener clickListener, DialogInterface.OnDismissListener onDismissListener);

    /** Opens the box on its rewards: jewels and experience points (0: none of that kind). */
    void showResult(int jewelCount, int xp);

    void release();
}

package com.dradenor.yike.home.gtc.widget.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.syronix.airclass.sale.R;

/** The course list with no course: an empty picture and a line of text. */
public class MainGTCEmptyView extends FrameLayout {
    public MainGTCEmptyView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.main_gtc_empty_view, this, true);
    }
}

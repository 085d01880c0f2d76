package com.dradenor.yike.home.gtc.widget.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.syronix.airclass.sale.R;

/** The course list whose request failed: a picture and a line of text. */
public class MainGTCErrorView extends FrameLayout {
    public MainGTCErrorView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.main_gtc_error_view, this, true);
    }
}

package com.dradenor.yike.home.gtc.widget.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.syronix.airclass.sale.R;

/** The ad section's title image of the course list. */
public class MainGTCTitleImg extends FrameLayout {
    public MainGTCTitleImg(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.main_gtc_title_img, this, true);
    }
}

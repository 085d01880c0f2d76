package com.dradenor.yike.home.gtc.widget.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.syronix.airclass.sale.R;

/** A section title of the course list ("正在直播", "进行中", "已完结"). */
public class MainGTCTitleTxt extends FrameLayout {
    public MainGTCTitleTxt(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.main_gtc_title_txt, this, true);
    }
}

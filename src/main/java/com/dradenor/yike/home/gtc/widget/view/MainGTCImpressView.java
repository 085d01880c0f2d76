package com.dradenor.yike.home.gtc.widget.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.syronix.airclass.sale.R;

/** An ad card of the course list: its picture opens the ad. */
public class MainGTCImpressView extends FrameLayout {
    public MainGTCImpressView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.main_gtc_impress_view, this, true);
    }
}

package com.syronix.yike.study.write.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.syronix.airclass.sale.R;

/** The course switcher's error page: a message with a retry button. */
public final class ErrorViewFactory {
    public static final ErrorViewFactory Companion = new ErrorViewFactory();

    private ErrorViewFactory() {
    }

    public View create(Context context, View.OnClickListener retryListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_study_c_write_error, null, false);
        view.findViewById(R.id.btn_refresh).setOnClickListener(retryListener);
        return view;
    }
}

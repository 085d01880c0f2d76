package com.dradenor.yike.mvp.plugin.aibanxue.view;

import android.content.Context;

import com.dradenor.yike.mvp.plugin.aibanxue.IAiBxService;

/** The companion's tip over the question (several questions not answered). */
public final class AiBxMultiInactiveView extends AiBxTipView {
    public AiBxMultiInactiveView(Context context, AiBxMultiInactiveUIData data) {
        super(context, data.text);
    }

    @Override
    void release(IAiBxService service) {
        service.setCourseAreaReady(true);
    }

    public static final class AiBxMultiInactiveUIData {
        public final String text;

        public AiBxMultiInactiveUIData(String text) {
            this.text = text;
        }
    }
}

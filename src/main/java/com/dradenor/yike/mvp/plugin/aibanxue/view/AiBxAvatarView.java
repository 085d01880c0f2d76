package com.dradenor.yike.mvp.plugin.aibanxue.view;

import android.content.Context;

import com.dradenor.yike.mvp.plugin.aibanxue.IAiBxService;

/** The companion's tip over the student's avatar (leave-seat and distance tips). */
public final class AiBxAvatarView extends AiBxTipView {
    public AiBxAvatarView(Context context, AiBxAvatarUIData data) {
        super(context, data.text);
    }

    @Override
    void release(IAiBxService service) {
        service.setAvaAreaReady(true);
    }

    public static final class AiBxAvatarUIData {
        public final String text;

        public AiBxAvatarUIData(String text) {
            this.text = text;
        }
    }
}

package com.dradenor.yike.mvp.plugin.aibanxue.view;

import android.content.Context;

import com.dradenor.yike.mvp.plugin.aibanxue.IAiBxService;

/** The companion's tip under a question whose wrong answer went into the error book. */
public final class AiBxErrorNoteView extends AiBxTipView {
    public AiBxErrorNoteView(Context context, AiBxErrorNoteUIData data) {
        super(context, data.text);
        // a reminder (type 1) in the companion's second colour
        if (data.isRemind) {
            textView.getBackground().setTint(0xE63A8DFF);
        }
    }

    @Override
    void release(IAiBxService service) {
        service.setCourseAreaReady(true);
    }

    public static final class AiBxErrorNoteUIData {
        public final String text;
        public final boolean isRemind;

        public AiBxErrorNoteUIData(String text, boolean isRemind) {
            this.text = text;
            this.isRemind = isRemind;
        }
    }
}

package com.dradenor.yike.mvp.plugin.aibanxue.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dradenor.yike.mvp.plugin.aibanxue.IAiBxService;

import kotlin.jvm.internal.DefaultConstructorMarker;

/** The companion's high-five: it speaks its audio and closes when the student gives five. */
public final class AiBxGimmeFiveView extends AiBxDialogView {
    public AiBxGimmeFiveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The Kotlin default-argument form: bits 2 and 4 of mask leave out attrs and defStyleAttr. */
    public AiBxGimmeFiveView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public void bindData(String audio) {
        title.setText("来击个掌吧！");
        addButton("击掌");
        IAiBxService service = service();
        if (service != null && audio != null) {
            service.playAudioByUrl(audio, null);
        }
    }
}

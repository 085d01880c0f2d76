package com.dradenor.yike.mvp.aidetect.service;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dradenor.yike.mvp.view.BaseAvatarView;

/** The AI views' layer over the student's own box, put on the box when the views first need it. */
public class RecordAiDetectComponentServiceImplAttachToContainer extends FrameLayout implements AiComponent {
    private final RecordAiDetectComponentServiceImpl service;

    public RecordAiDetectComponentServiceImplAttachToContainer(RecordAiDetectComponentServiceImpl service, Context context) {
        super(context);
        this.service = service;
    }

    @Override
    public ViewGroup getContainer() {
        BaseAvatarView<?> owner = service.diffConfigure.configQueryOwnerView();
        if (owner == null) {
            return null;
        }
        if (getParent() != owner) {
            if (getParent() != null) {
                ((ViewGroup) getParent()).removeView(this);
            }
            owner.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        return this;
    }
}

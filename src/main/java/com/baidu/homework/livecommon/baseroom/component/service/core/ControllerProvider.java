package com.baidu.homework.livecommon.baseroom.component.service.core;

import com.baidu.homework.livecommon.baseroom.component.service.context.ComponentContext;

/** The room controller that room services are created with: its page's context and lifecycle. */
public interface ControllerProvider extends ComponentContext {
    /** The room's controller: its page, unless the room says otherwise. */
    default Object getController() {
        return getContext();
    }

    /** The room's page. */
    default android.app.Activity getActivity() {
        return getContext() instanceof android.app.Activity ? (android.app.Activity) getContext() : null;
    }
}

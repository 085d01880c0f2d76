package com.dradenor.yike.mvp.aidetect.service;

import android.view.ViewGroup;

/** Where the AI detection's views go in a room variant. */
public interface AiComponent {
    /** The view the recognised results show in (null while the room has no place for them). */
    ViewGroup getContainer();
}

package com.dradenor.yike.mvp.playback.plugin.zgk;

import android.widget.FrameLayout;

import com.dradenor.yike.mvp.plugin.plugin.base.BaseRequester;

/** What the playback subjective card asks of its room: the view it is shown in. */
public interface PlayBackZgkRequester extends BaseRequester {
    FrameLayout getParentView();
}

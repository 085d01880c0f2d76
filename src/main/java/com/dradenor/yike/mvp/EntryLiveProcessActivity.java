package com.dradenor.yike.mvp;

import android.view.View;

import com.baidu.homework.livecommon.base.LiveBaseActivity;

/**
 * A page of the room's entry flow, shown before the room page (the permission check, the AI
 * companion's preparation); each goes on into the room when its step is done.
 */
public class EntryLiveProcessActivity extends LiveBaseActivity {
    /** The page's back button: leaves the entry flow. */
    public void onLiveLeftButtonClicked(View view) {
        finish();
    }
}

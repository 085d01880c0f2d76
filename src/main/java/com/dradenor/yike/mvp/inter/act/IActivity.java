package com.dradenor.yike.mvp.inter.act;

import com.dradenor.yike.mvp.MvpController;

/** A live room page: its presenter holds the room's data. */
public interface IActivity {
    MvpController getPresenter();
}

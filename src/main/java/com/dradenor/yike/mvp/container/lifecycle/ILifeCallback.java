package com.dradenor.yike.mvp.container.lifecycle;

import android.view.View;

/** Told when a container has built its view and when it is destroyed. */
public interface ILifeCallback {
    void onViewCreated(View view);

    void onDestroyed();
}

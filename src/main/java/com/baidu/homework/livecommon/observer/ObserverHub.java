package com.baidu.homework.livecommon.observer;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.baidu.homework.livecommon.base.PluginPresenterV2;

import java.util.ArrayList;
import java.util.List;

/**
 * Arbitrates the room's corner entries (the sell bubble, the trial countdown): while an observer of
 * a higher priority blocks, the others are hidden; when it stops blocking they are shown again.
 * An observer whose plugin's page is destroyed leaves the hub.
 */
public final class ObserverHub {
    private static final ObserverHub INSTANCE = new ObserverHub();
    private final List<Observer2> observers = new ArrayList<>();

    /**
     * An entry of the hub. The hub calls onShown/onHidden; an entry written with show/hide (the sell
     * bubble) is shown and hidden through them.
     */
    public interface Observer2 {
        default void show() {
        }

        default void hide() {
        }

        default void onShown() {
            show();
        }

        default void onHidden() {
            hide();
        }

        default boolean isBlocking() {
            return false;
        }

        default int getPriority() {
            return 0;
        }
    }

    public static ObserverHub getInstance() {
        return INSTANCE;
    }

    public void register(Observer2 observer) {
        if (observer == null || observers.contains(observer)) {
            return;
        }
        observers.add(observer);
        if (observer instanceof PluginPresenterV2
                && ((PluginPresenterV2<?>) observer).getHost() instanceof LifecycleOwner) {
            ((LifecycleOwner) ((PluginPresenterV2<?>) observer).getHost()).getLifecycle()
                    .addObserver(new DefaultLifecycleObserver() {
                        @Override
                        public void onDestroy(@NonNull LifecycleOwner owner) {
                            unregister(observer);
                        }
                    });
        }
        refresh();
    }

    public void unregister(Observer2 observer) {
        if (observers.remove(observer)) {
            refresh();
        }
    }

    /** Hides every entry below the highest blocking priority and shows the others. */
    public void refresh() {
        int top = Integer.MIN_VALUE;
        for (Observer2 o : observers) {
            if (o.isBlocking()) {
                top = Math.max(top, o.getPriority());
            }
        }
        for (Observer2 o : new ArrayList<>(observers)) {
            if (o.getPriority() < top) {
                o.onHidden();
            } else {
                o.onShown();
            }
        }
    }
}

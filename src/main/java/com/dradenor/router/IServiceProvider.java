package com.dradenor.router;

import android.content.Context;

/** A service that ServiceFactory hands out by its interface. */
public interface IServiceProvider {
    void init(Context context);
}

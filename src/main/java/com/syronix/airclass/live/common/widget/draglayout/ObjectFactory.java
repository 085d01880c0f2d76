package com.syronix.airclass.live.common.widget.draglayout;

/**
 * Makes the objects that an {@link ObjectPool} hands out; the parameter is the one given to acquire.
 */
public interface ObjectFactory<T, P> {
    T create(P param);
}

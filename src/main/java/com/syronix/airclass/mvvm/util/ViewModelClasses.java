package com.syronix.airclass.mvvm.util;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/** Finds the view model class a BaseFragment or BaseActivity subclass names as its first type argument. */
public final class ViewModelClasses {
    private ViewModelClasses() {
    }

    public static Class<?> getViewModelClass(Object owner) {
        for (Class<?> c = owner.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
                if (arg instanceof Class) {
                    return (Class<?>) arg;
                }
            }
        }
        throw new IllegalStateException(owner.getClass().getName() + " names no view model class");
    }
}

package com.baidu.homework.eventbus.core;

import android.os.Handler;
import android.os.Looper;

import com.baidu.homework.eventbus.Subscribe;
import com.baidu.homework.eventbus.ThreadMode;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's event bus. Subscribers register their @Subscribe methods; a posted event reaches each
 * method whose parameter accepts it and, for a typed handler, whose type equals the event's. A
 * posted number is a CardCountDownEvent of that type.
 */
public final class EventBusClient {
    private static final class Handler_ {
        final Object target;
        final Method method;
        final Subscribe info;
        final int type;

        Handler_(Object target, Method method, Subscribe info) {
            this.target = target;
            this.method = method;
            this.info = info;
            this.type = info.eventType() != -1 ? info.eventType() : info.type() != -1 ? info.type() : info.code();
        }
    }

    private static final List<Handler_> HANDLERS = new CopyOnWriteArrayList<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ExecutorService BACKGROUND = Executors.newSingleThreadExecutor();

    private EventBusClient() {
    }

    public static synchronized void register(Object subscriber) {
        if (subscriber == null || isRegistered(subscriber)) {
            return;
        }
        List<Handler_> added = new ArrayList<>();
        for (Class<?> c = subscriber.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                Subscribe info = m.getAnnotation(Subscribe.class);
                if (info != null && m.getParameterTypes().length == 1) {
                    m.setAccessible(true);
                    added.add(new Handler_(subscriber, m, info));
                }
            }
        }
        HANDLERS.addAll(added);
        List<Handler_> sorted = new ArrayList<>(HANDLERS);
        sorted.sort(Comparator.comparingInt((Handler_ h) -> h.info.priority()).reversed());
        Iterator<Handler_> next = sorted.iterator();
        HANDLERS.replaceAll(h -> next.next());
    }

    public static boolean isRegistered(Object subscriber) {
        for (Handler_ h : HANDLERS) {
            if (h.target == subscriber) {
                return true;
            }
        }
        return false;
    }

    public static synchronized void unregister(Object subscriber) {
        HANDLERS.removeIf(h -> h.target == subscriber);
    }

    public static void post(Object event) {
        if (event instanceof Integer) {
            event = new CardCountDownEvent<>((Integer) event);
        }
        for (Handler_ h : HANDLERS) {
            if (!h.method.getParameterTypes()[0].isInstance(event)) {
                continue;
            }
            if (h.type != -1 && !(event instanceof CardCountDownEvent && ((CardCountDownEvent<?>) event).getType() == h.type)) {
                continue;
            }
            deliver(h, event);
        }
    }

    public static void postEvent(Object event) {
        post(event);
    }

    private static void deliver(Handler_ h, Object event) {
        Runnable call = () -> {
            if (!HANDLERS.contains(h)) {
                return;
            }
            try {
                h.method.invoke(h.target, event);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e.getCause());
            }
        };
        ThreadMode mode = h.info.threadMode();
        boolean onMain = Looper.myLooper() == Looper.getMainLooper();
        if (mode == ThreadMode.MAIN && !onMain) {
            MAIN.post(call);
        } else if ((mode == ThreadMode.BACKGROUND && onMain) || mode == ThreadMode.ASYNC) {
            BACKGROUND.execute(call);
        } else {
            call.run();
        }
    }
}

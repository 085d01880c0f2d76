/*
 * Keeps a list of play observers and sends each playback event to every one of them, in the order
 * they joined. Observers join through attach, which adds alongside any already present, or through
 * setCallBack, which replaces them all. They leave through detach or release. The completed and
 * error notices end a playback session: after calling every observer they clear the whole list, so
 * observers must be attached again before the next play. The start, stop, prepared, playing and
 * release notices leave the list as it is.
 */
package com.dradenor.yk.js.record.impl.play;

import kotlin.jvm.internal.Intrinsics;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.yk.js.record.impl.record.PlayError;

import java.util.ArrayList;
import java.util.Iterator;

public final class PlayCallBackSubject {
    /**
     * Hook field read by PatchProxy. Every method first asks PatchProxy about its own id, and when
     * the result reports isSupported the method returns without running its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Observers in join order. An empty list and a null list both mean no one is notified, and
     * attach or setCallBack rebuild the list if it is ever null.
     */
    private ArrayList<IPlayCallBack> observers = new ArrayList<>();

    public final void attach(IPlayCallBack observer) {
        if (PatchProxy.proxy(new Object[]{observer}, this, changeQuickRedirect, false, 49921, new Class[]{IPlayCallBack.class}, Void.TYPE).isSupported) {
            return;
        }
        Intrinsics.checkNotNullParameter(observer, "observer");
        // Recreates the list if it is missing, so attach still works. The same observer may be
        // added twice, and then it receives every event twice.
        if (this.observers == null) {
            this.observers = new ArrayList<>();
        }
        ArrayList<IPlayCallBack> list = this.observers;
        Intrinsics.checkNotNull(list);
        list.add(observer);
    }

    /** Releases and drops every current observer, then keeps only the given one. */
    public final void setCallBack(IPlayCallBack observer) {
        if (PatchProxy.proxy(new Object[]{observer}, this, changeQuickRedirect, false, 49922, new Class[]{IPlayCallBack.class}, Void.TYPE).isSupported) {
            return;
        }
        Intrinsics.checkNotNullParameter(observer, "observer");
        if (this.observers != null) {
            // onRelease has to go out before clear(), because afterwards no one is left to tell.
            // Passing an observer that is already present releases it too, then re-adds it as the
            // single entry.
            notifyOnRelease();
            ArrayList<IPlayCallBack> list = this.observers;
            Intrinsics.checkNotNull(list);
            list.clear();
        }
        if (this.observers == null) {
            this.observers = new ArrayList<>();
        }
        ArrayList<IPlayCallBack> newList = this.observers;
        Intrinsics.checkNotNull(newList);
        newList.add(observer);
    }

    public final void detach(IPlayCallBack observer) {
        if (PatchProxy.proxy(new Object[]{observer}, this, changeQuickRedirect, false, 49923, new Class[]{IPlayCallBack.class}, Void.TYPE).isSupported) {
            return;
        }
        Intrinsics.checkNotNullParameter(observer, "observer");
        ArrayList<IPlayCallBack> list = this.observers;
        if (list != null) {
            Intrinsics.checkNotNull(list);
            // Empty list: there is nothing to search.
            if (list.size() <= 0) {
                return;
            }
            ArrayList<IPlayCallBack> currentList = this.observers;
            Intrinsics.checkNotNull(currentList);
            Iterator<IPlayCallBack> iterator = currentList.iterator();
            Intrinsics.checkNotNullExpressionValue(iterator, "observers!!.iterator()");
            while (iterator.hasNext()) {
                IPlayCallBack current = iterator.next();
                Intrinsics.checkNotNullExpressionValue(current, "iterator.next()");
                // only the first matching observer is removed
                if (observer == current) {
                    iterator.remove();
                    return;
                }
            }
        }
    }

    public final void notifyOnPlayStart(String path) {
        if (PatchProxy.proxy(new Object[]{path}, this, changeQuickRedirect, false, 49924, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        ArrayList<IPlayCallBack> list = this.observers;
        if (list != null) {
            Intrinsics.checkNotNull(list);
            // No observers: returns without touching the list.
            if (list.size() == 0) {
                return;
            }
            ArrayList<IPlayCallBack> currentList = this.observers;
            Intrinsics.checkNotNull(currentList);
            Iterator<IPlayCallBack> iterator = currentList.iterator();
            // Observers are called on the live list in attach order. A callback that attaches or
            // detaches during this walk makes the iterator throw ConcurrentModificationException.
            while (iterator.hasNext()) {
                iterator.next().onPlayStart(path);
            }
        }
    }

    public final void notifyOnPlayStop(String path) {
        if (PatchProxy.proxy(new Object[]{path}, this, changeQuickRedirect, false, 49925, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        ArrayList<IPlayCallBack> list = this.observers;
        if (list != null) {
            Intrinsics.checkNotNull(list);
            if (list.size() == 0) {
                return;
            }
            ArrayList<IPlayCallBack> currentList = this.observers;
            Intrinsics.checkNotNull(currentList);
            Iterator<IPlayCallBack> iterator = currentList.iterator();
            while (iterator.hasNext()) {
                // A stop notice leaves the list intact, unlike completion and error.
                iterator.next().onPlayStop(path);
            }
        }
    }

    public final void notifyOnPlayCompleted() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49926, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ArrayList<IPlayCallBack> list = this.observers;
        if (list != null) {
            Intrinsics.checkNotNull(list);
            if (list.size() == 0) {
                return;
            }
            ArrayList<IPlayCallBack> currentList = this.observers;
            Intrinsics.checkNotNull(currentList);
            Iterator<IPlayCallBack> iterator = currentList.iterator();
            while (iterator.hasNext()) {
                iterator.next().onPlayCompleted();
            }
            // Completion ends the session. Every observer is dropped right after it is told, so
            // the next play reaches only observers attached after this point.
            release();
        }
    }

    public final void notifyOnRelease() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49927, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ArrayList<IPlayCallBack> list = this.observers;
        if (list != null) {
            Intrinsics.checkNotNull(list);
            if (list.size() == 0) {
                return;
            }
            ArrayList<IPlayCallBack> currentList = this.observers;
            Intrinsics.checkNotNull(currentList);
            Iterator<IPlayCallBack> iterator = currentList.iterator();
            while (iterator.hasNext()) {
                // Only notifies. The observers stay in the list until release or setCallBack
                // clears them.
                iterator.next().onRelease();
            }
        }
    }

    public final void notifyOnPrepared(int duration) {
        if (PatchProxy.proxy(new Object[]{new Integer(duration)}, this, changeQuickRedirect, false, 49928, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ArrayList<IPlayCallBack> list = this.observers;
        if (list != null) {
            Intrinsics.checkNotNull(list);
            if (list.size() == 0) {
                return;
            }
            ArrayList<IPlayCallBack> currentList = this.observers;
            Intrinsics.checkNotNull(currentList);
            Iterator<IPlayCallBack> iterator = currentList.iterator();
            while (iterator.hasNext()) {
                // duration is forwarded as given; this class neither converts nor checks it.
                iterator.next().onPrepared(duration);
            }
        }
    }

    public final void notifyOnPlayError(PlayError error) {
        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 49929, new Class[]{PlayError.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null error throws here, before any observer is called.
        Intrinsics.checkNotNullParameter(error, "error");
        ArrayList<IPlayCallBack> list = this.observers;
        if (list != null) {
            Intrinsics.checkNotNull(list);
            if (list.size() == 0) {
                return;
            }
            ArrayList<IPlayCallBack> currentList = this.observers;
            Intrinsics.checkNotNull(currentList);
            Iterator<IPlayCallBack> iterator = currentList.iterator();
            while (iterator.hasNext()) {
                iterator.next().onPlayError(error);
            }
            // Like completion, an error ends the session and clears all observers once they have
            // been told.
            release();
        }
    }

    public final void notifyOnPlaying(long time, int progress) {
        if (PatchProxy.proxy(new Object[]{new Long(time), new Integer(progress)}, this, changeQuickRedirect, false, 49930, new Class[]{Long.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ArrayList<IPlayCallBack> list = this.observers;
        if (list != null) {
            Intrinsics.checkNotNull(list);
            if (list.size() == 0) {
                return;
            }
            ArrayList<IPlayCallBack> currentList = this.observers;
            Intrinsics.checkNotNull(currentList);
            Iterator<IPlayCallBack> iterator = currentList.iterator();
            while (iterator.hasNext()) {
                // time and progress go to each observer unchanged.
                iterator.next().onPlaying(time, progress);
            }
        }
    }

    /**
     * Drops all observers without calling onRelease on them, so call notifyOnRelease first if they
     * must be told. An empty or null list is left as is.
     */
    public final void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49931, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ArrayList<IPlayCallBack> list = this.observers;
        if (list != null) {
            Intrinsics.checkNotNull(list);
            if (list.size() <= 0) {
                return;
            }
            ArrayList<IPlayCallBack> currentList = this.observers;
            Intrinsics.checkNotNull(currentList);
            currentList.clear();
        }
    }
}

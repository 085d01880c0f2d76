package zyb.okhttp3.cronet;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells the listeners that registered with it when its owner is canceled.
 */
public class CancelNotifier {

    /** Hears a cancel; the argument is the owner's canceled state. */
    public interface CancelListener {
        void onCanceled(Boolean canceled);
    }

    private final List<CancelListener> listeners = new CopyOnWriteArrayList<>();

    public void addCancelListener(CancelListener listener) {
        listeners.add(listener);
    }

    public void removeCancelListener(CancelListener listener) {
        listeners.remove(listener);
    }

    protected void notifyCanceled(Boolean canceled) {
        for (CancelListener listener : listeners) {
            listener.onCanceled(canceled);
        }
    }
}

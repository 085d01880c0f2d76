package com.syronix.camel.cameraview;

/** The camera's last steps (open, preview, capture, close ...), for the statistics of a failed shot. */
public class CameraStateRecorder {
    private static final CameraStateRecorder INSTANCE = new CameraStateRecorder();
    private static final int KEEP = 8;
    private final java.util.LinkedList<String> states = new java.util.LinkedList<>();

    public static CameraStateRecorder getInstance() {
        return INSTANCE;
    }

    public synchronized void record(String state) {
        states.add(state);
        if (states.size() > KEEP) {
            states.removeFirst();
        }
    }

    /** The recorded steps, oldest first, joined by '>'. */
    public synchronized String getState() {
        return android.text.TextUtils.join(">", states);
    }
}

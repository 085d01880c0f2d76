package com.syronix.airclass.resourcedown.preload;

/** The storage check before a courseware download: what the user chose in the not-enough-space dialog. */
public final class SpaceCheckHelper {
    private SpaceCheckHelper() {
    }

    public interface OnButtonClickListener {
        void onCancel();

        void onConfirm();
    }
}

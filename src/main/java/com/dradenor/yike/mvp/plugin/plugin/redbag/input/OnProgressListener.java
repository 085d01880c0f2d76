package com.dradenor.yike.mvp.plugin.plugin.redbag.input;

/** The speed bar's boxes: called with the number of boxes open once the taps reach another box. */
public interface OnProgressListener {
    void boxOpen(int number);
}

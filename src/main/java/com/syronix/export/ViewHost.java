/*
 * Contract for a view container that takes a label, a duration, a message and two button
 * listeners. It can nest other ViewHost instances through addChild and exposes its content View
 * along with refresh and hide.
 */
package com.syronix.export;

import android.view.View;

public interface ViewHost {

    void setLabel(int id, String title);
    void setDuration(long duration, long time);
    void setMessage(String message, int type);
    void setButtons(View.OnClickListener leftListener, View.OnClickListener rightListener);
    boolean addChild(int id, String title, ViewHost host);
    void refresh();
    View getContentView();
    void showMessage(String message, int type);
    void hide();

    /**
     * Empty default body, so implementers override onCleared only when they need to react to it.
     */
    default void onCleared(){

    }
}

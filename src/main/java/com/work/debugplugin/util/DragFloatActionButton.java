package com.work.debugplugin.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A floating button the user can drag around its parent; a tap without a drag is a click.
 */
public class DragFloatActionButton extends AppCompatTextView {

    private float downX;
    private float downY;
    private boolean dragged;

    public DragFloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                dragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                if (dragged || Math.abs(dx) > 10 || Math.abs(dy) > 10) {
                    dragged = true;
                    View parent = (View) getParent();
                    setX(Math.max(0, Math.min(getX() + dx, parent.getWidth() - getWidth())));
                    setY(Math.max(0, Math.min(getY() + dy, parent.getHeight() - getHeight())));
                    downX = event.getRawX();
                    downY = event.getRawY();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragged) {
                    MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }
}

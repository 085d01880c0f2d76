package com.syronix.suyang.photo.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A picture dragged far enough closes the viewer; a short drag springs back, the background fading meanwhile. */
@RunWith(RobolectricTestRunner.class)
public class FingerPanGroupTest {
    @Test
    public void aLongDragExitsAndAShortOneSpringsBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RelativeLayout parent = new RelativeLayout(activity);
        parent.setBackground(new ColorDrawable(Color.BLACK));
        FingerPanGroup group = new FingerPanGroup(activity);
        group.addView(new NetTouchImageView(activity));
        group.onFinishInflate();
        parent.addView(group);
        activity.setContentView(parent);
        int[] exits = {0};
        group.setOnExitListener(() -> exits[0]++);

        drag(group, 100);
        assertEquals(0, exits[0]);
        assertTrue(Color.alpha(((ColorDrawable) parent.getBackground()).getColor()) < 255);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        assertEquals(0, group.getScrollY());

        drag(group, 400);
        assertEquals(1, exits[0]);
    }

    private static void drag(FingerPanGroup group, float dy) {
        group.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        group.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 10 + dy, 0));
        group.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, 10 + dy, 0));
    }
}

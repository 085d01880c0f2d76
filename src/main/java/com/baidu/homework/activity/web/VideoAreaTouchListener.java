/*
 * Turns touches on the player's video area into player actions. Releases with little movement are
 * counted as taps and resolved later by a VideoAreaTapRunnable posted on the activity's handler.
 * Drags are locked to one axis per gesture: horizontal ones move the activity's pending
 * seekPosition, and vertical ones change the music-stream volume. The tap runnable reads tapTime
 * and tapCounter back from this listener.
 */
package com.baidu.homework.activity.web;

import android.view.MotionEvent;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.concurrent.atomic.AtomicInteger;

public class VideoAreaTouchListener implements View.OnTouchListener {
	public static ChangeQuickRedirect changeQuickRedirect;
	private float lastX;
	//1: 横向滑动调节进度, 2: 纵向滑动调节音量
	private int gestureMode;
	private int downY;
	/**
	 * Time in ms of the latest tap. Each posted runnable carries its own copy and acts only if it
	 * still matches.
	 */
	long tapTime;
	AtomicInteger tapCounter;
	private float lastY;
	private int downX;
	final VideoPlayActivity activity;
	private boolean isTap;
	private Runnable pendingTapRunnable;
	/**
	 * Wait in ms after a tap before it is resolved, giving a second tap time to join the count.
	 */
	private int longPressDelay;

	VideoAreaTouchListener(VideoPlayActivity activity) {
		this.activity = activity;
		this.isTap = true;
		this.tapTime = 0;
		this.tapCounter = new AtomicInteger(0);
		this.longPressDelay = 300;
		this.pendingTapRunnable = null;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		PatchProxyResult result = PatchProxy.proxy(new Object[] { view, event }, this, changeQuickRedirect, false, 4236, new Class[] { View.class, MotionEvent.class }, Boolean.TYPE);
		if (result.isSupported) {
			return ((Boolean) result.result).booleanValue();
		}
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction()) {
		// Records the start point and the playback position that seeking starts
		// from.
		case MotionEvent.ACTION_DOWN: 
			this.lastX = x;
			this.lastY = y;
			this.downX = ((int) x);
			this.downY = ((int) y);
			this.gestureMode = 0;
			if (this.activity.videoView != null) {
				this.activity.seekPosition = this.activity.videoView.getCurrentPosition();
			}
			break;
		// ACTION_CANCEL is handled like ACTION_UP.
		case MotionEvent.ACTION_CANCEL: 
		case MotionEvent.ACTION_UP: 
			// A release within touchSlop of the down point on both axes counts as a tap. Anything
			// else ends a drag: the seek is applied if the gesture was horizontal, then the hide
			// timer and a progress refresh are queued.
			if (Math.abs(x - this.downX) <= this.activity.touchSlop && Math.abs(y - this.downY) <= this.activity.touchSlop) {
			} else {
				this.isTap = false;
				if (this.gestureMode == 1) {
					this.activity.applySeek();
				}

				this.activity.handler.sendEmptyMessageDelayed(1, 5000);
				this.activity.handler.sendEmptyMessage(2);
			}

			this.lastX = 0;
			this.lastY = 0;
			this.downX = 0;
			// Each tap bumps the count and replaces the pending runnable. Two taps 200 ms apart
			// leave one runnable, which fires 300 ms after the second tap and sees a count of 2.
			if (this.isTap) {
				this.tapTime = System.currentTimeMillis();
				this.tapCounter.incrementAndGet();
				this.cancelPendingTap();
				this.pendingTapRunnable = new VideoAreaTapRunnable(this, this.tapTime);
				this.activity.handler.postDelayed(this.pendingTapRunnable, this.longPressDelay);
			}

			this.isTap = true;
			break;
		// Deltas are measured from the last handled move.
		case MotionEvent.ACTION_MOVE: 
			float dx = x - this.lastX;
			float dy = y - this.lastY;
			float absDx = Math.abs(dx);
			float absDy = Math.abs(dy);
			if (absDx > this.activity.touchSlop && absDy > this.activity.touchSlop) {
				if (absDx < absDy) {
					this.setGestureMode(2);
				} else {
					this.setGestureMode(1);
				}
			} else if (absDx < this.activity.touchSlop && absDy > this.activity.touchSlop) {
				this.setGestureMode(2);
			} else {
				// Neither axis has passed touchSlop, so this returns before lastX/lastY move, and
				// the offset keeps growing until one axis does. An offset exactly equal to
				// touchSlop also lands here.
				if (!(absDx > this.activity.touchSlop) || !(absDy < this.activity.touchSlop)) {
					return true;
				}

				this.setGestureMode(1);
			}

			if (this.gestureMode == 2) {
				if (dy > 0) {
					this.activity.decreaseVolume(absDy);
				} else if (dy < 0) {
					this.activity.increaseVolume(absDy);
				}
			} else if (dx > 0) {
				this.activity.seekForward(absDx);
			} else if (dx < 0) {
				this.activity.seekBackward(absDx);
			}

			this.lastX = x;
			this.lastY = y;
			break;
		}

		return true;
	}

	public void cancelPendingTap() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4237, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		if (this.activity.handler != null) {
			this.activity.handler.removeCallbacks(this.pendingTapRunnable);
		}

	}

	/**
	 * Only the first mode chosen after ACTION_DOWN sticks. A horizontal drag that later turns
	 * vertical keeps seeking by dx.
	 */
	private void setGestureMode(int mode) {
		if (this.gestureMode == 0) {
			this.gestureMode = mode;
		}

	}
}

/*
 * Resolves a burst of taps on the video area once the listener's wait has passed: a single tap
 * toggles the controls, and a double tap shows them and clicks the pause button.
 */
package com.baidu.homework.activity.web;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class VideoAreaTapRunnable implements Runnable {
	public static ChangeQuickRedirect changeQuickRedirect;
	final VideoAreaTouchListener listener;
	final long time;

	VideoAreaTapRunnable(VideoAreaTouchListener listener, long time) {
		this.listener = listener;
		this.time = time;
	}

	@Override
	public void run() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4238, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// A newer tap replaces tapTime, so a stale runnable does nothing and leaves the count to
		// the later one; counts of three or more are only reset.
		if (this.time == this.listener.tapTime) {
			if (this.listener.tapCounter.get() == 1) {
				this.listener.activity.toggleControls();
			} else if (this.listener.tapCounter.get() == 2) {
				this.listener.activity.showControls();
				this.listener.activity.pauseButton.performClick();
			}

			this.listener.tapCounter.set(0);
		}

	}
}

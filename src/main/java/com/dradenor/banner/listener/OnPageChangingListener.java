package com.dradenor.banner.listener;

/**
 * Told while a banner is dragged: the page it leaves, the page it moves to (real positions), the
 * direction (forward is towards the next page) and how far the left page has moved (0..1).
 */
public interface OnPageChangingListener {
    void onPageScrolling(int position, int targetPosition, boolean forward, float positionOffset);
}

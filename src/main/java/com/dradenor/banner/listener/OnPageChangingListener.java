package com.dradenor.banner.listener;

/**
 * Told while a banner is dragged: the left one of the two pages in view (the page it leaves when
 * going forward, the page it moves to when going back), the page it moves to (real positions), the
 * direction (forward is towards the next page) and how far the left page has moved (0..1).
 */
public interface OnPageChangingListener {
    void onPageScrolling(int position, int targetPosition, boolean forward, float positionOffset);
}

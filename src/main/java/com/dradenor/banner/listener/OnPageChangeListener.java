package com.dradenor.banner.listener;

/** Told of a banner's paging, with real (list) positions. */
public interface OnPageChangeListener {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}

package com.syronix.yike.study.coursehome.config;

import com.syronix.airclass.sale.R;

/** The course home's layouts for phones and tablets, and the views each one names. */
public enum CourseHomeConfig {
    PHONE(false, R.layout.live_course_home_fragment, R.id.ll_course_home_header_funcs),
    PAD(true, R.layout.live_course_home_fragment_pad, R.id.ll_course_home_header_funcs_pad),
    /** The course switcher page (write.CourseHomeWriteFragment). */
    WRITE_PHONE(false, R.layout.live_course_home_write_fragment, 0),
    WRITE_PAD(true, R.layout.live_course_home_write_fragment_pad, 0);

    private final boolean pad;
    private final int layoutId;
    private final int sectionLayoutId;

    CourseHomeConfig(boolean pad, int layoutId, int sectionLayoutId) {
        this.pad = pad;
        this.layoutId = layoutId;
        this.sectionLayoutId = sectionLayoutId;
    }

    public boolean isPad() {
        return pad;
    }

    public int getLayoutId() {
        return layoutId;
    }

    /** The view that loading and error pages stand in for. */
    public int getContentViewId() {
        return R.id.content_scroll_parent;
    }

    /** The function buttons' container. */
    public int getSectionLayoutId() {
        return sectionLayoutId;
    }

    /** The customer service button in the title bar. */
    public int getServiceViewId() {
        return R.id.iv_service;
    }

    /** The title bar's background, which fades in as the page scrolls. */
    public int getTitleFadeViewId() {
        return R.id.view_title_bg;
    }

    /** The switcher page's content, which the course list's loading and error views stand in for. */
    public int getMainContainerId() {
        return R.id.fl_write_main_container;
    }

    /** The switcher page's lesson area on a tablet, which the lesson loading and error views stand in for. */
    public int getPadContainerId() {
        return R.id.fl_write_pad_container;
    }

    /** The arrow the switcher page's tablet list anchors to. */
    public int getPadArrowId() {
        return R.id.iv_write_pad_arrow;
    }

    /** The white title background that fades in as the switcher page scrolls. */
    public int getStickyTitleId() {
        return R.id.view_title_bg;
    }
}

/*
 * Scrolls the course home content while moving a sticky header, found by id inside the first
 * child, by setting its top and bottom directly. While headerFix is set, the header top follows
 * scrollY minus headerOffsetY; once scrollY passes initialScrollY plus diffY, headerFix is
 * cleared. After that, scrolls that stay below that threshold in STICKY_CURRENT state keep the
 * header following; other scrolls recompute headerOffsetY, and when scrollY grows the header is
 * pinned at 0 in STICKY_ITEM0 state once checkTitleSticky finds it under the title bar. A global
 * layout listener on the list applies the same offset after layout passes, and setHeaderSticky and
 * updateInitialScrollY let the owner reset the offset and move the threshold.
 */
package com.syronix.yike.study.coursehome.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;

import com.baidu.homework.livecommon.util.DimenUtil;
import com.baidu.homework.livecommon.util.StatusBarUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.sale.R;
import com.syronix.yike.study.coursehome.CourseHomeFragment;
import com.syronix.yike.study.tab.widget.StickyOffsetHelper;

public class CustomNestedScrollView extends NestedScrollView implements HeaderStickyLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Subtracted from scrollY to get the header top; setHeaderSticky sets it to scrollY minus the
     * current top so the header stays in place. E.g. scrollY 300 and top 200 give 100, and a later
     * scrollY of 350 puts the top at 250.
     */
    private int headerOffsetY;
    private View stickyHeaderView = null;
    /**
     * While true, every scroll moves the header; starts true and is cleared once the threshold is
     * passed or the header is pinned.
     */
    private boolean headerFix = true;

    private int scrollUpMax = 0;
    /**
     * The first positive scrollY seen while headerFix is true; it stays 0 until then and is not
     * reset in this class.
     */
    private int initialScrollY = 0;

    /**
     * Set by updateInitialScrollY to offset minus initialScrollY, so the threshold equals that
     * offset; e.g. initialScrollY 120 and offset 200 give diffY 80 and a threshold of 200.
     */
    private int diffY = 0;//辅助悬停的滑动效果

    private StickyOffsetHelper offsetHelper;
    private View contentView;

    /**
     * Both sizes are computed on first use; 0 means not computed yet.
     */
    private int topTitleAndStatusHeight = 0;
    private int gap1 = 0;

    /**
     * STICKY_ITEM0 once the header is pinned under the title bar, otherwise STICKY_CURRENT, where
     * the header may still follow the scroll.
     */
    private StickyState scrollState = StickyState.STICKY_CURRENT;

    public CustomNestedScrollView(Context context) {
        this(context, null);
    }

    public CustomNestedScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomNestedScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Over-scroll effects are off, and touch events are not split between children.
        setOverScrollMode(OVER_SCROLL_NEVER);
        setMotionEventSplittingEnabled(false);
    }

    @Override
    public void onFinishInflate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27582, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onFinishInflate();

        // Setup runs only when a first child exists; the header and the list are looked up inside
        // it by id.
        ViewGroup group = (ViewGroup) getChildAt(0);
        if (group != null) {
            stickyHeaderView = group.findViewById(R.id.sticky_header);
            offsetHelper = new StickyOffsetHelper(stickyHeaderView);
            contentView = group.findViewById(R.id.recycler_view);//列表内容视图

            stickyHeaderView.addOnLayoutChangeListener(new OnLayoutChangeListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    if (PatchProxy.proxy(new Object[]{v, new Integer(left), new Integer(top), new Integer(right), new Integer(bottom), new Integer(oldLeft), new Integer(oldTop), new Integer(oldRight), new Integer(oldBottom)}, this, changeQuickRedirect, false, 27595, new Class[]{View.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    CourseHomeFragment.logger.e("onLayoutChange", "布局位置变化");
                }
            });

            // After each global layout of the list, the header is moved with the same formula
            // onScrollChanged uses, as long as the first child supplied the header.
            contentView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27594, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (offsetHelper == null) {
                    return;
                }
                setTopAndBottom(stickyHeaderView, Math.max(0, getScrollY() - headerOffsetY));
            });
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (PatchProxy.proxy(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), new Integer(l), new Integer(t), new Integer(r), new Integer(b)}, this, changeQuickRedirect, false, 27583, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onLayout(changed, l, t, r, b);
        CourseHomeFragment.logger.e("onlayout", "布局变化");
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 27584, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void setHeaderSticky(boolean fix) {
        if (PatchProxy.proxy(new Object[]{new Byte(fix ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 27585, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.headerFix = fix;
        if (fix) {
            // Freezes the header where it sits now; the state then depends on whether it is
            // already under the title bar.
            headerOffsetY = getScrollY() - stickyHeaderView.getTop();
            if (checkTitleSticky()) {
                scrollState = StickyState.STICKY_ITEM0;
            } else {
                scrollState = StickyState.STICKY_CURRENT;
            }
        }
    }

    @Override
    public void onScrollChanged(int l, int scrollY, int oldl, int oldt) {
        if (PatchProxy.proxy(new Object[]{new Integer(l), new Integer(scrollY), new Integer(oldl), new Integer(oldt)}, this, changeQuickRedirect, false, 27586, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        if (headerFix) {
            // Records the first positive scroll once; later scrolls leave it alone.
            if (scrollY > 0 && initialScrollY == 0) {//计算初始偏移量
                initialScrollY = scrollY;
            }
            // The offset is clamped at 0, so the header never gets a negative top.
            setTopAndBottom(stickyHeaderView, Math.max(0, scrollY - headerOffsetY));//初始位置带偏移
            super.onScrollChanged(l, scrollY, oldl, oldt);
            // Once scrollY passes initialScrollY plus diffY, later scrolls take the branches
            // below.
            if (scrollY > getCorrectInitialScrollY()) {//用户滑动了一段了，这时候我们来切换状态为false 此时要加上这diff否则会有突兀感
                headerFix = false;//标题栏不再偏移
            }
        } else {
            // scrollY dropping below the previous value; the header keeps following only in
            // STICKY_CURRENT below the threshold, otherwise headerOffsetY is recomputed from the
            // current top and clamped at 0.
            if (scrollY < oldt) {//表示向上滑动
                if (scrollState == StickyState.STICKY_CURRENT && scrollY < getCorrectInitialScrollY()) {

                    setTopAndBottom(stickyHeaderView, Math.max(0, scrollY - headerOffsetY));//依然跟随的只需要考虑还原时候的偏移量
                    super.onScrollChanged(l, scrollY, oldl, oldt);
                } else {
                    super.onScrollChanged(l, scrollY, oldl, oldt);
                    headerOffsetY = Math.max(0, getScrollY() - stickyHeaderView.getTop());

                }
            } else {//表示向下滑动
                CourseHomeFragment.logger.e("scrollTopAndBottom", "444 scrollY：" + scrollY + " getCorrectInitialScrollY():" + getCorrectInitialScrollY() + " diffY:" + diffY + " headerOffsetY:" + headerOffsetY);
                if (scrollState == StickyState.STICKY_CURRENT && scrollY < getCorrectInitialScrollY()) {
                    setTopAndBottom(stickyHeaderView, Math.max(0, scrollY - headerOffsetY));//依然跟随的只需要考虑还原时候的偏移量
                    super.onScrollChanged(l, scrollY, oldl, oldt);
                } else {
                    super.onScrollChanged(l, scrollY, oldl, oldt);
                    // Recomputed without clamping, unlike the branch for decreasing scrollY.
                    headerOffsetY = getScrollY() - stickyHeaderView.getTop();
                    // The pin needs a measured header; when it is under the title bar its top
                    // becomes 0, the state becomes STICKY_ITEM0 and headerFix is cleared.
                    if (stickyHeaderView.getMeasuredHeight() != 0 && checkTitleSticky()) {
                        setTopAndBottom(stickyHeaderView, 0);
                        //Snap to item0
                        scrollState = StickyState.STICKY_ITEM0;
                        headerFix = false;
                    }
                }
            }
        }

    }

    //原始偏移加上偏移diff
    private int getCorrectInitialScrollY() {
        // E.g. initialScrollY 120 and diffY 80 give 200.
        return initialScrollY + diffY;
    }

    private boolean checkTitleSticky() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27587, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        // True when the header's screen y is below twice the top height plus gap1 minus the header
        // height; e.g. height 400, top height 100 and gap1 20 give a limit of -180.
        if (getAbsY(stickyHeaderView) < -stickyHeaderView.getMeasuredHeight()+getTopHeight()*2+getGap1()) {
            return true;
        }
        return false;

    }

    public boolean isTitleSticky() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27588, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        // The same inequality as checkTitleSticky, written with the header's bottom edge: y -190
        // and height 400 give 210, under 220 with top height 100 and gap1 20.
        if (getAbsY(stickyHeaderView) + stickyHeaderView.getMeasuredHeight() < getTopHeight() * 2 + getGap1()) {
            return true;
        }
        return false;

    }

    private int getTopHeight() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27589, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (topTitleAndStatusHeight == 0) {
            // Status bar height plus 48dp of title; the context is cast to Activity, so the view
            // must be hosted in one.
            topTitleAndStatusHeight = StatusBarUtil.getStatusBarHeight((Activity) getContext()) + DimenUtil.dp2px(48.0F);
        }
        return topTitleAndStatusHeight;
    }

    private int getGap1() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27590, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (gap1 == 0) {
            gap1 = (int) DimenUtil.getDimension(R.dimen.live_course_home_head_top_gap1);
        }
        return gap1;
    }

    /**
     * Returns the view's y on screen, or 0 for a null view.
     */
    private int getAbsY(View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 27591, new Class[]{View.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (view == null) {
            return 0;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location[1];
    }

    void setTopAndBottom(View view, int offset) {
        if (PatchProxy.proxy(new Object[]{view, new Integer(offset)}, this, changeQuickRedirect, false, 27592, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Negative offsets are only logged and the view stays put; callers clamp with Math.max(0,
        // ...) or pass 0.
        if (offset >= 0) {
            view.setTop(offset);
            view.setBottom(offset + view.getMeasuredHeight());
        } else {
            CourseHomeFragment.logger.e("setTopAndBottom", "offset为负：" + offset);
        }
    }

    @Override
    public void updateInitialScrollY(int offset) {
        // -1 leaves diffY unchanged; any other offset becomes the new threshold.
        if (offset == -1) {
            return;
        }
        diffY = offset - initialScrollY;
    }

    private void initStickyLayoutInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27593, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        float gap1 = DimenUtil.getDimension(R.dimen.live_course_home_head_top_gap1);
        float gap2 = DimenUtil.getDimension(R.dimen.live_course_home_head_top_gap2);
        int titleHeight = DimenUtil.dp2px(48.0F);

        // scrollUpMax is the header height plus both gaps, the status bar and the 48dp title; it
        // keeps its previous value while the header has no measured height.
        int totalHeight = stickyHeaderView.getMeasuredHeight();
        if (totalHeight > 0) {
            scrollUpMax = (int) (totalHeight + gap1 + gap2 + StatusBarUtil.getStatusBarHeight((Activity) getContext()) + titleHeight);
        }

        CourseHomeFragment.logger.d("initStickyLayoutInfo", "scrollUpMax: " + scrollUpMax);
    }

}

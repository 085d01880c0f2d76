/*
 * Keeps a header view, found in the parent by id relBannerParent, moving in step with this scroll
 * view by offsetting it through CoordinatorStickyView.setTopAndBottom. onAttachedToWindow finds
 * the header and the inner recycler view and resets the offset to 0. After that, onScrollChanged
 * picks each new offset from scrollState, initialScrollY and tickSticky. The StickyScrollHost
 * methods change that state: setInitialScrollY or updateInitialScrollY set the scroll position
 * past which the header starts to leave, setTickSticky pauses offset updates, and
 * forceHeaderSticky returns to STICKY_CURRENT at the top. Pending tickSticky resets run on the
 * shared main-thread handler and are dropped on detach.
 */
package com.syronix.yike.study.write.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.livecommon.util.DimenUtil;
import com.baidu.homework.livecommon.util.StatusBarUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.sale.R;
import com.syronix.yike.study.write.binder.impl.coor.view.CoordinatorStickyView;

public class CustomNestedScrollView1 extends NestedScrollView implements StickyScrollHost {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "ScrollView4";
    /**
     * Null until attach finds it; getAbsY treats a null header as sitting at screen Y 0.
     */
    private View stickyHeaderView = null;
    private RecyclerView contentView;
    /**
     * While true, scroll changes in STICKY_CURRENT leave the header offset untouched, and each
     * such scroll schedules a reset to false 100 ms later.
     */
    private boolean tickSticky = false;
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * -1 means unset: setInitialScrollY writes only while it is -1, and onScrollChanged then keeps
     * the header at offset 0.
     */
    private int initialScrollY = -1;

    public CustomNestedScrollView1(Context context) {
        this(context, null);
    }

    public CustomNestedScrollView1(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomNestedScrollView1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // No overscroll effect is drawn, and touch events are not split across several children.
        setOverScrollMode(OVER_SCROLL_NEVER);
        setMotionEventSplittingEnabled(false);
    }

    @Override
    public void onAttachedToWindow() {
        // When the PatchProxy redirect reports isSupported, the redirected code runs in place of
        // this body; the methods below open with the same guard.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28815, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onAttachedToWindow();
        ViewGroup view = (ViewGroup) getChildAt(0);
        if (view != null) {
            // The header is searched in the parent rather than inside this view, so it must sit
            // somewhere under the parent.
            stickyHeaderView = ((ViewGroup) getParent()).findViewById(R.id.relBannerParent);
            contentView = view.findViewById(R.id.recycler_view);
            // Posting runs the reset later on the UI thread rather than during attach, putting the
            // header back at offset 0.
            contentView.post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // java.lang.Runnable
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28827, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    setTopAndBottom(0);
                }
            });
        }
    }

    @Override // com.syronix.yike.study.write.view.StickyScrollHost
    public void setTickSticky(boolean sticky) {
        this.tickSticky = sticky;
    }

    @Override // com.syronix.yike.study.write.view.StickyScrollHost
    public void setHeaderSticky(boolean setValue) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(setValue ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 28816, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (setValue) {
            // Only true changes state: it returns to STICKY_CURRENT when the header's top is at
            // screen Y 0 or its bottom is not yet above the top bar height; false leaves
            // scrollState as it is.
            if (getAbsY(this.stickyHeaderView) == 0 || !checkTitleSticky()) {
                this.scrollState = StickyState.STICKY_CURRENT;
            }
            LogUtil.StudyLogger.info("setheaderOffsetY", " scrollState=" + this.scrollState);
        }
    }

    @Override // com.syronix.yike.study.write.view.StickyScrollHost
    public void forceHeaderSticky() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28817, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Clearing initialScrollY lets the next setInitialScrollY take effect again.
        this.initialScrollY = -1;
        this.tickSticky = false;
        this.scrollState = StickyState.STICKY_CURRENT;
        smoothScrollTo(0, 0);
    }

    @Override // com.syronix.yike.study.write.view.StickyScrollHost
    public void setInitialScrollY(int initialScrollY) {
        // The first value wins; later calls are ignored until forceHeaderSticky resets the field
        // to -1.
        if (this.initialScrollY == -1) {
            this.initialScrollY = initialScrollY;
        }
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Skipped while detached, because the offsets depend on on-screen positions.
        if (PatchProxy.proxy(new Object[]{new Integer(l), new Integer(t), new Integer(oldl), new Integer(oldt)}, this, changeQuickRedirect, false, 28818, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported || !isAttachedToWindow()) {
            return;
        }
        StickyState stickyState = this.scrollState;
        // In STICKY_CURRENT the header stays put until the scroll passes initialScrollY, then
        // moves up by the excess: with initialScrollY 300, t 450 gives offset -150, and t 200
        // gives 0.
        if (stickyState == StickyState.STICKY_CURRENT) {
            if (!this.tickSticky) {
                int initialY = this.initialScrollY;
                if (initialY != -1 && t > initialY) {
                    setTopAndBottom(initialY - t);
                } else {
                    setTopAndBottom(0);
                }
            }
        } else {
            // In any other state the header moves with the content, at offset -t.
            setTopAndBottom(-t);
        }
        // Switches to STICKY_ITEM0 only on a downward scroll (t grew) once the header's bottom is
        // above the top bar; an initialScrollY of 0 blocks the switch, while -1 does not.
        if (this.initialScrollY != 0 && t > oldt && checkTitleSticky()) {
            this.scrollState = StickyState.STICKY_ITEM0;
        }
        super.onScrollChanged(l, t, oldl, oldt);
        // Each scroll during tickSticky posts its own reset, so the flag goes false 100 ms after
        // the first scroll that saw it set.
        if (this.tickSticky) {
            this.handler.postDelayed(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // java.lang.Runnable
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28828, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    CustomNestedScrollView1.this.tickSticky = false;
                }
            }, 100L);
        }
    }

    @Override // com.syronix.yike.study.write.view.StickyScrollHost
    public boolean checkTitleSticky() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28819, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // True when the header's bottom edge on screen is above the status bar plus 48 dp: with a
        // 72 px status bar and density 3 the limit is 216 px, so a 200 px header at Y -50 (bottom
        // 150) counts as stuck.
        return getBannerShowHeight() < getTopHeight();
    }

    @Override // com.syronix.yike.study.write.view.StickyScrollHost
    public int getBannerShowHeight() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28820, new Class[0], Integer.TYPE);
        // Screen Y of the header's bottom edge, taken as its top on screen plus its measured
        // height; needs the header to have been found.
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : getAbsY(this.stickyHeaderView) + this.stickyHeaderView.getMeasuredHeight();
    }

    @Override // com.syronix.yike.study.write.view.StickyScrollHost
    public boolean isWhiteTitleSticky() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28821, new Class[0], Boolean.TYPE);
        // True once the header's top has scrolled above the top of the screen.
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : getAbsY(this.stickyHeaderView) < 0;
    }

    /**
     * STICKY_CURRENT holds the header until the scroll passes initialScrollY; STICKY_ITEM0 lets it
     * follow the scroll fully.
     */
    private StickyState scrollState = StickyState.STICKY_CURRENT;
    /**
     * Cached status bar plus title height; 0 means not yet computed.
     */
    private int topTitleAndStatusHeight = 0;

    private int getTopHeight() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28822, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        if (this.topTitleAndStatusHeight == 0) {
            // Computed once, on first use; the view's context must be an Activity for this cast.
            this.topTitleAndStatusHeight = StatusBarUtil.getStatusBarHeight((Activity) getContext()) + DimenUtil.dp2px(48.0f);
        }
        return this.topTitleAndStatusHeight;
    }

    /**
     * Returns the view's top edge in screen coordinates, or 0 for a null view.
     */
    private int getAbsY(View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 28823, new Class[]{View.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        if (view == null) {
            return 0;
        }
        int[] viewXY = new int[2];
        view.getLocationOnScreen(viewXY);
        return viewXY[1];
    }

    void setTopAndBottom(int offset) {
        if (PatchProxy.proxy(new Object[]{new Integer(offset)}, this, changeQuickRedirect, false, 28824, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        View view = this.stickyHeaderView;
        // Only a CoordinatorStickyView header can be moved; any other header type is left as is.
        if (view instanceof CoordinatorStickyView) {
            ((CoordinatorStickyView) view).setTopAndBottom(offset);
        }
    }

    @Override // com.syronix.yike.study.write.view.StickyScrollHost
    public void updateInitialScrollY(int initialScrollY) {
        if (PatchProxy.proxy(new Object[]{new Integer(initialScrollY)}, this, changeQuickRedirect, false, 28825, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Unlike setInitialScrollY this overwrites an existing value, but it cannot clear it,
        // because -1 is ignored.
        if (initialScrollY == -1) {
            return;
        }
        this.initialScrollY = initialScrollY;
        LogUtil.StudyLogger.debug("updateInitialScrollY", "initialScrollY：" + this.initialScrollY);
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28826, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        // Drops pending tickSticky resets so none runs after detach; a flag that is still set
        // stays set.
        this.handler.removeCallbacksAndMessages(null);
    }
}

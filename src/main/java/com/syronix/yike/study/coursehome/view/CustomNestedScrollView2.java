/*
 * Keeps a header view pinned while the page scrolls by shifting it down by the scroll amount,
 * until the header's bottom edge passes above a line set by the status bar, the title bar and a
 * gap; the offset is then forced to zero so the header scrolls away with the content. On attach it
 * finds the header and the list inside its first child and sets a starting offset once layout has
 * run. onScrollChanged picks the offset and state from the scroll position and from initialScrollY
 * and tickSticky, which callers set through the HeaderStickyLayout methods. Detaching drops
 * pending handler tasks and the header's layout listener.
 */
package com.syronix.yike.study.coursehome.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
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
import com.syronix.yike.study.coursehome.view.coor.OffsetHeaderView;
import com.syronix.yike.study.write.view.StudyLogger;

public class CustomNestedScrollView2 extends NestedScrollView implements HeaderStickyLayout {
  public static ChangeQuickRedirect changeQuickRedirect;


  private View stickyHeaderView = null;
  private boolean tickSticky = false;
  private Handler handler = new Handler(Looper.getMainLooper());
  private int initialScrollY = 0;

  private StickyState scrollState = StickyState.STICKY_CURRENT;

  private int topTitleAndStatusHeight =0;
  private int gap1 = 0;

  private View contentView;

  private OnLayoutChangeListener headerLayoutListener;

  public CustomNestedScrollView2(Context context) {
    this(context, null);
  }

  public CustomNestedScrollView2(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CustomNestedScrollView2(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Overscroll is turned off so the scroll position never leaves the content range that the
    // offset math assumes, and motion-event splitting is off so one touch stream goes to a single
    // child.
    setOverScrollMode(OVER_SCROLL_NEVER);
    setMotionEventSplittingEnabled(false);
  }

  @Override public void onAttachedToWindow() {
    if(PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 27596, new Class[]{}, Void.TYPE).isSupported) {
      return;
    }
    super.onAttachedToWindow();
    // Requires the first child to be a ViewGroup that holds views with ids sticky_header and
    // recycler_view; the listener is added to the header lookup's result without a null check.
    ViewGroup child = (ViewGroup) getChildAt(0);
    if (child != null) {
      stickyHeaderView = child.findViewById(R.id.sticky_header);
      contentView = child.findViewById(R.id.recycler_view);
      headerLayoutListener = new OnLayoutChangeListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
          if(PatchProxy.proxy(new Object[]{v, new Integer(left), new Integer(top), new Integer(right), new Integer(bottom), new Integer(oldLeft), new Integer(oldTop), new Integer(oldRight), new Integer(oldBottom)}, this, changeQuickRedirect, false, 27607, new Class[]{View.class, int.class, int.class, int.class, int.class, int.class, int.class, int.class, int.class}, Void.TYPE).isSupported) {
            return;
          }
          CourseHomeFragment.logger.e("onLayoutChange", "布局位置变化");
        }
      };
      stickyHeaderView.addOnLayoutChangeListener(headerLayoutListener);

      // Posting to the list defers the first offset until after the pending layout pass. For
      // example, if scrollY is 120 the header is moved down 120 so it sits at the viewport top; a
      // negative scroll is clamped to 0.
      contentView.post(new Runnable() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override public void run() {
          if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27608, new Class[0], Void.TYPE).isSupported) {
            return;
          }
          setTopAndBottom(Math.max(0, getScrollY()));
        }
      });
    }
  }


  @Override public void setHeaderSticky(boolean headerSticky) {
    if(PatchProxy.proxy(new Object[]{new Byte(headerSticky ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 27597, new Class[]{boolean.class}, Void.TYPE).isSupported) {
      return;
    }
    // Only a true argument can change state, and only back to STICKY_CURRENT, when the header is
    // at screen Y 0 (also what a null header gives) or is not yet under the title line; false does
    // nothing.
    if (headerSticky && (getAbsY(stickyHeaderView) == 0 || !checkTitleSticky())) {
      scrollState = StickyState.STICKY_CURRENT;
    }
  }

  @Override public void onScrollChanged(int l, int t, int oldl, int oldt) {
    if(PatchProxy.proxy(new Object[]{new Integer(l), new Integer(t), new Integer(oldl), new Integer(oldt)}, this, changeQuickRedirect, false, 27598, new Class[]{int.class, int.class, int.class, int.class}, Void.TYPE).isSupported) {
      return;
    }
    if (!isAttachedToWindow()) {
      return;
    }
    if (scrollState == StickyState.STICKY_CURRENT) {
      // 刚开始，跟随滑动，直到 header 的上边缘距离低于 title，就置顶状态
      if (!tickSticky) {
        // Once initialScrollY is set and the scroll passes it, the header's own current offset is
        // reapplied rather than t, so it stops following the scroll. With initialScrollY 300 and t
        // 350, the offset stays where it was, clamped to 0 or more.
        if (initialScrollY != 0 && t > initialScrollY) {
          setTopAndBottom(Math.max(0, ((OffsetHeaderView) stickyHeaderView).getOffsetTop()));
        } else {
          setTopAndBottom(Math.max(0, t));
        }
      }
    } else {
      // In STICKY_ITEM0 the offset is held at 0, so the header moves with the content.
      setTopAndBottom(0);
    }

    // 根据是否滑动 stickyHeaderView 滑动到 title 后是否置顶
    if (initialScrollY != 0  && t > oldt && checkTitleSticky()) {
      scrollState = StickyState.STICKY_ITEM0;
      setTopAndBottom(0);
    }

    // While tickSticky is set, the follow step above is skipped. Each scroll event posts a reset,
    // so the flag clears 100 ms after the first scroll that saw it set.
    if (tickSticky) {
      handler.postDelayed(new Runnable() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override public void run() {
          if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27609, new Class[0], Void.TYPE).isSupported) {
            return;
          }
          tickSticky = false;
        }
      }, 100);
    }
    super.onScrollChanged(l, t, oldl, oldt);
  }

  private boolean checkTitleSticky() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27599, new Class[0], Boolean.TYPE);
    if(result.isSupported) {
      return ((Boolean) result.result).booleanValue();
    }
    // Example: a status bar of 24 px plus 48 dp (144 px at density 3) gives 168. With a gap of 30
    // the threshold is 366, so a header at screen Y 200 with height 150 (bottom 350) counts as
    // under the title.
    return getAbsY(stickyHeaderView) + stickyHeaderView.getMeasuredHeight() < getTopHeight() * 2 + getGap1();
  }
  private int getTopHeight(){
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27600, new Class[0], Integer.TYPE);
    if(result.isSupported) {
      return ((Integer) result.result).intValue();
    }
    // The height is computed once and cached, with 0 meaning not yet computed. The context must be
    // an Activity, or the cast throws.
    if (topTitleAndStatusHeight == 0) {
      topTitleAndStatusHeight = StatusBarUtil.getStatusBarHeight((Activity) getContext()) + DimenUtil.dp2px(48.0f);
    }
    return topTitleAndStatusHeight;
  }

  private int getGap1(){
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27601, new Class[0], Integer.TYPE);
    if(result.isSupported) {
      return ((Integer) result.result).intValue();
    }
    if (gap1 == 0) {
      gap1 = (int) DimenUtil.getDimension(R.dimen.live_course_home_head_top_gap1);
    }
    return gap1;
  }

  /**
   * Gives screen coordinates, not coordinates inside the scroll view, so a header above the top of
   * the screen gives a negative value.
   */
  private int getAbsY(View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 27602, new Class[]{View.class}, Integer.TYPE);
    if(result.isSupported) {
      return ((Integer) result.result).intValue();
    }
    if (view == null) {
      return 0;
    }
    int[] viewCoord = new int[2];
    view.getLocationOnScreen(viewCoord);
    return viewCoord[1];
  }

  void setTopAndBottom(int offset) {
    if(PatchProxy.proxy(new Object[]{new Integer(offset)}, this, changeQuickRedirect, false, 27603, new Class[]{int.class}, Void.TYPE).isSupported) {
      return;
    }
    // The offset is silently ignored unless the header implements OffsetHeaderView.
    if (stickyHeaderView instanceof OffsetHeaderView) {
      ((OffsetHeaderView) stickyHeaderView).setTopAndBottom(offset);
    }
  }


  @Override public void updateInitialScrollY(int newScrollY ) {
    if(PatchProxy.proxy(new Object[]{new Integer(newScrollY)}, this, changeQuickRedirect, false, 27604, new Class[]{int.class}, Void.TYPE).isSupported) {
      return;
    }
    // -1 means leave the value as it is. Any other value, 0 included, overwrites it, and 0 turns
    // off both initialScrollY branches in onScrollChanged.
    if (newScrollY == -1) {
      return;
    }
    initialScrollY = newScrollY;
    StudyLogger.Companion.log("updateInitialScrollY", "initialScrollY："+ initialScrollY );
  }


  @Override public boolean isWhiteTitleSticky() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27605, new Class[0], Boolean.TYPE);
    if(result.isSupported) {
      return ((Boolean) result.result).booleanValue();
    }
    // True once the header's top edge has moved above the top of the screen.
    return getAbsY(stickyHeaderView) < 0;
  }

  @Override public void setTickSticky(boolean tickSticky) {
    this.tickSticky = tickSticky;
  }

  /**
   * Unlike updateInitialScrollY, this stores any value, -1 included.
   */
  @Override public void setInitialScrollY(int initialScrollY) {
    this.initialScrollY = initialScrollY;
  }

  @Override public void onDetachedFromWindow() {
    if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27606, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    super.onDetachedFromWindow();
    // Clearing the queue drops a pending tickSticky reset, so a detach within 100 ms of a scroll
    // can leave the flag true.
    handler.removeCallbacksAndMessages(null);
    if (stickyHeaderView != null && headerLayoutListener != null) {
      stickyHeaderView.removeOnLayoutChangeListener(headerLayoutListener);
    }
  }

}

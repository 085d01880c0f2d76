/*
 * Serves as the offsettable sticky header, handing its vertical offset to a StickyOffsetHelper
 * built around this view once inflation ends. After each layout pass the helper records the new
 * layout position and then reapplies the stored offset, so a relayout does not undo the shift.
 * setTopAndBottom and getOffsetTop forward to the helper, and they do nothing and report 0 before
 * the helper exists. It also keeps an id-to-view lookup cache.
 */
package com.syronix.yike.study.coursehome.view.coor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.yike.study.tab.widget.StickyOffsetHelper;
import com.syronix.yike.study.write.view.StudyLogger;

import java.util.LinkedHashMap;
import java.util.Map;

public final class TopConstraint extends ConstraintLayout implements OffsetHeaderView {
  public static ChangeQuickRedirect changeQuickRedirect;

  public Map<Integer, View> _$_findViewCache = new LinkedHashMap();

  public TopConstraint(Context context) {
    super(context);
  }

  public TopConstraint(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public TopConstraint(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public void onLayout(boolean changed, int left, int top, int right, int bottom) {
    if(PatchProxy.proxy(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), new Integer(left), new Integer(top), new Integer(right), new Integer(bottom)}, this, changeQuickRedirect, false, 27612, new Class[]{boolean.class, int.class, int.class, int.class, int.class}, Void.TYPE).isSupported) {
      return;
    }
    super.onLayout(changed, left, top, right, bottom);
    // Runs after super.onLayout so the helper reads the children's final positions.
    onLayoutOffset();
  }

  private final void onLayoutOffset() {
    if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27613, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    StickyOffsetHelper stickyOffsetHelper = this.offsetHelper;
    if (stickyOffsetHelper != null) {
      // Recording the laid-out position must come before updateOffsets, which applies the offset
      // relative to it.
      stickyOffsetHelper.onViewLayout();
    }
    StickyOffsetHelper helper = this.offsetHelper;
    if (helper != null) {
      helper.updateOffsets();
    }
  }

  @Override
  public void onFinishInflate() {
    if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27614, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    super.onFinishInflate();
    //获取到XML布局的宿主View并传递给
    offsetHelper = new StickyOffsetHelper(this);
  }

  private StickyOffsetHelper offsetHelper;

  @Override
  public void setTopAndBottom(int translationY) {
    if(PatchProxy.proxy(new Object[]{new Integer(translationY)}, this, changeQuickRedirect, false, 27615, new Class[]{int.class}, Void.TYPE).isSupported) {
      return;
    }
    StudyLogger.Companion.log("setTopAndBottom", "offset：" + translationY);
    StickyOffsetHelper stickyOffsetHelper = this.offsetHelper;
    if (stickyOffsetHelper != null) {
      // The value is stored in the helper, so the next layout pass reapplies it.
      stickyOffsetHelper.setTopAndBottomOffset(translationY);
    }
  }

  @Override
  /**
   * 获取Y轴偏移
   */
  public int getOffsetTop() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27616, new Class[0], Integer.TYPE);
    if(result.isSupported) {
      return ((Integer) result.result).intValue();
    }
    StickyOffsetHelper stickyOffsetHelper = this.offsetHelper;
    return stickyOffsetHelper != null ? stickyOffsetHelper.getTopAndBottomOffset() : 0;
  }

  /**
   * After clearing, the next lookup for each id calls findViewById again.
   */
  public void _$_clearFindViewByIdCache() {
    if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27617, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    this._$_findViewCache.clear();
  }

  public View _$_findCachedViewById(int id) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(id)}, this, changeQuickRedirect, false, 27618, new Class[]{Integer.TYPE}, View.class);
    if(result.isSupported) {
      return (View) result.result;
    }
    // Only hits are cached; a missing id is looked up again on every call, and a cached view stays
    // in the map even after it leaves the layout, until the cache is cleared.
    Map map = this._$_findViewCache;
    View view = (View) map.get( Integer.valueOf(id));
    if (view == null) {
      View findViewById = findViewById(id);
      if (findViewById != null) {
        map.put(Integer.valueOf(id), findViewById);
        view = findViewById;
      } else {
        view = null;
      }
    }
    return view;
  }
}

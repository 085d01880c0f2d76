/*
 * Shows a horizontally scrolling row of text tabs bound to a StudyViewPager, with an optional
 * rounded indicator drawn under the tabs. setViewPager builds one TextView per adapter page,
 * registers the inner PageListener on the pager, and centers the current tab once the first layout
 * pass has placed the children. PageListener writes the pager's position and offset into shared
 * fields (currentPosition, currentPositionOffset) that onDraw reads to place the indicator. On
 * selection it recenters the strip with a slow Scroller animation and restyles the tabs. Any
 * outside page listener gets each event only after the strip has handled it, and tab clicks go
 * both to the pager and to the OnTabClickListener.
 */
package com.syronix.yike.study.tab.view.course;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.viewpager.widget.ViewPager;

import com.baidu.homework.livecommon.util.DimenUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.sale.R;
import com.syronix.yike.study.tab.util.TabTextHelper;

/**
 * 课程页ViewPager的顶部Tab条
 */
public class StuSlidingTabStrip extends HorizontalScrollView{

    /**
     * Duration in milliseconds passed to Scroller.startScroll by smoothScrollToSlow, so an
     * animated recenter takes one second.
     */
    public static final int MOVE_ANIM_TIME = 1000; //滑动动画的时间

    /**
     * Read by each PatchProxy.proxy guard in this class; when a guard reports isSupported, the
     * method returns at once and its own body does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set through setOnPageChangeListener; it receives every pager event after this strip's own
     * handling, because the pager holds only mPageListener.
     */
    private ViewPager.OnPageChangeListener mDelegatePageListener;

    /**
     * The single instance registered on the pager in setViewPager.
     */
    private PageListener mPageListener = new PageListener();
    /**
     * Holds one TextView per page in page order, so child index equals page index; scrollToChild,
     * updateTabStyles and onDraw all rely on that.
     */
    LinearLayout mTabContainer;
    StudyViewPager mPager;
    /**
     * Taken from the adapter count in setViewPager; while it is zero, onDraw and scrollToChild
     * return without doing anything.
     */
    private int tabCount;

    /**
     * Page index from the latest onPageScrolled, or from saved state; during a drag it is the left
     * of the two visible pages.
     */
    int currentPosition = 0;
    /**
     * Fraction of the way toward the next page, in the range 0 to 1, or 0 to 2 when isScroll
     * doubles it.
     */
    float currentPositionOffset = 0f;
    /**
     * Last doubled offset seen while it was at most 1; onDraw uses it to tell whether the swipe
     * passed through the first half of the move.
     */
    float aPositionOffset=0f;

    private Paint indicatorPaint;
    private RectF indicatorRectF;

    //配置项
    private int lastScrollX = 0;
    /**
     * Treated as sp by setTextSize; the constructor replaces it with the attribute value, which
     * defaults to 14.
     */
    private int tabTextSize = 16;
    private int tabSelectTextSize = 16;
    /**
     * Pixels added on each side of the measured title width when sizing a tab.
     */
    private int tabLeftRightPadding = 15;
    /**
     * Holds dp until the constructor converts it to pixels.
     */
    private int indicatorHeight = 2;
    private int indicatorMarTop = 12;
    /**
     * Inset in pixels from each end of the tracked tab span to each end of the drawn indicator.
     */
    private int indicatorLeftRightOffset = DimenUtil.dp2px(22.0F);
    private int indicatorColor;
    private int textMarginLeft;
    private int currentTabTextColor;
    private int tabTextColor;
    private int indicatorStartColor;
    private int indicatorEndColor;
    /**
     * Horizontal span of the indicator, in container coordinates and before the inset; onDraw
     * recomputes both values on every frame.
     */
    private float lineLeft;
    private float lineRight;
    private boolean isGradient;
    private boolean isScroll;
    /**
     * The attribute defaults to true, so no indicator is drawn unless the layout sets it to false.
     */
    private boolean hideIndicator;
    private int mRoundX;
    private int mRoundY;
    /**
     * When true, the selected tab uses tabSelectTextSize; otherwise every tab uses tabTextSize.
     */
    private boolean mScaleSelectItem;
    /**
     * Drives the slow recenter animation; computeScroll applies each of its steps.
     */
    private Scroller mScroller;

    /**
     * Callback for a tap on a tab, given the tapped page index.
     */
    public interface OnTabClickListener {
        void onClick(int index);
    }

    public StuSlidingTabStrip(Context context) {
        this(context, null);
    }

    public StuSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * setFillViewport stretches the tab container to at least the strip width, and
     * setWillNotDraw(false) makes the framework call onDraw so the indicator can be painted. The
     * hard-coded colors serve only as fallbacks for the styled attributes read next. initIndicator
     * must run after the attributes are read, because it uses isGradient and the colors.
     */
    public StuSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFillViewport(true);
        setWillNotDraw(false);

        indicatorColor = Color.parseColor("#00000000");
        currentTabTextColor = Color.parseColor("#FE861E");
        tabTextColor = Color.parseColor("#A3A096");
        tabSelectTextSize = 16;
        indicatorStartColor = Color.parseColor("#1BA5FD");
        indicatorEndColor = Color.parseColor("#45CDFF");

        // Converts the 2dp default to pixels before it becomes the fallback for the height
        // attribute.
        indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                indicatorHeight, getResources().getDisplayMetrics());

        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.StuSlidingTabStrip);

        indicatorColor = a.getColor(R.styleable.StuSlidingTabStrip_stuIndicatorColor, indicatorColor);
        indicatorStartColor = a.getColor(R.styleable.StuSlidingTabStrip_stuIndicatorStartColor, indicatorStartColor);
        indicatorEndColor = a.getColor(R.styleable.StuSlidingTabStrip_stuIndicatorEndColor, indicatorEndColor);

        isGradient = a.getBoolean(R.styleable.StuSlidingTabStrip_stuIndicatorisgradient, false);
        isScroll = a.getBoolean(R.styleable.StuSlidingTabStrip_stuIndicatorScroll, false);
        hideIndicator = a.getBoolean(R.styleable.StuSlidingTabStrip_stuHideIndicator, true);

        indicatorHeight = a.getDimensionPixelSize(R.styleable.StuSlidingTabStrip_stuIndicatorHeight, indicatorHeight);
        indicatorMarTop = a.getDimensionPixelSize(R.styleable.StuSlidingTabStrip_stuIndicatorTop, indicatorMarTop);
        tabLeftRightPadding = a.getDimensionPixelSize(R.styleable.StuSlidingTabStrip_stuTabPaddingLeftRight, DimenUtil.dp2px(20.0F));
        indicatorLeftRightOffset = a.getDimensionPixelSize(R.styleable.StuSlidingTabStrip_stuIndicatorLeftRightOffset, indicatorLeftRightOffset);
        // Read as a plain integer and applied later as sp, not as a dimension.
        tabTextSize = a.getInteger(R.styleable.StuSlidingTabStrip_stuTitleTextSize, 14);
        tabSelectTextSize = a.getInteger(R.styleable.StuSlidingTabStrip_stuTitleSelectTextSize, 16);
        mRoundX = a.getDimensionPixelSize(R.styleable.StuSlidingTabStrip_stuTabPaddingRoundX, 0);
        mRoundY = a.getDimensionPixelSize(R.styleable.StuSlidingTabStrip_stuTabPaddingRoundY, 0);
        mScaleSelectItem = a.getBoolean(R.styleable.StuSlidingTabStrip_stuScaleSelectItem, true);

        // Recycling the TypedArray is required once every attribute has been read.
        a.recycle();

        mTabContainer = new LinearLayout(context);
        mTabContainer.setOrientation(LinearLayout.HORIZONTAL);
        // Matches the parent on both axes; together with setFillViewport this lets the tabs center
        // vertically within the strip's height.
        mTabContainer.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        mTabContainer.setGravity(Gravity.CENTER_VERTICAL);
        addView(mTabContainer);

        mScroller = new Scroller(context);

        // Runs last so the paint picks up the attribute-driven gradient flag and colors.
        initIndicator();
    }

    /**
     * Creates the reusable fill paint and rectangle. onDraw rebuilds the shader or color from the
     * real bounds on every frame, so the setup here only matters before the first draw.
     */
    private void initIndicator() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28388, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Gap in pixels placed before every tab except the first.
        textMarginLeft = DimenUtil.dp2px(14.0F);

        indicatorPaint = new Paint();
        indicatorPaint.setAntiAlias(true);
        indicatorPaint.setStyle(Paint.Style.FILL);

        indicatorRectF = new RectF();

        if (isGradient) {// 给画笔设置渐变
            LinearGradient mLinearGradient = new LinearGradient(indicatorRectF.left, indicatorRectF.top, indicatorRectF.right,
                    indicatorRectF.bottom, new int[]{indicatorStartColor, indicatorEndColor}, null,
                    Shader.TileMode.CLAMP);
            indicatorPaint.setShader(mLinearGradient);
        } else {
            indicatorPaint.setColor(indicatorColor);
        }
    }


    /**
     * Rebuilds all tabs from the pager's adapter. With no adapter it only clears the container,
     * and it does not register the listener.
     */
    public void setViewPager(StudyViewPager pager) {
        if (PatchProxy.proxy(new Object[]{pager}, this, changeQuickRedirect, false, 28389, new Class[]{StudyViewPager.class}, Void.TYPE).isSupported) {
            return;
        }
        this.mPager = pager;

        if (mPager.getAdapter() == null) {
            mTabContainer.removeAllViews();
            return;
        }

        // ViewPager keeps a single listener through this call, so the strip replaces any listener
        // set earlier on the pager; outside code should use this class's setOnPageChangeListener
        // instead.
        mPager.setOnPageChangeListener(mPageListener);

        mTabContainer.removeAllViews();

        tabCount = mPager.getAdapter().getCount();

        for (int i = 0; i < tabCount; i++) {
            // toString is called on each page title, so every page must return a non-null title.
            addTextTab(i, mPager.getAdapter().getPageTitle(i).toString());
        }

        // Starts the shared position at the pager's current page so styling and the first draw
        // agree with it.
        currentPosition = mPager.getCurrentItem();
        updateTabStyles(currentPosition);
        // Children have no left or width until layout, so centering waits for the first global
        // layout; the listener removes itself and therefore runs only once.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onGlobalLayout() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28399, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // The removal method was renamed in API 16, so older devices need the old name.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }

                // Jumps without animation, since this is the initial placement.
                scrollToChild(currentPosition, false);
            }
        });

    }

    /**
     * Stores the outside listener; it is never registered on the pager directly, and PageListener
     * forwards to it.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.mDelegatePageListener = listener;
    }

    /**
     * 创建Tab
     * @param position
     * @param title
     */
    private void addTextTab(final int position, String title) {
        // Builds one tab view: a fixed-height TextView whose width is the title width plus padding
        // on both sides. The tab starts with the unselected background and size, and a tap
        // forwards its page index.
        if (PatchProxy.proxy(new Object[]{new Integer(position), title}, this, changeQuickRedirect, false, 28390, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }

        TextView textView = new TextView(getContext());
        textView.setText(title);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, tabTextSize);
        textView.setGravity(Gravity.CENTER);

        textView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_study_r_16_tab_gray));
        textView.setTypeface(ResourcesCompat.getFont(getContext(), R.font.fzlantyjw));
        textView.setSingleLine(true);
        textView.setFocusable(true);

        // Measured once with the unselected text size and this typeface, so the tab width stays
        // fixed when updateTabStyles later changes the text size.
        int width = TabTextHelper.Companion.getTextWidth(textView,title);

        textView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 28400, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // setCurrentItem triggers onPageSelected on PageListener, which recenters and
                // restyles. Any exception is printed and swallowed, and if setCurrentItem throws,
                // the click listener is not called.
                try {
                    mPager.setCurrentItem(position);
                    if (mOnTabClickListener != null) {
                        mOnTabClickListener.onClick(position);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        textView.setIncludeFontPadding(false);
        // 宽为文字宽度加左右内边距，高度固定32dp，用于点击选中
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width + tabLeftRightPadding*2, DimenUtil.dp2px(32.0F));

        // Example: a 60px title with 20px padding on each side gives a 100px-wide tab, preceded by
        // a 14dp gap unless it is the first tab.
        if (position != 0) {
            layoutParams.leftMargin = textMarginLeft;
        }
        // Tabs are added in ascending order into an emptied container, so inserting at index
        // position keeps child index equal to page index.
        mTabContainer.addView(textView, position, layoutParams);
    }


    /**
     * 顶部Tab的标签样式设置
     *
     * @param position 标签位置
     */
    private void updateTabStyles(int position) {
        // Restyles every tab: the tab at position gets the yellow background, the selected color
        // and optionally the larger size; all others get the gray background and the normal color
        // and size.
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 28391, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        for (int i = 0; i < tabCount; i++) {
            View v = mTabContainer.getChildAt(i);

            if (v instanceof TextView) {
                TextView tab = (TextView) v;
                if (i == position) {
                    tab.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_study_r_16_tab_yellow));
                    tab.setTextColor(currentTabTextColor);
                    if (mScaleSelectItem) {
                        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, tabSelectTextSize);
                    } else {
                        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, tabTextSize);
                    }
                } else {
                    tab.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_study_r_16_tab_gray));
                    tab.setTextColor(tabTextColor);
                    tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, tabTextSize);
                }
            }

        }
    }

    /**
     * 滑动关键代码
     * @param position
     * @param isAnim
     */
    public void scrollToChild(int position, boolean isAnim) {
        // Scrolls the strip so the tab at position is centered. A target equal to the previous
        // target is skipped, so repeated calls for the same tab do no work.
        if (PatchProxy.proxy(new Object[]{new Integer(position), new Byte(isAnim ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 28392, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (tabCount == 0) {
            return;
        }
        if (mTabContainer.getChildAt(position) != null) {
            // Example: with a strip 360px wide and a tab at left 400 that is 100px wide, the
            // target is 400 - 180 + 50 = 270, which puts the tab's center at the strip's center.
            int newScrollX = mTabContainer.getChildAt(position).getLeft() - getMeasuredWidth() / 2 + mTabContainer.getChildAt(position).getWidth() / 2;
            // For every tab except the first, the first tab's own left offset is also subtracted
            // from the target.
            if (position > 0) {
                newScrollX -= mTabContainer.getChildAt(0).getLeft();
            }
            // lastScrollX only records targets chosen here, and HorizontalScrollView.scrollTo
            // clamps negative or too-large targets to the scrollable range.
            if (newScrollX != lastScrollX) {//两次滑动对比
                lastScrollX = newScrollX;
                if (!isAnim) scrollTo(newScrollX, 0);
                else smoothScrollToSlow(newScrollX);
            }
        }
    }

    /**
     * 画指示器
     * @param canvas 画布
     */
    @Override
    public void onDraw(Canvas canvas) {
        // Draws the indicator over the tabs, spanning from the current tab toward the next one
        // according to the pager's offset.
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 28393, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDraw(canvas);
        if (isInEditMode() || tabCount == 0) {
            return;
        }
        // draw indicator line
        View currentTab = mTabContainer.getChildAt(currentPosition);
        if (currentTab == null){
            return;
        }
        // With no offset, or on the last page, the span is exactly the current tab.
        lineLeft = currentTab.getLeft();
        lineRight = currentTab.getRight();

        //如果存在偏移并且不是最后一页
        if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
            View nextTab = mTabContainer.getChildAt(currentPosition + 1);

            // In this mode the offset runs from 0 to 2. The first half stretches the right edge
            // across the next tab, and the second half pulls the left edge forward. Example: with
            // the current tab at 0 to 100 and a next tab 100 wide, offset 0.5 gives right edge
            // 150; offset 1.5 gives right edge 200 and left edge 50.
            if (isScroll) {
                if (currentPositionOffset <= 1) {
                    lineRight = lineRight + currentPositionOffset * nextTab.getWidth();
                    aPositionOffset = currentPositionOffset;
                } else {// 向左滑动A到B，位移超出B了
                    if (aPositionOffset < 1) {// 从不在A处滑动
                        lineRight = currentTab.getRight() + nextTab.getWidth();
                    }
                    // The left edge advances by the current tab's width, not by the distance to
                    // the next tab, so any gap between tabs is not counted.
                    lineLeft = lineLeft + (currentPositionOffset - 1) * currentTab.getWidth();
                }
            } else {
                // Both edges slide linearly. With the current tab at left 0, right 100, and the
                // next tab at left 100 and 140 wide, offset 0.5 gives left 50 and right 170.
                lineLeft = lineLeft + currentPositionOffset * (nextTab.getLeft() - lineLeft);
                lineRight = lineRight + currentPositionOffset * (nextTab.getRight() - lineRight);
            }
        }
        // Example: with a strip 60px high, a 6px indicator and a 12px top offset, the rectangle
        // spans y 42 to 48. Each end is inset by indicatorLeftRightOffset from the tab span.
        if(!hideIndicator) {
            indicatorRectF.left = lineLeft + indicatorLeftRightOffset;
            indicatorRectF.top = getHeight() - indicatorHeight - indicatorMarTop;
            indicatorRectF.right = lineRight - indicatorLeftRightOffset;
            indicatorRectF.bottom = getHeight() - indicatorMarTop;

            if (isGradient) {// 给画笔设置渐变
                // The gradient is rebuilt on every frame so that its start and end match the
                // indicator's current ends.
                LinearGradient mLinearGradient = new LinearGradient(indicatorRectF.left, indicatorRectF.top,
                        indicatorRectF.right, indicatorRectF.bottom, new int[]{indicatorStartColor, indicatorEndColor}, null,
                        Shader.TileMode.CLAMP);
                indicatorPaint.setShader(mLinearGradient);
            } else {
                indicatorPaint.setColor(indicatorColor);
            }
            canvas.drawRoundRect(indicatorRectF, mRoundX, mRoundY, indicatorPaint);
        }
    }

    /**
     * Called during drawing. While the Scroller is running, each step scrolls to its current point
     * and posts another invalidate, which repeats until the animation ends. super still runs for
     * HorizontalScrollView's own scrolling.
     */
    @Override
    public void computeScroll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28394, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if(mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(),mScroller.getCurrY());
            postInvalidate();
        }
        super.computeScroll();
    }

    //自定义慢滑动
    private void smoothScrollToSlow(int newScrollX) {
        if (PatchProxy.proxy(new Object[]{new Integer(newScrollX)}, this, changeQuickRedirect, false, 28395, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The distance is relative to the current scroll, and the vertical delta is zero because
        // the strip only moves sideways.
        int dx = newScrollX - getScrollX();
        mScroller.startScroll(getScrollX(), getScrollY(), dx,0,MOVE_ANIM_TIME);//设置滚动时间
        // The invalidate starts the draw, and with it the computeScroll loop that moves the strip.
        invalidate();
    }

    /**
     * Bridges pager events to the strip: scroll events update the indicator fields and redraw, and
     * selection recenters and restyles. Each event is then forwarded to mDelegatePageListener when
     * one is set.
     */
    public class PageListener implements ViewPager.OnPageChangeListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        PageListener() {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (PatchProxy.proxy(new Object[]{new Integer(position), new Float(positionOffset), new Integer(positionOffsetPixels)}, this, changeQuickRedirect, false, 28401, new Class[]{Integer.TYPE, Float.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            currentPosition = position;
            // Doubling in isScroll mode lets onDraw split one page swipe into the two phases of
            // stretching and then shrinking.
            currentPositionOffset = isScroll ? positionOffset * 2 : positionOffset;
            invalidate();
            if (mDelegatePageListener != null) {
                mDelegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        /**
         * @param stateID 当前状态
         * SCROLL_STATE_IDLE = 0
         * SCROLL_STATE_DRAGGING = 1
         * SCROLL_STATE_SETTLING = 2
         */
        @Override
        public void onPageScrollStateChanged(int stateID) {
            if (PatchProxy.proxy(new Object[]{new Integer(stateID)}, this, changeQuickRedirect, false, 28402, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }

            if (mDelegatePageListener != null) {
                mDelegatePageListener.onPageScrollStateChanged(stateID);
            }
        }

        @Override
        public void onPageSelected(int position) {
            if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 28403, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }

            // Recenters with animation first, then restyles, so the newly selected tab is
            // highlighted while the strip is still moving.
            scrollToChild(position, true);
            updateTabStyles(position);
            if (mDelegatePageListener != null) {
                mDelegatePageListener.onPageSelected(position);
            }
        }
    }

    //Tab点击事件监听
    public StuSlidingTabStrip.OnTabClickListener mOnTabClickListener;

    public void setOnTabClickListener(StuSlidingTabStrip.OnTabClickListener onTabClickListener) {
        this.mOnTabClickListener = onTabClickListener;
    }

    /**
     * Restores only the indicator's page index and requests a layout. The state must be the
     * SavedState produced by onSaveInstanceState, or the cast throws ClassCastException.
     */
    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 28396, new Class[]{Parcelable.class}, Void.TYPE).isSupported) {
            return;
        }
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        currentPosition = savedState.position;
        requestLayout();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // Wraps the parent state together with currentPosition so that the indicator page survives
        // recreation.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28397, new Class[0], Parcelable.class);
        if (result.isSupported) {
            return (Parcelable) result.result;
        }
        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState);
        savedState.position = currentPosition;
        return savedState;
    }

    /**
     * Parcelable state holding the parent view state plus the indicator's page index.
     */
    public static class SavedState extends BaseSavedState {
        public static ChangeQuickRedirect changeQuickRedirect;

        int position;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        /**
         * Reads the index after the parent state, in the same order writeToParcel writes it.
         */
        SavedState(Parcel in) {
            super(in);
            position = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 28404, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            super.writeToParcel(dest, flags);
            dest.writeInt(position);
        }

        /**
         * Standard Parcelable factory used to rebuild SavedState. createFromParcel delegates to
         * createState, and newArray delegates to createStateArray.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public SavedState createFromParcel(Parcel source) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 28407, new Class[]{Parcel.class}, Object.class);
                if (result.isSupported) {
                    return (SavedState) result.result;
                }
                return createState(source);
            }

            @Override
            public SavedState[] newArray(int size) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 28406, new Class[]{Integer.TYPE}, Object[].class);
                if (result.isSupported) {
                    return (SavedState[]) result.result;
                }
                return createStateArray(size);
            }

            public SavedState createState(Parcel source) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 28405, new Class[]{Parcel.class}, SavedState.class);
                if (result.isSupported) {
                    return (SavedState) result.result;
                }
                return new SavedState(source);
            }

            public SavedState[] createStateArray(int size) {
                return new SavedState[size];
            }
        };
    }

}

/*
 * Shows a colored bar under a row of equal-width slots, one per ViewPager page, and moves it as
 * the pager scrolls. setup adds one weighted child per page, colors only the first child and keeps
 * it as tabIndicatorView; the other children stay transparent so that they hold the spacing. The
 * page listener then scrolls the whole layout so that the first child lines up under the current
 * page. Margins and color must be set before setup, while setTabIndicatorColor needs setup to have
 * run.
 */
package com.baidu.homework.activity.live.usercenter.mycourse.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.ViewPager.SimpleOnPageChangeListener;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.airclass.sale.R;

public class TabIndicator extends LinearLayout {
		
	/**
	 * Margins that setup applies to each child it creates; changing them afterwards does not touch
	 * views that already exist.
	 */
	int leftMargin = 0;
	int rightMargin = 0;
	int indicatorColor = 0;
	/**
	 * The colored bar, assigned only in setup, so setTabIndicatorColor depends on setup having
	 * run.
	 */
	protected View tabIndicatorView;
	public static ChangeQuickRedirect changeQuickRedirect;

	public TabIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(LinearLayout.HORIZONTAL);
		indicatorColor = getResources().getColor(R.color.live_base_common_normal);
	}

	public TabIndicator(Context context) {
		super(context);
		setOrientation(LinearLayout.HORIZONTAL);
		indicatorColor = getResources().getColor(R.color.live_base_common_normal);
	}

	public void setLeftMargin(int margin) {
		leftMargin = margin;
	}
	
	public void setRightMargin(int margin) {
		rightMargin = margin;
	}
	
	public void setTabIndicatorColor(int color) {

		if (PatchProxy.proxy(new Object[]{new Integer(color)}, this, changeQuickRedirect, false, 3006, new Class[]{Integer.TYPE}, Void.TYPE).isSupported)
			return;

		tabIndicatorView.setBackgroundColor(color);
	}

	/**
	 * Stores the color and then calls the two-argument setup. A subclass that overrides that
	 * method can leave indicatorColor unused.
	 */
	public void setup(ViewPager pager, SimpleOnPageChangeListener pageListener, int tabColor) {

		if (PatchProxy.proxy(new Object[]{pager, pageListener, new Integer(tabColor)}, this, changeQuickRedirect, false, 3007, new Class[]{ViewPager.class, SimpleOnPageChangeListener.class, Integer.TYPE}, Void.TYPE).isSupported)
			return;

		indicatorColor = tabColor;
		setup(pager, pageListener);
	}
	
	public void setup(ViewPager pager,
			final SimpleOnPageChangeListener pageListener) {

		if (PatchProxy.proxy(new Object[]{pager, pageListener}, this, changeQuickRedirect, false, 3008, new Class[]{ViewPager.class, SimpleOnPageChangeListener.class}, Void.TYPE).isSupported)
			return;

		// Each child has width 0 and weight 1, so the children share the width equally; for
		// example, a 300-pixel layout with three pages gives 100-pixel slots.
		for (int i = 0; i < pager.getAdapter().getCount(); i++) {
			View indicator = new View(getContext());
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					0, LinearLayout.LayoutParams.MATCH_PARENT);
			params.weight = 1;
			params.leftMargin = leftMargin;
			params.rightMargin = rightMargin;
			indicator.setLayoutParams(params);
			// Only the first child is painted; the transparent ones just keep the slot widths.
			if (i == 0) {
				indicator.setBackgroundColor(indicatorColor);
				tabIndicatorView = indicator;
			} else {
				indicator.setBackgroundColor(Color.TRANSPARENT);
			}
			addView(indicator);
			
		}
		// This replaces any listener already on the pager, and the caller's listener receives each
		// callback from here.
		pager.setOnPageChangeListener(new SimpleOnPageChangeListener() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
				if (PatchProxy.proxy(new Object[]{new Integer(position), new Float(positionOffset), new Integer(positionOffsetPixels)}, this, changeQuickRedirect, false, 3009, new Class[]{Integer.TYPE, Float.TYPE, Integer.TYPE}, Void.TYPE).isSupported)
					return;

				// The child count stands in for the page count. Shifting by one slot per page
				// keeps the first child under the selected page; with 100-pixel slots, position 2
				// and offset 0 give scrollTo(-200).
				int childWidth = getWidth() / getChildCount();
				scrollTo((int) (-childWidth * positionOffset) - childWidth
						* position, 0);
				if (pageListener != null) {
					pageListener.onPageScrolled(position, positionOffset,
							positionOffsetPixels);
				}
			}

			@Override
			public void onPageSelected(int position) {
				if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 3010, new Class[]{Integer.TYPE}, Void.TYPE).isSupported)
					return;

				if (pageListener != null) {
					pageListener.onPageSelected(position);
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				if (PatchProxy.proxy(new Object[]{new Integer(state)}, this, changeQuickRedirect, false, 3011, new Class[]{Integer.TYPE}, Void.TYPE).isSupported)
					return;

				if (pageListener != null) {
					pageListener.onPageScrollStateChanged(state);
				}
			}
		});
	}
}

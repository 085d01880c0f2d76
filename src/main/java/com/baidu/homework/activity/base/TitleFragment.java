/*
 * Builds the fragment's view as a vertical LinearLayout with an inflated title bar first and the
 * subclass's main layout below it, then offers setters for the title text, a left icon button and
 * several right-side widgets. onCreateView calls beforeViewCreated, reuses the cached root once
 * mInited is set, and otherwise builds it in the order initTitleView, getMainLayoutId, initView.
 * Right-side setters record the last configured widget in mRightButtonType, which getRightButton,
 * setRightButtonVisible and the progress-bar methods read. Most title-bar methods dereference
 * views looked up in initTitleView, so they need onCreateView to have run first.
 */
package com.baidu.homework.activity.base;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.homework.activity.live.base.BaseFragment;
import com.baidu.homework.common.statistics.StatisticsLogger;
import com.baidu.homework.livecommon.util.ScreenUtil;
import com.dradenor.lib.R;

@Deprecated
public abstract class TitleFragment extends BaseFragment {

	public LinearLayout mRootView;

	/**
	 * Set true only after a complete build; together with a non-null mRootView it makes later
	 * onCreateView calls reuse the existing tree instead of rebuilding it.
	 */
	public boolean mInited = false;
	private RelativeLayout mTitleBar;

	private ImageButton mLeftButton;
	private TextView mTitleNameView;

	private Button mRightButton;
	private ImageButton mRighImageButton;
	private View mRightView;

	/**
	 * Starts at -1 until a right-side setter runs, then holds the most recently configured widget
	 * type; a later setter does not hide a widget shown by an earlier one.
	 */
	private int mRightButtonType = -1;
	private final int RIGHT_BUTTON_TYPE_BUTTON = 1;
	private final int RIGHT_BUTTON_TYPE_IMAGEBUTTON = 2;
	private final int RIGHT_BUTTON_TYPE_VIEW = 3;

	/**
	 * Views for the second right-side slot; setRightButtonView2 does not change mRightButtonType,
	 * so getRightButton and the visibility methods never touch them.
	 */
	TextView mRightTv2;
	private RelativeLayout rightView2Container;
	private ProgressBar mRightProgressBar;

	private final int RIGHT_BUTTON_TYPE_TEXTVIEW = 4;

	TextView mRightTextView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		beforeViewCreated();
		// On reuse the root must be detached from its old parent, because a View can have only one
		// parent and adding it to the new container would throw IllegalStateException.
		if (mRootView != null && !isDetached() && mInited) {
			if (mRootView.getParent() != null) {
				((ViewGroup) mRootView.getParent()).removeView(mRootView);
			}
		} else {
			mRootView = new LinearLayout(getActivity());
			mRootView.setOrientation(LinearLayout.VERTICAL);
   			mRootView.setBackgroundColor(getActivity().getResources().getColor(R.color.skin_bg_1));
			// The title bar is inflated before the main layout so it sits on top, and before
			// initView so subclasses can call the title setters from there.
			initTitleView();

			// A value of zero or less skips inflation, leaving the subclass to add content itself
			// in initView.
			if (getMainLayoutId() > 0) {
				ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				// Inflating with a null root drops the XML root's layout params, so explicit
				// MATCH_PARENT params are supplied when adding it.
				View mainLayout = LayoutInflater.from(getActivity()).inflate(getMainLayoutId(), null);
				mRootView.addView(mainLayout, params);
			}


			initView(inflater, container, savedInstanceState);

			mInited = true;
		}
		return mRootView;
	}

	/**
	 * Makes a tap on the title bar scroll the given list back to the top; it dereferences
	 * mTitleBar, so it must be called after onCreateView.
	 */
	public void registerGoTopListView(final ListView listView) {
		mTitleBar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				StatisticsLogger.record("GO_TOP");
				// When far down, smooth-scroll close to the top first, then jump to the first item
				int visibleCount = listView.getLastVisiblePosition() - listView.getFirstVisiblePosition();
				// Example: first visible 40, last visible 50 gives visibleCount 10; 50 > 20, so it
				// smooth-scrolls to position 20 and jumps to 0 after 100 ms. With last visible 15,
				// 15 > 20 fails and it simply smooth-scrolls to 0.
				if (listView.getLastVisiblePosition() > visibleCount * 2) {
					listView.smoothScrollToPosition(visibleCount * 2);
					listView.postDelayed(new Runnable() {
						@Override
						public void run() {
							listView.setSelection(0);
						};
					}, 100);
				} else {
					listView.smoothScrollToPosition(0);
				}

			}
		});
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	private void initTitleView() {
		// Passing mRootView as the root attaches the bar directly as the root's first child.
		LayoutInflater.from(getActivity()).inflate(R.layout.common_title_bar_old, mRootView);
		mTitleBar = (RelativeLayout) mRootView.findViewById(R.id.title_bar);
		mTitleNameView = (TextView) mTitleBar.findViewById(R.id.title_name);
		mLeftButton = (ImageButton) mTitleBar.findViewById(R.id.title_left_btn);
		// The left button stays hidden until setLeftButtonIcon or setLeftButtonVisible(true) shows
		// it.
		mLeftButton.setVisibility(View.GONE);
		mRightButton = (Button) mTitleBar.findViewById(R.id.title_right_btn);
		mRighImageButton = (ImageButton) mTitleBar.findViewById(R.id.title_right_view);
		mRightTv2 = (TextView) mTitleBar.findViewById(R.id.title_right_view3);
		mRightProgressBar = (ProgressBar) mTitleBar.findViewById(R.id.title_right_progressBar);
		mRightTextView = (TextView) mTitleBar.findViewById(R.id.title_right_tv);
		rightView2Container = (RelativeLayout) mTitleBar.findViewById(R.id.title_right_view3_container);
	}

	public ViewGroup getContentView() {
		return mRootView;
	}

	public abstract void initView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState);

	public abstract int getMainLayoutId();

	public View getTitleBar() {
		return mTitleBar;
	}

	public void setTitleBarVisible(boolean visible) {
		mTitleBar.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public TextView getTitleTextView() {
		return mTitleNameView;
	}

	public void setTitleText(int resId) {
		setTitleText(getString(resId));
	}

	public void setTitleText(String text) {
		// Setting text also re-shows a bar hidden by setTitleBarVisible(false).
		mTitleBar.setVisibility(View.VISIBLE);
		mTitleNameView.setText(text);
	}

	public View getLeftButton() {
		return mLeftButton;
	}

	
	public TextView getLeftTextView() {
		// Looked up on every call rather than cached in a field.
		return (TextView) mTitleBar.findViewById(R.id.title_left_view);
	}
	
	public void setLeftButtonVisible(boolean visible) {
		if (mLeftButton == null) {
			return;
		}
		mLeftButton.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setLeftButtonIcon(int imageId, OnClickListener ol) {
		mLeftButton.setVisibility(View.VISIBLE);
		mLeftButton.setImageResource(imageId);
		mLeftButton.setOnClickListener(ol);
	}

	public View getRightButton() {
		if (mRightButtonType == -1) {
			return null;
		} else if (mRightButtonType == RIGHT_BUTTON_TYPE_BUTTON) {
			return mRightButton;
		} else if (mRightButtonType == RIGHT_BUTTON_TYPE_IMAGEBUTTON) {
			return mRighImageButton;
		} else if (mRightButtonType == RIGHT_BUTTON_TYPE_VIEW) {
			return mRightView;
		} else if (mRightButtonType == RIGHT_BUTTON_TYPE_TEXTVIEW) {
			return mRightTextView;
		}
		return null;
	}

	public void setRightButtonVisible(boolean visible) {
		// Before initTitleView has run mRightButton is null, so the call does nothing at all.
		if (mRightButton == null) {
			return;
		}
		// With no right widget configured yet, there is nothing to show or hide.
		if (mRightButtonType == -1) {
			return;
		} else if (mRightButtonType == RIGHT_BUTTON_TYPE_BUTTON) {
			mRightButton.setVisibility(visible ? View.VISIBLE : View.GONE);
		} else if (mRightButtonType == RIGHT_BUTTON_TYPE_IMAGEBUTTON) {
			mRighImageButton.setVisibility(visible ? View.VISIBLE : View.GONE);
		} else if (mRightButtonType == RIGHT_BUTTON_TYPE_VIEW) {
			mRightView.setVisibility(visible ? View.VISIBLE : View.GONE);
		} else if (mRightButtonType == RIGHT_BUTTON_TYPE_TEXTVIEW) {
			mRightTextView.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}

	public void setRightButton(int textId, OnClickListener ol) {
		mRightButtonType = RIGHT_BUTTON_TYPE_BUTTON;
		setRightButton(getString(textId), ol);
	}

	public void setRightButton(String text, OnClickListener ol) {
		mRightButtonType = RIGHT_BUTTON_TYPE_BUTTON;
		mRightButton.setVisibility(View.VISIBLE);
		mRightButton.setText(text);
		// A null listener keeps whatever listener the button already had.
		if (ol != null) {
			mRightButton.setOnClickListener(ol);
		}
	}

	public void setRightButtonIcon(int imageId, OnClickListener ol) {
		mRightButtonType = RIGHT_BUTTON_TYPE_IMAGEBUTTON;
		mRighImageButton.setVisibility(View.VISIBLE);
		mRighImageButton.setImageResource(imageId);
		if (ol != null) {
			mRighImageButton.setOnClickListener(ol);
		}
	}

	/**
	 * Each call adds another child to the title bar; only the latest view is tracked in
	 * mRightView. The height given to the constructor is replaced with WRAP_CONTENT below, so the
	 * view is vertically centred at its own height.
	 */
	public void setRightButtonView(View view) {
		mRightButtonType = RIGHT_BUTTON_TYPE_VIEW;
		mRightView = view;
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,
				RelativeLayout.TRUE);
		params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		params.height = LayoutParams.WRAP_CONTENT;
		mTitleBar.addView(view, params);
	}

	public void setRightButtonViewWithMargin(View view, int rightMargin) {
		mRightButtonType = RIGHT_BUTTON_TYPE_VIEW;
		mRightView = view;
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,
				RelativeLayout.TRUE);
		params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		params.height = LayoutParams.WRAP_CONTENT;
		// The margin argument is in dp and is converted to pixels.
		params.rightMargin = ScreenUtil.dp2px(rightMargin);
		mTitleBar.addView(view, params);
	}

	public void addView(View view, RelativeLayout.LayoutParams params) {
		mTitleBar.addView(view, params);
	}

	/**
	 * The container's click is forwarded to mRightTv2, so a tap anywhere in the container runs the
	 * same listener ol. textSize is in sp, drawablePadding in dp, and the icon is drawn above the
	 * text.
	 */
	public void setRightButtonView2(String title, int iconResId, int drawablePadding, OnClickListener ol, int textSize) {
		rightView2Container.setVisibility(View.VISIBLE);
		rightView2Container.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mRightTv2.performClick();
			}
		});
		mRightTv2.setText(title);
		mRightTv2.setTextSize(textSize);
		Drawable d = getResources().getDrawable(iconResId);
		// setCompoundDrawables uses the drawable's current bounds, so they are set to its
		// intrinsic size first.
		d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		mRightTv2.setCompoundDrawables(null, d, null, null);
		mRightTv2.setCompoundDrawablePadding(ScreenUtil.dp2px(drawablePadding));
		mRightTv2.setOnClickListener(ol);
	}

	public void setRightTextView(String text, int textColor,
			OnClickListener ol) {
		mRightButtonType = RIGHT_BUTTON_TYPE_TEXTVIEW;
		mRightTextView.setVisibility(View.VISIBLE);
		mRightTextView.setText(text);
		// The size comes from a dimension resource already in pixels, hence COMPLEX_UNIT_PX.
		mRightTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
				.getDimension(R.dimen.common_text_size_23));
		// -1 means keep the current colour; because opaque white 0xFFFFFFFF is also -1, passing
		// white leaves the colour unchanged too.
		if (textColor != -1) {
			mRightTextView.setTextColor(textColor);
		}
		if (ol != null) {
			mRightTextView.setOnClickListener(ol);
		}
	}

	public void setRightTextView(String text, int textColor, float textSize,
								 OnClickListener ol) {
		mRightButtonType = RIGHT_BUTTON_TYPE_TEXTVIEW;
		mRightTextView.setVisibility(View.VISIBLE);
		mRightTextView.setText(text);
		mRightTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
				.getDimension(R.dimen.common_text_size_23));
		mRightTextView.setTextColor(textColor);
		// This overrides the pixel size set above with textSize interpreted as sp; unlike the
		// other overload, textColor is applied even when it is -1.
		mRightTextView.setTextSize(textSize);
		if (ol != null) {
			mRightTextView.setOnClickListener(ol);
		}
	}

	public void setRightTextView(String text, ColorStateList colorStateList,
			OnClickListener ol) {
		mRightButtonType = RIGHT_BUTTON_TYPE_TEXTVIEW;
		mRightTextView.setVisibility(View.VISIBLE);
		mRightTextView.setText(text);
		mRightTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
				.getDimension(R.dimen.common_text_size_23));
		mRightTextView.setTextColor(colorStateList);
		if (ol != null) {
			mRightTextView.setOnClickListener(ol);
		}
	}

	public void setRightTextView(String text, OnClickListener ol) {
		// Passes -1 so the text view keeps its current colour.
		setRightTextView(text, -1, ol);
	}

	public void setRightTextView(int resId, ColorStateList colorStateList,
			OnClickListener ol) {
		setRightTextView(getString(resId), colorStateList, ol);
	}

	public void setRightTextView(int resId, int textColor, OnClickListener ol) {
		setRightTextView(getString(resId), textColor, ol);
	}

	public TextView getRightTextView() {
		return mRightTextView;
	}

	/**
	 * Hides whichever widget mRightButtonType points to; with type -1 nothing is hidden and the
	 * progress bar simply appears alongside.
	 */
	public void showRightProgressBar() {
		setRightButtonVisible(false);
		mRightProgressBar.setVisibility(View.VISIBLE);
	}

	public void dismissRightProgressBar() {
		// Re-shows the tracked widget even if it was hidden before showRightProgressBar was
		// called.
		setRightButtonVisible(true);
		mRightProgressBar.setVisibility(View.GONE);
	}

	/**
	 * Hook run at the start of every onCreateView, on the reuse path as well as the first build;
	 * the default does nothing.
	 */
	public void beforeViewCreated() {

	}
}

/*
 * A dropdown chooser that shows a list of text items in a popup and reports the picked index to an
 * OnChooseListener. The constructor runs init(), which in turn inflates the header row, builds the
 * popup and wires the header click. The popup is added to the external FrameLayout rather than to
 * this view. Clicking a row updates currentPosition, the header text and the highlight, then
 * closes the popup. In reverse mode the list sits at the bottom and slides up, and the view
 * listens for CloseEvent on the event bus only while it is open.
 */
package com.baidu.homework.activity.live.lesson.course;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.homework.eventbus.Subscribe;
import com.baidu.homework.eventbus.ThreadMode;
import com.baidu.homework.eventbus.util.EventBusUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.sale.R;

import java.util.List;

public class ChooseSeasonStageView extends LinearLayout {
    /**
     * Robust hot-fix hook: when PatchProxy reports a call as supported, every method here returns
     * at once (or returns the patch result) without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    final Context mContext;
    View mPopupView;
    /**
     * When the header is used this holds the value returned by inflate(..., this, true), which is
     * this view itself, so findViewById on it searches the whole header.
     */
    View mSelector;
    TextView mTabText;
    /**
     * Set at the start of open() and close(), before any animation ends, so a quick second click
     * toggles against the intended state rather than the visible one.
     */
    boolean mPopShowed;
    View mChooseListContainer;

    /**
     * Shared by the header and both adapters without copying; when the header is used,
     * currentPosition must be a valid index into it or initView throws.
     */
    List<String> mShowTextList;

    View mShadow;

    /**
     * External container that receives the popup, so the popup can cover more than this view's own
     * bounds.
     */
    private final FrameLayout mPopupAttachView;
    OnChooseListener mChooseListener;
    /**
     * Index of the highlighted row, set by the constructor and replaced on each row click;
     * adapters compare against it while drawing.
     */
    int currentPosition;

    NLogCallback nLogCallBack;
    /**
     * Selects ReverseItemAdapter, bottom anchoring, positive slide offsets and event-bus
     * registration while open.
     */
    private boolean isReverse = false;
    /**
     * When false no header is inflated, mSelector and mTabText stay null, and every use of them is
     * guarded by this flag.
     */
    boolean isNeedHeadSelector = true;
    /**
     * Read only by the click listener attached to the external selector; the built-in header
     * ignores it.
     */
    boolean isInvokeClick = true;

    /**
     * Lets the owner stop the external selector from opening or closing the popup, for example
     * while data is loading.
     */
    public void setCanInvokeClick(boolean isInvoke){
        isInvokeClick = isInvoke;
    }

    /**
     * Called from the external selector just before it opens the popup, so it must be non-null
     * whenever a selector is passed.
     */
    public interface NLogCallback{
        void onExpand();
    }

    /**
     * Empty marker event; only a reverse-mode view that is currently open is registered to receive
     * it.
     */
    public static class CloseEvent {

    }

    /**
     * Uses the defaults: forward list, built-in header, no external selector and no expand
     * callback.
     */
    public ChooseSeasonStageView(Context context, List<String> strings, int position, FrameLayout popupAttachView, OnChooseListener
            listener) {
        super(context);
        mContext = context;
        mShowTextList = strings;
        mPopupAttachView = popupAttachView;
        mChooseListener = listener;
        currentPosition = position;
        init();
    }

    /**
     * Flags are stored before init() because attachView, initView and initPopupWindow read them;
     * the external selector is wired afterwards.
     */
    public ChooseSeasonStageView(Context context, List<String> strings, int position, FrameLayout popupAttachView, OnChooseListener
            listener, boolean isReverse, boolean isHeadSelector, View selector, NLogCallback nLogCallBack) {
        super(context);
        mContext = context;
        mShowTextList = strings;
        mPopupAttachView = popupAttachView;
        mChooseListener = listener;
        currentPosition = position;
        this.isReverse = isReverse;
        this.isNeedHeadSelector = isHeadSelector;
        this.nLogCallBack = nLogCallBack;
        init();
        setListenerForSelector(selector);
    }

    /**
     * Unregisters in reverse mode so the event bus drops this view even if it was detached while
     * still open.
     */
    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1163, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        if (isReverse) {
            EventBusUtil.unregister(this);
        }
    }

    /**
     * Order matters: attachView must inflate the header before initView looks up tab_name inside
     * it, and initEvent needs mSelector set.
     */
    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1164, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(mContext);
        attachView(inflater);
        initView(inflater);
        initEvent();
    }

    private void initEvent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1165, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (isNeedHeadSelector) {
            // The header toggles on mPopShowed, so a click during the closing slide reopens the
            // popup at once.
            mSelector.setOnClickListener(new OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1175, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (mPopShowed) {
                        close();
                    } else {
                        open();
                    }
                }
            });
        }
    }

    /**
     * Runs on the main thread because close() touches views and starts animations.
     */
    @Subscribe(priority = 5, threadMode = ThreadMode.MAIN)
    public void OnCloseEvent(CloseEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 1166, new Class[]{CloseEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        close();
    }

    /**
     * A null selector leaves the popup reachable only through the header, open() and close().
     */
    private void setListenerForSelector(View selector){
        if (PatchProxy.proxy(new Object[]{selector}, this, changeQuickRedirect, false, 1167, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if(selector != null){
            selector.setOnClickListener(new OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1176, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // With clicks disabled the tap is swallowed and the popup state does not
                    // change.
                    if (isInvokeClick) {
                        if (mPopShowed) {
                            close();
                        } else {
                            // The callback fires only on the opening path, not when the click
                            // closes the popup.
                            nLogCallBack.onExpand();
                            open();
                        }
                    }else{
                        return;
                    }
                }
            });
        }
    }

    private BaseAdapter myAdapter;

    private void initView(LayoutInflater inflater) {
        if (PatchProxy.proxy(new Object[]{inflater}, this, changeQuickRedirect, false, 1168, new Class[]{LayoutInflater.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isNeedHeadSelector) {
            mTabText = (TextView) findViewById(R.id.tab_name);
            // Shows the initially chosen item in the header; an out-of-range position throws here
            // during construction.
            mTabText.setText(mShowTextList.get(currentPosition));
        }
        initPopupWindow(inflater);
    }

    private void attachView(LayoutInflater inflater) {
        if (PatchProxy.proxy(new Object[]{inflater}, this, changeQuickRedirect, false, 1169, new Class[]{LayoutInflater.class}, Void.TYPE).isSupported) {
            return;
        }
        // Fills the parent vertically so the inflated header stacks as a column.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOrientation(VERTICAL);
        if (isNeedHeadSelector) {
            mSelector = inflater.inflate(R.layout.live_choose_season_stage, this, true);
        }
    }

    private void initPopupWindow(LayoutInflater inflater) {
        if (PatchProxy.proxy(new Object[]{inflater}, this, changeQuickRedirect, false, 1170, new Class[]{LayoutInflater.class}, Void.TYPE).isSupported) {
            return;
        }
        // Inflated without a parent; it gets its layout params below before being added to
        // mPopupAttachView.
        mPopupView = inflater.inflate(R.layout.live_popup_choose_season, null);
        mShadow = mPopupView.findViewById(R.id.shadow);
        mChooseListContainer = mPopupView.findViewById(R.id.choose_content_list);
        ListView mChooseList = mPopupView.findViewById(R.id.choose_second_list);

        // Both adapters read the same list and currentPosition; they differ only in row layout and
        // unselected text color.
        if (!isReverse) {
            myAdapter = new ItemAdapter();
        } else {
            myAdapter = new ReverseItemAdapter();
        }
        mChooseList.setAdapter(myAdapter);

        // Removing the divider and its height lets the row layouts draw their own separators.
        mChooseList.setDivider(null);
        mChooseList.setDividerHeight(0);
        mChooseList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                if (PatchProxy.proxy(new Object[]{adapterView, view, new Integer(position), new Long(l)}, this, changeQuickRedirect, false, 1177, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Position is updated before notifyDataSetChanged so the redraw moves the
                // highlight to the tapped row; the listener then sees the new index.
                currentPosition = position;
                if (isNeedHeadSelector) {
                    mTabText.setText(mShowTextList.get(position));
                }
                mChooseListener.onItemSelected(position);
                myAdapter.notifyDataSetChanged();
                close();
            }
        });
        // Tapping the dim area outside the list closes the popup the same way a selection does.
        mShadow.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1178, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                close();
            }
        });
        // Popup fills the container; gravity decides which edge the list is anchored to.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        if (!isReverse) {
            params.topMargin = 0;
            params.gravity = Gravity.TOP;
        } else {
            // Reverse mode: the list is anchored to the bottom of the popup
            params.bottomMargin = 0;
            params.gravity = Gravity.BOTTOM;
            // The container of the list is moved from below its sibling to the parent's bottom
            // edge so that the list rises from the bottom.
            FrameLayout buttomContainer = (FrameLayout) mPopupView.findViewById(R.id.buttom_container);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) buttomContainer.getLayoutParams();
            // removeRule only exists from API 17; on older devices only ALIGN_PARENT_BOTTOM is
            // added, on top of whatever BELOW rule is present.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                layoutParams.removeRule(RelativeLayout.BELOW);
            }
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            buttomContainer.requestLayout();
        }
        mPopupView.setLayoutParams(params);
        mPopupAttachView.addView(mPopupView, params);
        // INVISIBLE rather than GONE keeps the popup measured, so animateDropdown can read a real
        // height on the first open.
        mPopupView.setVisibility(INVISIBLE);
    }

    public boolean isShow() {
        return mPopShowed;
    }

    /**
     * Registration happens on every open and unregistration on every close, so only an open
     * reverse view answers CloseEvent.
     */
    public void open() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1171, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mPopShowed = true;
        if (isReverse) {
            EventBusUtil.register(this);
        }
        // Header shows the chosen color and an up arrow, then spins the arrow to match.
        if (isNeedHeadSelector) {
            ((TextView) mSelector.findViewById(R.id.tab_name)).setTextColor(getResources().getColor(R.color.live_choose_course_choosed));
            ((ImageView) mSelector.findViewById(R.id.tab_icon)).setImageResource(R.drawable.live_choose_course_arrow_up);
            animateDropdownIcon(true);
        }
        animateDropdown(true);
    }

    /**
     * Also called from item clicks, shadow taps and CloseEvent, so any of them resets the header
     * and slides the list out.
     */
    public void close() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1172, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mPopShowed = false;
        if (isReverse) {
            EventBusUtil.unregister(this);
        }
        if (isNeedHeadSelector) {
            ((TextView) mSelector.findViewById(R.id.tab_name)).setTextColor(getResources().getColor(R.color.common_gray_level_2));
            ((ImageView) mSelector.findViewById(R.id.tab_icon)).setImageResource(R.drawable.live_choose_course_arrow_down);
            animateDropdownIcon(false);
        }
        animateDropdown(false);
    }

    /**
     * Picks the up or down arrow animation; callers only reach this when the header exists, since
     * mSelector is otherwise null.
     */
    private void animateDropdownIcon(boolean b) {
        if (PatchProxy.proxy(new Object[]{new Byte(b ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1173, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        mSelector.findViewById(R.id.tab_icon).startAnimation(AnimationUtils.loadAnimation(mContext,
                b ? R.anim.live_choose_cate_arrow_up : R.anim.live_choose_cate_arrow_down));
    }

    /**
     * Worked example with a popup height of 600: forward open slides from -600 to 0 and forward
     * close from 0 to -600; reverse open slides from 600 to 0 and reverse close from 0 to 600.
     */
    private void animateDropdown(final boolean a) {
        if (PatchProxy.proxy(new Object[]{new Byte(a ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1174, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        int startTranslationY;
        int endTranslationY;
        if (!isReverse) {
            startTranslationY = a ? -mPopupView.getHeight() : 0;
            endTranslationY = a ? 0 : -mPopupView.getHeight();
        } else {
            startTranslationY = a ? mPopupView.getHeight() : 0;
            endTranslationY = a ? 0 : mPopupView.getHeight();
        }

        if (a) {
            // Only the opening pass resets the shadow to transparent so it fades in; closing fades
            // from whatever alpha it has.
            mShadow.setAlpha(0);
        }
        // The popup is shown for both directions so the closing slide is visible; the end listener
        // hides it after a close.
        mPopupView.setVisibility(VISIBLE);
        mChooseListContainer.setTranslationY(startTranslationY);
        // The slide uses the animator's default duration while the shadow fade is fixed at 400 ms,
        // so the two can end at different times.
        mChooseListContainer.animate().translationY(endTranslationY).setListener(new AnimatorListenerAdapter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 1179, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                mChooseListContainer.clearAnimation();
                // Uses the captured direction, so each finished slide leaves the popup visible
                // after opening and invisible after closing.
                mPopupView.setVisibility(a ? VISIBLE : INVISIBLE);
            }
        }).start();
        mShadow.animate().alpha(a ? 1 : 0).setDuration(400).start();
    }

    public interface OnChooseListener {
        void onItemSelected(int position);
    }

    /**
     * Row adapter for reverse mode, using the newer row layout and a lighter gray for unselected
     * rows.
     */
    public class ReverseItemAdapter extends BaseAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;

        ReverseItemAdapter() {
        }

        @Override
        public Object getItem(int i) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 1187, new Class[]{Integer.TYPE}, Object.class);
            if (result.isSupported) {
                return (Object) result.result;
            } else {
                // The item is the display string itself, the same value getText returns.
                return getText(i);
            }
        }

        @Override
        public int getCount() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1184, new Class[0], Integer.TYPE);
            if (result.isSupported) {
                return (Integer) result.result;
            } else if (mShowTextList == null) {
                return 0;
            } else {
                return mShowTextList.size();
            }
        }

        public String getText(int i) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 1185, new Class[]{Integer.TYPE}, String.class);
            if (result.isSupported) {
                return (String) result.result;
            } else {
                return mShowTextList.get(i);
            }
        }

        @Override
        public long getItemId(int i) {
            // Row ids are simply positions, since the list holds plain strings with no ids of
            // their own.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(i), view, viewGroup}, this, changeQuickRedirect, false, 1186, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
            if (result.isSupported) {
                return (View) result.result;
            }
            View views;
            // A new row is inflated on every call and the recycled view is ignored, so each
            // notifyDataSetChanged rebuilds all visible rows.
            views = View.inflate(mContext, R.layout.live_choose_subject_item_new, null);
            TextView textView = views.findViewById(R.id.live_choose_subject_item_tv);
            ImageView imageView = views.findViewById(R.id.live_choose_subject_item_iv);
            textView.setText(mShowTextList.get(i));
            // Only the row at currentPosition is blue with its check icon shown; all others hide
            // the icon.
            if (i == currentPosition) {
                textView.setTextColor(mContext.getResources().getColor(R.color.live_common_blue_normal));
                imageView.setVisibility(View.VISIBLE);
            } else {
                textView.setTextColor(Color.parseColor("#666666"));
                imageView.setVisibility(View.GONE);
            }
            return views;
        }
    }

    /**
     * Row adapter for forward mode; it matches ReverseItemAdapter except for the row layout and
     * the darker unselected color.
     */
    public class ItemAdapter extends BaseAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public Object getItem(int i) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 1183, new Class[]{Integer.TYPE}, Object.class);
            if (result.isSupported) {
                return (Object) result.result;
            } else {
                return getText(i);
            }
        }

        @Override
        public int getCount() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1180, new Class[0], Integer.TYPE);
            if (result.isSupported) {
                return (Integer) result.result;
            } else if (mShowTextList == null) {
                return 0;
            } else {
                return mShowTextList.size();
            }
        }

        public String getText(int i) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 1181, new Class[]{Integer.TYPE}, String.class);
            if (result.isSupported) {
                return (String) result.result;
            } else {
                return mShowTextList.get(i);
            }
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(i), view, viewGroup}, this, changeQuickRedirect, false, 1182, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
            if (result.isSupported) {
                return (View) result.result;
            }
            View views;
            // Like the reverse adapter, it inflates a fresh row each time instead of reusing the
            // given view.
            views = View.inflate(mContext, R.layout.live_choose_subject_item, null);
            TextView textView = views.findViewById(R.id.live_choose_subject_item_tv);
            ImageView imageView = views.findViewById(R.id.live_choose_subject_item_iv);
            textView.setText(mShowTextList.get(i));
            // The highlight follows currentPosition, which item clicks update before asking for a
            // redraw.
            if (i == currentPosition) {
                textView.setTextColor(mContext.getResources().getColor(R.color.live_common_blue_normal));
                imageView.setVisibility(View.VISIBLE);
            } else {
                textView.setTextColor(Color.parseColor("#333333"));
                imageView.setVisibility(View.GONE);
            }
            return views;
        }
    }
}

/*
 * Builds the debug panel: a tab strip kept in step with a ViewPager of pages supplied by
 * subclasses, filter and settings overlays, and close, clear, filter, hide and settings buttons.
 * initView inflates and wires everything but leaves the panel hidden and detached. toggle attaches
 * the panel to the activity content view or removes it, and calls initView again if release
 * dropped the view. Tab taps and page swipes both go through selectedTab to keep one tab marked
 * selected, and each page change records the tab type in PageStateManager.
 */
package com.work.debugplugin.page;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.ui.util.ScreenUtil;
import com.work.debugplugin.DebugPlugin;
import com.work.debugplugin.R;
import com.work.debugplugin.base.BasePage;
import com.work.debugplugin.base.BaseVPAdapter;
import com.work.debugplugin.base.DebugItem;
import com.work.debugplugin.core.event.ServiceLocator;
import com.work.debugplugin.core.event.message.ActionMessage;
import com.work.debugplugin.core.event.sender.EventSender;
import com.work.debugplugin.util.PageStateManager;

import java.util.List;

public abstract class DebugPanelPage extends BasePage implements View.OnClickListener {

    private ViewPager viewPager;

    private BaseVPAdapter pagerAdapter;
    private LinearLayout tabContainer;
    private HorizontalScrollView tabScroll;
    protected ViewGroup contentView;
    private FrameLayout filterContainer;
    /**
     * The tab currently marked selected. Both the tab click handler and onPageSelected deselect it
     * before marking a new one.
     */
    private View selectedTab;
    private ViewGroup contentParent;
    private View cancelButton;
    private TextView clearButton;
    private TextView filterButton;
    private TextView hideButton;
    private TextView settingButton;
    private ResultCallback closeListener;
    private FrameLayout settingContainer;
    /**
     * Looked up once at construction and may be null, so each send is guarded.
     */
    private EventSender service;
    private List<DebugItem> tabs = null;

    public DebugPanelPage(Activity activity) {
        super(activity);
        this.activity = activity;
        service = ServiceLocator.getInstance().get(EventSender.class);
    }

    @Override
    public void initView() {
        contentParent = activity.findViewById(android.R.id.content);
        // Inflated against the content view to get layout params, but not attached; toggle adds
        // it.
        view = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.debug_plugin_function_layout, contentParent,false);

        tabContainer = view.findViewById(R.id.debug_plugin_content_tab);
        tabScroll = view.findViewById(R.id.debug_plugin_content_lear);
        viewPager = view.findViewById(R.id.debug_plugin_content_vp);
        contentView = view.findViewById(R.id.debug_plugin_content);
        filterContainer = view.findViewById(R.id.debug_plugin_content_filter);
        settingContainer = view.findViewById(R.id.debug_plugin_content_setting);

        cancelButton = view.findViewById(R.id.debug_plugin_cancel);
        clearButton = view.findViewById(R.id.debug_plugin_content_bt_clear);
        settingButton = view.findViewById(R.id.debug_plugin_content_bt_setting);
        filterButton = view.findViewById(R.id.debug_plugin_content_bt_filter);
        hideButton = view.findViewById(R.id.debug_plugin_content_bt_hide);

        // Kept in a field because onPageSelected maps positions back to tab types and release
        // destroys their pages.
        tabs = createTabs();
        pagerAdapter = new BaseVPAdapter(tabs);
        viewPager.setAdapter(pagerAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (selectedTab != null) {
                    selectedTab.setSelected(false);
                }
                View childAt = tabContainer.getChildAt(position);
                if (childAt != null) {
                    childAt.setSelected(true);
                    selectedTab = childAt;
                    // Scrolls the strip to the newly selected tab's position so it stays in view
                    // after a swipe.
                    tabScroll.scrollTo((int)selectedTab.getX(), (int)selectedTab.getY());
                }
                PageStateManager.getInstance().setPageType(tabs.get(position).getType());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        initTabs();
        // Starts hidden; toggle makes it visible and attaches it.
        view.setVisibility(View.GONE);

        View filterView = getFilterView();
       if (filterView != null) {
           filterContainer.removeAllViews();
           filterContainer.addView(filterView);
       }
       View settingView = getSettingView();
        // Sets page type 1 directly, before any page selection event has fired.
        PageStateManager.getInstance().setPageType(1);
       if (settingView != null) {
            settingContainer.removeAllViews();
            settingContainer.addView(settingView);
        }

        int realWidth;
        int realHeight;
        boolean isHorizontal = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        // 横屏与竖屏使用不同的面板尺寸
        if (isHorizontal) {
            realHeight = ScreenUtil.getScreenHeight() - ScreenUtil.dp2px(20.0F);
            realWidth = ScreenUtil.getScreenWidth() / 2 + ScreenUtil.dp2px(80.0F);
        } else {
            realHeight = ScreenUtil.getScreenHeight() * 2 / 3;
            realWidth = ScreenUtil.getScreenWidth() ;
        }
        ViewGroup.LayoutParams contentViewLL = contentView.getLayoutParams();
        contentViewLL.height = realHeight;
        contentViewLL.width = realWidth;
        contentView.requestLayout();

        ViewGroup.LayoutParams filterViewLLL = filterContainer.getLayoutParams();
        filterViewLLL.height = realHeight ;
        filterViewLLL.width = realWidth ;
        filterContainer.requestLayout();

        ViewGroup.LayoutParams settingViewLLL = settingContainer.getLayoutParams();
        // The settings overlay is 60 raw pixels shorter; this value is not density-scaled.
        settingViewLLL.height = realHeight  - 60;
        settingViewLLL.width = realWidth ;
        settingContainer.requestLayout();

        cancelButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        hideButton.setOnClickListener(this);
        settingButton.setOnClickListener(this);
        // All five buttons route to onClick, which switches on the view id.
        filterButton.setOnClickListener(this);
   }

    private void initTabs() {
        for (int i = 0; i < tabs.size(); i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            View inflate = View.inflate(activity, R.layout.debug_plugin_function_tab_item, null);
            TextView tv = inflate.findViewById(R.id.debug_plugin_tab_item_text);
            // A tab tap marks itself selected and moves the pager without animation. When the item
            // changes, the pager fires onPageSelected, which reselects the same tab and records
            // the page type.
            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectedTab != null) {
                        selectedTab.setSelected(false);
                    }
                    v.setSelected(true);
                    selectedTab = v;
                    int index = (int)v.getTag();
                    viewPager.setCurrentItem(index,false);
                }
            });
            // The tab's index is stored as its tag and read back on click to pick the pager page.
            inflate.setTag(i);
            tv.setText(tabs.get(i).getTitle());
            tabContainer.addView(inflate, params);
        }
        // The first tab starts selected, matching the pager's initial page 0.
        selectedTab = tabContainer.getChildAt(0);
        selectedTab.setSelected(true);
    }

    public void setCloseListener(ResultCallback listener) {
        this.closeListener = listener;
    }

    @Override
    public void onClick(View v) {
       int id = v.getId();
        // Cancel and hide behave the same: they notify the close listener, then toggle the shown
        // panel off.
        if (id == R.id.debug_plugin_cancel) {
            if (closeListener != null) {
                closeListener.callback(null);
            }
            toggle();
        } else if (id == R.id.debug_plugin_content_bt_clear) {
            if (service != null) {
                // Sends action 12 with a bare Object payload. ConsoleMessageStore ignores the
                // payload for this code and clears its lists when visible.
                service.send(new ActionMessage(new Object(), 12));
            }
        } else if (id == R.id.debug_plugin_content_bt_filter) {
            // The filter and settings buttons each flip their overlay between shown and gone.
            if (filterContainer.getVisibility() == View.VISIBLE) {
                filterContainer.setVisibility(View.GONE);
            } else {
                filterContainer.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.debug_plugin_content_bt_hide) {
            if (closeListener != null) {
                closeListener.callback(null);
            }
            toggle();
        } else if (id == R.id.debug_plugin_content_bt_setting) {
            if (settingContainer.getVisibility() == View.VISIBLE) {
                settingContainer.setVisibility(View.GONE);
            } else {
                settingContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    public abstract List<DebugItem> createTabs();

    public abstract View getSettingView();

    public abstract  View getFilterView();

    /**
     * Returns true when the panel ends up shown and false when it is hidden. Both overlays are
     * closed either way.
     */
    public boolean toggle() {
        filterContainer.setVisibility(View.GONE);
        settingContainer.setVisibility(View.GONE);
        if (view != null && view.getVisibility() == View.VISIBLE) {
            // Removing the view from its parent is what takes the panel off screen. Setting it
            // GONE sends the next call down the show branch.
            if (view.getParent() != null) {
                ((ViewGroup)view.getParent()).removeView(view);
            }
            view.setVisibility(View.GONE);
            DebugPlugin.getInstance().getPageStateManager().onPageChanged();
            return false;
        } else {
            DebugPlugin.getInstance().getPageStateManager().onPageChanged();
            if (view == null) {
                // After release the view is null, so showing rebuilds the tabs and layout through
                // initView.
                initView();
            }
            // Detaches the view from any earlier parent first, because addView throws for a view
            // that already has a parent.
            if (view.getParent() != null) {
                ((ViewGroup)view.getParent()).removeView(view);
            }
            contentParent.addView(view);
            view.setVisibility(View.VISIBLE);
        }
        return true;
    }

    @Override
    public void release() {
        // Destroys each tab's page and drops the list. The view is detached and emptied, so a
        // later toggle rebuilds everything.
        if (tabs != null) {
            if (tabs.size() > 0) {
                for (DebugItem item : tabs) {
                    Log.e("debug_base_page", "release view");
                    item.getPage().onDestroy();
                }
            }
            tabs.clear();
            tabs = null;
        }
        if (view != null) {
         ViewGroup v = (ViewGroup) view.getParent();
         if (v != null) {
             v.removeView(view);
         }
         view.removeAllViews();
         view = null;
        }
    }
}

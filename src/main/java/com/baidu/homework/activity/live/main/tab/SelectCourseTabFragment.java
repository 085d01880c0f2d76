/*
 * Drives the course-selection tab title strip, whose form depends on tabType. setCartDotVisibility
 * fixes tabType once and inflates either a layout with a middle search box (tabType 2) or the
 * older layout. Other values use the base class's title views. addTitleView, createRightView,
 * updateCartAndSearch and onClick all branch on tabType. searchKeyword flows from updateSearchHint
 * to the search box and then into the search URL.
 */
package com.baidu.homework.activity.live.main.tab;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.homework.activity.live.main.LiveSelectTabFragment;
import com.baidu.homework.activity.live.main.SelectTabModel;
import com.baidu.homework.common.net.model.v1.Indexhotwords;
import com.baidu.homework.landpage.LandPageController;
import com.baidu.homework.livecommon.event.EventLogger;
import com.baidu.homework.livecommon.util.ScreenUtil;
import com.baidu.homework.livecommon.widget.NewTextViewWithPoint;
import com.baidu.homework.livecommon.widget.TextViewWithPoint;
import com.syronix.airclass.sale.R;
import com.syronix.arc.gate.Arc;

import java.util.List;

public class SelectCourseTabFragment extends LiveSelectTabFragment implements View.OnClickListener {
    /**
     * Makes setCartDotVisibility take effect only once; the first value passed decides tabType for
     * the fragment's life.
     */
    private boolean initialized3 = false;
    private TextView searchTextView;
    private String searchKeyword;
    /**
     * Stays 0 until setCartDotVisibility runs, so every branch takes its non-2 path until then.
     */
    private int tabType;

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.initView(inflater, container, savedInstanceState);

        // The tab list must be non-empty, or get(0) throws.
        switchTab(tabList.get(0), true);
    }

    public void updateSearchHint(Indexhotwords data) {
        if (data != null && data.hotwordList != null && data.hotwordList.size() != 0) {
            searchKeyword = data.hotwordList.get(0).word;
            EventLogger.logEvent("YK_N1_65_1", "YK_N1_65");
        } else {
            searchKeyword = getString(R.string.index_select_course_search_default_content);
        }
        // searchTextView exists only in the tabType 2 layout after createSearchView. Otherwise
        // only the keyword is stored.
        if (searchTextView != null) {
            searchTextView.setText(searchKeyword);
        }
    }

    public void setCartDotVisibility(int tempAbTest) {
        if (initialized3) {
            return;
        }
        initialized3 = true;

        Arc.writeLogWithType("hall", 2, "FeSelectCourse_SelectCourseTabFragment", "initSearchdata tempAbTest" + tempAbTest, "", "", "");
        this.tabType = tempAbTest;
        ViewGroup stickyNavLayout = (ViewGroup) findContentView(R.id.id_stickynavlayout_topview);
        // Empties the sticky top view before the chosen title layout is added, so only one strip
        // is present.
        stickyNavLayout.removeAllViews();
        // Clears the children of the containers held from before, ahead of their fields being
        // reassigned below.
        addGoBackButton();
        View navigationView;
        // For example, tempAbTest 2 inflates the new layout with the *_select_layout ids, while 0
        // or 1 inflates the old layout with left_layout, right_layout and middle_layout.
        if (tabType == 2) {
            navigationView = View.inflate(getActivity(), R.layout.live_fragment_select_course_title_layout, null);
            leftLayout = (ViewGroup) navigationView.findViewById(R.id.left_select_layout);
            rightLayout = (LinearLayout) navigationView.findViewById(R.id.right_select_layout);
            middleLayout = (LinearLayout) navigationView.findViewById(R.id.middle_select_layout);
        } else {
            navigationView = View.inflate(getActivity(), R.layout.live_fragment_select_course_old_title_layout, null);
            leftLayout = (ViewGroup) navigationView.findViewById(R.id.left_layout);
            rightLayout = (LinearLayout) navigationView.findViewById(R.id.right_layout);
            middleLayout = (LinearLayout) navigationView.findViewById(R.id.middle_layout);
        }

        stickyNavLayout.addView(navigationView, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));

        applyTabs(tabList);
    }

    private void addGoBackButton() {
        if (leftLayout != null) {
            leftLayout.removeAllViews();
        }
        if (rightLayout != null) {
            rightLayout.removeAllViews();
        }
        if (middleLayout != null) {
            middleLayout.removeAllViews();
        }
    }

    /**
     * 初始化左侧的View
     */
    @Override
    public void initLeftLayout(String tabTitle) {
        super.initLeftLayout(tabTitle);
    }


    /**
     * The cart icon is always hidden. The search icon is hidden only for tabType 2, where
     * addTitleView puts the search box in middleLayout instead.
     */
    @Override
    public void updateCartAndSearch(String title) {
        TextViewWithPoint cartView = (TextViewWithPoint) rightLayout.findViewWithTag("购物车");
        if (cartView != null) {
            cartView.setVisibility(View.GONE);
        }
        TextViewWithPoint searchView = (TextViewWithPoint) rightLayout.findViewWithTag("搜索");
        if (searchView != null) {
            if (tabType == 2) {
                searchView.setVisibility(View.GONE);
            } else {
                searchView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Reuses subItem.pointView when present. Otherwise builds a view whose class follows tabType
     * and tags it with the label, and that tag is how findViewWithTag finds the cart and search
     * views.
     */
    @Override
    public TextViewWithPoint createRightView(SelectTabModel.SubTabItem subItem) {
        TextViewWithPoint textView;
        if (subItem.pointView == null) {
            if (tabType == 2) {
                textView = new NewTextViewWithPoint(getActivity());
            } else {
                textView = new TextViewWithPoint(getActivity());
            }
            textView.getImageView().setBackgroundResource(subItem.iconRes);
            textView.setTag(subItem.label);
            textView.setPadding(0, 0, 0, 0);
        } else {
            textView = subItem.pointView;
        }

        return textView;
    }

    @Override
    public List<SelectTabModel.TabItem> getTabList() {
        return SelectTabModel.getInitData(getActivity(), "选课");
    }

    @Override
    public void switchTab(SelectTabModel.TabItem tab, boolean isCurrent) {
        super.switchTab(tab, isCurrent);
        // Re-selecting the current tab, matched by title, only rebuilds the right side. currentTab
        // is null on the first call.
        if (currentTab != null && tab.title.equals(currentTab.title)) {
            initRightLayout(tab.subItems);
            return;
        }

        currentTab = tab;

        // commitAllowingStateLoss lets the show run even after state is saved, at the cost of the
        // change being lost on restore.
        childFragmentManager
                .beginTransaction()
                .show(tab.fragment)
                .commitAllowingStateLoss();
    }

    @Override
    public void addTitleView(List<SelectTabModel.TabItem> tabItems) {
        // With tabType 2 the search box fills middleLayout, with 16dp left and 8dp right margins,
        // and uses the first tab item. Other values keep the base class's title views.
        if (tabType == 2) {
            middleLayout.removeAllViews();
            View searchView = createSearchView(tabItems.get(0));
            LinearLayout.LayoutParams searchParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            searchParams.leftMargin = ScreenUtil.dp2px(16f);
            searchParams.rightMargin = ScreenUtil.dp2px(8f);
            middleLayout.addView(searchView, searchParams);
        } else {
            super.addTitleView(tabItems);
        }

    }

    public View createSearchView(SelectTabModel.TabItem tabItem) {
        View searchView = View.inflate(getActivity(), R.layout.live_base_fragment_new_search_layout, null);

        searchTextView = (TextView) searchView.findViewById(R.id.index_select_course_search_text);
        searchTextView.setText(TextUtils.isEmpty(searchKeyword) ? getString(R.string.index_select_course_search_default_content) : searchKeyword);
        searchView.setOnClickListener(this);
        searchView.setTag("新搜索");
        tabItem.titleView = searchTextView;
        return searchView;
    }

    @Override
    public void onClick(View v) {
        if ("新搜索".equals(v.getTag())) {
            if (!TextUtils.isEmpty(searchUrl)) {
                String urlString = searchUrl;
                StringBuilder sb = new StringBuilder();
                sb.append(urlString);
                sb.append(urlString.contains("?") ? "&" : "?");
                // adtest carries tabType, so a never-configured fragment sends "adtest=0", and
                // tabType 2 sends "adtest=2".
                sb.append("adtest=").append(tabType);
                // q is added only for a real hotword, never for the placeholder text.
                if (!TextUtils.isEmpty(searchKeyword) && !getString(R.string.index_select_course_search_default_content).equals(searchKeyword)) {
                    sb.append("&q=").append(Uri.encode(searchKeyword));
                    EventLogger.logEvent("YK_N1_65_2", "YK_N1_65");
                }
                LandPageController.startActivity(getActivity(), sb.toString());

                // Only the event id logged for the search click depends on isNewLiveHome; the
                // source values are the same in both branches.
                if (isNewLiveHome) {
                    EventLogger.logEventWithSource("YK_N388_2_2", "in_sy_search_sell_", "ori_sy_search_sell_", "", "N1");
                } else {
                    EventLogger.logEventWithSource("N1_3_2", "in_sy_search_sell_", "ori_sy_search_sell_", "", "N1");
                }
            }
        }
    }
}

/*
 * Builds the tablet title strip for the course-selection tab, with a search box that opens a
 * search landing page. initView calls addGoBackButton, which builds the strip once, and then shows
 * the first tab. searchKeyword is shared by three methods: updateSearchHint sets it from hotword
 * data, createSearchView shows it, and onClick sends it as the query. searchTextView exists only
 * after createSearchView has run, so updateSearchHint also works when called earlier.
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
import com.syronix.airclass.sale.R;

import java.util.List;

public class PadSelectCourseTabFragment extends LiveSelectTabFragment implements View.OnClickListener {
    /**
     * Guard so addGoBackButton builds the title strip only once per fragment instance; later calls
     * return at once.
     */
    private boolean initialized2 = false;
    private TextView searchTextView;
    /**
     * Holds the first hotword or the default placeholder text; it is null until updateSearchHint
     * runs.
     */
    private String searchKeyword;

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.initView(inflater, container, savedInstanceState);
        addGoBackButton();
        // The strip is built before the first tab is switched to. The tab list must be non-empty,
        // or get(0) throws.
        switchTab(tabList.get(0), true);
    }

    /**
     * Uses the first hotword if the list has any; null data, a null list or an empty list falls
     * back to the default hint string.
     */
    public void updateSearchHint(Indexhotwords data){
        if (data != null && data.hotwordList != null && data.hotwordList.size() != 0){
            searchKeyword = data.hotwordList.get(0).word;
            EventLogger.logEvent("YK_N1_65_1","YK_N1_65");
        }else {
            searchKeyword = getString(R.string.index_select_course_search_default_content);
        }
        // searchTextView is null before createSearchView runs. In that case the keyword is only
        // stored, and createSearchView reads it later.
        if (searchTextView != null){
            searchTextView.setText(searchKeyword);
        }
    }

    public void addGoBackButton() {
        if (initialized2) {
            return;
        }
        initialized2 = true;

        logger.e("newSelectTab","initSearchdata");
        ViewGroup stickyNavLayout = (ViewGroup) findContentView(R.id.id_stickynavlayout_topview);
        stickyNavLayout.removeAllViews();
        // Clears the children of the containers held from before, ahead of the fields being
        // pointed at the newly inflated layout.
        initLiveHelper();
        View navigationView = View.inflate(getActivity(),R.layout.live_fragment_select_course_title_layout,null);
        leftLayout = (ViewGroup) navigationView.findViewById(R.id.left_select_layout);
        rightLayout = (LinearLayout) navigationView.findViewById(R.id.right_select_layout);
        middleLayout = (LinearLayout) navigationView.findViewById(R.id.middle_select_layout);

        ViewGroup.LayoutParams vp2 = stickyNavLayout.getLayoutParams();
        // Fixes the sticky top area at 44dp, whatever height the layout declared.
        vp2.height = ScreenUtil.dp2px(44f);
        stickyNavLayout.setLayoutParams(vp2);
        stickyNavLayout.addView(navigationView, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));

        // Runs only after leftLayout, rightLayout and middleLayout refer to the new title layout.
        applyTabs(tabList);
    }

    private void initLiveHelper(){
        if (leftLayout != null){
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
     * Only the "选课" title gets the grade view. gradeView is inflated once and reused, and
     * removeAllViews first detaches it so it can be added again at index 0.
     */
    @Override
    public void initLeftLayout(String tabTitle) {
        leftLayout.removeAllViews();
        leftLayout.setOnClickListener(clickListener);

        if(tabTitle.equals("选课")) {
            if (gradeView == null){
                gradeView = View.inflate(getActivity(), R.layout.pad_live_base_fragment_grade_textview, null);
                gradeText = (TextView) gradeView.findViewById(R.id.grade_text);
                gradeView.setTag("年级");
            }
            leftLayout.addView(gradeView,0);
            leftLayout.setTag("年级");
        }
    }

    @Override
    public List<SelectTabModel.TabItem> getTabList() {
        return SelectTabModel.getInitData(getActivity(),"选课");
    }

    /**
     * Always shows the chosen tab's fragment. Unlike the other two fragments, there is no early
     * return when the same tab is picked again.
     */
    @Override
    public void switchTab(SelectTabModel.TabItem tab,boolean isCurrent) {
        super.switchTab(tab,isCurrent);

        currentTab = tab;

        // commitAllowingStateLoss lets the show run even after state is saved, at the cost of the
        // change being lost if the fragment is restored.
        childFragmentManager
                .beginTransaction()
                .show(tab.fragment)
                .commitAllowingStateLoss();

    }

    @Override
    public void addTitleView(List<SelectTabModel.TabItem> tabItems) {
        rightLayout.removeAllViews();

        // Only the first tab item gets the search view, which is 349dp wide and 30dp tall with a
        // 12dp right margin.
        View searchView = createSearchView(tabItems.get(0));
        LinearLayout.LayoutParams searchParams = new LinearLayout.LayoutParams(ScreenUtil.dp2px(349f),ScreenUtil.dp2px(30f));
        searchParams.rightMargin = ScreenUtil.dp2px(12f);
        rightLayout.addView(searchView,searchParams);


    }

    public View createSearchView(SelectTabModel.TabItem tabItem) {
        View searchView = View.inflate(getActivity(),R.layout.pad_live_base_fragment_new_search_layout,null);

        searchTextView = (TextView) searchView.findViewById(R.id.index_select_course_search_text);
        searchTextView.setText(TextUtils.isEmpty(searchKeyword)?getString(R.string.index_select_course_search_default_content):searchKeyword);
        searchView.setOnClickListener(this);
        searchView.setTag("新搜索");
        // The item's titleView is set to the search text, not to a plain title label.
        tabItem.titleView = searchTextView;
        return searchView;
    }

    @Override
    public void onClick(View v) {
        if("新搜索".equals(v.getTag())){
            if (!TextUtils.isEmpty(searchUrl)){
                String urlString = searchUrl;
                StringBuilder sb = new StringBuilder();
                sb.append(urlString);
                sb.append(urlString.contains("?") ? "&" : "?");
                sb.append("adtest=").append(2);
                // q is sent only for a real hotword, never for the default placeholder text; the
                // keyword is percent-encoded before it is appended.
                if (!TextUtils.isEmpty(searchKeyword) && !getString(R.string.index_select_course_search_default_content).equals(searchKeyword)) {
                    // For example, the keyword "math book" becomes "&q=math%20book".
                    sb.append("&q=").append(Uri.encode(searchKeyword));
                    EventLogger.logEvent("YK_N1_65_2","YK_N1_65");
                }
                LandPageController.startActivity(getActivity(), sb.toString());

                EventLogger.logEventWithSource("N1_3_2","in_sy_search_sell_","ori_sy_search_sell_","","N1");
            }
        }
    }

    /**
     * Adds middleView only when middleLayout exists and has no child, so later calls are ignored.
     * Width 0 with weight 1 makes it fill the space left between its 15dp and 32dp margins.
     */
    public void addMiddleView(View middleView) {
        LinearLayout.LayoutParams middleParams = new LinearLayout.LayoutParams(0, ScreenUtil.dp2px(34f));
        middleParams.weight = 1;
        middleParams.leftMargin = ScreenUtil.dp2px(15f);
        middleParams.rightMargin = ScreenUtil.dp2px(32f);
        if(middleLayout != null && middleLayout.getChildCount() < 1){
            middleLayout.addView(middleView,0,middleParams);
        }
    }

}

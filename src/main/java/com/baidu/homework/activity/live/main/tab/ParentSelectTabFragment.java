/*
 * Shows a course-selection tab set: initView applies the tabs, then switches to the first one.
 * Picking the tab that is already current, matched by title, only rebuilds the right-side layout
 * from its subItems. Any other tab becomes current and its child fragment is shown.
 */
package com.baidu.homework.activity.live.main.tab;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.baidu.homework.activity.live.main.LiveSelectTabFragment;
import com.baidu.homework.activity.live.main.SelectTabModel;

import java.util.List;

public class ParentSelectTabFragment extends LiveSelectTabFragment {

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        super.initView(inflater, container, savedInstanceState);

        applyTabs(tabList);

        // The tab list must be non-empty, or get(0) throws.
        switchTab(tabList.get(0),true);
    }

    @Override
    public void switchTab(SelectTabModel.TabItem tab,boolean isCurrent) {
        super.switchTab(tab,isCurrent);
        // currentTab is null on the first switch, so that call always takes the show path.
        if(currentTab != null && tab.title.equals(currentTab.title)){
            initRightLayout(tab.subItems);
            return;
        }

        currentTab = tab;

        childFragmentManager
                .beginTransaction()
                .show(tab.fragment)
                .commitAllowingStateLoss();
    }

    @Override
    public List<SelectTabModel.TabItem> getTabList() {
        return SelectTabModel.getInitData(getActivity(),"选课");
    }
}

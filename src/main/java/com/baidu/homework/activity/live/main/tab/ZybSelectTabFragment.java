package com.baidu.homework.activity.live.main.tab;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.baidu.homework.activity.live.main.LiveSelectTabFragment;
import com.baidu.homework.activity.live.main.SelectTabModel;

import java.util.List;

/** The live home's course-selection tab for the old home page: the selection tabs in the base title bar. */
public class ZybSelectTabFragment extends LiveSelectTabFragment {
    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.initView(inflater, container, savedInstanceState);
        applyTabs(tabList);
        switchTab(tabList.get(0), true);
    }

    @Override
    public List<SelectTabModel.TabItem> getTabList() {
        return SelectTabModel.getInitData(getActivity(), SelectTabModel.SELECT_COURSE);
    }
}

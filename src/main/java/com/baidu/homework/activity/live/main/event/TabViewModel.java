package com.baidu.homework.activity.live.main.event;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** The index's current tab, for the tab pages to observe. */
public class TabViewModel extends ViewModel {
    private final MutableLiveData<Integer> currentTab = new MutableLiveData<>(0);

    private final MutableLiveData<androidx.fragment.app.Fragment> selectedFragment = new MutableLiveData<>();

    /** The fragment of the selected index tab. */
    public MutableLiveData<androidx.fragment.app.Fragment> getSelectedFragment() {
        return selectedFragment;
    }

    public MutableLiveData<Integer> getCurrentTab() {
        return currentTab;
    }
}

package com.baidu.homework.activity.index;

import android.content.Context;
import android.util.AttributeSet;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTabHost;
import com.baidu.homework.activity.live.main.event.TabViewModel;

/** The index tab host: a FragmentTabHost that publishes the current tab. */
public class ModifiedFragmentTabHost extends FragmentTabHost {
    private TabViewModel tabViewModel;
    private FragmentManager manager;

    public ModifiedFragmentTabHost(Context context) {
        super(context);
    }

    public ModifiedFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the tab host up and reports each selected tab to the view model. */
    public void setup(Context context, FragmentManager manager, int containerId, TabViewModel tabViewModel) {
        super.setup(context, manager, containerId);
        this.tabViewModel = tabViewModel;
        this.manager = manager;
    }

    @Override
    public void setCurrentTab(int index) {
        super.setCurrentTab(index);
        if (tabViewModel != null) {
            tabViewModel.getCurrentTab().setValue(index);
            if (manager != null) {
                manager.executePendingTransactions();
                tabViewModel.getSelectedFragment().setValue(manager.findFragmentByTag(getCurrentTabTag()));
            }
        }
    }
}

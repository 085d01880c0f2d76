package com.dradenor.yike.home.gtc.widget.adapter;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dradenor.yike.home.gtc.bean.MainGTCTabData;
import com.dradenor.yike.home.gtc.widget.fragment.MainGTCListFragment;

import java.util.List;

/** One course list page per course type tab; the pages made so far can be looked up by position. */
public class MainGTCFragmentAdapter extends FragmentStatePagerAdapter {
    private final List<MainGTCTabData> types;
    private final SparseArray<MainGTCListFragment> pages = new SparseArray<>();

    public MainGTCFragmentAdapter(FragmentManager fm, List<MainGTCTabData> types) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.types = types;
    }

    @Override
    public Fragment getItem(int position) {
        return MainGTCListFragment.newInstance(types.get(position).key);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        MainGTCListFragment page = (MainGTCListFragment) super.instantiateItem(container, position);
        pages.put(position, page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        pages.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return types.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return types.get(position).value;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /** The page at position, or null while it isn't made. */
    public MainGTCListFragment getFragment(int position) {
        return pages.get(position);
    }

    /** The other pages made so far drop their subject and status filters, showing all again. */
    public void setOtherFragmentFilter(int current) {
        for (int i = 0; i < pages.size(); i++) {
            int position = pages.keyAt(i);
            if (position != current && position < types.size()) {
                pages.valueAt(i).setFilter("-1", "-1", types.get(position).key);
            }
        }
    }
}

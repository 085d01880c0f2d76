/*
 * Supplies a view pager with one MyCourseFragment per TabInfo, all created in the constructor and
 * kept in a TreeMap keyed by tab index. getItem, getFragment and getFragmentOrNull read from that
 * map instead of creating fragments on demand, while getCount and getPageTitle read from the tab
 * list, so the map and list must keep the same indices. removeFragments takes the fragments the
 * pager has added out of the FragmentManager by rebuilding the tags the base adapter gives them.
 * Each method returns a patch's result early when PatchProxy reports the call as handled.
 */
package com.syronix.yike.study.tab.view.course;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.yike.study.tab.list.MyCourseFragment;
import com.syronix.yike.study.tab.model.SySelectListItem;
import com.syronix.yike.study.tab.model.TabInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public final class CoursePagerAdapter extends FragmentPagerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Pending transaction used only inside removeFragments; it is reset to null once that call
     * commits.
     */
    private FragmentTransaction curTransaction;
    private final FragmentManager fragmentManager;
    /**
     * Tab index to fragment; filled once by the constructor and not changed afterwards.
     */
    private final TreeMap<Integer, MyCourseFragment> fragments;
    private final ArrayList<SySelectListItem> sySelectList;
    private final List<TabInfo> tabs;

    @Override
    public Fragment getItem(int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 28364, new Class[]{Integer.TYPE}, Fragment.class);
        if (proxy.isSupported) {
            return (Fragment) proxy.result;
        }
        // Returns the prebuilt fragment, so the pager reuses one instance per position.
        return getFragment(position);
    }

    public CoursePagerAdapter(FragmentManager fragmentManager, List<TabInfo> list, ArrayList<SySelectListItem> arrayList) {
        super(fragmentManager);
        Intrinsics.checkNotNullParameter(fragmentManager, "mFragmentManager");
        Intrinsics.checkNotNullParameter(list, "mTypeList");
        Intrinsics.checkNotNullParameter(arrayList, "mSySelectList");
        this.fragmentManager = fragmentManager;
        this.tabs = list;
        this.sySelectList = arrayList;
        TreeMap<Integer, MyCourseFragment> treeMap = new TreeMap<>();
        this.fragments = treeMap;
        int index = 0;
        for (Object tab : list) {
            int nextIndex = index + 1;
            // Guards against the index wrapping negative past Integer.MAX_VALUE;
            // throwIndexOverflow throws instead of storing a negative key.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            // Each fragment gets its own tab and the same sySelectList reference.
            treeMap.put(Integer.valueOf(index), MyCourseFragment.companion.newInstance((TabInfo) tab, this.sySelectList));
            index = nextIndex;
        }
    }

    @Override
    public int getCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28357, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        return this.tabs.size();
    }

    public MyCourseFragment getFragment(int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 28358, new Class[]{Integer.TYPE}, MyCourseFragment.class);
        if (proxy.isSupported) {
            return (MyCourseFragment) proxy.result;
        }
        MyCourseFragment myCourseFragment = this.fragments.get(Integer.valueOf(position));
        // Throws a NullPointerException when no fragment exists for the position, such as position
        // 3 with three tabs (keys 0 to 2).
        Intrinsics.checkNotNull(myCourseFragment);
        return myCourseFragment;
    }

    public final MyCourseFragment getFragmentOrNull(int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 28359, new Class[]{Integer.TYPE}, MyCourseFragment.class);
        if (proxy.isSupported) {
            return (MyCourseFragment) proxy.result;
        }
        // Same lookup without the check; null for positions outside 0 to size minus 1.
        return this.fragments.get(Integer.valueOf(position));
    }

    @Override
    public CharSequence getPageTitle(int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 28360, new Class[]{Integer.TYPE}, CharSequence.class);
        if (proxy.isSupported) {
            return (CharSequence) proxy.result;
        }
        // Under the List contract, a position outside the tab list throws
        // IndexOutOfBoundsException.
        return this.tabs.get(position).getShowName();
    }

    public final void removeFragments(ViewGroup viewGroup) {
        if (!PatchProxy.proxy(new Object[]{viewGroup}, this, changeQuickRedirect, false, 28361, new Class[]{ViewGroup.class}, Void.TYPE).isSupported) {
            Intrinsics.checkNotNullParameter(viewGroup, "container");
            // Reuses a pending transaction if one exists, otherwise starts a new one.
            if (this.curTransaction == null) {
                this.curTransaction = this.fragmentManager.beginTransaction();
            }
            int size = this.fragments.size();
            for (int i = 0; i < size; i++) {
                // This class does not override getItemId, so the base adapter's default returns i
                // and the tag matches the one used when the pager added the fragment.
                long itemId = getItemId(i);
                Fragment findFragmentByTag = this.fragmentManager.findFragmentByTag(makeFragmentTag(viewGroup.getId(), itemId));
                if (findFragmentByTag != null) {
                    FragmentTransaction fragmentTransaction = this.curTransaction;
                    if (fragmentTransaction != null) {
                        fragmentTransaction.remove(findFragmentByTag);
                    }
                }
            }
            FragmentTransaction fragmentTransaction2 = this.curTransaction;
            if (fragmentTransaction2 != null) {
                // Applies all removals at once, even after the host's state is saved; clearing the
                // field lets the next call begin a new transaction.
                fragmentTransaction2.commitNowAllowingStateLoss();
                this.curTransaction = null;
            }
        }
    }

    // Same tag format FragmentPagerAdapter uses for the fragments it adds.
    private final String makeFragmentTag(int viewId, long id) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(viewId), new Long(id)}, this, changeQuickRedirect, false, 28362, new Class[]{Integer.TYPE, Long.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Container id 100 and item id 2 give android:switcher:100:2.
        return "android:switcher:" + viewId + ":" + id;
    }

    public final View getFragmentView(int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 28363, new Class[]{Integer.TYPE}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        MyCourseFragment myCourseFragment = this.fragments.get(Integer.valueOf(position));
        if (myCourseFragment != null) {
            // Yields the fragment's adapter view, or null when no fragment exists for the
            // position.
            return myCourseFragment.getAdapterView();
        }
        return null;
    }
}

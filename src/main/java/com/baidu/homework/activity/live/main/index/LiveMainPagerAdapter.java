/*
 * Supplies a pager with one tab per subject of the grade last passed to setGradeData. Each tab is
 * backed by a fragment that getItem builds on first request and keeps in a cache keyed by
 * position. setGradeData replaces the subject list, empties that cache and asks the pager to
 * refresh. getCount, getPageTitle, getSubjectId and getItem all read that shared list by position,
 * so the list must be set before pages are requested. Every method first hands the call to
 * PatchProxy and returns the proxy's result instead of running its body whenever the proxy reports
 * the call as supported.
 */
package com.baidu.homework.activity.live.main.index;

import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.baidu.homework.activity.live.base.BaseFragment;
import com.baidu.homework.activity.live.helper.LivePreference;
import com.baidu.homework.activity.live.main.coursepage.LiveCourseFragment;
import com.baidu.homework.common.net.model.v1.GoodsGetskucate;
import com.baidu.homework.common.utils.PreferenceReader;
import com.baidu.homework.homepage.LiveHomePageFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.common.logger.Logger2;

import java.util.ArrayList;
import java.util.List;

public class LiveMainPagerAdapter extends FragmentStatePagerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static Logger2 logger = new Logger2("", true);
    private int cateId;
    /**
     * Fragments built by getItem, keyed by page position. The cache is emptied whenever
     * setGradeData swaps the subject list, so pages built for an old grade are never reused.
     */
    private SparseArray<Fragment> fragmentCache = new SparseArray<>();
    private boolean isOffline;
    private boolean isReplay;
    /**
     * Subjects of the current grade in tab order; pager position i maps to element i.
     */
    private List<GoodsGetskucate.CateList.XuebuListItem.GradeListItem.SubjectListItem> subjectList = new ArrayList<>();

    public LiveMainPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    public void setGradeData(int cateId, GoodsGetskucate.CateList.XuebuListItem.GradeListItem gradeListItem, boolean isOffline, boolean isReplay) {
        Object[] objArr = {new Integer(cateId), gradeListItem, new Byte(isOffline ? (byte) 1 : (byte) 0), new Byte(isReplay ? (byte) 1 : (byte) 0)};
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 2074, new Class[]{Integer.TYPE, GoodsGetskucate.CateList.XuebuListItem.GradeListItem.class, Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Clearing before the null check means a null gradeListItem leaves zero pages.
        this.subjectList.clear();
        if (gradeListItem != null) {
            this.subjectList.addAll(gradeListItem.subjectList);
        }
        // Cached fragments belong to the previous list's positions, so they are dropped before the
        // pager is told to refresh.
        this.fragmentCache.clear();
        this.cateId = cateId;
        this.isOffline = isOffline;
        this.isReplay = isReplay;
        notifyDataSetChanged();
    }

    public int getSubjectId(int position) {
        Object[] objArr = {new Integer(position)};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 2075, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // A position at or beyond getCount, which includes every position while the list is empty,
        // yields 0 instead of an index error.
        if (position >= getCount()) {
            return 0;
        }
        return this.subjectList.get(position).subjectId;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        Object[] objArr = {new Integer(position)};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 2076, new Class[]{Integer.TYPE}, CharSequence.class);
        if (proxy.isSupported) {
            return (CharSequence) proxy.result;
        }
        return this.subjectList.get(position).subjectName;
    }

    @Override
    public int getCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2077, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        return this.subjectList.size();
    }

    public Fragment getCachedFragment(int position) {
        Object[] objArr = {new Integer(position)};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 2078, new Class[]{Integer.TYPE}, Fragment.class);
        if (proxy.isSupported) {
            return (Fragment) proxy.result;
        }
        // Returns null when getItem has not yet built a fragment for this position.
        if (this.fragmentCache.indexOfKey(position) >= 0) {
            return this.fragmentCache.get(position);
        }
        return null;
    }

    @Override
    public Fragment getItem(int position) {
        Object[] objArr = {new Integer(position)};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 2079, new Class[]{Integer.TYPE}, Fragment.class);
        if (proxy.isSupported) {
            return (Fragment) proxy.result;
        }
        SparseArray<Fragment> sparseArray = this.fragmentCache;
        // A fragment already built for this position is returned as-is, so each position is
        // constructed once per grade.
        if (sparseArray != null && sparseArray.get(position) != null) {
            return this.fragmentCache.get(position);
        }
        int subjectId = this.subjectList.get(position).subjectId;
        BaseFragment baseFragment = null;
        // Only the first tab can become the home page, and only when its subject has an empty
        // index URL. For example, subjects [A with empty URL, B] give a LiveHomePageFragment at 0
        // and a LiveCourseFragment at 1, while a non-empty URL at 0 gives a course page there too.
        if (position == 0) {
            if (TextUtils.isEmpty(this.subjectList.get(position).subjectIndexUrl)) {
                baseFragment = LiveHomePageFragment.newInstance(this.cateId, subjectId);
            } else {
                String subjectName = this.subjectList.get(position).subjectName;
                baseFragment = LiveCourseFragment.newInstance(this.cateId, subjectName, appendSystemParam(this.subjectList.get(position).subjectIndexUrl), subjectId, position, this.isOffline, this.isReplay);
            }
        } else {
            String subjectName = this.subjectList.get(position).subjectName;
            baseFragment = LiveCourseFragment.newInstance(this.cateId, subjectName, appendSystemParam(this.subjectList.get(position).subjectIndexUrl), subjectId, position, this.isOffline, this.isReplay);
        }
        this.fragmentCache.put(position, baseFragment);
        return baseFragment;
    }

    // Appends whether the user's educational system is the five-four one.
    private String appendSystemParam(String url) {
        Object[] objArr = {url};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 2080, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        Logger2 logger2 = logger;
        StringBuilder sb = new StringBuilder();
        sb.append(" url = ");
        String shownUrl = " url is null ";
        if (!TextUtils.isEmpty(url)) {
            shownUrl = url;
        }
        sb.append(shownUrl);
        logger2.e("LiveMainPagerAdapter", sb.toString());
        // Any stored value other than exactly "54-edu-system" gives 0. For example, url "p?a=1"
        // with that value stored becomes "p?a=1&isFiveAndFour=1". The separator is always "&", so
        // the parameter joins an existing query string rather than starting one.
        int isFiveAndFour = PreferenceReader.getString(LivePreference.KEY_USER_EDUCATIONAL_SYSTEM).equals("54-edu-system") ? 1 : 0;
        StringBuilder sb2 = new StringBuilder();
        sb2.append(url);
        sb2.append("&isFiveAndFour=");
        sb2.append(isFiveAndFour);
        return sb2.toString();
    }

    @Override
    public Parcelable saveState() {
        // Returning null hands no saved fragment state back to the pager for later restoration.
        return null;
    }
}

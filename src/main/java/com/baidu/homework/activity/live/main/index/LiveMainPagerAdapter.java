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

/**
 * Holds one page per subject of the current grade and builds each page's fragment lazily, caching
 * it by position.
 */
public class LiveMainPagerAdapter extends FragmentStatePagerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static Logger2 logger = new Logger2("", true);
    private int cateId;
    private SparseArray<Fragment> fragmentCache = new SparseArray<>();
    private boolean isOffline;
    private boolean isReplay;
    private List<GoodsGetskucate.CateList.XuebuListItem.GradeListItem.SubjectListItem> subjectList = new ArrayList<>();

    public LiveMainPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    public void setGradeData(int i, GoodsGetskucate.CateList.XuebuListItem.GradeListItem gradeListItem, boolean z, boolean z2) {
        Object[] objArr = {new Integer(i), gradeListItem, new Byte(z ? (byte) 1 : (byte) 0), new Byte(z2 ? (byte) 1 : (byte) 0)};
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 2074, new Class[]{Integer.TYPE, GoodsGetskucate.CateList.XuebuListItem.GradeListItem.class, Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A null grade leaves the list empty, so getCount returns 0 and no pages are shown.
        this.subjectList.clear();
        if (gradeListItem != null) {
            this.subjectList.addAll(gradeListItem.subjectList);
        }
        // The cache is cleared before notifyDataSetChanged so getItem builds fresh fragments for
        // the new subjects instead of returning ones for the previous grade.
        this.fragmentCache.clear();
        this.cateId = i;
        this.isOffline = z;
        this.isReplay = z2;
        notifyDataSetChanged();
    }

    public int getSubjectId(int i) {
        Object[] objArr = {new Integer(i)};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 2075, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // Positions at or past the end give 0 rather than throwing; a negative position still
        // throws.
        if (i >= getCount()) {
            return 0;
        }
        return this.subjectList.get(i).subjectId;
    }

    @Override
    public CharSequence getPageTitle(int i) {
        Object[] objArr = {new Integer(i)};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 2076, new Class[]{Integer.TYPE}, CharSequence.class);
        if (proxy.isSupported) {
            return (CharSequence) proxy.result;
        }
        return this.subjectList.get(i).subjectName;
    }

    @Override
    public int getCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2077, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        return this.subjectList.size();
    }

    public Fragment getCachedFragment(int i) {
        Object[] objArr = {new Integer(i)};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 2078, new Class[]{Integer.TYPE}, Fragment.class);
        if (proxy.isSupported) {
            return (Fragment) proxy.result;
        }
        if (this.fragmentCache.indexOfKey(i) >= 0) {
            return this.fragmentCache.get(i);
        }
        return null;
    }

    @Override
    public Fragment getItem(int i) {
        Object[] objArr = {new Integer(i)};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 2079, new Class[]{Integer.TYPE}, Fragment.class);
        if (proxy.isSupported) {
            return (Fragment) proxy.result;
        }
        SparseArray<Fragment> sparseArray = this.fragmentCache;
        // Repeated requests for a position return the same fragment until setGradeData clears the
        // cache.
        if (sparseArray != null && sparseArray.get(i) != null) {
            return this.fragmentCache.get(i);
        }
        int i2 = this.subjectList.get(i).subjectId;
        BaseFragment baseFragment = null;
        // Only the first page can be a home page fragment, and only when its subject has no index
        // URL; every other page is a course fragment.
        if (i == 0) {
            if (TextUtils.isEmpty(this.subjectList.get(i).subjectIndexUrl)) {
                baseFragment = LiveHomePageFragment.newInstance(this.cateId, i2);
            } else {
                String str = this.subjectList.get(i).subjectName;
                baseFragment = LiveCourseFragment.newInstance(this.cateId, str, appendSystemParam(this.subjectList.get(i).subjectIndexUrl), i2, i, this.isOffline, this.isReplay);
            }
        } else {
            String str2 = this.subjectList.get(i).subjectName;
            baseFragment = LiveCourseFragment.newInstance(this.cateId, str2, appendSystemParam(this.subjectList.get(i).subjectIndexUrl), i2, i, this.isOffline, this.isReplay);
        }
        this.fragmentCache.put(i, baseFragment);
        return baseFragment;
    }

    // Appends whether the user's educational system is the five-four one.
    private String appendSystemParam(String str) {
        Object[] objArr = {str};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 2080, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        Logger2 logger2 = logger;
        StringBuilder sb = new StringBuilder();
        sb.append(" url = ");
        // Empty or null URLs are logged with this placeholder so the log line is never blank.
        String str2 = " url is null ";
        if (!TextUtils.isEmpty(str)) {
            str2 = str;
        }
        sb.append(str2);
        logger2.e("LiveMainPagerAdapter", sb.toString());
        // The flag is 1 only when the stored system equals "54-edu-system", so "u?a=b" becomes
        // "u?a=b&isFiveAndFour=1"; any other value gives 0.
        int GetBoolean = PreferenceReader.getString(LivePreference.KEY_USER_EDUCATIONAL_SYSTEM).equals("54-edu-system") ? 1 : 0;
        StringBuilder sb2 = new StringBuilder();
        sb2.append(str);
        sb2.append("&isFiveAndFour=");
        sb2.append(GetBoolean);
        return sb2.toString();
    }

    @Override
    public Parcelable saveState() {
        return null;
    }
}

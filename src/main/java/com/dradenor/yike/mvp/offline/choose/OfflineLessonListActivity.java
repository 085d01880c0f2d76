/*
 * Phone screen for choosing chapters to download. Companion.jump packs a course id and uri into
 * the launch Intent under the keys that onCreate reads back. onCreate then sets the title and
 * builds an OfflineLessonListFragment from those two values inside the act_offline_fragment
 * container. It keeps its own view cache separate from the base class's.
 */
package com.dradenor.yike.mvp.offline.choose;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.lib_teaching_mvp_ui.R;
import com.dradenor.yike.mvp.offline.base.OfflineBaseActivity;

import java.util.LinkedHashMap;
import java.util.Map;

public final class OfflineLessonListActivity extends OfflineBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The one shared instance, created in the static block, through which callers reach jump.
     */
    public static final com.dradenor.yike.mvp.offline.choose.OfflineLessonListActivity.Companion Companion;
    private OfflineLessonListFragment fragment;
    private long courseId;
    private Uri uri;
    /**
     * These keys equal the literal strings used in onCreate and jump, so a rename must change all
     * three places together.
     */
    public static final String PARAM_COURSE = "courseId";
    public static final String PARAM_URI = "uri";
    /**
     * Hides the base class field, so the overriding cache methods here work on this map, not the
     * inherited one.
     */
    public Map<Integer, View> _$_findViewCache = new LinkedHashMap<>();

    public final long getCourseId() {
        return this.courseId;
    }

    public final void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public final Uri getUri() {
        return this.uri;
    }

    public final void setUri(Uri uri) {
        this.uri = uri;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 43812, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_offline_course);
        // A missing extra leaves courseId at 0 and uri null, and both are passed to the fragment
        // as they are.
        this.courseId = this.getIntent().getLongExtra("courseId", 0L);
        this.uri = (Uri)this.getIntent().getParcelableExtra("uri");
        this.setTitleVisible(true);
        this.setTitleText("选择下载章节");
        // initView comes last because it reads the courseId and uri fields just filled in.
        this.initView();
    }

    /**
     * 禁用页面方向设置
     */
    @Override
    public boolean setPageOrientation() {
        return false;
    }

    /**
     * Returns the same field as getUri.
     */
    public final Uri getUriFe() {
        return this.uri;
    }

    public final void initView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43813, new Class[0], Void.TYPE).isSupported) {
            // replace removes any fragment already in the container. commitAllowingStateLoss lets
            // the commit go ahead even after state is saved, though the transaction may then be
            // lost if the activity is restored.
            this.fragment = OfflineLessonListFragment.Companion.newInstance(this.courseId, this.uri);
            FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
            int containerId = R.id.act_offline_fragment;
            Fragment lessonFragment = (Fragment)this.fragment;
            transaction.replace(containerId, lessonFragment).commitAllowingStateLoss();
        }
    }

    public void _$_clearFindViewByIdCache() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43814, new Class[0], Void.TYPE).isSupported) {
            this._$_findViewCache.clear();
        }
    }

    /**
     * Same lookup rule as the base class: a cache hit comes first, then findViewById, and only
     * non-null views are stored.
     */
    public View _$_findCachedViewById(int id) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 43815, new Class[]{Integer.TYPE}, View.class);
        if (result.isSupported) {
            return (View)result.result;
        } else {
            Map<Integer, View> cache = this._$_findViewCache;
            Integer key = id;
            View view = cache.get(key);
            if (view == null) {
                view = this.findViewById(id);
                if (view != null) {
                    cache.put(key, view);
                    return view;
                } else {
                    return null;
                }
            } else {
                return view;
            }
        }
    }

    static {
        // Runs once when the class loads.
        Companion = new com.dradenor.yike.mvp.offline.choose.OfflineLessonListActivity.Companion();
    }

    public static final class Companion {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Private, so callers use the Companion field rather than making new instances.
         */
        private Companion() {
        }

        public final void jump(Context context, long courseId, Uri uri) {
            if (PatchProxy.proxy(new Object[]{context, new Long(courseId), uri}, this, changeQuickRedirect, false, 43816, new Class[]{Context.class, Long.TYPE, Uri.class}, Void.TYPE).isSupported) {
                return;
            }
            Intent intent = new Intent(context, OfflineLessonListActivity.class);
            intent.putExtra("courseId", courseId);
            // The cast selects the Parcelable overload of putExtra, which onCreate reads back with
            // getParcelableExtra.
            intent.putExtra("uri", (Parcelable) uri);
            context.startActivity(intent);
        }
    }

}

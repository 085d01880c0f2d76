/*
 * Binds offline download entries (VideoInfo) into RecyclerView rows for a select-all list built on
 * SimpleSelectAllAdapter. RecyclerView calls the generic onBindViewHolder, which casts to the
 * nested Holder and fetches the entry from the inherited list. renderView then fills the title,
 * subtitle, progress and a state tag, and the inherited helpers set up the check box and the root
 * width. shouldRemoveWhenRefresh decides by resource id whether an entry is dropped on refresh.
 * Each method apart from constructors and plain getters first calls PatchProxy and, when the
 * result is supported, returns that result instead of running its own body.
 */
package com.dradenor.yike.mvp.offline.downloading.view;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.livecommon.LiveApp;
import com.baidu.homework.livecommon.util.ScreenUtil;
import com.baidu.homework.livecommon.util.playback.VideoInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.lib_teaching_mvp_ui.R;
import com.dradenor.yike.mvp.offline.view.SimpleSelectAllAdapter;

import java.util.ArrayList;
import java.util.Collection;

public final class OfflineDownloadingAdapter extends SimpleSelectAllAdapter {
    /**
     * Static hook passed to every PatchProxy.proxy call in this class; when the proxy reports
     * isSupported, its result replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Holds only the nested Holder type; the marker-taking public constructor exists so the
     * private one can be reached from outside.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Fixed at construction; onBindViewHolder adds 34 dp to it before handing it to setRootLayout.
     */
    private final int screenWidth;

    public OfflineDownloadingAdapter(int screenWidth, Context context, int layoutRes) {
        super(context, layoutRes);
        this.screenWidth = screenWidth;
    }

    // Default-argument constructor: when bit 4 of the mask is set, the default item layout is used
    public OfflineDownloadingAdapter(int screenWidth, Context context, int layoutRes, int mask, DefaultConstructorMarker marker) {
        // For example, mask 4 replaces whatever layoutRes was passed with
        // mvp_item_offline_downloading_lesson, while mask 0 keeps layoutRes; other mask bits have
        // no effect here.
        this(screenWidth, context, (mask & 4) != 0 ? R.layout.mvp_item_offline_downloading_lesson : layoutRes);
    }

    public final int getScreenWidth() {
        return this.screenWidth;
    }

    @Override
    public int getItemCount() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44076, new Class[0], Integer.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Integer)patchProxyResult.result).intValue();
        }
        // Reads the inherited list size on every call, so any change to that list shows up here at
        // once.
        return this.getList().size();
    }

    @Override
    public Companion.Holder getVH(View view) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 44075, new Class[]{View.class}, Companion.Holder.class);
        if (patchProxyResult.isSupported) {
            return (Companion.Holder)patchProxyResult.result;
        }
        Intrinsics.checkNotNullParameter(view, "view");
        // The Holder resolves all its child views immediately, so a layout missing any expected id
        // fails here rather than during binding.
        return new Companion.Holder(view);
    }

    // Generic entry point, forwards to the typed overload
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, position}, this, changeQuickRedirect, false, 44081, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The cast throws ClassCastException if RecyclerView hands over a holder not created by
        // getVH.
        onBindViewHolder((Companion.Holder)holder, position);
    }

    public void onBindViewHolder(Companion.Holder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, position}, this, changeQuickRedirect, false, 44077, new Class[]{Companion.Holder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Intrinsics.checkNotNullParameter(holder, "holder");
        // A failed lookup and a null entry both leave the row unbound, so a recycled holder keeps
        // showing the previous item's contents.
        VideoInfo videoInfo = null;
        try {
            videoInfo = (VideoInfo)super.getList().get(position);
        } catch (Exception e) {
            // invalid position: nothing to bind
            videoInfo = null;
        }
        if (videoInfo == null) {
            return;
        }
        renderView(holder, videoInfo);
        setCheckBox(holder.getCbSelect(), videoInfo);
        // The width passed to setRootLayout is screenWidth plus 34 dp; e.g. screenWidth 1080 and a
        // dp(34) result of 102 give 1182.
        setRootLayout(holder.getLinParent(), holder.getCbSelect(),
                this.screenWidth + ScreenUtil.dp(34.0f), videoInfo);
    }

    // Generic entry point, forwards to the typed overload
    @Override
    public boolean shouldRemoveWhenRefresh(Object key) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 44082, new Class[]{Object.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean)patchProxyResult.result).booleanValue();
        }
        // The cast throws ClassCastException for keys that are not VideoInfo.
        return shouldRemoveWhenRefresh((VideoInfo)key);
    }

    // An item is removed on refresh when no entry with its resource id is left in the list
    public boolean shouldRemoveWhenRefresh(VideoInfo key) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 44079, new Class[]{VideoInfo.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean)patchProxyResult.result).booleanValue();
        }
        Intrinsics.checkNotNullParameter(key, "key");
        // areEqual is null-safe, so a key with a null resourceId matches list entries whose
        // resourceId is also null.
        String resourceId = key.resourceId;
        Iterable<VideoInfo> items = (Iterable<VideoInfo>)this.getList();
        Collection<VideoInfo> matches = new ArrayList<>();
        for (final VideoInfo videoInfo : items) {
            if (Intrinsics.areEqual(videoInfo.resourceId, resourceId)) {
                matches.add(videoInfo);
            }
        }
        // Example: list ids [a, b, a]; key a collects two matches and returns false, key c
        // collects none and returns true. An empty list makes every key removable.
        return matches.isEmpty();
    }

    private final void renderView(Companion.Holder holder, VideoInfo videoInfo) {
        if (PatchProxy.proxy(new Object[]{holder, videoInfo}, this, changeQuickRedirect, false, 44078, new Class[]{Companion.Holder.class, VideoInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // Every branch below sets both the tag visibility and the error icon visibility, so a
        // recycled holder never keeps a stale tag or icon.
        holder.getTvTitle().setText(videoInfo.videoName);
        holder.getTvDesc().setText(videoInfo.subTitle);
        // getPercent is passed straight through; ProgressBar clamps values outside its own range.
        holder.getProgressBar().setProgress(videoInfo.getPercent());
        // State 6 gets the error colour and text and is the only state that shows the error icon.
        if (videoInfo.state == 6) {
            holder.getTvDownTag().setVisibility(View.VISIBLE);
            holder.getTvDownTag().setTextColor(LiveApp.getInstance().getResources().getColor(R.color.offline_downitem_state_error_textcolor));
            holder.getTvDownTag().setText(LiveApp.getInstance().getResources().getText(R.string.offline_down_error_tips));
            holder.getIvDownError().setVisibility(View.VISIBLE);
        }
        else {
            holder.getIvDownError().setVisibility(View.GONE);
            // States 3 and 2 share the pause colour and differ only in text, pause tips for 3 and
            // pending tips for 2; any other state hides the tag.
            if (videoInfo.state == 3) {
                holder.getTvDownTag().setVisibility(View.VISIBLE);
                holder.getTvDownTag().setTextColor(LiveApp.getInstance().getResources().getColor(R.color.offline_downitem_state_pause_textcolor));
                holder.getTvDownTag().setText(LiveApp.getInstance().getResources().getText(R.string.offline_down_pause_tips));
            }
            else if (videoInfo.state == 2) {
                holder.getTvDownTag().setVisibility(View.VISIBLE);
                holder.getTvDownTag().setTextColor(LiveApp.getInstance().getResources().getColor(R.color.offline_downitem_state_pause_textcolor));
                holder.getTvDownTag().setText(LiveApp.getInstance().getResources().getText(R.string.offline_down_pending_tips));
            }
            else {
                holder.getTvDownTag().setVisibility(View.GONE);
            }
        }
    }

    public static final class Companion {
        private Companion() {
            super();
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Caches the row's child views once per holder so binding does not repeat findViewById;
         * the setters let callers swap a cached view, each rejecting null.
         */
        public static final class Holder extends RecyclerView.ViewHolder {
            private CheckBox cbSelect;
            private ImageView ivDownError;
            private RelativeLayout linParent;
            private ProgressBar progressBar;
            private TextView tvDesc;
            private TextView tvDownTag;
            private TextView tvTitle;
            /**
             * Separate patch hook used only by the Holder's setters; its getters are not routed
             * through PatchProxy.
             */
            public static ChangeQuickRedirect changeQuickRedirect;

            public Holder(View view) {
                super(view);
                Intrinsics.checkNotNullParameter(view, "view");
                View viewById = view.findViewById(R.id.relParent);
                // checkNotNullExpressionValue throws if the inflated layout lacks the id, failing
                // holder creation instead of a later bind.
                Intrinsics.checkNotNullExpressionValue(viewById, "view.findViewById(R.id.relParent)");
                this.linParent = (RelativeLayout)viewById;
                View viewById2 = view.findViewById(R.id.tvTitle);
                Intrinsics.checkNotNullExpressionValue(viewById2, "view.findViewById(R.id.tvTitle)");
                this.tvTitle = (TextView)viewById2;
                View viewById3 = view.findViewById(R.id.tvDesc);
                Intrinsics.checkNotNullExpressionValue(viewById3, "view.findViewById(R.id.tvDesc)");
                this.tvDesc = (TextView)viewById3;
                View viewById4 = view.findViewById(R.id.tv_downtag);
                Intrinsics.checkNotNullExpressionValue(viewById4, "view.findViewById(R.id.tv_downtag)");
                this.tvDownTag = (TextView)viewById4;
                View viewById5 = view.findViewById(R.id.icon_downfail);
                Intrinsics.checkNotNullExpressionValue(viewById5, "view.findViewById(R.id.icon_downfail)");
                this.ivDownError = (ImageView)viewById5;
                View viewById6 = view.findViewById(R.id.progressBar);
                Intrinsics.checkNotNullExpressionValue(viewById6, "view.findViewById(R.id.progressBar)");
                this.progressBar = (ProgressBar)viewById6;
                // Pads look up a different check box id, so each layout variant must provide the
                // id matching its device type.
                View viewById7 = view.findViewById(ScreenUtil.isPad(view.getContext()) ? R.id.cbSelectPad : R.id.cbSelect);
                Intrinsics.checkNotNullExpressionValue(viewById7, "view.findViewById(if (Sc\u2026ctPad else R.id.cbSelect)");
                this.cbSelect = (CheckBox)viewById7;
            }

            public final RelativeLayout getLinParent() {
                return this.linParent;
            }

            public final void setLinParent(RelativeLayout relativeLayout) {
                // As in every setter here, the patch check runs before the null check, so a
                // patched implementation also receives a null argument.
                if (PatchProxy.proxy(new Object[]{relativeLayout}, this, changeQuickRedirect, false, 44083, new Class[]{RelativeLayout.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Rejects null with an exception before the field is replaced.
                Intrinsics.checkNotNullParameter(relativeLayout, "<set-?>");
                this.linParent = relativeLayout;
            }

            public final TextView getTvTitle() {
                return this.tvTitle;
            }

            public final void setTvTitle(TextView textView) {
                if (PatchProxy.proxy(new Object[]{textView}, this, changeQuickRedirect, false, 44084, new Class[]{TextView.class}, Void.TYPE).isSupported) {
                    return;
                }
                Intrinsics.checkNotNullParameter(textView, "<set-?>");
                this.tvTitle = textView;
            }

            public final TextView getTvDesc() {
                return this.tvDesc;
            }

            public final void setTvDesc(TextView textView) {
                if (PatchProxy.proxy(new Object[]{textView}, this, changeQuickRedirect, false, 44085, new Class[]{TextView.class}, Void.TYPE).isSupported) {
                    return;
                }
                Intrinsics.checkNotNullParameter(textView, "<set-?>");
                this.tvDesc = textView;
            }

            public final TextView getTvDownTag() {
                return this.tvDownTag;
            }

            public final void setTvDownTag(TextView textView) {
                if (PatchProxy.proxy(new Object[]{textView}, this, changeQuickRedirect, false, 44086, new Class[]{TextView.class}, Void.TYPE).isSupported) {
                    return;
                }
                Intrinsics.checkNotNullParameter(textView, "<set-?>");
                this.tvDownTag = textView;
            }

            public final ImageView getIvDownError() {
                return this.ivDownError;
            }

            public final void setIvDownError(ImageView imageView) {
                if (PatchProxy.proxy(new Object[]{imageView}, this, changeQuickRedirect, false, 44087, new Class[]{ImageView.class}, Void.TYPE).isSupported) {
                    return;
                }
                Intrinsics.checkNotNullParameter(imageView, "<set-?>");
                this.ivDownError = imageView;
            }

            public final ProgressBar getProgressBar() {
                return this.progressBar;
            }

            public final void setProgressBar(ProgressBar progressBar) {
                if (PatchProxy.proxy(new Object[]{progressBar}, this, changeQuickRedirect, false, 44088, new Class[]{ProgressBar.class}, Void.TYPE).isSupported) {
                    return;
                }
                Intrinsics.checkNotNullParameter(progressBar, "<set-?>");
                this.progressBar = progressBar;
            }

            public final CheckBox getCbSelect() {
                return this.cbSelect;
            }

            /**
             * Replacing cbSelect only changes which check box later binds use; the old one stays
             * in the view tree.
             */
            public final void setCbSelect(CheckBox checkBox) {
                if (PatchProxy.proxy(new Object[]{checkBox}, this, changeQuickRedirect, false, 44089, new Class[]{CheckBox.class}, Void.TYPE).isSupported) {
                    return;
                }
                Intrinsics.checkNotNullParameter(checkBox, "<set-?>");
                this.cbSelect = checkBox;
            }
        }
    }
}

/*
 * Shows a row of avatar images in a RecyclerView from a list of image URLs. RecyclerView calls
 * onCreateViewHolder and onBindViewHolder, which hand off to createHolder and bindHolder.
 * createHolder inflates the avatar item layout and wraps it in Holder. bindHolder loads the URL at
 * that position into the holder's image with Glide. Each method first lets PatchProxy supply a
 * result and skips its own body when one is supported.
 */
package com.syronix.yike.expand.tab.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.expand.R;

import java.util.ArrayList;
import java.util.List;

public final class AvatarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final Companion COMPANION = new Companion(null);

    /**
     * Source of both the item count and the URLs bound by position; it starts empty, giving a
     * count of zero.
     */
    private List<String> items = new ArrayList<>();

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public static final class Holder extends RecyclerView.ViewHolder {
            public static ChangeQuickRedirect changeQuickRedirect;

            private ImageView imageView;

            /**
             * Looks up the image view once, when the holder is created, so each bind reuses it
             * instead of searching the item view again.
             */
            public Holder(View view) {
                super(view);
                View findViewById = view.findViewById(R.id.ivCreateAvatar);
                this.imageView = (ImageView) findViewById;
            }

            public final ImageView getImageView() {
                return this.imageView;
            }
        }
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 27257, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        return createHolder(parent, viewType);
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 27258, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The cast relies on the holder having come from createHolder, which builds
        // Companion.Holder.
        bindHolder((Companion.Holder) holder, position);
    }

    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27256, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return this.items.size();
    }

    public Companion.Holder createHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 27254, new Class[]{ViewGroup.class, Integer.TYPE}, Companion.Holder.class);
        if (result.isSupported) {
            return (Companion.Holder) result.result;
        }
        // Passing parent with attachToRoot false gives the item its layout params from the parent
        // and leaves the attaching to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.code_item_create_avatar, parent, false);
        Object holderRedirect = Companion.Holder.changeQuickRedirect;
        Companion.Holder holder = new Companion.Holder(view);
        return holder;
    }

    public void bindHolder(Companion.Holder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 27255, new Class[]{Companion.Holder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        String data = null;
        // An index outside the list throws, and the catch then returns without loading, so the
        // view keeps whatever image it showed before.
        try {
            data = this.items.get(position);
        } catch (Exception e) {
            return;
        }
        // The placeholder frame shows while Glide loads. into() also replaces any earlier request
        // on this reused image view, so a recycled row does not receive an old avatar.
        Glide.with(holder.getImageView().getContext()).load(data).apply(new RequestOptions().placeholder(R.drawable.shape_code_empty_frame_bg)).into(holder.getImageView());
    }
}

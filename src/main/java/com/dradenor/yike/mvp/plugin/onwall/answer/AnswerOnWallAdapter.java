/*
 * Adapts a list of wall answers to RecyclerView rows, each showing an avatar, a student name and
 * either text or an image. Binding picks text or image from the item's picture flag, and image
 * rows hand loading to AnswerImageTarget, which rotates the bitmap before showing it. The holder
 * caches the row's views once when it is created. A nested decoration spaces the first six
 * positions of the grid. Adapter methods and the decoration first consult Robust, which may handle
 * the call instead.
 */
package com.dradenor.yike.mvp.plugin.onwall.answer;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.common.net.img.ImageLoader;
import com.baidu.homework.livecommon.widget.RoundRecyclingImageView;
import com.bumptech.glide.request.target.Target;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.lib_teaching_mvp_ui.R;
import com.dradenor.yike.mvp.plugin.onwall.AnswerOnWallItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 答案上墙adapter
 */
public final class AnswerOnWallAdapter extends RecyclerView.Adapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Context context;
    /**
     * Replaced wholesale by setData or setAnswerData, and read by binding and getItemCount; it
     * starts as an empty list, so the count is 0 until data arrives.
     */
    private List<AnswerOnWallItem> data;

    public AnswerOnWallAdapter(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        data = new ArrayList<>();
    }

    public final Context getContext() {
        return this.context;
    }

    public final List<AnswerOnWallItem> getData() {
        return this.data;
    }

    /**
     * Swaps the list without notifying RecyclerView, so rows already shown keep their old content
     * until something else triggers a rebind.
     */
    public final void setData(List<AnswerOnWallItem> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 47429, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.data = list;
    }

    public AnswerHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewGroup, new Integer(viewType)}, this, changeQuickRedirect, false, 47430, new Class[]{ViewGroup.class, Integer.TYPE}, AnswerHolder.class);
        if (proxy.isSupported) {
            return (AnswerHolder) proxy.result;
        }
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // The row is inflated with no parent, so layout params declared on the layout's root are
        // not applied.
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.mvp_answer_onwall_item_small_layout, (ViewGroup) null);
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        return new AnswerHolder(inflate);
    }

    public void onBindViewHolder(final AnswerHolder answerHolder, int position) {
        if (PatchProxy.proxy(new Object[]{answerHolder, new Integer(position)}, this, changeQuickRedirect, false, 47431, new Class[]{AnswerHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Intrinsics.checkNotNullParameter(answerHolder, "holder");
        // A position outside the current list throws here, so the list must not change without a
        // matching notification.
        final AnswerOnWallItem answerOnWallItem = this.data.get(position);
        answerHolder.getAvatar_iv().bind(answerOnWallItem.getAvatar(), R.drawable.uxc_img_default_avatar, R.drawable.uxc_img_default_avatar);
        // Only the value 1 selects the image layout; every other value shows the answer as text.
        if (answerOnWallItem.isPicture() == 1) {
            answerHolder.getImage_fl().setVisibility(View.VISIBLE);
            answerHolder.getContent_tv().setVisibility(View.GONE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Clipping to the outline needs API 21 or later; it lets the frame's background
                // shape trim the image.
                answerHolder.getImage_fl().setClipToOutline(true);
            }
            // For picture answers the answer field holds the image source; the bitmap is delivered
            // to AnswerImageTarget instead of being set directly, so it can be rotated first.
            ImageLoader.with(answerHolder.getAnswer_img()).asBitmap().load(answerOnWallItem.getAnswer()).into((Target) new AnswerImageTarget(answerOnWallItem, answerHolder));
        } else {
            // Visibility is set on both branches because holders are reused, and a recycled image
            // row must not keep its image frame.
            answerHolder.getContent_tv().setText(answerOnWallItem.getAnswer());
            answerHolder.getContent_tv().setVisibility(View.VISIBLE);
            answerHolder.getImage_fl().setVisibility(View.GONE);
        }
        answerHolder.getStudent_name().setText(answerOnWallItem.getStudentName());
    }

    /**
     * Replaces the list and calls notifyDataSetChanged, so every visible row is rebound from the
     * new data.
     */
    public final void setAnswerData(List<AnswerOnWallItem> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 47432, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        Intrinsics.checkNotNullParameter(list, "newData");
        this.data = list;
        notifyDataSetChanged();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(position)}, this, changeQuickRedirect, false, 47435, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Bridges the framework's untyped callback to the typed overload; this cast is safe
        // because onCreateViewHolder only returns AnswerHolder.
        onBindViewHolder((AnswerHolder) viewHolder, position);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 47433, new Class[0], Integer.TYPE);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : this.data.size();
    }

    /**
     * Holds the five row views, looked up once by id so binding does no further searches.
     */
    public static final class AnswerHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final RoundRecyclingImageView avatar_iv;
        private final ImageView answer_img;
        private final TextView content_tv;
        private final FrameLayout image_fl;
        private final TextView student_name;

        public final RoundRecyclingImageView getAvatar_iv() {
            return this.avatar_iv;
        }

        public final TextView getStudent_name() {
            return this.student_name;
        }

        public final TextView getContent_tv() {
            return this.content_tv;
        }

        public final ImageView getAnswer_img() {
            return this.answer_img;
        }

        public final FrameLayout getImage_fl() {
            return this.image_fl;
        }

        public AnswerHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            this.avatar_iv = (RoundRecyclingImageView) view.findViewById(R.id.avatar_iv);
            this.student_name = (TextView) view.findViewById(R.id.student_name);
            this.content_tv = (TextView) view.findViewById(R.id.content_tv);
            this.answer_img = (ImageView) view.findViewById(R.id.answer_img);
            this.image_fl = (FrameLayout) view.findViewById(R.id.image_fl);
        }
    }

    /**
     * Adds spacing only to the first six adapter positions, read as two rows of three. With span
     * 10, positions 0 to 2 get a right gap of 10, positions 3 to 5 get right and top gaps of 10,
     * and position 6 onward gets no offset.
     */
    public static final class SixItemDecoration extends RecyclerView.ItemDecoration {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final int span;

        public SixItemDecoration(int span) {
            this.span = span;
        }

        @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
        public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
            if (PatchProxy.proxy(new Object[]{rect, view, recyclerView, state}, this, changeQuickRedirect, false, 47436, new Class[]{Rect.class, View.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
                return;
            }
            Intrinsics.checkNotNullParameter(rect, "outRect");
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(recyclerView, "parent");
            Intrinsics.checkNotNullParameter(state, "state");
            // A view that is being removed can report NO_POSITION (-1), which falls through to the
            // no-offset case.
            int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
            if (childAdapterPosition != 0 && childAdapterPosition != 1 && childAdapterPosition != 2) {
                if (childAdapterPosition != 3 && childAdapterPosition != 4 && childAdapterPosition != 5) {
                    return;
                }
                rect.right = this.span;
                rect.top = this.span;
                return;
            }
            rect.right = this.span;
        }
    }
}

/*
 * Binds work entries to the student-work item layout through BaseQuickAdapter. updateList logs the
 * new size and hands the list to setList. The base class then calls convert for each row, which
 * casts the item and passes it to bindItem. bindItem either blanks a placeholder entry, marked by
 * subjectId -100, into empty frames, or loads the cover and avatar with Glide and fills the title,
 * subject label and author name. In compact mode the cover width is fixed to one cached value.
 */
package com.syronix.yike.expand.tab.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.airclass.expand.R;
import com.syronix.yike.expand.log.ExpandLogger;
import com.syronix.yike.expand.tab.model.Worklist;

import java.util.List;

public final class WorkListAdapter extends BaseQuickAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final Companion COMPANION = new Companion(null);


    /**
     * Set once per adapter; when true, every bound cover takes the width held in cachedWidth.
     */
    private final boolean compact;

    /**
     * Zero means not yet measured; the first bind that sees a nonzero measured width keeps it for
     * all later rows.
     */
    private int cachedWidth;


    public WorkListAdapter(boolean compact) {
        super(R.layout.code_item_stu_work, null);
        this.compact = compact;
    }

    public WorkListAdapter() {
        this(false, 1, (DefaultConstructorMarker) null);
    }

    
    /**
     * When bit 1 of mask is set, the compact argument is ignored and false is used. The
     * no-argument constructor passes mask 1, so new WorkListAdapter() is the same as new
     * WorkListAdapter(false).
     */
    public WorkListAdapter(boolean compact, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? false : compact);
    }

    

    public final void updateList(List<? extends Worklist.ExpandWorkInfo> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 27280, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null list logs null rather than throwing, and setList still receives the null.
        ExpandLogger.COMPANION.getInstance().d("WorkListAdapter", "整体更新 " + (list != null ? Integer.valueOf(list.size()) : null));
        setList(list);
    }

    @Override
    public void convert(BaseViewHolder holder, Object item) {
        if (PatchProxy.proxy(new Object[]{holder, item}, this, changeQuickRedirect, false, 27282, new Class[]{BaseViewHolder.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // The cast assumes every item given to setList is a Worklist.ExpandWorkInfo; any other
        // type throws ClassCastException here.
        bindItem(holder, (Worklist.ExpandWorkInfo) item);
    }

    public void bindItem(BaseViewHolder holder, Worklist.ExpandWorkInfo item) {
        if (PatchProxy.proxy(new Object[]{holder, item}, this, changeQuickRedirect, false, 27281, new Class[]{BaseViewHolder.class, Worklist.ExpandWorkInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        View ivWorkImg = holder.getView(R.id.ivWorkImg);
        ImageView ivLabel = (ImageView) holder.getView(R.id.ivLabel);
        TextView tvWorkName = (TextView) holder.getView(R.id.tvWorkName);
        ImageView ivAvatar = (ImageView) holder.getView(R.id.ivAvatar);
        TextView tvStuName = (TextView) holder.getView(R.id.tvStuName);
        View viewStuNameGray = holder.getView(R.id.viewStuNameGray);
        if (this.compact) {
            ImageView workImage = (ImageView) ivWorkImg;
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) (workImage != null ? workImage.getLayoutParams() : null);
            if (layoutParams != null) {
                // If the view is not yet measured, its width is 0, cachedWidth stays 0 and the
                // next bind tries again. Once the value is nonzero, for example 180 px, all later
                // covers get width 180 even if the view later measures differently.
                if (this.cachedWidth == 0) {
                    this.cachedWidth = workImage != null ? workImage.getMeasuredWidth() : 10;
                }
                layoutParams.width = this.cachedWidth;
            }
        }
        ImageView imageView = (ImageView) ivWorkImg;
        Context context;
        if (imageView != null) {
            context = imageView.getContext();
        } else {
            context = null;
        }
        // Without a context neither the drawables nor Glide can be used, so the row is left as it
        // was.
        if (context == null) {
            return;
        }
        // Placeholder entry: clear the item and show empty frames
        if (item.work != null && item.work.subjectId == -100) {
            if (ivLabel != null) {
                ivLabel.setImageBitmap((Bitmap) null);
            }
            imageView.setImageBitmap((Bitmap) null);
            imageView.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_code_empty_frame_bg));
            if (tvWorkName != null) {
                tvWorkName.setText("");
            }
            if (tvWorkName != null) {
                tvWorkName.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_code_frame_r4));
            }
            if (tvStuName != null) {
                tvStuName.setText("");
            }
            if (viewStuNameGray != null) {
                // It shows the gray bar that stands in for the student name.
                viewStuNameGray.setVisibility(View.VISIBLE);
            }
            if (ivAvatar != null) {
                ivAvatar.setImageBitmap((Bitmap) null);
            }
            return;
        }
        // Subject 41 gets the code_ex_python label, and any other subject, such as 0, gets
        // code_ex_scr. A null work also falls to code_ex_scr.
        int drawableRes = item.work != null && item.work.subjectId == 41 ? R.drawable.code_ex_python : R.drawable.code_ex_scr;
        RequestBuilder<Drawable> coverRequest = Glide.with(context).load(item.work != null ? item.work.coverImgUrl : null).apply(new RequestOptions().placeholder(R.drawable.shape_code_empty_frame_bg));
        if (imageView == null) {
            return;
        }
        coverRequest.into(imageView);
        if (ivLabel != null) {
            ivLabel.setImageResource(drawableRes);
        }
        RequestBuilder<Drawable> avatarRequest = Glide.with(context).load(item.user != null ? item.user.avatar : null).apply(new RequestOptions().placeholder(R.drawable.shape_code_empty_frame_bg));
        if (ivAvatar == null) {
            return;
        }
        avatarRequest.into(ivAvatar);
        if (tvWorkName != null) {
            tvWorkName.setText(item.work != null ? item.work.title : null);
        }
        if (tvWorkName != null) {
            // Clears the frame background that the placeholder branch put on the title.
            tvWorkName.setBackground((Drawable) null);
        }
        if (tvStuName != null) {
            Worklist.ExpandWorkInfo.User user = item.user;
            tvStuName.setText(user != null ? user.name : null);
        }
        if (viewStuNameGray != null) {
            // It hides the gray bar that the placeholder branch made visible.
            viewStuNameGray.setVisibility(View.GONE);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}

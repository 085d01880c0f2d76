/*
 * Binds course cards into a carousel through the BannerAdapter base class. onCreateHolder inflates
 * one card into an ImageHolder. onBindView casts the holder and data item and hands them to
 * bindItem, which fills the avatar, name, time and a current-study mark. The data list goes to the
 * base constructor and is replaced through setItems, which forwards to setDatas. Apart from the
 * constructors and holder getters, each method first asks PatchProxy whether to return its result
 * instead.
 */
package com.syronix.yike.study.write.binder.impl.banner;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.common.net.RecyclingImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.sale.R;
import com.syronix.design.widget.RoundRecyclingImageView;
import com.syronix.yike.study.coursehome.model.CourseListPKG;
import com.dradenor.banner.adapter.BannerAdapter;

import java.util.List;

public final class CourseBannerAdapter extends BannerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Looks up the four card views once at creation, so each rebind in bindItem only sets values.
     */
    public static final class ImageHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private RecyclingImageView currentStudyIcon;
        private TextView dateView;
        private RoundRecyclingImageView teacherImage;
        private TextView titleView;

        public ImageHolder(View view) {
            super(view);
            View teacherImageView = view.findViewById(R.id.ivTeacherImg);
            this.teacherImage = (RoundRecyclingImageView) teacherImageView;
            View titleTextView = view.findViewById(R.id.tvTitle);
            this.titleView = (TextView) titleTextView;
            View dateTextView = view.findViewById(R.id.tvDate);
            this.dateView = (TextView) dateTextView;
            View currentStudyView = view.findViewById(R.id.ivCurrentStudy);
            this.currentStudyIcon = (RecyclingImageView) currentStudyView;
        }

        public final RoundRecyclingImageView getTeacherImage() {
            return this.teacherImage;
        }

        public final TextView getTitleView() {
            return this.titleView;
        }

        public final TextView getDateView() {
            return this.dateView;
        }

        public final RecyclingImageView getCurrentStudyIcon() {
            return this.currentStudyIcon;
        }
    }

    @Override
    public void onBindView(Object holder, Object data, int position, int size) {
        if (!PatchProxy.proxy(new Object[]{holder, data, new Integer(position), new Integer(size)}, this, changeQuickRedirect, false, 28743, new Class[]{Object.class, Object.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            // The casts assume the base class passes back holders made by onCreateHolder and data
            // entries that are SyCourseInfoItem objects.
            bindItem((ImageHolder) holder, (CourseListPKG.SyCourseInfoItem) data, position, size);
        }
    }

    @Override
    public Object onCreateHolder(ViewGroup viewGroup, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{viewGroup, new Integer(viewType)}, this, changeQuickRedirect, false, 28742, new Class[]{ViewGroup.class, Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        return createImageHolder(viewGroup, viewType);
    }

    /**
     * The list is raw-typed, but its entries must be SyCourseInfoItem objects because onBindView
     * casts each one.
     */
    public CourseBannerAdapter(List imageUrls) {
        super(imageUrls);
    }

    public ImageHolder createImageHolder(ViewGroup viewGroup, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{viewGroup, new Integer(viewType)}, this, changeQuickRedirect, false, 28739, new Class[]{ViewGroup.class, Integer.TYPE}, ImageHolder.class);
        if (result.isSupported) {
            return (ImageHolder) result.result;
        }
        // Inflated against the parent for its layout params but not attached, leaving it to the
        // banner to add the view.
        View inflate = LayoutInflater.from(viewGroup != null ? viewGroup.getContext() : null).inflate(R.layout.code_item_course_write_banner, viewGroup, false);
        return new ImageHolder(inflate);
    }

    public void bindItem(ImageHolder imageHolder, CourseListPKG.SyCourseInfoItem syCourseInfoItem, int position, int size) {
        if (!PatchProxy.proxy(new Object[]{imageHolder, syCourseInfoItem, new Integer(position), new Integer(size)}, this, changeQuickRedirect, false, 28740, new Class[]{ImageHolder.class, CourseListPKG.SyCourseInfoItem.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            // A null item loads a null model, which Glide draws with the placeholder frame since
            // no fallback or error drawable is set; the same frame covers the avatar while it
            // loads.
            Glide.with(imageHolder.itemView).load(syCourseInfoItem != null ? syCourseInfoItem.getAvatar() : null).apply(new RequestOptions().placeholder(R.drawable.shape_code_empty_frame_bg)).into((ImageView) imageHolder.getTeacherImage());
            // A null item sets null text, which clears the title and date so a recycled card shows
            // no leftover values.
            imageHolder.getTitleView().setText(syCourseInfoItem != null ? syCourseInfoItem.courseName : null);
            imageHolder.getDateView().setText(syCourseInfoItem != null ? syCourseInfoItem.formatTime : null);
            // The "currently studying" mark is shown only for cards with status 2
            imageHolder.getCurrentStudyIcon().setVisibility(syCourseInfoItem == null || 2 != syCourseInfoItem.cardStatus ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * The wildcard type lets lists of SyCourseInfoItem subclasses be passed in.
     */
    public final void setItems(List<? extends CourseListPKG.SyCourseInfoItem> list) {
        if (!PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 28741, new Class[]{List.class}, Void.TYPE).isSupported) {
            setDatas((List) list);
        }
    }
}

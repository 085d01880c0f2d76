/*
 * Backs a text-only list of lesson marks in which each row shows the mark's time and title with a
 * play or stop icon and can be tapped to seek. It shares the activity, list, skin, default colour,
 * seek callback and doUpdate with AbsSignListAdapter. Each holder gets its tap handler once at
 * creation, and each bind sets padding, text and the selected look from the mark at that position.
 * There is no delete action.
 */
package com.dradenor.yike.mvp.plugin.ppt.capture.label;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.common.net.model.v1.Lessonvideosign;
import com.baidu.homework.livecommon.util.ScreenUtil;
import com.dradenor.lib_teaching_mvp_ui.R;
import com.dradenor.yike.mvp.playback.plugin.bar.utils.PlaybackUtil;
import com.dradenor.yike.mvp.util.ChangeSkinUtil;

import java.io.File;
import java.util.List;

public class SignTextListAdapter extends AbsSignListAdapter<SignTextListAdapter.Holder> {

    /**
     * Keeps the given list reference as the adapter's data.
     */
    public SignTextListAdapter(Activity mActivity, List<Lessonvideosign.SignlistItem> mList) {
        this.mActivity = mActivity;
        this.mList = mList;
    }

    /**
     * Swaps in the new list reference and hands refreshing to doUpdate.
     */
    public void updateList(List<Lessonvideosign.SignlistItem> list) {
        mList = list;
        doUpdate();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the item root's XML layout_* attributes are not applied
        // from a parent.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.live_base_mix_sign_text_item_layout, null);
        Holder holder = new Holder(view);
        setHolderClickEvent(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(final Holder holder, final int position) {
        // Only the first row gets 16dp of top padding; other rows set it back to 0 because a
        // recycled holder may have been the first row before.
        if (position == 0) {
            holder.itemLayout.setPadding(0, ScreenUtil.dp2px(16.0F), 0, 0);
        } else {
            holder.itemLayout.setPadding(0, 0, 0, 0);
        }

        // signtime is narrowed to int before padded time formatting.
        holder.signTime.setText(PlaybackUtil.stringForTimePadding((int)mList.get(position).signtime));
        holder.signContent.setText(mList.get(position).title);

        if (mList.get(position).isCurrentItem) {
            setSelectedItemUI(holder);
        } else {
            setUnSelectedItemUI(holder);
        }
    }

    /**
     * Without a skin, the default colour and plain-text play icon are used; with a skin, its
     * common colour and plain-text time icon are used when set, and each falls back to the
     * defaults when empty.
     */
    private void setSelectedItemUI(final Holder holder) {
        if (skin == null) {
            holder.signTime.setTextColor(ChangeSkinUtil.Color.parseColor(defaultColor));
            holder.signContent.setTextColor(ChangeSkinUtil.Color.parseColor(defaultColor));
            holder.signIcon.setImageResource(R.drawable.live_base_mix_sign_text_play);
        } else {
            if (!TextUtils.isEmpty(skin.commonColor)) {
                holder.signTime.setTextColor(ChangeSkinUtil.Color.parseColor(skin.commonColor));
                holder.signContent.setTextColor(ChangeSkinUtil.Color.parseColor(skin.commonColor));
            } else {
                holder.signTime.setTextColor(ChangeSkinUtil.Color.parseColor(defaultColor));
                holder.signContent.setTextColor(ChangeSkinUtil.Color.parseColor(defaultColor));
            }

            if (!TextUtils.isEmpty(skin.timeIconPlainTextImg)) {
                // A timeIconPlainTextImg of "play" loads play.png from the in-class skin
                // directory.
                String imgPath = ChangeSkinUtil.getInclassSkinPath() + File.separator + skin.timeIconPlainTextImg + ".png";
                Bitmap bitmap = ChangeSkinUtil.loadPic(imgPath);
                BitmapDrawable drawable = new BitmapDrawable(mActivity.getResources(), bitmap);
                ChangeSkinUtil.setIvDrawable(holder.signIcon, null, null, null, drawable);
            } else {
                holder.signIcon.setImageResource(R.drawable.live_base_mix_sign_text_play);
            }
        }
    }

    /**
     * White text and the stop icon overwrite everything the selected look sets.
     */
    private void setUnSelectedItemUI(final Holder holder) {
        holder.signTime.setTextColor(Color.WHITE);
        holder.signContent.setTextColor(Color.WHITE);
        holder.signIcon.setImageResource(R.drawable.live_base_mix_sign_text_stop);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mList != null ? mList.size() : 0;
    }

    private void setHolderClickEvent(final Holder holder) {
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Index -1 from an unbound holder, or a seek callback that was never set,
                    // throws here; the exception is caught and printed, so the tap is ignored.
                    mSeekCallback.callback(mList.get(holder.getAdapterPosition()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public View root;
        public TextView signTime;
        public TextView signContent;
        public ConstraintLayout itemLayout;
        public ImageView signIcon;

        /**
         * Views are found once per holder and reused on every bind.
         */
        public Holder(View itemView) {
            super(itemView);
            signTime = (TextView) itemView.findViewById(R.id.tv_playback_sign_text_time);
            signContent = (TextView) itemView.findViewById(R.id.tv_playback_sign_text_content);
            signIcon = itemView.findViewById(R.id.tv_playback_sign_text_ic);
            root = itemView.findViewById(R.id.rl_playback_sign_text_item_root);
            itemLayout = (ConstraintLayout) itemView.findViewById(R.id.tv_playback_sign_text_right);
        }
    }

}

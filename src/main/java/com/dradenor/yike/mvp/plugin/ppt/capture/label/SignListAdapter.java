/*
 * Backs a list of lesson video marks in which each row shows the mark's time, title, screenshot
 * and type icon and can be deleted. The activity, list, skin, default colour, seek callback and
 * doUpdate come from AbsSignListAdapter. Holders get their click handlers and delete/icon
 * visibility once, at creation, and each bind fills text, image and the selected look from the
 * mark at that position. A row tap passes its mark to the seek callback. A delete tap asks for
 * confirmation, sends a delete request for the mark's sign time, and on callback drops that mark
 * from the list and calls doUpdate.
 */
package com.dradenor.yike.mvp.plugin.ppt.capture.label;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.common.net.model.v1.Lessonvideosign;
import com.baidu.homework.common.stat.StatHelper;
import com.baidu.homework.common.utils.PicUrlUtils;
import com.baidu.homework.livecommon.event.LiveStatEvents;
import com.baidu.homework.livecommon.sign.SignRequestHelper;
import com.dradenor.lib_teaching_mvp_ui.R;
import com.dradenor.yike.mvp.playback.plugin.bar.utils.PlaybackUtil;
import com.dradenor.yike.mvp.plugin.plugin.dialog.MvpExitDialogHelper;
import com.dradenor.yike.mvp.plugin.plugin.dialog.OnDialogBtnClickListener;
import com.dradenor.yike.mvp.util.ChangeSkinUtil;

import java.io.File;
import java.util.List;

public class SignListAdapter extends AbsSignListAdapter<SignListAdapter.Holder> {
    /**
     * Both ids go into the delete-click statistic event, and the lesson id is also passed to the
     * delete request.
     */
    private long mLessonId;
    private long mCourseId;
    private boolean showDelete = false;
    /**
     * Read by onBindViewHolder on every bind, but by setCommonUI only when a holder is created, so
     * holders made before a change keep their old delete and icon visibility.
     */
    private boolean isTeacherSign = false;

    public SignListAdapter(Activity mActivity, long mLessonId, long mCourseId, List<Lessonvideosign.SignlistItem> mList) {
        this.mActivity = mActivity;
        this.mLessonId = mLessonId;
        this.mCourseId = mCourseId;
        this.mList = mList;
    }

    /**
     * Replaces the list reference rather than copying it, so later deletes remove marks from the
     * caller's list object.
     */
    public void updateList(List<Lessonvideosign.SignlistItem> list, boolean isTeacherSign) {
        mList = list;
        this.isTeacherSign = isTeacherSign;
        doUpdate();
    }

    /**
     * Stores the flag and rebinds every row; getDeleteStatus returns it, but binding in this class
     * does not read it.
     */
    public void setShowDelete(boolean isShow) {
        showDelete = isShow;
        notifyDataSetChanged();
    }

    public boolean getDeleteStatus() {
        return showDelete;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root the inflater has no parent, so the XML layout_* attributes of the
        // item's root view are not applied from a parent here.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.live_base_mix_sign_item_layout, null);
        Holder holder = new Holder(view);
        // Listeners are attached once per holder and look up the adapter position only when
        // clicked, so they stay correct after the holder is recycled for another row.
        setHolderClickEvent(holder);
        setCommonUI(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(final Holder holder, final int position) {
        // signtime is narrowed to int before it is formatted as padded time text.
        holder.signTime.setText(PlaybackUtil.stringForTimePadding((int)mList.get(position).signtime));
        holder.signContent.setText(mList.get(position).title);
        // Reads pictures.pid without a null check, so each mark must carry a pictures object.
        holder.signScreenImage.bind(PicUrlUtils.getPicUrl(mList.get(position).pictures.pid), 0, 0);
        // For student marks, titletype 0 to 3 picks the default, important, not-understood or
        // custom icon; any other value sets nothing and leaves whatever icon the recycled holder
        // last had.
        if (!isTeacherSign) {
            switch (mList.get(position).titletype) {
                case 0:
                    holder.signIcon.setImageResource(R.drawable.live_video_icon_sign_default);
                    break;
                case 1:
                    holder.signIcon.setImageResource(R.drawable.mix_label_important_icon);
                    break;
                case 2:
                    holder.signIcon.setImageResource(R.drawable.mix_label_no_understand_icon);
                    break;
                case 3:
                    holder.signIcon.setImageResource(R.drawable.mix_label_custom_icon);
                    break;
            }
        }

        // Only the isCurrentItem flag chooses the look, and both branches set the same views, so
        // nothing carries over from a recycled row.
        if (mList.get(position).isCurrentItem) {
            setSelectedItemUI(holder);
        } else {
            setUnSelectedItemUI(holder);
        }
    }

    /**
     * Without a skin, the default colour, play icon and border are used; with a skin, its common
     * colour and time icon replace them when present, and each falls back to the defaults when
     * empty.
     */
    private void setSelectedItemUI(final Holder holder) {
        if (skin == null) {
            holder.signTime.setTextColor(ChangeSkinUtil.Color.parseColor(defaultColor));
            holder.signTimeIcon.setImageResource(R.drawable.live_base_mix_sign_play);
            holder.signContent.setTextColor(ChangeSkinUtil.Color.parseColor(defaultColor));
            holder.itemLayout.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.skin_live_base_mix_sign_border));
        } else {
            if (!TextUtils.isEmpty(skin.commonColor)) {
                holder.signTime.setTextColor(ChangeSkinUtil.Color.parseColor(skin.commonColor));
                holder.signContent.setTextColor(ChangeSkinUtil.Color.parseColor(skin.commonColor));
                holder.itemLayout.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.skin_live_base_mix_sign_border));
                // SRC_IN keeps the border's shape but paints it entirely in the skin colour.
                holder.itemLayout.getBackground().setColorFilter(Color.parseColor(skin.commonColor), PorterDuff.Mode.SRC_IN);
            } else {
                holder.signTime.setTextColor(ChangeSkinUtil.Color.parseColor(defaultColor));
                holder.signContent.setTextColor(ChangeSkinUtil.Color.parseColor(defaultColor));
                holder.itemLayout.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.skin_live_base_mix_sign_border));
            }

            if (!TextUtils.isEmpty(skin.timeIconImg)) {
                // A timeIconImg of "play" loads the file play.png from the in-class skin
                // directory.
                String imgPath = ChangeSkinUtil.getInclassSkinPath() + File.separator + skin.timeIconImg + ".png";
                Bitmap bitmap = ChangeSkinUtil.loadPic(imgPath);
                BitmapDrawable drawable = new BitmapDrawable(mActivity.getResources(), bitmap);
                ChangeSkinUtil.setIvDrawable(holder.signTimeIcon, null, null, null, drawable);
            } else {
                holder.signTimeIcon.setImageResource(R.drawable.live_base_mix_sign_play);
            }
        }
    }

    /**
     * Unselected rows get white text, the stop icon and no background, which clears any border
     * left by a selected row.
     */
    private void setUnSelectedItemUI(final Holder holder) {
        holder.signTime.setTextColor(Color.WHITE);
        holder.signTimeIcon.setImageResource(R.drawable.live_base_mix_sign_stop);
        holder.signContent.setTextColor(Color.WHITE);
        holder.itemLayout.setBackground(null);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mList != null ? mList.size() : 0;
    }

    private void setHolderClickEvent(final Holder holder) {
        holder.deleteSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The string array alternates parameter names and values.
                StatHelper.onStatEvent(LiveStatEvents.SIGN_DELETE_CLICK.eventId,
                        new String[]{"lessonID", mLessonId + "", "courseID", mCourseId + ""});
                MvpExitDialogHelper delDialog = new MvpExitDialogHelper();
                delDialog.init(mActivity);
                delDialog.updateAttrs("确认要删除选中的标记吗？", null, "取消", "删除");
                delDialog.setListener(new OnDialogBtnClickListener() {
                    @Override
                    public void onConfirmClick() {
                        // The position is read when the user confirms, not when the dialog opened;
                        // a detached holder gives -1, which the bounds check rejects.
                        int position = holder.getAdapterPosition();
                        if (position >= 0 && position < mList.size()) {
                            final Lessonvideosign.SignlistItem item = mList.get(position);
                            // The mark is identified to the server by lesson id and sign time; the
                            // callback removes it whatever result object it receives.
                            SignRequestHelper.deleteSign(mActivity, mLessonId, item.signtime, new ResultCallback() {
                                @Override
                                public void callback(Object o) {
                                    // The item is removed by reference, since rows may have
                                    // moved during the request.
                                    mList.remove(item);
                                    doUpdate();
                                }
                            });
                        }
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
                delDialog.show();
            }
        });
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Any exception, such as index -1 from a holder no longer bound or a seek
                    // callback that was never set, is caught and printed, so the tap does nothing.
                    mSeekCallback.callback(mList.get(holder.getAdapterPosition()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Teacher marks hide both the delete button and the type icon; student marks show them.
     */
    public void setCommonUI(Holder holder) {
        if (isTeacherSign) {
            holder.deleteSign.setVisibility(View.GONE);
            holder.signIcon.setVisibility(View.GONE);
        } else {
            holder.deleteSign.setVisibility(View.VISIBLE);
            holder.signIcon.setVisibility(View.VISIBLE);
        }
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public View root;
        public TextView signTime;
        public ImageView signTimeIcon;
        public TextView signContent;
        public TextView deleteSign;
        public LinearLayout itemLayout;
        public RecyclingImageView signScreenImage;
        public ImageView signIcon;

        /**
         * Views are found once per holder so binding does not search the hierarchy again.
         */
        public Holder(View itemView) {
            super(itemView);
            signTime = (TextView) itemView.findViewById(R.id.tv_playback_sign_time);
            signTimeIcon = (ImageView) itemView.findViewById(R.id.iv_playback_sign_time);
            signContent = (TextView) itemView.findViewById(R.id.tv_playback_sign_content);
            deleteSign = (TextView) itemView.findViewById(R.id.iv_playback_sign_delete);
            signIcon = itemView.findViewById(R.id.tv_playback_sign_icon);
            signScreenImage = itemView.findViewById(R.id.tv_playback_sign_screen);
            root = itemView.findViewById(R.id.rl_playback_sign_item_root);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.tv_playback_sign_right);
        }
    }

}

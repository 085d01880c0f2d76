/*
 * Feeds a RecyclerView with a course outline: one static header row at position 0, followed by one
 * row per video directory item. Binding styles each row from the item's anchor type, highlight
 * flag and unlock flag, toggling a cover, a lock icon and a looping Lottie animation. Clicks are
 * forwarded to the listener registered through setOnItemClickListener, and setData replaces the
 * list wholesale and redraws everything.
 */
package com.dradenor.course_ai.service.menu;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.livecommon.baseroom.aienterroom.data.net.LiveAiRoomInfo;
import com.syronix.widget.SecureLottieAnimationView;
import com.dradenor.lib_teaching_course_ai.R;

import java.util.ArrayList;
import java.util.List;

public class AiMenuAdapter extends RecyclerView.Adapter {
    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_CONTENT = 1;
    private static final int VIEW_TYPE_BOTTOM = 2;
    /**
     * Data positions are offset by one from adapter positions because of the header row.
     */
    private List<LiveAiRoomInfo.VideoDirectoryItem> data = new ArrayList<>();
    private OnItemClickListener itemClickListener;



    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_HEADER) {
            return new HeaderViewHolder(View.inflate(parent.getContext(), R.layout.ai_menu_title_layout, null));
        }
        // Every non-zero view type gets a content row; inflating with a null root means the
        // layout's root layout params are not applied against the RecyclerView.
        return new MenuHolder(View.inflate(parent.getContext(), R.layout.ai_menu_item_layout, null));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // 表头不需要绑定数据
        if (!(holder instanceof MenuHolder)) {
            return;
        }
        MenuHolder menuHolder = (MenuHolder) holder;
        // Adapter position 1 is the first data item, so position 3 reads data index 2.
        LiveAiRoomInfo.VideoDirectoryItem itemData = data.get(position - 1);

        // 操作和动画
        if (itemData.anchorType == LiveAiRoomInfo.VideoDirectoryItem.KEY_FRAME_TYPE) {
            menuHolder.icon.setImageResource(R.drawable.ai_menu_item_video_icon);
        } else {
            menuHolder.icon.setImageResource(R.drawable.ai_menu_item_interact_icon);
        }
        menuHolder.title.setText(itemData.name);
        // Highlighted rows take priority over the unlock flag: they never show the lock, and only
        // key-frame rows play the animation.
        if (itemData.isLight == LiveAiRoomInfo.VideoDirectoryItem.LIGHT_YES) {
            menuHolder.unlockedCoverView.setVisibility(View.VISIBLE);
            menuHolder.cover.setVisibility(View.GONE);
            menuHolder.title.setTypeface(null, Typeface.BOLD);
            menuHolder.unlockedCoverView.setBackgroundResource(R.drawable.ai_menu_item_selected_cover_bg);
            menuHolder.lockIcon.setVisibility(View.GONE);
            if (itemData.anchorType == LiveAiRoomInfo.VideoDirectoryItem.KEY_FRAME_TYPE) {
                menuHolder.lavLiving.setVisibility(View.VISIBLE);
                menuHolder.lavLiving.loop(true);
                menuHolder.lavLiving.playAnimation();
            } else {
                menuHolder.lavLiving.setVisibility(View.GONE);
                menuHolder.lavLiving.pauseAnimation();
            }
        } else {
            // Pausing here matters because holders are recycled; a row that was animating when
            // last bound would otherwise keep playing.
            menuHolder.title.setTypeface(null, Typeface.NORMAL);
            menuHolder.lavLiving.setVisibility(View.GONE);
            menuHolder.lavLiving.pauseAnimation();
            menuHolder.unlockedCoverView.setBackgroundResource(R.drawable.ai_menu_item_unlocked_cover_bg);
            if (itemData.isUnlock == LiveAiRoomInfo.VideoDirectoryItem.LOCK_TYPE) {
                menuHolder.unlockedCoverView.setVisibility(View.VISIBLE);
                menuHolder.cover.setVisibility(View.VISIBLE);
                menuHolder.lockIcon.setVisibility(View.VISIBLE);
            } else {
                menuHolder.unlockedCoverView.setVisibility(View.VISIBLE);
                menuHolder.cover.setVisibility(View.GONE);
                menuHolder.lockIcon.setVisibility(View.GONE);
            }
        }

        //动画或者锁标签任意存在，显示status_fl
        if (menuHolder.lavLiving.getVisibility() != View.VISIBLE
                && menuHolder.lockIcon.getVisibility() != View.VISIBLE) {
            menuHolder.flStatus.setVisibility(View.GONE);
        } else {
            menuHolder.flStatus.setVisibility(View.VISIBLE);
        }


        // A new listener is set on every bind, capturing this position's item, so a recycled view
        // never reports the item it held before.
        menuHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(itemData);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // One extra slot for the header; an empty list still shows the header alone.
        return data.size() + 1;
    }

    public class MenuHolder extends RecyclerView.ViewHolder {
        View unlockedCoverView;
        TextView title;
        RecyclingImageView icon;
        SecureLottieAnimationView lavLiving;
        RecyclingImageView lockIcon;
        View cover;
        FrameLayout flStatus;

        public MenuHolder(@NonNull View view) {
            super(view);
            unlockedCoverView = view.findViewById(R.id.menu_item_status_bg);
            icon = (RecyclingImageView) view.findViewById(R.id.menu_item_icon);
            title = (TextView) view.findViewById(R.id.menu_item_title);
            lockIcon = (RecyclingImageView) view.findViewById(R.id.menu_item_status);
            cover = view.findViewById(R.id.menu_item_status_cover);
            lavLiving = (SecureLottieAnimationView) view.findViewById(R.id.lav_living);
            flStatus = (FrameLayout) view.findViewById(R.id.fl_status);
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    // 设置数据
    public void setData(List<LiveAiRoomInfo.VideoDirectoryItem> data) {
        // The given list is stored as is, so later changes by the caller show up on the next bind;
        // passing null would make getItemCount throw.
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the header and content types are ever returned.
        if (position == 0) {
            return VIEW_TYPE_HEADER;
        } else {
            return VIEW_TYPE_CONTENT;
        }
    }

    /**
     * The adapter holds this interface as a raw type, so any listener receives the bound
     * VideoDirectoryItem.
     */
    public interface OnItemClickListener<ItemData extends LiveAiRoomInfo.VideoDirectoryItem> {
        void onItemClick(ItemData data);
    }
}

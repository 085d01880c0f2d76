package com.dradenor.course_ai.service.menu;

import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.livecommon.baseroom.aienterroom.data.net.LiveAiRoomInfo;
import com.baidu.homework.livecommon.baseroom.component.service.AbsComponentService;
import com.baidu.homework.livecommon.baseroom.component.service.core.ComponentContext;
import com.dradenor.course_ai.service.menu.adapter.AIMenuAdapter;
import com.dradenor.course_ai.service.menu.adapter.MultiItem;
import com.dradenor.course_ai.signal.AiDirectoryManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The AI room's directory menu over the room (its index slot): one row per chapter of the lesson's
 * directory with its parts, and the closing row. A tap beside the list closes it.
 */
public class AiMenuServiceImpl extends AbsComponentService implements IAiMenuService {
    private final FrameLayout container;
    private FrameLayout cover;

    public AiMenuServiceImpl(ComponentContext context, FrameLayout container) {
        super(context);
        this.container = container;
    }

    @Override
    public void showMenu(boolean show) {
        if (!show) {
            if (cover != null) {
                container.removeView(cover);
                cover = null;
            }
            return;
        }
        if (cover != null) {
            return;
        }
        List<MultiItem> rows = new ArrayList<>();
        for (LiveAiRoomInfo.VideoDirectoryItem chapter : AiDirectoryManager.getDirectoryList()) {
            rows.add(new MultiItem.FirstDir(chapter));
        }
        rows.add(new MultiItem.NoMore(1));
        AIMenuAdapter adapter = new AIMenuAdapter();
        adapter.setData(rows);
        RecyclerView list = new RecyclerView(container.getContext());
        list.setLayoutManager(new LinearLayoutManager(container.getContext()));
        list.setAdapter(adapter);
        // dark: the rows' white titles (a locked one's, a story's, the chapters') read on it, the others on their row backgrounds
        list.setBackgroundColor(0xF02E3440);
        cover = new FrameLayout(container.getContext());
        cover.setBackgroundColor(0x66000000);
        cover.setOnClickListener(v -> showMenu(false));
        int width = container.getResources().getDisplayMetrics().widthPixels / 2;
        cover.addView(list, new FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.END));
        container.addView(cover, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }
}

package com.dradenor.course_ai;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.LifecycleOwner;

import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.livecommon.baseroom.aienterroom.data.cache.AiRoomInfoCache;
import com.baidu.homework.livecommon.baseroom.aienterroom.data.net.LiveAiRoomInfo;
import com.baidu.homework.livecommon.baseroom.component.service.provider.ComponentContext;
import com.dradenor.course_ai.player.AiDefinitionManager;
import com.dradenor.course_ai.player.AiPlayServiceImpl;
import com.dradenor.course_ai.player.controller.AiControllerBarServiceImpl;
import com.dradenor.course_ai.service.AiLogoutServiceImpl;
import com.dradenor.course_ai.service.IRoomLoadingService;
import com.dradenor.course_ai.service.finish.FinishClassInput;
import com.dradenor.course_ai.service.finish.FinishClassServiceImpl;
import com.dradenor.course_ai.service.finish.IFinishClassService;
import com.dradenor.course_ai.service.menu.AiMenuServiceImpl;
import com.dradenor.course_ai.service.menu.helper.AIMenuListenerManager;
import com.dradenor.course_ai.signal.AiDirectoryManager;
import com.dradenor.course_ai.signal.AiInteractManager;
import com.dradenor.lib_teaching_course_ai.R;
import com.syronix.airclass.services.ServiceLocator;
import com.syronix.airclass.services.ai.IAiDependService;

/**
 * The AI course room: the lesson's video under its control bar, the directory menu, the loading
 * cover, the end-of-class dialog and leaving, each a room service over the page's slots, made from
 * the room's data that entering it kept (AiRoomInfoCache). The room is the lesson's: its live room
 * is the lesson.
 */
public class LiveAiRoomActivity extends LiveBaseActivity implements ComponentContext,
        com.baidu.homework.livecommon.baseroom.component.service.core.ComponentContext {
    private static final String INPUT_COURSE_ID = "courseId";
    private static final String INPUT_LESSON_ID = "lessonId";

    private AiControllerBarServiceImpl controllerBar;
    private AiPlayServiceImpl player;
    private AiMenuServiceImpl menu;
    private final AIMenuListenerManager.Listener menuListener = this::onDirClick;

    public static Intent createIntent(Context context, long courseId, long lessonId) {
        return new Intent(context, LiveAiRoomActivity.class).putExtra(INPUT_COURSE_ID, courseId).putExtra(INPUT_LESSON_ID, lessonId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ai_live_room_activity, true);
        long courseId = getIntent().getLongExtra(INPUT_COURSE_ID, 0);
        long lessonId = getIntent().getLongExtra(INPUT_LESSON_ID, 0);
        LiveAiRoomInfo info = AiRoomInfoCache.INSTANCE.getRoomInfo(courseId, lessonId);
        AiDirectoryManager.setDirectoryList(info.videoDirectory);

        AiRoomContainerServiceImpl slots = new AiRoomContainerServiceImpl(this, info, findViewById(android.R.id.content));
        new AiRoomLoadingStatusServiceImpl(this, slots.getLoadingContainer(), new IRoomLoadingService.OnViewClickListener() {
            @Override
            public void onBackClick() {
                controllerBar.exitRoom();
            }

            @Override
            public void onRetryClick(int src) {
                // only the video loads here; the room has no question pages that could fail
                if (src == IRoomLoadingService.SRC_VIDEO) {
                    player.reload();
                }
            }
        });
        controllerBar = new AiControllerBarServiceImpl(this, courseId, lessonId, lessonId, slots.getFuncsContainer(), this);
        player = new AiPlayServiceImpl(this, slots.getVideoRootContainer(), AiDefinitionManager.Companion.getDefaultDefItem(courseId, lessonId).url);
        ServiceLocator.getInstance().getService(IAiDependService.class).init(this);
        menu = new AiMenuServiceImpl(this, slots.getIndexContainer());
        // the menu's taps reach the room while it is open
        AIMenuListenerManager.getInstance().addListener(menuListener);
        new AiLogoutServiceImpl(this);
        // the dialog's service leaves the lookup when it closes; the page keeps it for the next end
        FinishClassServiceImpl finishClass = new FinishClassServiceImpl(this, new FinishClassInput(lessonId, lessonId), new IFinishClassService.OnFinishListener() {
            @Override
            public void onShowSuccess() {
                controllerBar.hideView();
            }

            @Override
            public void exitClick() {
                finish();
            }

            @Override
            public void reviewLesson() {
                player.playAgain();
            }

            @Override
            public void onShowError() {
                // the page is closing: nothing is left to show the dialog over
            }
        });
        player.setOnEnd(finishClass::finishClass);
        // a tap on the video shows the bar, or hides it
        slots.getVideoRootContainer().setOnClickListener(v -> controllerBar.showOrHide());
    }

    /**
     * A tapped menu entry: an unlocked one, key frame or interaction, closes the menu and the video
     * seeks to its anchorTime (no view of this room shows or closes an interaction, so none is
     * started); a locked one is not reached yet and stays.
     */
    private void onDirClick(LiveAiRoomInfo.VideoDirectoryItem item) {
        if (item.isUnlock == LiveAiRoomInfo.VideoDirectoryItem.LOCK_TYPE) {
            return;
        }
        menu.showMenu(false);
        player.seekTo(item.anchorTime);
    }

    @Override
    public void onBackPressed() {
        controllerBar.exitRoom();
    }

    @Override
    public void onDestroy() {
        AIMenuListenerManager.getInstance().removeListener(menuListener);
        AiInteractManager.clear();
        // the bar's watched segments are reported as it goes; the video stops
        controllerBar.release();
        player.release();
        super.onDestroy();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return this;
    }
}

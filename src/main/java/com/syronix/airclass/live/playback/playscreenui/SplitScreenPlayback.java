/*
 * Drives the playback page's split layout: a video area, a right-hand container, an avatar video
 * view and, depending on the controller's settings, either a chat presenter or a local chat list.
 * After inflateLayout, the fragment calls initViews, which finds the views, attaches the avatar
 * helper and registers a size listener that recomputes every box through updateLayoutSize.
 * createStreamPlayer renders into the avatar view found there, so it needs initViews to have run
 * first. onTimeUpdate refreshes the local chat for the playback position. toggleSplitScreen flips
 * splitShowing, which the next size computation reads, and release tears down what initViews
 * built.
 */
package com.syronix.airclass.live.playback.playscreenui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.baidu.homework.common.net.model.v1.Videomessage;
import com.baidu.homework.common.statistics.StatisticsLogger;
import com.baidu.homework.livecommon.event.EventType;
import com.baidu.homework.livecommon.helper.AvatarVideoHelper;
import com.baidu.homework.livecommon.helper.VideoSizeHelper;
import com.baidu.homework.livecommon.util.ToastUtil2;
import com.baidu.homework.livecommon.widget.SizeChangeFrameLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.lib_teaching_ui.R;
import com.syronix.airclass.live.playback.base.PlaybackController;
import com.syronix.airclass.live.playback.base.PlaybackPageBaseFragment;
import com.syronix.airclass.live.playback.playcontrol.PlayBackChatPresenter;
import com.syronix.airclass.live.playback.util.EventReporter;
import com.syronix.airclass.live.playback.util.PlaybackChatHelper;
import com.syronix.airclass.live.playback.widget.PlayerSurfaceStatusLayout;
import com.dradenor.streamplayer.StreamPlayer;
import com.dradenor.streamplayer.Util;

import java.util.ArrayList;
import java.util.List;

import org.webrtc.SurfaceViewRenderer;

public class SplitScreenPlayback implements PlaybackScreen {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final PlaybackPageBaseFragment fragment;
    private final PlaybackController pageParams;
    private View avatarLoadingView;
    private LinearLayout chatEmptyView;
    private LinearLayout videoRoot;
    private View rightContainer;
    private View avatarVideoContainer;
    private SurfaceViewRenderer avatarVideoView;
    private ChatMessageAdapter2 chatAdapter;
    private PlayBackChatPresenter chatPresenter;
    private ListView messageListView;
    private List<Videomessage.DataListItem.MsgListItem> messages = new ArrayList<>();
    /**
     * Starts true, so the first layout pass computes split sizes. toggleSplitScreen flips it, and
     * updateLayoutSize passes it to VideoSizeHelper.
     */
    private boolean splitShowing = true;
    /**
     * Null until the first pass, so the first call to updateLayoutSize always applies sizes.
     */
    private VideoSizeHelper.LayoutSpec lastLayoutSpec;
    /**
     * Set only on the local-chat path of initViews and cleared by release. onTimeUpdate treats
     * null as no chat to show.
     */
    private PlaybackChatHelper chatHelper;

    /**
     * Only stores the fragment and controller; the views are found later in initViews.
     */
    public SplitScreenPlayback(PlaybackPageBaseFragment fragment, PlaybackController a_) {
        this.fragment = fragment;
        this.pageParams = a_;
    }

    @Override
    public void inflateLayout(ViewGroup contentContainer) {
        if (PatchProxy.proxy(new Object[]{contentContainer}, this, changeQuickRedirect, false, 17860, new Class[]{ViewGroup.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only inflates here; sizes are applied later, when the root reports a size change.
        View.inflate(fragment.getContext(), R.layout.live_playback_screen_split_layout, contentContainer);
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17861, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        SizeChangeFrameLayout playScreen = fragment.findViewById(R.id.scll_playback_split_root);
        // Every size change of the root reruns updateLayoutSize, which returns early when the
        // computed spec is unchanged.
        playScreen.setSizeChangedListener((w, h, oldw, oldh) -> onSizeChanged(w, h, oldw, oldh));
        videoRoot = fragment.findViewById(R.id.ll_playback_split_video_root);
        rightContainer = fragment.findViewById(R.id.rl_playback_right_container);
        avatarVideoContainer = fragment.findViewById(R.id.fl_playback_split_avatar_video_container);
        avatarVideoView = fragment.findViewById(R.id.vv_playback_split_avatar_video_view);
        avatarLoadingView = fragment.findViewById(R.id.iv_playback_split_avatar_video_loading);
        // The avatar helper is one shared instance. It is configured and attached here, and
        // onNetworkStatusChanged later drives that same instance.
        AvatarVideoHelper.getInstance().setParams(pageParams.avatarConfig)
                .attach(fragment.getActivity(), (ViewGroup) avatarVideoContainer);
        
        // The presenter path takes priority over the local list. When useChatPresenter is set,
        // chatHelper, chatAdapter, messageListView and chatEmptyView all stay null, and
        // onTimeUpdate returns early.
        if (pageParams.useChatPresenter) {
            ViewGroup videoViewContainer = fragment.findViewById(R.id.fl_playback_video_view_container);
            // Registered with the activity under its class key; release calls its onDestroy.
            chatPresenter = new PlayBackChatPresenter(fragment.getLiveBaseActivity(), videoViewContainer, R.id.fl_chat_ui_layout, pageParams);
            fragment.getLiveBaseActivity().addPresenter(PlayBackChatPresenter.class, chatPresenter);
        } else if (pageParams.hasChat) {
            chatEmptyView = fragment.findViewById(R.id.tv_playback_split_chat_empty);
            chatEmptyView.setOnClickListener(v -> onChatEmptyClick(v));
            chatHelper = new PlaybackChatHelper(fragment.getActivity(), pageParams.courseId, pageParams.lessonId, pageParams.liveRoomId, pageParams.chatSource, pageParams.chatOptions);
            messageListView = fragment.findViewById(R.id.list_playback_split_chat_message_list_view);
            chatAdapter = new ChatMessageAdapter2(fragment.getActivity(), messages, R.layout.live_base_playback_chat_item_layout);
            messageListView.setAdapter(chatAdapter);
            messageListView.setEnabled(false);
            // The filter checkbox gets its listener only on this path, so onOnlyTeacherToggled
            // runs only when chatAdapter, chatEmptyView and messageListView are set.
            CheckBox onlyTeacher = fragment.findViewById(R.id.live_playback_only_show_teacher);
            onlyTeacher.setOnCheckedChangeListener((v, checked) -> onOnlyTeacherToggled(v, checked));
            chatHelper.loadMessages(0);
        }
    }

    private void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (PatchProxy.proxy(new Object[]{new Integer(w), new Integer(h), new Integer(oldw), new Integer(oldh)}, this, changeQuickRedirect, false, 17871, new Class[]{int.class, int.class, int.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        updateLayoutSize();
    }

    private void onChatEmptyClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17870, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        fragment.onChatEmptyViewClick();
    }

    /**
     * Switches the adapter's teacher-only filter, reports "1" for on and "0" for off, and shows a
     * toast saying either only lecturer and tutor messages or all messages. It then shows the
     * empty view if the filter leaves no visible rows, otherwise it scrolls to the newest row.
     */
    private void onOnlyTeacherToggled(CompoundButton v, boolean checked) {
        if (PatchProxy.proxy(new Object[]{v, new Byte(checked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 17869, new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        chatAdapter.setOnlyShowTeacher(checked);
        if (checked) {
            EventReporter.report(EventType.ONLY_SHOW_TEACHER, pageParams, "open_status", "1");
            ToastUtil2.show("只看主讲/辅导老师的发言");
        } else {
            EventReporter.report(EventType.ONLY_SHOW_TEACHER, pageParams, "open_status", "0");
            ToastUtil2.show("看全部消息");
        }
        if (chatAdapter.getVisibleCount() > 0) {
            chatEmptyView.setVisibility(View.GONE);
            messageListView.setSelection(messageListView.getCount() - 1);
        } else {
            chatEmptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onNetworkStatusChanged(PlayerSurfaceStatusLayout.SurfaceStatus status) {
        if (PatchProxy.proxy(new Object[]{status}, this, changeQuickRedirect, false, 17862, new Class[]{PlayerSurfaceStatusLayout.SurfaceStatus.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only STATUS_NO_NET counts as lost. Every other status hides the loading image and tells
        // the avatar helper the network has resumed.
        if (status == PlayerSurfaceStatusLayout.SurfaceStatus.STATUS_NO_NET) {
            avatarLoadingView.setVisibility(View.VISIBLE);
            AvatarVideoHelper.getInstance().onNetworkLost();
        } else {
            avatarLoadingView.setVisibility(View.GONE);
            AvatarVideoHelper.getInstance().onNetworkResumed();
        }
    }

    @Override
    public void updateLayoutSize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17863, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Recomputes all four boxes from the split flag, the fragment's current video aspect and
        // the configured avatar size.
        VideoSizeHelper.LayoutSpec as = VideoSizeHelper.calculate(splitShowing, fragment.videoAspect.width,
                fragment.videoAspect.height,
                pageParams.playConfig.avatarWidth,
                pageParams.playConfig.avatarHeight);
        // Nothing to do when the computed layout has not changed
        if (lastLayoutSpec != null && as.isSameAs(lastLayoutSpec)) {
            return;
        }
        // Stored before the sizes are applied, so a repeat call with the same inputs is skipped.
        lastLayoutSpec = as;

        ViewGroup.LayoutParams params = avatarVideoContainer.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Only the avatar height is set, and the width keeps what the layout gave it. The cast
        // truncates, e.g. 202.7 becomes 202.
        params.height = (int) as.avatarHeight;
        avatarVideoContainer.setLayoutParams(params);

        params = rightContainer.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        params.width = (int) as.rightWidth;
        // A value of -1 from VideoSizeHelper means fill the parent and maps to MATCH_PARENT. Other
        // values are truncated to pixels, e.g. 540.8 becomes 540.
        params.height = (int) as.videoHeight == -1 ? ViewGroup.LayoutParams.MATCH_PARENT : (int) as.videoHeight;
        rightContainer.setLayoutParams(params);

        // The fragment's player view, which the stream player renders into, is resized here as
        // well.
        params = fragment.playerView.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        params.width = as.videoWidth == -1 ? ViewGroup.LayoutParams.MATCH_PARENT : (int) as.videoWidth;
        params.height = as.videoHeight == -1 ? ViewGroup.LayoutParams.MATCH_PARENT : (int) as.videoHeight;
        fragment.playerView.setLayoutParams(params);

        // The root is sized last; getRightEdge reads its right edge after layout.
        params = videoRoot.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        params.width = as.rootWidth == -1 ? ViewGroup.LayoutParams.MATCH_PARENT : (int) as.rootWidth;
        params.height = as.rootHeight == -1 ? ViewGroup.LayoutParams.MATCH_PARENT : (int) as.rootHeight;
        videoRoot.setLayoutParams(params);
    }

    @Override
    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17864, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Each resource is checked because which ones exist depends on the path initViews took.
        // Nulling chatHelper and avatarVideoView makes onTimeUpdate stop and makes a second
        // release skip them.
        if (chatHelper != null) {
            chatHelper.release();
            chatHelper = null;
        }
        if (messageListView != null) {
            // Detaching the adapter drops the list's reference to it before the field is cleared.
            messageListView.setAdapter(null);
        }
        chatAdapter = null;
        if (avatarVideoView != null) {
            avatarVideoView.release();
            avatarVideoView = null;
        }
        if (chatPresenter != null) {
            chatPresenter.onDestroy();
        }
    }

    @Override
    public void onTimeUpdate(int curr) {
        // Returns when there is no local chat: on the presenter path, when hasChat is false, or
        // after release.
        if (PatchProxy.proxy(new Object[]{new Integer(curr)}, this, changeQuickRedirect, false, 17865, new Class[]{int.class}, Void.TYPE).isSupported || chatHelper == null) {
            return;
        }
        // The adapter gets the new list together with the helper's filter info. The empty view
        // then depends on the adapter's visible count after its teacher-only filter, not on the
        // raw list size.
        messages = chatHelper.getMessagesBefore(curr);
        chatAdapter.setMessages(messages, chatHelper.getFilterInfo());
        if (chatAdapter.getVisibleCount() > 0) {
            chatEmptyView.setVisibility(View.GONE);
            // Scrolls to the last row so the newest message is shown.
            messageListView.setSelection(messageListView.getCount() - 1);
        } else {
            chatEmptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void toggleSplitScreen() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17866, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only the flag and the visibilities change here; the new flag takes effect on sizes the
        // next time updateLayoutSize runs.
        splitShowing = !splitShowing;
        if (splitShowing) {
            rightContainer.setVisibility(View.VISIBLE);
            avatarVideoView.setVisibility(View.VISIBLE);
            // Each direction logs its own statistics event with the lesson id, which lessonId + ""
            // turns into a string.
            StatisticsLogger.log("LIVE_REPLAY_THREE_SPLIT_SCREEN_SHOWED", new String[]{"lessonId", pageParams.lessonId + ""});
        } else {
            rightContainer.setVisibility(View.GONE);
            avatarVideoView.setVisibility(View.GONE);
            StatisticsLogger.log("LIVE_REPLAY_THE_NOTE_SHOWED", new String[]{"lessonId", pageParams.lessonId + ""});
        }
    }

    @Override
    public boolean isSplitShowing() {
        return splitShowing;
    }

    @Override
    public com.baidu.homework.stream.player.StreamPlayerWrapper createStreamPlayer() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17867, new Class[0], com.baidu.homework.stream.player.StreamPlayerWrapper.class);
        if (proxy.isSupported) {
            return (com.baidu.homework.stream.player.StreamPlayerWrapper) proxy.result;
        }
        // Renders into avatarVideoView from the layout, so initViews must have run. The avatar
        // width and height go into the player config, where NormalScreenPlayback passes zeros.
        StreamPlayer playerCallback = StreamPlayer.GetInstance(fragment.getActivity(), fragment.playerView, avatarVideoView, com.baidu.homework.stream.player.StreamPlayerWrapper.createConfig(pageParams.playConfig.avatarWidth, pageParams.playConfig.avatarHeight, 0, pageParams.playConfig.hardDecodeSwitch));
        playerCallback.setLogWriteListener(new Util.WriteLogListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void writeLog(int level, String tag, String msg) {
                if (PatchProxy.proxy(new Object[]{new Integer(level), tag, msg}, this, changeQuickRedirect, false, 17872, new Class[]{Integer.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Writes through NormalScreenPlayback's static logger, every level as an error.
                NormalScreenPlayback.logger.e(tag, msg);
            }
        });
        return new com.baidu.homework.stream.player.StreamPlayerWrapper(fragment.getActivity(), playerCallback);
    }

    @Override
    public int getRightEdge() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17868, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }
        // Returns 0 before initViews has found the root. Otherwise it returns the root's right
        // edge in its parent's coordinates, which is still 0 until the root has been laid out.
        return videoRoot != null ? videoRoot.getRight() : 0;
    }
}

/*
 * Drives the playback page's plain layout, which has a video area sized once for a fixed 16:9
 * frame and a chat overlay that starts hidden and opens on demand. The fragment calls
 * inflateLayout first and then initViews, because initViews looks up views that only exist after
 * inflation. createStreamPlayer builds the player around the fragment's player view. After that,
 * onTimeUpdate keeps the chat list in step with the playback position while the overlay is open,
 * and toggleSplitScreen and a tap on the message holder change the chatVisible flag that both
 * read. The methods that do real work first offer the call to PatchProxy and skip their body when
 * it reports isSupported.
 */
package com.syronix.airclass.live.playback.playscreenui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.homework.common.net.model.v1.Videomessage;
import com.baidu.homework.livecommon.helper.VideoSizeHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.lib_teaching_ui.R;
import com.syronix.airclass.live.playback.base.PlaybackController;
import com.syronix.airclass.live.playback.base.PlaybackPageBaseFragment;
import com.syronix.airclass.live.playback.util.PlaybackChatHelper;
import com.syronix.airclass.live.playback.widget.PlayerSurfaceStatusLayout;
import com.syronix.common.logger.Logger2;
import com.dradenor.streamplayer.StreamPlayer;
import com.dradenor.streamplayer.Util;

import java.util.ArrayList;
import java.util.List;

import org.webrtc.SurfaceViewRenderer;

public class NormalScreenPlayback implements PlaybackScreen {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared with SplitScreenPlayback, whose player log listener also writes through this logger.
     */
    public static Logger2 logger = new Logger2("stream", true);
    private PlaybackPageBaseFragment fragment;
    private PlaybackController pageParams;
    PlaybackChatHelper chatHelper;
    /**
     * Gates onTimeUpdate and is always set together with chatLayout's visibility, so the two stay
     * in step.
     */
    private boolean chatVisible = false;
    private View chatLayout;
    private TextView chatEmptyText;
    private SurfaceViewRenderer videoView;
    private ListView messageListView;
    private ChatMessageAdapter2 chatAdapter;
    /**
     * The adapter is built with this list, and onTimeUpdate replaces the reference with each new
     * result before handing it to the adapter.
     */
    List<Videomessage.DataListItem.MsgListItem> messages = new ArrayList<>();
    private View messageHolderView;

    public NormalScreenPlayback(PlaybackPageBaseFragment fragment, PlaybackController a_) {
        this.fragment = fragment;
        this.pageParams = a_;
    }

    @Override
    public void inflateLayout(ViewGroup contentContainer) {
        if (PatchProxy.proxy(new Object[]{contentContainer}, this, changeQuickRedirect, false, 17839, new Class[]{ViewGroup.class}, Void.TYPE).isSupported) {
            return;
        }
        // Inflation must come first, because the lookup below and initViews find their views only
        // once this layout is attached to contentContainer.
        View.inflate(fragment.getContext(), R.layout.live_playback_screen_normal_layout, contentContainer);
        View videoRoot = fragment.findViewById(R.id.fl_playback_normal_video_root);

        // Uses a fixed 16:9 frame and passes true where SplitScreenPlayback passes its split flag,
        // so the video box is computed only here (updateLayoutSize is empty). The float sizes are
        // truncated to whole pixels, e.g. 360.9 becomes 360.
        VideoSizeHelper.LayoutSpec as = VideoSizeHelper.calculate(true, 16, 9, pageParams.playConfig.avatarWidth, pageParams.playConfig.avatarHeight);
        ViewGroup.LayoutParams params = videoRoot.getLayoutParams();
        // A view without layout params gets a fresh object, so the computed width and height below
        // have somewhere to go.
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        params.height = (int) as.videoHeight;
        params.width = (int) as.videoWidth;
        videoRoot.setLayoutParams(params);
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17840, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        chatLayout = fragment.findViewById(R.id.ll_playback_normal_chat_layout);
        // Hidden at start to match chatVisible being false.
        chatLayout.setVisibility(View.GONE);
        messageHolderView = fragment.findViewById(R.id.playback_normal_message_holder_view);
        // The holder view is a dismiss target while the chat is open. It changes only the flag and
        // the visibility.
        messageHolderView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17844, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                //关闭图层
                chatVisible = false;
                chatLayout.setVisibility(View.GONE);
            }
        });
        chatEmptyText = fragment.findViewById(R.id.tv_playback_normal_chat_empty);
        // The helper is created even when the lesson has no chat, because onTimeUpdate calls it
        // whenever the overlay is open. Messages are fetched only when hasChat is set.
        chatHelper = new PlaybackChatHelper(fragment.getActivity(), pageParams.courseId, pageParams.lessonId, pageParams.liveRoomId, pageParams.chatSource, pageParams.chatOptions);
        messageListView = fragment.findViewById(R.id.list_playback_normal_chat_message_list_view);
        chatAdapter = new ChatMessageAdapter2(fragment.getContext(), messages, R.layout.live_base_playback_chat_item_layout_old);
        messageListView.setAdapter(chatAdapter);
        // Disabled so the list acts as a passive display, and onTimeUpdate moves it to the newest
        // row.
        messageListView.setEnabled(false);
        if (pageParams.hasChat) {
            chatHelper.loadMessages(0);
        }
    }

    @Override
    public void onNetworkStatusChanged(PlayerSurfaceStatusLayout.SurfaceStatus status) {

    }

    @Override
    public void onTimeUpdate(int curr) {
        if (PatchProxy.proxy(new Object[]{new Integer(curr)}, this, changeQuickRedirect, false, 17841, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        // Nothing is refreshed while the overlay is hidden, so after opening it the list stays as
        // it was until the next time update arrives.
        if (chatVisible) {
            // Fetches the helper's messages for the playback position curr. Any message clears the
            // placeholder text, and an empty result shows it.
            messages = chatHelper.getMessagesBefore(curr);
            if (messages.size() > 0) {
                chatEmptyText.setText("");
            } else {
                chatEmptyText.setText(R.string.live_ui_playback_chat_empty_text);
            }
            chatAdapter.setMessages(messages, chatHelper.getFilterInfo());
            // Jumps to the last row so the newest message for this position is visible.
            messageListView.setSelection(messageListView.getCount() - 1);
        }
    }

    @Override
    public void updateLayoutSize() {
    }

    @Override
    public void toggleSplitScreen() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17842, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Flips the overlay before telling the fragment, so a fragment that reads isSplitShowing
        // in onChatLayoutToggled sees the new state.
        if (chatVisible) {
            chatLayout.setVisibility(View.GONE);
            chatVisible = false;
        } else {
            chatLayout.setVisibility(View.VISIBLE);
            chatVisible = true;
        }
        fragment.onChatLayoutToggled();
    }

    @Override
    public boolean isSplitShowing() {
        return chatVisible;
    }

    @Override
    public com.baidu.homework.stream.player.StreamPlayerWrapper createStreamPlayer() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17843, new Class[0], com.baidu.homework.stream.player.StreamPlayerWrapper.class);
        if (proxy.isSupported) {
            return (com.baidu.homework.stream.player.StreamPlayerWrapper) proxy.result;
        }
        // The renderer is created in code, not found in the layout, and is kept in videoView.
        videoView = new SurfaceViewRenderer(fragment.getContext());
        // The first three config values are zeros, unlike the avatar size the split screen passes;
        // only the hardware-decode switch comes from playConfig.
        StreamPlayer playerCallback = StreamPlayer.GetInstance(fragment.getContext(), fragment.playerView, videoView, com.baidu.homework.stream.player.StreamPlayerWrapper.createConfig(0, 0, 0, pageParams.playConfig.hardDecodeSwitch));
        playerCallback.setLogWriteListener(new Util.WriteLogListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void writeLog(int level, String tag, String msg) {
                if (PatchProxy.proxy(new Object[]{new Integer(level), tag, msg}, this, changeQuickRedirect, false, 17845, new Class[]{Integer.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Every level is written as an error.
                logger.e(tag, msg);
            }
        });
        return new com.baidu.homework.stream.player.StreamPlayerWrapper(fragment.getActivity(), playerCallback);
    }

    @Override
    public int getRightEdge() {
        // This layout has no right-hand panel, so the edge is reported as 0.
        return 0;
    }

    @Override
    public void release() {
    }
}

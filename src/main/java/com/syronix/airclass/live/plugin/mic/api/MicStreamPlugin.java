/*
 * Plugin record for one mic member's stream: its slot index, user and stream ids, the StreamPlayer
 * and URL, a mute flag, a start time and a lesson session id. Every field is public and mutable,
 * so holders can change them after construction. The assistantId argument fills the super slot
 * that LogoutPlugin fills with a room id.
 */
package com.syronix.airclass.live.plugin.mic.api;

import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.syronix.airclass.live.plugin.base.BaseLivePlugin;
import com.syronix.airclass.live.plugin.base.LessonType;
import com.dradenor.streamplayer.StreamPlayer;

public class MicStreamPlugin extends BaseLivePlugin {
    public int micMemberIndex;
    public long micUserId;
    public StreamPlayer player;
    public String streamUrl;
    public boolean muted;
    public long startTime;
    public long streamId;

    public String lessonSessionId;

    public MicStreamPlugin(LiveBaseActivity activity, long liveId, long assistantId, int micMemberIndex, LessonType lessonType, long micUserId, long streamId, StreamPlayer player, String streamUrl, boolean muted, long startTime, String lessonSessionId) {
        super(activity, liveId, assistantId, lessonType);
        this.micMemberIndex = micMemberIndex;
        this.micUserId = micUserId;
        this.streamId = streamId;
        this.player = player;
        this.streamUrl = streamUrl;
        this.muted = muted;
        this.startTime = startTime;
        this.lessonSessionId = lessonSessionId;
    }
}

package com.syronix.airclass.live.playback.util;

import android.app.Activity;

import com.baidu.homework.common.net.ApiResponse;
import com.baidu.homework.common.net.RequestSender;
import com.baidu.homework.common.net.model.v1.Videomessage;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat of a lesson's playback: loads its messages page by page from the server and hands the
 * page the ones said up to the play position.
 */
public class PlaybackChatHelper {
    /** Which messages the page shows: with HIDE_STUDENTS only the teachers'. */
    public static class FilterInfo {
        public static final int HIDE_STUDENTS = 1;
        public final int options;

        FilterInfo(int options) {
            this.options = options;
        }

        public boolean shows(Videomessage.DataListItem.MsgListItem msg) {
            return msg.isTeacher == 1 || (options & HIDE_STUDENTS) == 0;
        }
    }

    private final Activity activity;
    private final long courseId;
    private final long lessonId;
    private final long liveRoomId;
    private final String chatSource;
    private final FilterInfo filterInfo;
    private final List<Videomessage.DataListItem.MsgListItem> loaded = new ArrayList<>();
    private boolean released;

    public PlaybackChatHelper(Activity activity, long courseId, long lessonId, long liveRoomId, String chatSource, int chatOptions) {
        this.activity = activity;
        this.courseId = courseId;
        this.lessonId = lessonId;
        this.liveRoomId = liveRoomId;
        this.chatSource = chatSource;
        this.filterInfo = new FilterInfo(chatOptions);
    }

    /** Loads the messages from startTime (seconds) on, page after page. */
    public void loadMessages(int startTime) {
        RequestSender.send(activity, Videomessage.Input.buildInput(courseId, lessonId, liveRoomId, startTime),
                new RequestSender.Listener<Videomessage>() {
                    @Override
                    public void onResponse(Videomessage page) {
                        onPage(page);
                    }
                }, new RequestSender.ErrorListener() {
                    @Override
                    public void onErrorResponse(ApiResponse error) {
                        EventReporter.log("chat of " + chatSource + " not loaded");
                    }
                });
    }

    private void onPage(Videomessage page) {
        if (released) {
            return;
        }
        int last = -1;
        for (Videomessage.DataListItem item : page.dataList) {
            for (Videomessage.DataListItem.MsgListItem msg : item.msgList) {
                loaded.add(msg);
                last = Math.max(last, msg.time);
            }
        }
        if (page.hasMore == 1 && last >= 0) {
            loadMessages(last + 1);
        }
    }

    /** The messages said up to curr (seconds), in order. */
    public List<Videomessage.DataListItem.MsgListItem> getMessagesBefore(int curr) {
        List<Videomessage.DataListItem.MsgListItem> out = new ArrayList<>();
        for (Videomessage.DataListItem.MsgListItem msg : loaded) {
            if (msg.time <= curr) {
                out.add(msg);
            }
        }
        return out;
    }

    public FilterInfo getFilterInfo() {
        return filterInfo;
    }

    public void release() {
        released = true;
        loaded.clear();
    }
}

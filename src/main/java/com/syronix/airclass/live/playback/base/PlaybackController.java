package com.syronix.airclass.live.playback.base;

import com.baidu.homework.common.net.model.v1.Videomap;
import com.baidu.homework.livecommon.helper.AvatarVideoHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * What a lesson's playback page plays and shows: the lesson's ids, its layout (split or normal),
 * chat, label list, exercises and key points, from the route and the lesson's Videomap.
 */
public class PlaybackController implements Serializable {
    public long courseId;
    public long lessonId;
    public long classId;
    public long liveRoomId;
    public long mediaId;
    public long liveId;
    public String sourceName = "";
    /** 1: the primary maths skin. */
    public int themeType = 0;
    public int seekType = 0;
    public String chatSource = "playback";
    public int chatOptions = 0;
    public boolean hasChat;
    public boolean showChat;
    public boolean useChatPresenter;
    public boolean showLabelList;
    public boolean hasExercise;
    public LessonInfo lessonInfo = new LessonInfo();
    /** The maths page's names: the screen layout (the same object as lessonInfo), chat and exercise points. */
    public LessonInfo screenMode = lessonInfo;
    public boolean chatEnabled;
    public boolean chatSupported;
    public boolean enableSeekPoints;
    public int lastPlayPosition;
    public LiveTestInfo liveTestInfo = new LiveTestInfo();
    public PlayConfig playConfig = new PlayConfig();
    public AvatarVideoHelper.Config avatarConfig = new AvatarVideoHelper.Config();
    public List<Videomap.ExerciseNewListItem> exerciseItems = new ArrayList<>();
    public List<Videomap.ExerciseNewListItem> questionList = new ArrayList<>();
    public List<Videomap.KnowledgeMapItem> knowledgeItems = new ArrayList<>();

    public static class LessonInfo implements Serializable {
        public boolean is3Screen;
    }

    public static class LiveTestInfo implements Serializable {
        /** Seconds; 0: the lesson has no test. */
        public long startTime;
    }

    public static class PlayConfig implements Serializable {
        public int avatarWidth = 320;
        public int avatarHeight = 240;
        public int hardDecodeSwitch = 1;
    }

    /** The page's settings for a lesson of courseId, from its map. */
    public static PlaybackController from(long courseId, long lessonId, long classId, Videomap map) {
        PlaybackController c = new PlaybackController();
        c.courseId = courseId;
        c.lessonId = lessonId;
        c.classId = classId;
        c.mediaId = lessonId;
        c.liveRoomId = map.liveRoomId;
        c.liveId = map.liveRoomId;
        c.lessonInfo.is3Screen = map.is3Screen == 1;
        c.hasChat = map.showChat == 1;
        c.showChat = map.showChat == 1;
        c.showLabelList = map.showLabelList == 1 && !map.knowledgeMap.isEmpty();
        c.knowledgeItems = map.knowledgeMap;
        c.exerciseItems = map.exerciseNewList;
        c.questionList = map.exerciseNewList;
        c.hasExercise = !map.exerciseNewList.isEmpty();
        c.liveTestInfo.startTime = map.liveTestStart;
        c.themeType = map.themeType;
        c.chatEnabled = c.hasChat;
        c.chatSupported = c.hasChat;
        c.enableSeekPoints = c.hasExercise;
        return c;
    }
}

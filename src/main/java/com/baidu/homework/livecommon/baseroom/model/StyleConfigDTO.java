package com.baidu.homework.livecommon.baseroom.model;

/** Which parts of the book control bar the room shows (type 1, or showSwitch 1, shows one). */
public class StyleConfigDTO {
    public TypeConf controlBarMoreConf;
    public ClaritySwitch claritySwitchV2;
    public TypeConf controlBarLabel;
    public TypeConf controlBarChatInput;
    public TypeConf controlBarHotWord;
    public MarkList liveMarkList;
    public ChatTop chatTop;
    /** What the own box keeps in fast mode: 1 keeps the camera preview, its video, its audio. */
    public FastmodeOwnStreamDTO fastmodeOwnStream;

    public static boolean isSwitchOn(int showSwitch) {
        return showSwitch == 1;
    }

    public static class TypeConf {
        public int type;
    }

    public static class ClaritySwitch {
        public int showSwitch_v2;
    }

    /** The pinned comment over the chat list. */
    public static class ChatTop {
        public int showSwitch;
    }

    public static class MarkList {
        public int showSwitch;
    }

    public static class FastmodeOwnStreamDTO {
        public int preview;
        public int video;
        public int audio;
    }
}

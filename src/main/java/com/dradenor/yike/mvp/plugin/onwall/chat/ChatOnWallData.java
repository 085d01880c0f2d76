package com.dradenor.yike.mvp.plugin.onwall.chat;

/**
 * One chat on-wall message: its action (ChatOnWall_add, _updatePosition, _delete, _dragStart, _dragMove,
 * _dragEnd), whether it restores a card (recover, then delete takes it away), the card's place and its chat.
 */
public class ChatOnWallData {
    public String action = "";
    public boolean recover;
    public boolean delete;
    public ChatParameter chatParameter = new ChatParameter();
    public ChatData chatData;

    /** The card's index and where it goes, in the courseware's coordinates. */
    public static class ChatParameter {
        public int index;
        public float bottomPosition;
        public Pos pos = new Pos();
    }

    public static class Pos {
        public double left;
        public double top;
    }

    /** The chat message on the card: who sent it (name, avatar, pendant) and its text. */
    public static class ChatData {
        public String uname = "";
        public String avatar = "";
        public String nickPendantUrl = "";
        public String text = "";
    }
}

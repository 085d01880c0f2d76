package com.baidu.homework.activity.event;

/** Posted on the event bus when the user's avatar changed elsewhere: the new avatar, its review flag and decor. */
public class AvatarChangeEvent {
    private final String avatar;
    private final int avatarChecking;
    private final String avatarDecorUrl;

    public AvatarChangeEvent(String avatar, int avatarChecking, String avatarDecorUrl) {
        this.avatar = avatar;
        this.avatarChecking = avatarChecking;
        this.avatarDecorUrl = avatarDecorUrl;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getAvatarChecking() {
        return avatarChecking;
    }

    public String getAvatarDecorUrl() {
        return avatarDecorUrl;
    }
}

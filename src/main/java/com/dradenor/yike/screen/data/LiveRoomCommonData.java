package com.dradenor.yike.screen.data;

/** The three-screen room's state shared by its plugins: the chosen clarity and the class score (-1: none yet). */
public final class LiveRoomCommonData {
    public static int clarityCheckedIndex;
    public static int courseScore = -1;

    private LiveRoomCommonData() {
    }
}

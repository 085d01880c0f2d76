package com.dradenor.course_ai.player;

/** Whether the AI course player is locked; each entry into a room starts unlocked. */
public final class AILockManager {
    public static final AILockManager INSTANCE = new AILockManager();

    private boolean lock;

    private AILockManager() {
    }

    public boolean isLock() {
        return lock;
    }

    /** A tap on a lock button: locked turns unlocked and back. */
    public void updateLockStatus() {
        lock = !lock;
    }

    public void resetLockStatus() {
        lock = false;
    }
}

package com.dradenor.course_ai.signal;

import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.Set;

/**
 * The AI course room's interactions (questions on the video), one at a time: the room queues each
 * interaction it reaches, the first one waiting is answered, and a closed one is not started again.
 */
public final class AiInteractManager {
    private static final ArrayDeque<Long> waiting = new ArrayDeque<>();
    private static final Set<Long> closed = new HashSet<>();
    private static Long answering;

    private AiInteractManager() {
    }

    /** Queues an interaction the video has reached; starts it when none is being answered. */
    public static synchronized void addInteract(long interactId) {
        if (!closed.contains(interactId) && !waiting.contains(interactId) && !Long.valueOf(interactId).equals(answering)) {
            waiting.add(interactId);
        }
        if (answering == null) {
            doNextInteract();
        }
    }

    public static synchronized void interactClosed(long interactId) {
        closed.add(interactId);
        waiting.remove(interactId);
        if (Long.valueOf(interactId).equals(answering)) {
            answering = null;
        }
    }

    /** Starts the first waiting interaction that is not closed; none waiting: nothing is answered. */
    public static synchronized void doNextInteract() {
        answering = null;
        while (!waiting.isEmpty() && answering == null) {
            Long next = waiting.poll();
            if (!closed.contains(next)) {
                answering = next;
            }
        }
    }

    /** A closed room leaves nothing waiting or answered for the next one. */
    public static synchronized void clear() {
        waiting.clear();
        closed.clear();
        answering = null;
    }

    public static synchronized boolean isAnswering() {
        return answering != null;
    }
}

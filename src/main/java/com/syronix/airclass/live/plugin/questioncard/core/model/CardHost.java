package com.syronix.airclass.live.plugin.questioncard.core.model;

/** What hosts a question card: where it stacks, and what it hears when the card goes. */
public interface CardHost {
    int getViewIndex();

    /** A card is set up again: the room's lower-level layer, if any, closes. */
    void closeLowestLevel();

    void close(CardQuestion question);
}

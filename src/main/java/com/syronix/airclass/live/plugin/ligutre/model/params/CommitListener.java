package com.syronix.airclass.live.plugin.ligutre.model.params;

/** The room's side of a question plugin: a shown question closes the room's lowest-level layer. */
public interface CommitListener {
    void closeLowestLevel();
}

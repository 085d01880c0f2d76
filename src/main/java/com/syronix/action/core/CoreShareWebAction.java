package com.syronix.action.core;

import java.io.Serializable;

/** The share that a page asks its host to make; the host's ShareHandler takes its bean. */
public class CoreShareWebAction {

    /** What a page shares; no caller reads a field of it yet. */
    public static class CommonShareBean implements Serializable {
    }
}

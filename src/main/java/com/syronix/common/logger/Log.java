package com.syronix.common.logger;

/** A tagged logger; a disabled one drops its lines. */
public class Log {
    private final String tag;
    private final java.util.List<String> subTags = new java.util.ArrayList<>();
    private final boolean enabled;

    public Log(Class<?> owner, boolean enabled) {
        this(owner.getSimpleName(), enabled);
    }

    public Log(String tag, boolean enabled) {
        this.tag = tag == null || tag.isEmpty() ? "Live" : tag;
        this.enabled = enabled;
    }

    /** Adds a label shown before each line (the page's name, say). */
    public Log addSubTag(String subTag) {
        subTags.add(subTag);
        return this;
    }

    public Log removeSubTag(String subTag) {
        subTags.remove(subTag);
        return this;
    }

    private String line(String msg) {
        return subTags.isEmpty() ? msg : subTags + " " + msg;
    }

    public Log e(String msg, Throwable error) {
        if (enabled) {
            android.util.Log.e(tag, line(msg), error);
        }
        return this;
    }

    public void d(String msg) {
        if (enabled) {
            android.util.Log.d(tag, line(msg));
        }
    }

    public void i(String msg) {
        if (enabled) {
            android.util.Log.i(tag, line(msg));
        }
    }

    public void e(String msg) {
        if (enabled) {
            android.util.Log.e(tag, line(msg));
        }
    }
}

package com.dradenor.yike.mvp.commoninteract.type;

/** What an interaction's result report comes from: the submit, the time running out, or anything else. */
public enum InteractResultPopFrom {
    Submit, TimeOut, Other
}
